// Stand-in for the game's Slot, written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {

	public final IInventory field_75224_c;
	private final int index;
	/** Position in the container's slot list, set by Container.func_75146_a. */
	public int field_75223_e;
	public int field_75221_f;

	public Slot(IInventory inventory, int index, int x, int y) {
		this.field_75224_c = inventory;
		this.index = index;
		this.field_75223_e = x;
		this.field_75221_f = y;
	}

	public ItemStack func_75211_c() {
		return field_75224_c.func_70301_a(index);
	}

	public boolean func_75216_d() {
		return func_75211_c() != null;
	}

	public void func_75215_d(ItemStack stack) {
		field_75224_c.func_70299_a(index, stack);
		func_75218_e();
	}

	/**
	 * Does nothing here, whereas the game's Slot marks its inventory as changed.
	 */
	public void func_75218_e() {}

	public ItemStack func_75209_a(int amount) {
		return field_75224_c.func_70298_a(index, amount);
	}

	public int func_75219_a() {
		return field_75224_c.func_70297_j_();
	}

	public boolean func_75214_a(ItemStack stack) {
		return true;
	}

	public boolean func_82869_a(EntityPlayer player) {
		return true;
	}

	public void func_82870_a(EntityPlayer player, ItemStack stack) {
		func_75218_e();
	}
}
