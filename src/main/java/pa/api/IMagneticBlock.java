package pa.api;

import net.minecraft.block.Block;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A block the magnet attracts, with the strength it adds to the magnet's cost. Meta 32767 matches
 * every meta of the block.
 */
public class IMagneticBlock
{
	private Block block;
	private int meta;
	private float level;

	public IMagneticBlock(Block block, float level)
	{
		this(block, OreDictionary.WILDCARD_VALUE, level);
	}

	public IMagneticBlock(Block block, int meta, float level)
	{
		this.block = block;
		this.meta = meta;
		this.level = level;
	}

	public Block getBlock()
	{
		return this.block;
	}

	public int getMeta()
	{
		return this.meta;
	}

	public float getLevel()
	{
		return this.level;
	}
}
