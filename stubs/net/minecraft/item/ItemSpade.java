// Stand-in for the game's ItemSpade, written from the mod's callers.
package net.minecraft.item;

public class ItemSpade extends ItemTool {

	public ItemSpade(Item.ToolMaterial material) {
		super(material);
	}

}
