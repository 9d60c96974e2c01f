// Stand-in for Railcraft's RailcraftToolItems, written from the mod's callers (reached by name).
package mods.railcraft.common.items;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.ItemStack;

public class RailcraftToolItems {

	/** The steel tools and armour host.OtherMods registers, by the part of the getter name after "getSteel". */
	public static final String[] STEEL = { "Sword", "Pickaxe", "Shovel", "Axe", "Hoe", "Shears", "Helm", "Armor", "Legs", "Boots" };

	private static ItemStack steel(String part) {
		return GameRegistry.findItemStack("Railcraft", "steel" + part, 1);
	}

	public static ItemStack getSteelSword() {
		return steel("Sword");
	}

	public static ItemStack getSteelPickaxe() {
		return steel("Pickaxe");
	}

	public static ItemStack getSteelShovel() {
		return steel("Shovel");
	}

	public static ItemStack getSteelAxe() {
		return steel("Axe");
	}

	public static ItemStack getSteelHoe() {
		return steel("Hoe");
	}

	public static ItemStack getSteelShears() {
		return steel("Shears");
	}

	public static ItemStack getSteelHelm() {
		return steel("Helm");
	}

	public static ItemStack getSteelArmor() {
		return steel("Armor");
	}

	public static ItemStack getSteelLegs() {
		return steel("Legs");
	}

	public static ItemStack getSteelBoots() {
		return steel("Boots");
	}

}
