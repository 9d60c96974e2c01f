// Stand-in for the game's InventoryCrafting, written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory {

	private ItemStack[] grid;
	private Container container;

	/**
	 * Only the slot count is kept here; the game's class also keeps the width, which it uses for
	 * row and column lookups.
	 */
	public InventoryCrafting(Container container, int width, int height) {
		this.container = container;
		this.grid = new ItemStack[width * height];
	}

	public int func_70302_i_() {
		return grid.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slot >= 0 && slot < grid.length ? grid[slot] : null;
	}

	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack stack = grid[slot];
		if (stack == null) return null;
		ItemStack part;
		if (stack.field_77994_a <= amount) {
			part = stack;
			grid[slot] = null;
		} else {
			part = stack.func_77979_a(amount);
			if (stack.field_77994_a == 0) grid[slot] = null;
		}
		changed();
		return part;
	}

	public ItemStack func_70304_b(int slot) {
		ItemStack stack = grid[slot];
		grid[slot] = null;
		return stack;
	}

	public void func_70299_a(int slot, ItemStack stack) {
		grid[slot] = stack;
		changed();
	}

	private void changed() {
		if (container != null) container.func_75130_a(this);
	}

	public String func_145825_b() {
		return "container.crafting";
	}

	public boolean func_145818_k_() {
		return false;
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
