// Stand-in for the game's EntityChicken, written from the mod's callers.
package net.minecraft.entity.passive;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityChicken extends EntityAnimal {

	public float field_70886_e;
	public float field_70884_g;
	public float field_70888_h;

	public EntityChicken(World world)
	{
		super(world);
	}

	protected void func_70628_a(boolean recentlyHit, int looting)
	{
		func_70099_a(new ItemStack(Items.field_151076_bf), 0.0F);
	}
}
