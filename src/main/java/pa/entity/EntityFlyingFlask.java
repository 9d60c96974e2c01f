package pa.entity;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

import pa.client.IBottleRenderable;
import pa.data.PAItems;
import pa.item.ItemFlask;
import pa.util.ItemUtils;

/**
 * An empty flask thrown by a sneaking player (ItemFlask). A living entity it hits is bottled by the
 * flask's own rules, as if the thrower had struck it with the flask; otherwise the flask lands as an
 * item where it stops.
 */
public class EntityFlyingFlask extends Entity implements IBottleRenderable
{
	private static final double SPEED = 1.5D;
	private ItemStack flask;
	private EntityPlayer thrower;

	public EntityFlyingFlask(World world)
	{
		super(world);
	}

	public EntityFlyingFlask(World world, EntityPlayer thrower, ItemStack flask)
	{
		super(world);
		this.thrower = thrower;
		this.flask = flask;
		func_70080_a(thrower.field_70165_t, thrower.field_70163_u + 1.5D, thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
		double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
		field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * SPEED;
		field_70179_y = Math.cos(yaw) * Math.cos(pitch) * SPEED;
		field_70181_x = -Math.sin(pitch) * SPEED;
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		double x = field_70165_t + field_70159_w, y = field_70163_u + field_70181_x, z = field_70161_v + field_70179_y;
		if (!field_70170_p.field_72995_K)
		{
			List hit = field_70170_p.func_72872_a(EntityLivingBase.class, AxisAlignedBB.func_72330_a(x - 0.5D, y - 1.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D));
			for (Object entity : hit)
			{
				if (entity != thrower)
				{
					land((EntityLivingBase) entity);
					return;
				}
			}
			if (field_70170_p.func_147439_a((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)) != Blocks.field_150350_a || y < -64)
			{
				land(null);
				return;
			}
		}
		func_70107_b(x, y, z);
		field_70181_x -= 0.05D;
		field_70159_w *= 0.99D;
		field_70181_x *= 0.99D;
		field_70179_y *= 0.99D;
	}

	/**
	 * The target is struck with a stack of two flasks: if one is used up, the target was bottled
	 * and the bottle went to the thrower; if not, this flask drops where it is.
	 */
	private void land(EntityLivingBase target)
	{
		func_70106_y();
		ItemStack strike = new ItemStack(PAItems.forceFlask, 2, ItemFlask.EMPTY_META);
		if (target != null && thrower != null)
			PAItems.forceFlask.onLeftClickEntity(strike, thrower, target);
		if (strike.field_77994_a == 2)
			ItemUtils.dropItem(getEntityItem().func_77946_l(), field_70170_p, field_70165_t, field_70163_u, field_70161_v);
	}

	@Override
	public ItemStack getEntityItem()
	{
		if (flask == null)
			flask = new ItemStack(PAItems.forceFlask, 1, ItemFlask.EMPTY_META);
		return flask;
	}

	@Override
	public void setEntityItem(ItemStack stack)
	{
		flask = stack;
	}

	@Override
	protected void func_70037_a(NBTTagCompound nbt)
	{
		if (nbt.func_74764_b("Flask"))
			flask = ItemStack.func_77949_a(nbt.func_74775_l("Flask"));
	}

	@Override
	protected void func_70014_b(NBTTagCompound nbt)
	{
		nbt.func_74782_a("Flask", getEntityItem().func_77955_b(new NBTTagCompound()));
	}
}
