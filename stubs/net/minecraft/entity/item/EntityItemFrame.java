// Stand-in for the game's EntityItemFrame, written from the mod's callers.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItemFrame extends Entity {

	public EntityItemFrame(World world)
	{
		super(world);
	}

	protected void func_70037_a(NBTTagCompound nbt)
	{
	}

	protected void func_70014_b(NBTTagCompound nbt)
	{
	}
}
