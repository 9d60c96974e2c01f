// Stand-in for the game's ItemAxe, written from the mod's callers.
package net.minecraft.item;

public class ItemAxe extends ItemTool {

	public ItemAxe(Item.ToolMaterial material) {
		super(material);
	}

}
