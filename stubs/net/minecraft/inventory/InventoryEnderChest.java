// Stand-in for the game's InventoryEnderChest, written from the mod's callers.
package net.minecraft.inventory;

public class InventoryEnderChest extends InventoryBasic {

	public InventoryEnderChest()
	{
		super("container.enderchest", false, 27);
	}
}
