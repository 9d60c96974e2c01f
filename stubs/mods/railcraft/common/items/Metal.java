// Stand-in for Railcraft's Metal, written from the mod's callers (reached by name).
package mods.railcraft.common.items;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.ItemStack;

/** Railcraft's metals: steel, whose ingot host.OtherMods registers. */
public enum Metal {

	STEEL;

	public ItemStack getIngot() {
		return GameRegistry.findItemStack("Railcraft", "ingot", 1);
	}

}
