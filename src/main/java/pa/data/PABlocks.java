/*
 * Static references to the mod's block instances, null until some code assigns them.
 */
package pa.data;

import net.minecraft.block.Block;

import pa.block.PABlock;

public class PABlocks
{
	public static PABlock atelier;
	public static PABlock storage;
	public static PABlock furnace;
	public static PABlock beacon;
	public static Block enchanting;
	
	public PABlocks()
	{
		
	}
}
