package pa.entity;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import pa.client.IBottleRenderable;

/**
 * A dropped entity bottle (ItemEntityBottle.createEntity). It is picked up like any item and drawn
 * as the bottle with its mob by RenderEntityBottle.
 */
public class EntityBottle extends EntityItem implements IBottleRenderable
{
	public EntityBottle(World world)
	{
		super(world);
	}

	public EntityBottle(World world, double x, double y, double z, ItemStack stack)
	{
		super(world, x, y, z, stack);
	}

	@Override
	public ItemStack getEntityItem()
	{
		return func_92059_d();
	}

	@Override
	public void setEntityItem(ItemStack stack)
	{
		func_92058_a(stack);
	}
}
