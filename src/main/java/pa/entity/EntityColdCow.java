package pa.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import pa.api.ISheared;

/**
 * A sheared cow (PluginShearing). It runs about for a while after the shearing and turns back
 * into a plain cow once it has been cold for REVERT_TIME server updates.
 */
public class EntityColdCow extends EntityCow implements ISheared
{
	public static final int REVERT_TIME = 6000;
	private static final int FLEE_TIME = 60;
	private int coldTime;
	private int fleeTime;

	public EntityColdCow(World world)
	{
		super(world);
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		if (!field_70170_p.field_72995_K)
			coldTime++;
		if (fleeTime > 0 && fleeTime-- % 20 == 0)
		{
			field_70159_w = (field_70146_Z.nextDouble() - 0.5D) * 0.6D;
			field_70179_y = (field_70146_Z.nextDouble() - 0.5D) * 0.6D;
		}
	}

	@Override
	public boolean shouldRevert()
	{
		return coldTime >= REVERT_TIME;
	}

	/**
	 * A plain cow in this one's place and state.
	 */
	@Override
	public EntityLivingBase getReplacement()
	{
		EntityCow cow = new EntityCow(field_70170_p);
		cow.func_70080_a(field_70165_t, field_70163_u, field_70161_v, field_70177_z, field_70125_A);
		cow.func_70606_j(func_110143_aJ());
		cow.field_70143_R = field_70143_R;
		cow.func_70050_g(func_70086_ai());
		if (func_70027_ad())
			cow.func_70015_d(1);
		return cow;
	}

	@Override
	public void setFleeing()
	{
		fleeTime = FLEE_TIME;
	}

	@Override
	protected void func_70014_b(NBTTagCompound nbt)
	{
		super.func_70014_b(nbt);
		nbt.func_74768_a("ColdTime", coldTime);
	}

	@Override
	protected void func_70037_a(NBTTagCompound nbt)
	{
		super.func_70037_a(nbt);
		coldTime = nbt.func_74762_e("ColdTime");
	}
}
