// Stand-in for the game's EntityXPOrb, written from the mod's callers.
package net.minecraft.entity.item;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Unlike the game's orb, this one has no gravity, no drift toward players and no despawn; any
 * player within 1.5 blocks absorbs it instantly.
 */
public class EntityXPOrb extends Entity {

	public int field_70530_e;

	public EntityXPOrb(World world)
	{
		super(world);
	}

	public EntityXPOrb(World world, double x, double y, double z, int value)
	{
		super(world);
		func_70107_b(x, y, z);
		field_70530_e = value;
	}

	public void func_70071_h_()
	{
		super.func_70071_h_();
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		field_70159_w *= 0.98D;
		field_70181_x *= 0.98D;
		field_70179_y *= 0.98D;
		if (field_70170_p.field_72995_K)
			return;
		for (Object o : new ArrayList<Object>(field_70170_p.field_73010_i))
		{
			EntityPlayer player = (EntityPlayer) o;
			if (!field_70128_L && player.func_70092_e(field_70165_t, field_70163_u, field_70161_v) <= 2.25D)
			{
				player.func_71023_q(field_70530_e);
				func_70106_y();
			}
		}
	}

	protected void func_70014_b(NBTTagCompound nbt)
	{
		nbt.func_74768_a("Value", field_70530_e);
	}

	protected void func_70037_a(NBTTagCompound nbt)
	{
		field_70530_e = nbt.func_74762_e("Value");
	}
}
