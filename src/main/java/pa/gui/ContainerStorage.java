/*
 * Container of the storage unit: the unit's grid (columns and rows from its tier), then the
 * player's inventory centred below it. Opening and closing it counts the unit's users for the lid.
 */
package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import pa.tile.TileStorage;

public class ContainerStorage extends ContainerMachine
{
	protected TileStorage unit;

	public ContainerStorage(EntityPlayer player, TileStorage unit)
	{
		super(player, unit);
		this.unit = unit;
		int columns = unit.getColumns();
		int rows = unit.getRows();
		for (int i = 0; i < rows; i++)
		{
			for (int j = 0; j < columns; j++)
			{
				func_75146_a(new StorageSlot(unit, j + i * columns, 8 + j * 18, 18 + i * 18));
			}
		}
		addPlayerInventory(8 + (columns - 9) * 9, 31 + rows * 18);
		unit.func_70295_k_();
	}

	/**
	 * Unit slots go to the player's inventory from its end, player slots fill the unit from its
	 * start.
	 */
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		Slot slot = field_75151_b.get(index);
		if (slot == null || !slot.func_75216_d()) return null;
		ItemStack stack = slot.func_75211_c();
		ItemStack returnStack = stack.func_77946_l();
		int size = unit.func_70302_i_();
		if (index < size ? !func_75135_a(stack, size, size + 36, true) : !func_75135_a(stack, 0, size, false)) return null;
		if (stack.field_77994_a == 0) slot.func_75215_d(null);
		else slot.func_75218_e();
		return returnStack;
	}

	@Override
	public void func_75134_a(EntityPlayer player)
	{
		super.func_75134_a(player);
		unit.func_70305_f();
	}

	/**
	 * Any change to the slot, also a count changed in place, is set again on the unit so that
	 * ender pack views hear of it.
	 */
	protected class StorageSlot extends Slot
	{
		private int index;

		public StorageSlot(IInventory inv, int index, int x, int y)
		{
			super(inv, index, x, y);
			this.index = index;
		}

		@Override
		public void func_75215_d(ItemStack stack)
		{
			field_75224_c.func_70299_a(index, stack);
		}

		@Override
		public void func_75218_e()
		{
			field_75224_c.func_70299_a(index, func_75211_c());
		}
	}
}
