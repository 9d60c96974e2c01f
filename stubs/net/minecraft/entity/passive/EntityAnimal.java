// Stand-in for the game's EntityAnimal, written from the mod's callers.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Extends EntityLiving directly, without the game's EntityAgeable and EntityCreature layers
 * between them.
 */
public class EntityAnimal extends EntityLiving {

	private int growingAge;
	private int inLove;

	public EntityAnimal(World world)
	{
		super(world);
	}

	public int func_70874_b()
	{
		return growingAge;
	}

	public void func_70615_aA()
	{
		inLove = 600;
	}

	public void func_70071_h_()
	{
		super.func_70071_h_();
		if (growingAge < 0)
			growingAge++;
		else if (growingAge > 0)
			growingAge--;
		if (inLove > 0)
			inLove--;
	}

	protected void func_70014_b(NBTTagCompound nbt)
	{
		super.func_70014_b(nbt);
		nbt.func_74768_a("Age", growingAge);
		nbt.func_74768_a("InLove", inLove);
	}

	protected void func_70037_a(NBTTagCompound nbt)
	{
		super.func_70037_a(nbt);
		growingAge = nbt.func_74762_e("Age");
		inLove = nbt.func_74762_e("InLove");
	}
}
