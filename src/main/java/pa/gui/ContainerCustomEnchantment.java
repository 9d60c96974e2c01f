package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityEnchantmentTable;
import net.minecraft.world.World;

/**
 * The enchanting table's container for GUI 7: one item slot above the player's inventory. It stays
 * open while the table is there and the player within 8 blocks; on close the server gives the
 * item back. Nothing in the mod opens GUI 7.
 */
public class ContainerCustomEnchantment extends Container
{
	public IInventory tableInventory = new InventoryBasic("Enchant", true, 1);
	protected World world;
	protected int posX, posY, posZ;

	public ContainerCustomEnchantment(InventoryPlayer inv, World world, int x, int y, int z)
	{
		this.world = world;
		this.posX = x;
		this.posY = y;
		this.posZ = z;

		func_75146_a(new Slot(this.tableInventory, 0, 25, 47)
		{
			@Override
			public int func_75219_a()
			{
				return 1;
			}
		});
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				func_75146_a(new Slot(inv, 9 + i * 9 + j, 8 + j * 18, 84 + i * 18));
		for (int i = 0; i < 9; i++)
			func_75146_a(new Slot(inv, i, 8 + i * 18, 142));
	}

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return this.world.func_147438_o(this.posX, this.posY, this.posZ) instanceof TileEntityEnchantmentTable
				&& player.func_70092_e(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D) <= 64.0D;
	}

	/**
	 * The item goes to the player's slots; a player stack puts one item into the empty slot.
	 */
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		Slot slot = this.field_75151_b.get(index);
		if (slot == null || !slot.func_75216_d())
			return null;
		ItemStack stack = slot.func_75211_c();
		ItemStack returnStack = stack.func_77946_l();
		if (index == 0)
		{
			if (!func_75135_a(stack, 1, 37, true))
				return null;
		}
		else
		{
			if (this.tableInventory.func_70301_a(0) != null)
				return null;
			this.tableInventory.func_70299_a(0, stack.func_77979_a(1));
		}
		slot.func_75215_d(stack.field_77994_a == 0 ? null : stack);
		return returnStack;
	}

	@Override
	public void func_75134_a(EntityPlayer player)
	{
		super.func_75134_a(player);
		ItemStack stack = this.tableInventory.func_70304_b(0);
		if (this.world.field_72995_K || stack == null)
			return;
		player.field_71071_by.func_70441_a(stack);
		if (stack.field_77994_a > 0)
			player.func_71019_a(stack, false);
	}
}
