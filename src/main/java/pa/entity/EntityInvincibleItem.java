package pa.entity;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * A dropped item that nothing can destroy: damage (explosions, cactus, lava) and fire pass it by.
 * It lasts life ticks; a life of 0 or less lasts until it is picked up.
 */
public class EntityInvincibleItem extends EntityItem
{
	public EntityInvincibleItem(World world)
	{
		super(world);
	}

	public EntityInvincibleItem(World world, double x, double y, double z, ItemStack stack, int life)
	{
		super(world, x, y, z, stack);
		this.lifespan = life > 0 ? life : Integer.MAX_VALUE;
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount)
	{
		return false;
	}

	@Override
	public void func_70015_d(int seconds) {}
}
