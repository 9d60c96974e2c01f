// Stand-in for the game's EntityArrow, written from the mod's callers.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityArrow extends Entity {

	public int field_70251_a;
	public Entity field_70250_c;
	private boolean critical;
	private boolean inGround;

	public EntityArrow(World world)
	{
		super(world);
	}

	/**
	 * Aims exactly along the shooter's look, without the game's random spread, and leaves pickup
	 * at 0 even for a player shooter, where the game sets 1.
	 */
	public EntityArrow(World world, EntityLivingBase shooter, float speed)
	{
		super(world);
		field_70250_c = shooter;
		// A fresh arrow is in flight, not at rest, as in the game: its last position stays unset
		// until its first move.
		field_70177_z = shooter.field_70177_z;
		field_70125_A = shooter.field_70125_A;
		func_70107_b(shooter.field_70165_t, shooter.field_70163_u + 1.5D, shooter.field_70161_v);
		double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
		double velocity = speed * 1.5D;
		field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * velocity;
		field_70179_y = Math.cos(yaw) * Math.cos(pitch) * velocity;
		field_70181_x = -Math.sin(pitch) * velocity;
	}

	public void func_70243_d(boolean crit)
	{
		critical = crit;
	}

	public void func_70071_h_()
	{
		super.func_70071_h_();
		if (inGround)
			return;
		double x = field_70165_t + field_70159_w, y = field_70163_u + field_70181_x, z = field_70161_v + field_70179_y;
		if (field_70170_p.func_147439_a((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)) != Blocks.field_150350_a)
		{
			inGround = true;
			field_70159_w = field_70181_x = field_70179_y = 0;
			return;
		}
		if (!field_70170_p.field_72995_K)
		{
			List<?> hit = field_70170_p.func_72872_a(EntityLivingBase.class, AxisAlignedBB.func_72330_a(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 1.5D, z + 0.5D));
			for (Object o : hit)
			{
				if (o == field_70250_c)
					continue;
				double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
				// A crit adds a fixed 1 here; the game adds a random bonus.
				int amount = (int) Math.ceil(speed * 2.0D) + (critical ? 1 : 0);
				((Entity) o).func_70097_a(new DamageSource("arrow", this, field_70250_c == null ? this : field_70250_c, true), amount);
				func_70106_y();
				return;
			}
		}
		func_70107_b(x, y, z);
		field_70181_x -= 0.05D;
		field_70159_w *= 0.99D;
		field_70181_x *= 0.99D;
		field_70179_y *= 0.99D;
	}

	protected void func_70014_b(NBTTagCompound nbt)
	{
		nbt.func_74757_a("inGround", inGround);
		nbt.func_74774_a("pickup", (byte) field_70251_a);
	}

	protected void func_70037_a(NBTTagCompound nbt)
	{
		inGround = nbt.func_74767_n("inGround");
		field_70251_a = nbt.func_74771_c("pickup");
	}
}
