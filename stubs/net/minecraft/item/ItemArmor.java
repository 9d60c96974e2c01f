// Stand-in for the game's ItemArmor, written from the mod's callers.
package net.minecraft.item;

public class ItemArmor extends Item {

	public enum ArmorMaterial {
		CLOTH(5), CHAIN(15), IRON(15), GOLD(7), DIAMOND(33);

		final int durability;

		ArmorMaterial(int durability) {
			this.durability = durability;
		}
	}

	private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

	private final ArmorMaterial material;

	/** armorType: 0 helmet, 1 chestplate, 2 leggings, 3 boots. */
	public ItemArmor(ArmorMaterial material, int armorType) {
		this.material = material;
		maxStackSize = 1;
		func_77656_e(BASE_DURABILITY[armorType] * material.durability);
	}

	public ArmorMaterial func_82812_d() {
		return material;
	}

}
