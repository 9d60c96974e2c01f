package pa.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import pa.api.ISheared;

/**
 * A sheared chicken (PluginShearing). It runs about for a while after the shearing and turns back
 * into a plain chicken once it has been cold for REVERT_TIME server updates.
 */
public class EntityColdChicken extends EntityChicken implements ISheared
{
	public static final int REVERT_TIME = 6000;
	private static final int FLEE_TIME = 60;
	private int coldTime;
	private int fleeTime;
	/**
	 * How far the wings spread, 0 to 1, toward which field_70884_g follows; they open in the air.
	 */
	public float destPos;

	public EntityColdChicken(World world)
	{
		super(world);
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		field_70888_h = field_70886_e;
		field_70884_g = destPos;
		destPos = Math.max(0F, Math.min(1F, destPos + (field_70122_E ? -0.3F : 1.2F)));
		field_70886_e += destPos * 2F;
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
	 * A plain chicken in this one's place and state.
	 */
	@Override
	public EntityLivingBase getReplacement()
	{
		EntityChicken chicken = new EntityChicken(field_70170_p);
		chicken.func_70080_a(field_70165_t, field_70163_u, field_70161_v, field_70177_z, field_70125_A);
		chicken.func_70606_j(func_110143_aJ());
		chicken.field_70143_R = field_70143_R;
		chicken.func_70050_g(func_70086_ai());
		if (func_70027_ad())
			chicken.func_70015_d(1);
		return chicken;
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
