// Stand-in for the game's TileEntityHopper, written from the mod's callers.
package net.minecraft.tileentity;

public class TileEntityHopper extends InventoryTile {

	public TileEntityHopper() {
		super(5, "container.hopper");
	}

}
