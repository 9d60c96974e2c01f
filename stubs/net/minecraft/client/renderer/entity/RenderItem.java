// Stand-in for the game's RenderItem, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Draws no dropped items and no item icons in GUIs.
 */
public class RenderItem extends Render {

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		return TextureMap.field_110576_c;
	}

	public void func_77015_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {}
}
