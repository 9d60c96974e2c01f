// Stand-in for the game's EntityEgg, written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Vanishes on landing; the game's egg can hatch chickens.
 */
public class EntityEgg extends Entity {

	public EntityEgg(World world)
	{
		super(world);
	}

	public void func_70071_h_()
	{
		super.func_70071_h_();
		field_70181_x -= 0.03D;
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		if (field_70122_E)
			func_70106_y();
	}

	protected void func_70014_b(NBTTagCompound nbt)
	{
	}

	protected void func_70037_a(NBTTagCompound nbt)
	{
	}
}
