// Stand-in for Railcraft's Metal, written from the mod's callers (reached by name).
package mods.railcraft.common.items;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.ItemStack;

/** Read by the names of the steel tool getters, when a getter is missing. */
public enum Metal {

	SteelSword, SteelPickaxe, SteelShovel, SteelAxe, SteelHoe, SteelShears, SteelHelm, SteelArmor, SteelLegs, SteelBoots;

	public ItemStack getIngot() {
		return GameRegistry.findItemStack("Railcraft", "steel" + name().substring(5), 1);
	}

}
