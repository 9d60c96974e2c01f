// Stand-in for the game's RenderPlayer, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderPlayer extends Render {

	public ModelBiped field_77109_a = new ModelBiped();

	/**
	 * Draws nothing, where the game renders the player's model.
	 */
	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		return ((AbstractClientPlayer) entity).func_110306_p();
	}
}
