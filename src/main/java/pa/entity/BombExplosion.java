package pa.entity;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import pa.api.IOwnedTile;
import pa.data.Constants;
import pa.main.Config;
import pa.main.plugin.PluginBombs;
import pa.util.ItemUtils;

/**
 * A bomb going off. Entities within twice the strength are hurt and pushed, more the closer they
 * are (players only with Config.bombsDamagePlayers); then the blocks within the strength are
 * cleared. Without griefing only secret blocks, tiles owned by Constants.BOMBABLE_USERNAME, go.
 * Ores (PluginBombs.isItemSpecial) drop as items where Config.bombOre says so. Bedrock stays
 * unless a super bomb meets Config.superSuperBombs. An explosion without a thrown bomb behind it
 * comes from a bow and also needs Config.bombArrowGriefing to break blocks.
 */
public class BombExplosion
{
	private World world;
	private Entity exploder;
	private double x, y, z;
	private float strength;

	public BombExplosion(World world, Entity exploder, double x, double y, double z, float strength)
	{
		this.world = world;
		this.exploder = exploder;
		this.x = x;
		this.y = y;
		this.z = z;
		this.strength = strength;
	}

	public void explode()
	{
		hurtEntities();
		breakBlocks();
	}

	private void hurtEntities()
	{
		double reach = strength * 2;
		List list = world.func_72872_a(Entity.class, AxisAlignedBB.func_72330_a(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach));
		for (Object o : list)
		{
			Entity entity = (Entity) o;
			double dist = Math.sqrt(entity.func_70092_e(x, y, z));
			if (entity == exploder || dist > reach || (entity instanceof EntityPlayer && !Config.bombsDamagePlayers))
				continue;
			double impact = 1 - dist / reach;
			entity.func_70097_a(DamageSource.field_76377_j, (float) (impact * strength * 8));
			if (dist > 0)
			{
				entity.field_70159_w += (entity.field_70165_t - x) / dist * impact;
				entity.field_70181_x += (entity.field_70163_u - y) / dist * impact;
				entity.field_70179_y += (entity.field_70161_v - z) / dist * impact;
			}
		}
	}

	private void breakBlocks()
	{
		boolean superBomb = exploder instanceof EntityBomb && ((EntityBomb) exploder).getType() == 2;
		boolean griefing = Config.bombGriefing && (exploder instanceof EntityBomb || Config.bombArrowGriefing);
		boolean dropOre = Config.bombOre == 2 || (Config.bombOre == 1 && !superBomb);
		int range = (int) Math.ceil(strength);
		int cx = (int) Math.floor(x), cy = (int) Math.floor(y), cz = (int) Math.floor(z);
		for (int dx = -range; dx <= range; dx++)
		{
			for (int dy = -range; dy <= range; dy++)
			{
				for (int dz = -range; dz <= range; dz++)
				{
					if (dx * dx + dy * dy + dz * dz > strength * strength)
						continue;
					int bx = cx + dx, by = cy + dy, bz = cz + dz;
					Block block = world.func_147439_a(bx, by, bz);
					if (block == Blocks.field_150350_a || (block == Blocks.field_150357_h && !(superBomb && Config.superSuperBombs)))
						continue;
					if (!griefing && !isSecret(bx, by, bz))
						continue;
					if (dropOre && PluginBombs.isItemSpecial(world, bx, by, bz))
					{
						for (ItemStack drop : block.getDrops(world, bx, by, bz, world.func_72805_g(bx, by, bz), 0))
							ItemUtils.dropItem(drop, world, bx, by, bz);
					}
					world.func_147468_f(bx, by, bz);
				}
			}
		}
	}

	private boolean isSecret(int bx, int by, int bz)
	{
		TileEntity tile = world.func_147438_o(bx, by, bz);
		return tile instanceof IOwnedTile && Constants.BOMBABLE_USERNAME.equals(((IOwnedTile) tile).getOwner());
	}
}
