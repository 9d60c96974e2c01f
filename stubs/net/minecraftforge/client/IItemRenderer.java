// Stand-in for Forge's IItemRenderer, written from the mod's callers.
package net.minecraftforge.client;

import net.minecraft.item.ItemStack;

public interface IItemRenderer {

	/**
	 * Lacks Forge's FIRST_PERSON_MAP.
	 */
	enum ItemRenderType {
		ENTITY, EQUIPPED, EQUIPPED_FIRST_PERSON, INVENTORY
	}

	/**
	 * Only BLOCK_3D of Forge's five helpers.
	 */
	enum ItemRendererHelper {
		BLOCK_3D
	}

	boolean handleRenderType(ItemStack item, ItemRenderType type);

	boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper);

	void renderItem(ItemRenderType type, ItemStack item, Object... data);
}
