// Stand-in for the game's TileEntityChest, written from the mod's callers.
package net.minecraft.tileentity;

public class TileEntityChest extends InventoryTile {

	public TileEntityChest() {
		super(27, "container.chest");
	}

}
