// Stand-in for the game's EntityZombie, written from the mod's callers.
package net.minecraft.entity.monster;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityZombie extends EntityMob {

	public EntityZombie(World world)
	{
		super(world);
	}

	protected void func_70628_a(boolean recentlyHit, int looting)
	{
		func_70099_a(new ItemStack(Items.field_151078_bh), 0.0F);
		super.func_70628_a(recentlyHit, looting);
	}
}
