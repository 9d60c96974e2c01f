// Stand-in for the game's TileEntityDispenser, written from the mod's callers.
package net.minecraft.tileentity;

public class TileEntityDispenser extends InventoryTile {

	public TileEntityDispenser() {
		super(9, "container.dispenser");
	}

}
