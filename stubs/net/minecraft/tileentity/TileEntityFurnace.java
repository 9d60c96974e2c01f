// Stand-in for the game's TileEntityFurnace, written from the mod's callers.
package net.minecraft.tileentity;

import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Items;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Slots: 0 input, 1 fuel, 2 output. Only burns down fuel already lit; it does not smelt. */
public class TileEntityFurnace extends InventoryTile implements ISidedInventory {

	public int field_145956_a;
	public int field_145963_i;

	public TileEntityFurnace() {
		super(3, "container.furnace");
	}

	public static int func_145952_a(ItemStack stack) {
		if (stack == null) return 0;
		Item item = stack.func_77973_b();
		if (item instanceof ItemBlock && Block.func_149634_a(item).func_149688_o() == Material.field_151575_d) return 300;
		if (item == Items.field_151055_y) return 100;
		if (item == Items.field_151044_h) return 1600;
		if (item == Items.field_151129_at) return 20000;
		if (item == Items.field_151072_bj) return 2400;
		return GameRegistry.getFuelValue(stack);
	}

	public boolean func_145950_i() {
		return field_145956_a > 0;
	}

	/**
	 * Only counts the burn time down; the game's furnace also lights new fuel and smelts here.
	 */
	public void func_145845_h() {
		if (field_145956_a > 0) field_145956_a--;
	}

	public int[] func_94128_d(int side) {
		return new int[] { 0, 1, 2 };
	}

	/**
	 * Slot 1 takes any stack here; the game accepts only fuel there.
	 */
	public boolean func_102007_a(int slot, ItemStack stack, int side) {
		return slot != 2;
	}

	public boolean func_102008_b(int slot, ItemStack stack, int side) {
		return slot == 2;
	}

	public void func_145839_a(NBTTagCompound comp) {
		super.func_145839_a(comp);
		field_145956_a = comp.func_74765_d("BurnTime");
		field_145963_i = func_145952_a(slots[1]);
	}

	public void func_145841_b(NBTTagCompound comp) {
		super.func_145841_b(comp);
		comp.func_74777_a("BurnTime", (short) field_145956_a);
	}

}
