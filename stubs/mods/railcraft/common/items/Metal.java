// Stand-in for Railcraft's Metal, written from the mod's callers (reached by name).
package mods.railcraft.common.items;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.ItemStack;

/** Railcraft's metals; each gives its ingot, as host.OtherMods registers it. */
public enum Metal {

	STEEL("ingot");

	private final String ingot;

	Metal(String ingot) {
		this.ingot = ingot;
	}

	public ItemStack getIngot() {
		return GameRegistry.findItemStack("Railcraft", ingot, 1);
	}

}
