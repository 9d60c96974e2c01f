// Stand-in for the game's ItemHoe, written from the mod's callers.
package net.minecraft.item;

public class ItemHoe extends Item {

	private final Item.ToolMaterial material;

	public ItemHoe(Item.ToolMaterial material) {
		this.material = material;
		maxStackSize = 1;
		func_77656_e(material.maxUses);
	}

	public String func_77842_f() {
		return material.toString();
	}

}
