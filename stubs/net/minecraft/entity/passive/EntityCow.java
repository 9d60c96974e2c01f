// Stand-in for the game's EntityCow, written from the mod's callers.
package net.minecraft.entity.passive;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityCow extends EntityAnimal {

	public EntityCow(World world)
	{
		super(world);
	}

	protected void func_70628_a(boolean recentlyHit, int looting)
	{
		func_70099_a(new ItemStack(Items.field_151082_bd), 0.0F);
	}
}
