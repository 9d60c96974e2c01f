package pa.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import pa.main.Config;
import pa.main.ProjectAlchemy;

/**
 * A thrown bomb (ItemBomb): type 1 is a normal bomb, type 2 a super bomb. It falls and rolls to a
 * stop, and once its fuse has burnt Config.bombFuseTime ticks it explodes with the strength of its
 * type.
 */
public class EntityBomb extends Entity
{
	private static final double SPEED = 0.8D;
	private int type = 1;
	private int fuse;

	public EntityBomb(World world)
	{
		super(world);
	}

	public EntityBomb(World world, EntityPlayer thrower, boolean superBomb)
	{
		super(world);
		type = superBomb ? 2 : 1;
		func_70080_a(thrower.field_70165_t, thrower.field_70163_u + 1.5D, thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
		double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
		field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * SPEED;
		field_70179_y = Math.cos(yaw) * Math.cos(pitch) * SPEED;
		field_70181_x = -Math.sin(pitch) * SPEED;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * How much of the fuse has burnt, from 0 to 1.
	 */
	public float getPercent()
	{
		return (float) fuse / Config.bombFuseTime;
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		field_70181_x -= 0.04D;
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		field_70159_w *= field_70122_E ? 0.7D : 0.98D;
		field_70181_x *= 0.98D;
		field_70179_y *= field_70122_E ? 0.7D : 0.98D;
		if (++fuse >= Config.bombFuseTime && ProjectAlchemy.proxy.isSimulating(field_70170_p))
		{
			func_70106_y();
			new BombExplosion(field_70170_p, this, field_70165_t, field_70163_u, field_70161_v, type == 2 ? Config.superBombStrength : Config.bombStrength).explode();
		}
	}

	@Override
	protected void func_70037_a(NBTTagCompound nbt)
	{
		type = nbt.func_74762_e("Type");
		fuse = nbt.func_74762_e("Fuse");
	}

	@Override
	protected void func_70014_b(NBTTagCompound nbt)
	{
		nbt.func_74768_a("Type", type);
		nbt.func_74768_a("Fuse", fuse);
	}
}
