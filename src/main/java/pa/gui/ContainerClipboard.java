package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import pa.api.inventory.ItemInventoryUtils;
import pa.item.ItemClipboard;
import pa.main.ItemCraftingInventory;
import pa.util.ItemUtils;

/**
 * The portable crafting grid kept in a clipboard item. Every change of the grid is written back
 * to the item, so the grid stays in the clipboard when the screen closes; clipboards never go into
 * the grid. With the item's "useInventory" flag set, crafting takes each ingredient from the
 * player's inventory while it has one, and from the grid only otherwise, so the grid keeps its
 * recipe.
 */
public class ContainerClipboard extends ContainerWorkbench
{
	public ItemCraftingInventory inventory;
	public ItemStack originStack;

	public ContainerClipboard(EntityPlayer player, ItemCraftingInventory inv)
	{
		super(player.field_71071_by, player.field_70170_p, inv);
		this.inventory = inv;
		this.originStack = inv.parent;
		inv.setCraftingListener(this);
		func_75130_a(inv);
	}

	/**
	 * Works out the result again and saves the grid into the item.
	 */
	@Override
	public void func_75130_a(IInventory inv)
	{
		super.func_75130_a(inv);
		((ItemCraftingInventory)this.craftMatrix).onGuiSaved(this.user);
	}

	public boolean useInventory()
	{
		ItemStack clip = this.inventory.findParent(this.user);
		return clip != null && clip.func_77978_p().func_74767_n("useInventory");
	}

	@Override
	protected boolean isValidIngredient(ItemStack stack)
	{
		return stack != null && !(stack.func_77973_b() instanceof ItemClipboard);
	}

	@Override
	protected void useIngredient(EntityPlayer player, int index)
	{
		int slot = useInventory() ? findInInventory(this.craftMatrix.func_70301_a(index)) : -1;
		if (slot < 0)
		{
			super.useIngredient(player, index);
			return;
		}
		ItemStack container = ItemUtils.getContainerItem(player.field_71071_by.field_70462_a[slot]);
		player.field_71071_by.func_70298_a(slot, 1);
		if (container != null)
			give(container);
		func_75130_a(this.craftMatrix);
	}

	/**
	 * Fills the grid with one of each given item taken from the player's inventory (a recipe sent
	 * by NEI). What the grid held goes back to the player first; an item the player lacks leaves
	 * its slot empty.
	 */
	public void grabItems(ItemStack[] items)
	{
		for (int i = 0; i < 9; i++)
		{
			ItemStack old = this.craftMatrix.func_70304_b(i);
			if (old != null)
				give(old);
		}
		for (int i = 0; i < 9 && i < items.length; i++)
		{
			int slot = findInInventory(items[i]);
			if (slot >= 0)
				this.craftMatrix.func_70299_a(i, this.user.field_71071_by.func_70298_a(slot, 1));
		}
	}

	private int findInInventory(ItemStack stack)
	{
		ItemStack[] inv = this.user.field_71071_by.field_70462_a;
		for (int i = 0; stack != null && i < inv.length; i++)
			if (isValidIngredient(inv[i]) && ItemInventoryUtils.isItemEquivalent(stack, inv[i]))
				return i;
		return -1;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return this.inventory.findParent(player) != null;
	}

	/**
	 * The grid stays in the item.
	 */
	@Override
	protected void closeGrid(EntityPlayer player)
	{
		this.inventory.onGuiSaved(player);
	}
}
