// Stand-in helper for the game's inventory tile entities (chest, furnace, hopper, dispenser): slots saved as "Items".
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

abstract class InventoryTile extends TileEntity implements IInventory {

	protected final ItemStack[] slots;
	private final String name;

	InventoryTile(int size, String name) {
		slots = new ItemStack[size];
		this.name = name;
	}

	public int func_70302_i_() {
		return slots.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slots[slot];
	}

	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack stack = slots[slot];
		if (stack == null) return null;
		if (stack.field_77994_a <= amount) {
			slots[slot] = null;
			return stack;
		}
		return stack.func_77979_a(amount);
	}

	public ItemStack func_70304_b(int slot) {
		ItemStack stack = slots[slot];
		slots[slot] = null;
		return stack;
	}

	public void func_70299_a(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	public String func_145825_b() {
		return name;
	}

	public boolean func_145818_k_() {
		return false;
	}

	public int func_70297_j_() {
		return 64;
	}

	/**
	 * Always true here; the game checks the tile is in place and the player within 8 blocks.
	 */
	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}

	public void func_70295_k_() {}

	public void func_70305_f() {}

	/**
	 * Any item fits any slot here; the game's furnace refuses slot 2 and takes only fuel in slot
	 * 1.
	 */
	public boolean func_94041_b(int slot, ItemStack stack) {
		return true;
	}

	public void func_145839_a(NBTTagCompound comp) {
		super.func_145839_a(comp);
		NBTTagList list = comp.func_150295_c("Items", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound entry = list.func_150305_b(i);
			int slot = entry.func_74771_c("Slot") & 255;
			if (slot < slots.length) slots[slot] = ItemStack.func_77949_a(entry);
		}
	}

	public void func_145841_b(NBTTagCompound comp) {
		super.func_145841_b(comp);
		NBTTagList list = new NBTTagList();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) continue;
			NBTTagCompound entry = new NBTTagCompound();
			entry.func_74774_a("Slot", (byte) i);
			slots[i].func_77955_b(entry);
			list.func_74742_a(entry);
		}
		comp.func_74782_a("Items", list);
	}

}
