/*
 * Shared fixed values for the mod: GUI ID numbers, GUI and item texture file names, an NBT type
 * byte and the username used for bombable blocks. The GUI IDs are plain ints starting at
 * GUI_CLIP's 0, and the texture names are bare file names with no folder.
 */
package pa.data;

public class Constants
{
	/** Default durability of all tools. */
	public static final int TOOL_DURABILITY = 512;
	
	/** Default GUI IDs */
	
	public static final int GUI_CLIP = 0;
	/**
	 * The GUI IDs count up by one from GUI_CLIP's 0 to GUI_STORAGE_ENDER's 13, so each is
	 * distinct; a new screen can take 14 to keep them unique.
	 */
	public static final int GUI_RENAME = 1;
	public static final int GUI_PACK = 2;
	public static final int GUI_ATELIER = 3;
	public static final int GUI_STORAGE = 4;
	public static final int GUI_RENAME_CARD = 5;
	public static final int GUI_CARD = 6;
	public static final int GUI_ENCHANT = 7;
	public static final int GUI_FURNACE = 8;
	public static final int GUI_BELT = 9;
	public static final int GUI_CONSUMER = 10;
	public static final int GUI_TP_STONE = 11;
	public static final int GUI_CRAFT_BASIC = 12;
	public static final int GUI_STORAGE_ENDER = 13;



	
	/** Default GUI texture PNG files */
	public static final String CLIP_PNG = "clipGui.png";
	public static final String BOTTLE_PNG = "bottle.png";
	public static final String ATELIER_PNG = "atelier.png";
	
	/**
	 * Unlike the three texture names above, these and the strings below are not final, so any code
	 * can reassign them at runtime.
	 */
	public static String PACK0_PNG = "packForceGui0.png";
	/**
	 * The five pack GUI textures are numbered 0 to 4 and differ only in that trailing digit.
	 */
	public static String PACK1_PNG = "packForceGui1.png";
	public static String PACK2_PNG = "packForceGui2.png";
	public static String PACK3_PNG = "packForceGui3.png";
	public static String PACK4_PNG = "packForceGui4.png";
	public static String RENAME_PNG = "renamePack.png";
	
	public static String COLD_COW_PNG = "coldCow.png";
	public static String COLD_CHICKEN_PNG = "coldChicken.png";
	public static String COLD_PIG_PNG = "coldPig.png";
	
	public static String TAB_LEFT = "tab_left.png";
	public static String TAB_RIGHT = "tab_right.png";
	
	public static String ITEMS_PNG = "items.png";
	public static String FURNACE_GUI_PNG = "furnaceGui.png";

	/**
	 * The storage GUI textures run 0 to 3 the same way, one per numbered file.
	 */
	public static String STORAGE0_GUI_PNG = "storageGui0.png";
	public static String STORAGE1_GUI_PNG = "storageGui1.png";
	public static String STORAGE2_GUI_PNG = "storageGui2.png";
	public static String STORAGE3_GUI_PNG = "storageGui3.png";

	public static String STORAGE_PNG = "storage.png";
	/**
	 * The sturdy and ender storage textures reuse the numbered storage0 and storage1 files rather
	 * than names of their own.
	 */
	public static String STORAGE_STURDY_PNG = "storage0.png";
	public static String STORAGE_ENDER_PNG = "storage1.png";
	
	public static String P_METER_PNG = "power_meter.png";
	
	public static String RENAME_CARD_PNG = "renameCard.png";
	public static String NEI_RECIPES_GUI = "neiRecipes.png";
	
	public static String PARTICLES_PNG = "darticles.png";
	public static String BELT_GUI_PNG = "forceBeltGui.png";
	
	public static String CONSUMER_GUI_PNG = "consumerGui.png";

	
	/** A constant used for determining the object type from an NBTTagCompound. */
	public static final byte NBT_COMPOUND_CONSTANT = 10;
	
	
	/** Username used for bombable blocks. */
	public static final String BOMBABLE_USERNAME = "mod_pa_bombable_block";

}
