// Stand-in for the game's RenderLiving, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public abstract class RenderLiving extends Render {

	public RenderLiving(ModelBase model, float shadowSize) {}

	/**
	 * Draws nothing; the game's overloads render the model.
	 */
	public void func_76986_a(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) {}

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {}
}
