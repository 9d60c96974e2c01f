/*
 * Static references to the mod's item instances, each null until assigned. Most are typed as
 * PAItem, apart from mitts and frame.
 */
package pa.data;

import net.minecraft.item.Item;

import pa.item.PAItem;
import pa.item.tool.ItemMitts;

public class PAItems
{
	public static PAItem clipboard;
	public static PAItem entityBottle;
	public static PAItem forceFlask;	
	public static PAItem pack;
	public static PAItem belt;
	public static PAItem enderPack;
	
	public static PAItem resource;
	public static PAItem vellum;

	public static PAItem powerup;
	public static PAItem memberCard;
	public static PAItem hearthstone;
	
	/**
	 * Typed as ItemMitts rather than PAItem, so that class's own members can be reached without a
	 * cast.
	 */
	public static ItemMitts mitts;
	public static PAItem wrench;
	public static PAItem tileBox;	
	public static PAItem magnet;
	public static PAItem saber;
	public static PAItem bomb;	
	public static PAItem can;
	public static PAItem watch;
	
	public static Item frame;
	
	public PAItems()
	{
		
	}
}
