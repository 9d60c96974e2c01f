// Stand-in for the game's ItemPickaxe, written from the mod's callers.
package net.minecraft.item;

public class ItemPickaxe extends ItemTool {

	public ItemPickaxe(Item.ToolMaterial material) {
		super(material);
	}

}
