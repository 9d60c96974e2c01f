// Stand-in for the game's Entity, written from the mod's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity {

	private static int nextEntityID;

	private int field_145783_c = nextEntityID++;
	public World field_70170_p;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public double field_70169_q;
	public double field_70167_r;
	public double field_70166_s;
	public double field_70159_w;
	public double field_70181_x;
	public double field_70179_y;
	public float field_70177_z;
	public float field_70126_B;
	public float field_70125_A;
	public boolean field_70122_E;
	public float field_70143_R;
	public boolean field_70128_L;
	public int field_70173_aa;
	public int field_71093_bK;
	public Entity field_70154_o;
	public Random field_70146_Z = new Random();
	private int fire;
	private int air = 300;
	private boolean sneaking;
	private boolean sprinting;
	private boolean invisible;
	private NBTTagCompound customEntityData;
	public boolean captureDrops;
	public ArrayList<EntityItem> capturedDrops = new ArrayList<EntityItem>();

	public Entity(World world)
	{
		field_70170_p = world;
		if (world != null)
			field_71093_bK = world.field_73011_w.field_76574_g;
	}

	public int func_145782_y()
	{
		return field_145783_c;
	}

	public void func_145769_d(int id)
	{
		field_145783_c = id;
	}

	/**
	 * Only copies the position and yaw to the previous fields, counts the tick, burns down fire
	 * and drops a dead mount; the game's update also deals fire and lava damage and handles water
	 * and portals.
	 */
	public void func_70071_h_()
	{
		field_70169_q = field_70165_t;
		field_70167_r = field_70163_u;
		field_70166_s = field_70161_v;
		field_70126_B = field_70177_z;
		field_70173_aa++;
		if (fire > 0)
			fire--;
		if (field_70154_o != null && field_70154_o.field_70128_L)
			field_70154_o = null;
	}

	public void func_70091_d(double x, double y, double z)
	{
		field_70165_t += x;
		field_70161_v += z;
		double newY = field_70163_u + y;
		// Looks only at the single block at the new position, where the game sweeps the bounding
		// box through every block it would hit.
		if (field_70170_p != null && field_70170_p.func_147439_a((int) Math.floor(field_70165_t), (int) Math.floor(newY), (int) Math.floor(field_70161_v)) != Blocks.field_150350_a)
		{
			field_70122_E = y < 0;
			field_70181_x = 0;
			if (y < 0)
			{
				field_70163_u = Math.floor(newY) + 1;
				if (field_70143_R > 0)
					func_70069_a(field_70143_R);
				field_70143_R = 0;
			}
		}
		else
		{
			field_70122_E = false;
			field_70163_u = newY;
			if (y < 0)
				field_70143_R -= y;
		}
	}

	protected void func_70069_a(float distance)
	{
	}

	public void func_70106_y()
	{
		field_70128_L = true;
	}

	public void func_70107_b(double x, double y, double z)
	{
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	public void func_70080_a(double x, double y, double z, float yaw, float pitch)
	{
		field_70169_q = x;
		field_70167_r = y;
		field_70166_s = z;
		field_70177_z = yaw;
		field_70125_A = pitch;
		func_70107_b(x, y, z);
	}

	public double func_70092_e(double x, double y, double z)
	{
		double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public String func_70005_c_()
	{
		// Returns the registered name itself, where the game returns the translated display name
		// built from it.
		String name = EntityList.func_75621_b(this);
		return name == null ? "generic" : name;
	}

	public boolean func_70097_a(DamageSource source, float amount)
	{
		return false;
	}

	public boolean func_130002_c(EntityPlayer player)
	{
		return false;
	}

	public boolean func_70093_af()
	{
		return sneaking;
	}

	public void func_70095_a(boolean sneak)
	{
		sneaking = sneak;
	}

	public boolean func_70051_ag()
	{
		return sprinting;
	}

	public void func_70031_b(boolean sprint)
	{
		sprinting = sprint;
	}

	public boolean func_82150_aj()
	{
		return invisible;
	}

	public boolean func_70090_H()
	{
		if (field_70170_p == null)
			return false;
		Object block = field_70170_p.func_147439_a((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
		return block == Blocks.field_150355_j || block == Blocks.field_150358_i;
	}

	public boolean func_70027_ad()
	{
		return fire > 0;
	}

	public void func_70015_d(int seconds)
	{
		fire = Math.max(fire, seconds * 20);
	}

	public int func_70086_ai()
	{
		return air;
	}

	public void func_70050_g(int value)
	{
		air = value;
	}

	public boolean func_70115_ae()
	{
		return field_70154_o != null;
	}

	public EntityItem func_70099_a(ItemStack stack, float yOffset)
	{
		if (stack == null || stack.field_77994_a == 0)
			return null;
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + yOffset, field_70161_v, stack);
		item.field_145804_b = 10;
		if (captureDrops)
			capturedDrops.add(item);
		else
			field_70170_p.func_72838_d(item);
		return item;
	}

	public NBTTagCompound getEntityData()
	{
		if (customEntityData == null)
			customEntityData = new NBTTagCompound();
		return customEntityData;
	}

	public void func_70109_d(NBTTagCompound nbt)
	{
		// Position, motion and angles are saved under separate keys here, not as the game's Pos,
		// Motion and Rotation lists, and reading expects the same keys.
		nbt.func_74780_a("PosX", field_70165_t);
		nbt.func_74780_a("PosY", field_70163_u);
		nbt.func_74780_a("PosZ", field_70161_v);
		nbt.func_74780_a("MotionX", field_70159_w);
		nbt.func_74780_a("MotionY", field_70181_x);
		nbt.func_74780_a("MotionZ", field_70179_y);
		nbt.func_74776_a("Yaw", field_70177_z);
		nbt.func_74776_a("Pitch", field_70125_A);
		nbt.func_74776_a("FallDistance", field_70143_R);
		nbt.func_74768_a("Fire", fire);
		nbt.func_74768_a("Air", air);
		nbt.func_74757_a("OnGround", field_70122_E);
		nbt.func_74768_a("Dimension", field_71093_bK);
		if (customEntityData != null)
			nbt.func_74782_a("ForgeData", customEntityData);
		func_70014_b(nbt);
	}

	public boolean func_70039_c(NBTTagCompound nbt)
	{
		String name = EntityList.func_75621_b(this);
		if (field_70128_L || name == null)
			return false;
		nbt.func_74778_a("id", name);
		func_70109_d(nbt);
		return true;
	}

	public void func_70020_e(NBTTagCompound nbt)
	{
		func_70107_b(nbt.func_74769_h("PosX"), nbt.func_74769_h("PosY"), nbt.func_74769_h("PosZ"));
		field_70169_q = field_70165_t;
		field_70167_r = field_70163_u;
		field_70166_s = field_70161_v;
		field_70159_w = nbt.func_74769_h("MotionX");
		field_70181_x = nbt.func_74769_h("MotionY");
		field_70179_y = nbt.func_74769_h("MotionZ");
		field_70177_z = nbt.func_74760_g("Yaw");
		field_70125_A = nbt.func_74760_g("Pitch");
		field_70143_R = nbt.func_74760_g("FallDistance");
		fire = nbt.func_74762_e("Fire");
		air = nbt.func_74762_e("Air");
		field_70122_E = nbt.func_74767_n("OnGround");
		field_71093_bK = nbt.func_74762_e("Dimension");
		if (nbt.func_74764_b("ForgeData"))
			customEntityData = nbt.func_74775_l("ForgeData");
		func_70037_a(nbt);
	}

	protected abstract void func_70037_a(NBTTagCompound nbt);

	protected abstract void func_70014_b(NBTTagCompound nbt);
}
