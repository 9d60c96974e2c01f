/*
 * Integer constants used as message discriminators on the mod's network channel, plus the effect
 * subtype ids that PacketFX reads from its "fxType" key.
 */
package pa.network;

//Just to keep things clean
public class PacketIDs 
{
	//Clipboard Packets
	public static final int CLIP_BUTTON = 0;
	/**
	 * Discriminators registered on the same channel must differ from one another.
	 */
	public static final int CLIP_NEI = 1;
	public static final int CLIP_OPEN = 2;
	
	//Rename
	public static final int RENAME = 3;

	//Machine Packets
	public static final int MACHINE_ACCESS = 4;

	//PowerUp
	public static final int LEAF_SYNC = 5;
	public static final int LEAF_SYNC_SINGLE = 6;
	public static final int LEAF_FLUTTER = 7;
	
	//Atelier Packets
	public static final int ATELIER_GO = 8;
	public static final int UPGRADE_REMOVE = 9;
	
	//FX
	public static final int FX = 10;
	//FX subtypes
	public static final int FX_WW = 0;
	/**
	 * FX_WW and FX_CHARGE share values with CLIP_BUTTON and CLIP_NEI but belong to a separate set:
	 * they pick an effect inside an FX packet, not a message type.
	 */
	public static final int FX_CHARGE = 1;
	
	public static final int HEARTHSTONE = 11;
	public static final int PLAYER_PLACE = 12;
	public static final int INTERRUPT_HEARTH = 13;
	
	//Tome
	public static final int OPEN_CONSUMER_GUI = 14;
	public static final int OPEN_ENDER = 15;
	public static final int CHANGE_BOW = 16;
	public static final int OPEN_CRAFT = 17;
	
	//Ender Storages
	public static final int ENDER_STORAGE_CLIENT_SYNC = 18;
	public static final int ENDER_STORAGE_SERVER_SYNC = 19;
	
}
