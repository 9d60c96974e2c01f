/*
 * Renders any entity implementing IBottleRenderable by passing its stack to the shared flask
 * renderer under a lifted, turning, half size matrix; other entities and empty stacks return
 * before any GL state changes.
 */
package pa.client.render.entity;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import pa.client.IBottleRenderable;
import pa.client.render.item.RenderItemForceFlask;
import pa.data.Constants;

/**
 * Dropped entity bottles and thrown flasks: the entity's stack drawn by the flask item renderer,
 * turning slowly, at half size.
 */
public class RenderEntityBottle extends Render
{
	public static ResourceLocation texture = new ResourceLocation("project_alchemy", Constants.BOTTLE_PNG);

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks)
	{
		if(!(entity instanceof IBottleRenderable)) return;
		ItemStack stack = ((IBottleRenderable) entity).getEntityItem();
		if(stack == null) return;

		GL11.glPushMatrix();
		GL11.glTranslated(x, y + 0.25D, z);
		// One turn every 90 ticks.
		GL11.glRotatef((entity.field_70173_aa + partialTicks) * 4F, 0F, 1F, 0F);
		GL11.glScalef(0.5F, 0.5F, 0.5F);
		// Scaling shrinks the normals too, so rescaling them keeps the half size flask lit
		// correctly.
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		RenderItemForceFlask.instance.renderItem(ItemRenderType.ENTITY, stack);
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glPopMatrix();
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity)
	{
		// The same texture constant that the flask renderer binds itself.
		return texture;
	}
}
