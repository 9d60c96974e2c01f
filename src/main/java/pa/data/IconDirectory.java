/*
 * Static IIcon slots that other code fills and reads. The arrays have fixed lengths, which set how
 * many variants of each icon can be stored, and an index past that length throws.
 */
package pa.data;

import net.minecraft.util.IIcon;

public class IconDirectory
{
	/** Furnace stockpile **/
	public static IIcon furnace_top;
	public static IIcon furnace_bottom;
	public static IIcon furnace_side;
	public static IIcon furnace_front;
	public static IIcon furnace_idle;
	public static IIcon furnace_active;
	
	
	public static IIcon[] upgradeItems = new IIcon[3];

	/**
	 * Clipboards, packs and belts each get sixteen icon slots, indexed 0 to 15.
	 */
	public static IIcon[] clipboards = new IIcon[16];
	public static IIcon[] packs = new IIcon[16];
	public static IIcon[] belts = new IIcon[16];
	
	public static IIcon atelierTop;
	public static IIcon atelierSide;
	public static IIcon atelierFront;
	

	public static IIcon iridiumDust;
	public static IIcon leaf;
	public static IIcon friedEgg;
	public static IIcon vellum;
	public static IIcon dummyBlock;
	
	public static IIcon superBomb;
	public static IIcon platinumDust;
	
	public static IIcon shitNugget;
	public static IIcon goldenPower;
	
	public static IIcon[] magnets = new IIcon[2];
	public static IIcon[] cards = new IIcon[5];
	public static IIcon[] dusts = new IIcon[8];
	
	public static IIcon[] storageUpgrades = new IIcon[2];


	public static IIcon bacon;
	public static IIcon rawBacon;
	public static IIcon dummy;
	public static IIcon noSlot;
	
	public static IIcon bolt;
	
	/**
	 * Every member is static, so an instance of this class holds nothing.
	 */
	public IconDirectory()
	{
		
	}
}
