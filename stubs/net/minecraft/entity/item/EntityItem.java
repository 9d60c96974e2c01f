// Stand-in for the game's EntityItem, written from the mod's callers.
package net.minecraft.entity.item;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class EntityItem extends Entity {

	private ItemStack stack;
	public int field_70292_b;
	public int field_145804_b;
	public float field_70290_d;
	public int lifespan = 6000;
	private float health = 5;

	public EntityItem(World world)
	{
		super(world);
		field_70290_d = (float) (Math.random() * Math.PI * 2.0D);
	}

	public EntityItem(World world, double x, double y, double z)
	{
		this(world);
		func_70107_b(x, y, z);
	}

	public EntityItem(World world, double x, double y, double z, ItemStack stack)
	{
		this(world, x, y, z);
		func_92058_a(stack);
	}

	public ItemStack func_92059_d()
	{
		return stack;
	}

	public void func_92058_a(ItemStack stack)
	{
		this.stack = stack;
	}

	public void func_70071_h_()
	{
		super.func_70071_h_();
		if (field_145804_b > 0)
			field_145804_b--;
		field_70181_x -= 0.04D;
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		field_70159_w *= 0.98D;
		field_70181_x *= 0.98D;
		field_70179_y *= 0.98D;
		field_70292_b++;
		// Expiry just kills the item; the game posts an expire event that can extend the lifespan,
		// and it also merges nearby stacks.
		if (stack == null || stack.field_77994_a <= 0 || field_70292_b >= lifespan || field_70163_u < -64.0D)
		{
			func_70106_y();
			return;
		}
		if (field_70170_p.field_72995_K)
			return;
		// Pickup is checked here against players within 1.5 blocks, where in the game the player's
		// own update triggers it on collision.
		for (Object o : new ArrayList<Object>(field_70170_p.field_73010_i))
		{
			EntityPlayer player = (EntityPlayer) o;
			if (!field_70128_L && player.func_70092_e(field_70165_t, field_70163_u, field_70161_v) <= 2.25D)
				func_70100_b_(player);
		}
	}

	public boolean func_70097_a(DamageSource source, float amount)
	{
		health -= amount;
		if (health <= 0)
			func_70106_y();
		return false;
	}

	public void func_70100_b_(EntityPlayer player)
	{
		if (field_70170_p.field_72995_K || field_145804_b > 0 || field_70128_L)
			return;
		if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this)))
			return;
		if (stack.field_77994_a > 0)
			player.field_71071_by.func_70441_a(stack);
		if (stack.field_77994_a <= 0)
			func_70106_y();
	}

	protected void func_70014_b(NBTTagCompound nbt)
	{
		nbt.func_74777_a("Age", (short) field_70292_b);
		nbt.func_74777_a("PickupDelay", (short) field_145804_b);
		nbt.func_74768_a("Lifespan", lifespan);
		if (stack != null)
			nbt.func_74782_a("Item", stack.func_77955_b(new NBTTagCompound()));
	}

	protected void func_70037_a(NBTTagCompound nbt)
	{
		field_70292_b = nbt.func_74765_d("Age");
		field_145804_b = nbt.func_74765_d("PickupDelay");
		if (nbt.func_74764_b("Lifespan"))
			lifespan = nbt.func_74762_e("Lifespan");
		stack = ItemStack.func_77949_a(nbt.func_74775_l("Item"));
		if (stack == null)
			func_70106_y();
	}
}
