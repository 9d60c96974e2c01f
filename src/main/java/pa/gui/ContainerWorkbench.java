/*
 * Runs a crafting grid that needs no block. Every change to a grid slot recomputes the single
 * result slot from the recipes. Taking the result goes through ResultSlot, which spends one item
 * from each filled grid slot through useIngredient and leaves container items behind. Subclasses
 * may pass in their own grid, narrow what the grid accepts through isValidIngredient, and reuse
 * closeGrid, which hands each grid stack to the player through give.
 */
package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.world.World;

import pa.util.ItemUtils;

/**
 * A crafting grid that needs no block: slot 0 is the result, 1 to 9 the 3x3 grid, then the
 * player's main inventory (10 to 36) and hotbar (37 to 45). On close the server gives what is
 * left in the grid back to the player.
 */
public class ContainerWorkbench extends Container
{
	public InventoryCrafting craftMatrix;
	public IInventory craftResult = new InventoryBasic("Result", false, 1);
	public EntityPlayer user;
	protected World world;

	public ContainerWorkbench(InventoryPlayer inv, World world)
	{
		this(inv, world, null);
	}

	protected ContainerWorkbench(InventoryPlayer inv, World world, InventoryCrafting matrix)
	{
		this.user = inv.field_70458_d;
		this.world = world;
		// A grid passed in by a subclass is used as it is. The default grid reports its changes to
		// this container, and that is what drives the result update.
		this.craftMatrix = matrix != null ? matrix : new InventoryCrafting(this, 3, 3);

		// Slot order matters to the index ranges below. Grid slot j + i * 3 is row i, column j;
		// for example row 1, column 2 is grid index 5, which becomes container slot 6.
		func_75146_a(new ResultSlot(this.craftResult, 0, 124, 35));
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				func_75146_a(new GridSlot(this.craftMatrix, j + i * 3, 30 + j * 18, 17 + i * 18));

		// Player inventory indices 9 to 35 become container slots 10 to 36. Indices 0 to 8 follow
		// as slots 37 to 45.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				func_75146_a(new Slot(inv, 9 + i * 9 + j, 8 + j * 18, 84 + i * 18));
		for (int i = 0; i < 9; i++)
			func_75146_a(new Slot(inv, i, 8 + i * 18, 142));
	}

	@Override
	public void func_75130_a(IInventory inv)
	{
		// Reads the whole grid again on every change, so the result always matches the current
		// grid.
		this.craftResult.func_70299_a(0, CraftingManager.func_77594_a().func_82787_a(this.craftMatrix, this.world));
		super.func_75130_a(inv);
	}

	protected boolean isValidIngredient(ItemStack stack)
	{
		return stack != null;
	}

	/**
	 * Uses up one item of grid slot index; an emptied slot gets the item's container item.
	 */
	protected void useIngredient(EntityPlayer player, int index)
	{
		// The container item is read before the stack shrinks, because the next line may empty the
		// slot.
		ItemStack container = ItemUtils.getContainerItem(this.craftMatrix.func_70301_a(index));
		this.craftMatrix.func_70298_a(index, 1);
		if (this.craftMatrix.func_70301_a(index) == null && container != null)
			this.craftMatrix.func_70299_a(index, container);
	}

	protected void give(ItemStack stack)
	{
		this.user.field_71071_by.func_70441_a(stack);
		// What the inventory could not take is still counted in stack, and that remainder is
		// dropped.
		if (stack.field_77994_a > 0)
			this.user.func_71019_a(stack, false);
	}

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return true;
	}

	/**
	 * Result and grid go to the player's slots (the result from the hotbar end); player stacks go
	 * into the grid.
	 */
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		ItemStack returnStack = null;
		Slot slot = this.field_75151_b.get(index);
		if (slot != null && slot.func_75216_d())
		{
			ItemStack stack = slot.func_75211_c();
			returnStack = stack.func_77946_l();
			// Slots 0 to 9 move into 10 to 45, since the end bound 46 is exclusive. The flag is
			// true only for the result slot.
			if (index < 10)
			{
				if (!func_75135_a(stack, 10, 46, index == 0))
					return null;
			}
			else if (!func_75135_a(stack, 1, 10, false))
				return null;

			if (stack.field_77994_a == 0)
				slot.func_75215_d(null);
			else
				slot.func_75218_e();
			// Returns null when nothing moved.
			if (stack.field_77994_a == returnStack.field_77994_a)
				return null;
			// Runs the slot's take handling; for the result slot, this spends the ingredients.
			slot.func_82870_a(player, stack);
		}
		return returnStack;
	}

	@Override
	public void func_75134_a(EntityPlayer player)
	{
		super.func_75134_a(player);
		closeGrid(player);
	}

	protected void closeGrid(EntityPlayer player)
	{
		// Only the server-side container hands the items back.
		if (this.world.field_72995_K)
			return;
		for (int i = 0; i < 9; i++)
		{
			ItemStack stack = this.craftMatrix.func_70304_b(i);
			if (stack != null)
				give(stack);
		}
	}

	private class GridSlot extends Slot
	{
		public GridSlot(IInventory inv, int index, int x, int y)
		{
			super(inv, index, x, y);
		}

		@Override
		public boolean func_75214_a(ItemStack stack)
		{
			return isValidIngredient(stack);
		}

		@Override
		public void func_75218_e()
		{
			super.func_75218_e();
			// Every change to a grid slot refreshes the result.
			func_75130_a(ContainerWorkbench.this.craftMatrix);
		}
	}

	private class ResultSlot extends Slot
	{
		public ResultSlot(IInventory inv, int index, int x, int y)
		{
			super(inv, index, x, y);
		}

		@Override
		public boolean func_75214_a(ItemStack stack)
		{
			return false;
		}

		@Override
		public void func_82870_a(EntityPlayer player, ItemStack stack)
		{
			// Each filled grid slot loses one item, whatever the recipe's shape. This happens
			// before the parent's take handling runs.
			for (int i = 0; i < 9; i++)
				if (ContainerWorkbench.this.craftMatrix.func_70301_a(i) != null)
					useIngredient(player, i);
			super.func_82870_a(player, stack);
		}
	}
}
