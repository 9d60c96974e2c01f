// Stand-in for the game's ItemSword, written from the mod's callers.
package net.minecraft.item;

public class ItemSword extends Item {

	private final Item.ToolMaterial material;

	public ItemSword(Item.ToolMaterial material) {
		this.material = material;
		maxStackSize = 1;
		func_77656_e(material.maxUses);
	}

	public String func_150932_j() {
		return material.toString();
	}

}
