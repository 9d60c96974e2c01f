// Stand-in for the game's InventoryBasic, written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {

	private String name;
	private boolean customName;
	private ItemStack[] contents;

	public InventoryBasic(String name, boolean customName, int size) {
		this.name = name;
		this.customName = customName;
		this.contents = new ItemStack[size];
	}

	public int func_70302_i_() {
		return contents.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slot >= 0 && slot < contents.length ? contents[slot] : null;
	}

	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack stack = contents[slot];
		if (stack == null) return null;
		if (stack.field_77994_a <= amount) {
			contents[slot] = null;
			return stack;
		}
		ItemStack part = stack.func_77979_a(amount);
		if (stack.field_77994_a == 0) contents[slot] = null;
		return part;
	}

	public ItemStack func_70304_b(int slot) {
		ItemStack stack = contents[slot];
		contents[slot] = null;
		return stack;
	}

	/**
	 * Unlike the game's InventoryBasic, neither this method nor func_70298_a tells anyone of the
	 * change, because this stub keeps no listeners.
	 */
	public void func_70299_a(int slot, ItemStack stack) {
		contents[slot] = stack;
		if (stack != null && stack.field_77994_a > func_70297_j_()) stack.field_77994_a = func_70297_j_();
	}

	public String func_145825_b() {
		return name;
	}

	public boolean func_145818_k_() {
		return customName;
	}

	public int func_70297_j_() {
		return 64;
	}

	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}

	public void func_70295_k_() {}

	public void func_70305_f() {}

	public boolean func_94041_b(int slot, ItemStack stack) {
		return true;
	}
}
