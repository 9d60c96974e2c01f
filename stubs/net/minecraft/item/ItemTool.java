// Stand-in for the game's ItemTool, written from the mod's callers.
package net.minecraft.item;

public class ItemTool extends Item {

	private final Item.ToolMaterial material;

	protected ItemTool(Item.ToolMaterial material) {
		this.material = material;
		maxStackSize = 1;
		func_77656_e(material.maxUses);
	}

	public String func_77861_e() {
		return material.toString();
	}

}
