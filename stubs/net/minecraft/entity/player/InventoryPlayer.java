// Stand-in for the game's InventoryPlayer, written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryPlayer implements IInventory {

	public ItemStack[] field_70462_a = new ItemStack[36];
	public ItemStack[] field_70460_b = new ItemStack[4];
	public int field_70461_c;
	public EntityPlayer field_70458_d;
	private ItemStack itemStack;

	public InventoryPlayer(EntityPlayer player)
	{
		field_70458_d = player;
	}

	public ItemStack func_70448_g()
	{
		return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
	}

	public ItemStack func_70445_o()
	{
		return itemStack;
	}

	public void func_70437_b(ItemStack stack)
	{
		itemStack = stack;
	}

	public boolean func_146026_a(Item item)
	{
		for (int i = 0; i < field_70462_a.length; i++)
		{
			if (field_70462_a[i] != null && field_70462_a[i].func_77973_b() == item)
			{
				if (--field_70462_a[i].field_77994_a <= 0)
					field_70462_a[i] = null;
				return true;
			}
		}
		return false;
	}

	public boolean func_70441_a(ItemStack stack)
	{
		if (stack == null || stack.field_77994_a == 0 || stack.func_77973_b() == null)
			return false;
		if (stack.func_77951_h())
		{
			for (int i = 0; i < field_70462_a.length; i++)
			{
				if (field_70462_a[i] == null)
				{
					field_70462_a[i] = stack.func_77946_l();
					stack.field_77994_a = 0;
					return true;
				}
			}
			return false;
		}
		int before = stack.field_77994_a;
		for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++)
		{
			ItemStack slot = field_70462_a[i];
			if (slot != null && slot.func_77973_b() == stack.func_77973_b() && slot.func_77985_e()
					&& (!slot.func_77981_g() || slot.func_77960_j() == stack.func_77960_j()) && ItemStack.func_77970_a(slot, stack))
			{
				int move = Math.min(stack.field_77994_a, Math.min(slot.func_77976_d(), func_70297_j_()) - slot.field_77994_a);
				if (move > 0)
				{
					slot.field_77994_a += move;
					stack.field_77994_a -= move;
				}
			}
		}
		for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++)
		{
			if (field_70462_a[i] == null)
			{
				field_70462_a[i] = stack.func_77946_l();
				stack.field_77994_a = 0;
			}
		}
		return stack.field_77994_a < before;
	}

	private ItemStack[] arrayFor(int slot)
	{
		return slot < field_70462_a.length ? field_70462_a : field_70460_b;
	}

	private int indexFor(int slot)
	{
		return slot < field_70462_a.length ? slot : slot - field_70462_a.length;
	}

	public int func_70302_i_()
	{
		return field_70462_a.length + field_70460_b.length;
	}

	public ItemStack func_70301_a(int slot)
	{
		return arrayFor(slot)[indexFor(slot)];
	}

	public ItemStack func_70298_a(int slot, int amount)
	{
		ItemStack[] array = arrayFor(slot);
		int index = indexFor(slot);
		if (array[index] == null)
			return null;
		if (array[index].field_77994_a <= amount)
		{
			ItemStack stack = array[index];
			array[index] = null;
			return stack;
		}
		ItemStack split = array[index].func_77979_a(amount);
		if (array[index].field_77994_a == 0)
			array[index] = null;
		return split;
	}

	public ItemStack func_70304_b(int slot)
	{
		ItemStack stack = func_70301_a(slot);
		arrayFor(slot)[indexFor(slot)] = null;
		return stack;
	}

	public void func_70299_a(int slot, ItemStack stack)
	{
		arrayFor(slot)[indexFor(slot)] = stack;
	}

	public String func_145825_b()
	{
		return "container.inventory";
	}

	public boolean func_145818_k_()
	{
		return false;
	}

	public int func_70297_j_()
	{
		return 64;
	}

	/**
	 * Checks only that the owner is alive; the game also requires the asking player to be within 8
	 * blocks of the owner.
	 */
	public boolean func_70300_a(EntityPlayer player)
	{
		return !field_70458_d.field_70128_L;
	}

	public void func_70295_k_()
	{
	}

	public void func_70305_f()
	{
	}

	public boolean func_94041_b(int slot, ItemStack stack)
	{
		return true;
	}

	public NBTTagList func_70442_a(NBTTagList list)
	{
		for (int i = 0; i < func_70302_i_(); i++)
		{
			ItemStack stack = func_70301_a(i);
			if (stack != null)
			{
				NBTTagCompound tag = new NBTTagCompound();
				tag.func_74774_a("Slot", (byte) (i < field_70462_a.length ? i : 100 + i - field_70462_a.length));
				stack.func_77955_b(tag);
				list.func_74742_a(tag);
			}
		}
		return list;
	}

	public void func_70443_b(NBTTagList list)
	{
		field_70462_a = new ItemStack[36];
		field_70460_b = new ItemStack[4];
		for (int i = 0; i < list.func_74745_c(); i++)
		{
			NBTTagCompound tag = list.func_150305_b(i);
			int slot = tag.func_74771_c("Slot") & 255;
			ItemStack stack = ItemStack.func_77949_a(tag);
			if (stack == null)
				continue;
			if (slot < field_70462_a.length)
				field_70462_a[slot] = stack;
			else if (slot >= 100 && slot < 100 + field_70460_b.length)
				field_70460_b[slot - 100] = stack;
		}
	}
}
