/*
 * A block entity that, every CHECK_TIME simulating updates, checks that the block at its position
 * is still Blocks.field_150360_v and then clears four block types from a cube around it. While
 * clearing it adds to absorbed, and once absorbed reaches Config.spongeAbsorb, removeSponge puts
 * Blocks.field_150346_d in its place. If the block at its position has changed, the tile removes
 * itself instead.
 */
package pa.tile;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.main.Config;
import pa.main.ProjectAlchemy;

public class TileSponge extends TileEntity
{
	
    /**
     * checkTime counts updates, and reaching 20 resets it to 0 and runs one check, so a check
     * happens once per 20 simulating updates.
     */
    public final static int CHECK_TIME = 20;
    protected int checkTime;
    /**
     * Blocks.field_150355_j adds 1 and Blocks.field_150353_l adds 4, while field_150358_i and
     * field_150356_k are cleared without adding anything.
     */
    protected int absorbed = 0;

	public TileSponge()
	{
		super();
	}
	
	public TileSponge(World world)
	{
		this();
		field_145850_b = world;
	}
	
	public TileSponge(World world,int x,int y,int z)
	{
		this(world);
		this.field_145851_c = x;
		this.field_145848_d = y;
		this.field_145849_e = z;
	}
	
	@Override
    public void func_145845_h()
    {
		super.func_145845_h();
    	// Without a world, or off the simulating side, the counter does not advance.
    	if (field_145850_b == null || !ProjectAlchemy.proxy.isSimulating(field_145850_b)) return;
    	checkTime++;
        if (checkTime >= CHECK_TIME)
        {
            checkTime = 0;
        	try
        	{
        		Block block = field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e);
        		if (block == Blocks.field_150360_v)
        		{
	        		removeLiquid();
	        		if (absorbed >= Config.spongeAbsorb)
	        		{
	        			removeSponge();
	        		}
	        		return;
        		}
        		else
        		{
    				// The block here is no longer the sponge block, so the tile entity entry at
    				// this position is removed and func_145843_s is called on this tile.
    				this.field_145850_b.func_147475_p(this.field_145851_c, this.field_145848_d, this.field_145849_e);
    				this.func_145843_s();
        		}
        	}
        	catch (Exception e)
        	{

        	}
        }
    }
	
	public void removeSponge()
	{
		try
		{
			this.field_145850_b.func_147475_p(this.field_145851_c, this.field_145848_d, this.field_145849_e);
			this.field_145850_b.func_147449_b(this.field_145851_c, this.field_145848_d, this.field_145849_e, Blocks.field_150346_d);
			this.func_145843_s();
		}
		catch (Exception e)
		{

		}
	}
	
	public void removeLiquid()
	{
		try
		{
			// The cube spans 2 * spongeRange + 1 on each side; for example, a range of 2 gives 5 ×
			// 5 × 5 = 125 positions.
			for (int x = field_145851_c - Config.spongeRange; x <= field_145851_c + Config.spongeRange; x++)
			{
				for (int y = field_145848_d - Config.spongeRange; y <= field_145848_d + Config.spongeRange; y++)
				{
					for (int z = field_145849_e - Config.spongeRange; z <= field_145849_e + Config.spongeRange; z++)
					{
						// The limit is tested before each position, so a field_150353_l block can
						// push past it; with a limit of 10 and absorbed at 9, one more gives 13.
						if (absorbed >= Config.spongeAbsorb) return;

						Block block = field_145850_b.func_147439_a(x, y, z);
						field_145850_b.func_72805_g(x, y, z);

						if (block != null)
						{
							if (block == Blocks.field_150355_j || block == Blocks.field_150358_i)
							{
								field_145850_b.func_147468_f(x, y, z);
								if (block == Blocks.field_150355_j) absorbed++;
							}
							if (block == Blocks.field_150353_l || block == Blocks.field_150356_k)
							{
								field_145850_b.func_147468_f(x, y, z);
								if (block == Blocks.field_150353_l) absorbed += 4;
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{

		}
	}
	
    @Override
    public boolean canUpdate()
    {
        return true;
    }
	
}
