/*
 * Draws a hearthstone entity with a static ModelHearthstone rather than a model given to
 * RenderLiving, which gets null. The texture is bound by name through the proxy, while
 * func_110775_a returns the matching ResourceLocation.
 */
package pa.client.render.entity;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import pa.main.ProjectAlchemy;

public class RenderEntityHearthstone extends RenderLiving
{
	public static ResourceLocation texture = new ResourceLocation("project_alchemy", "hearthstone.png");
	public static ModelHearthstone stone = new ModelHearthstone();

	public RenderEntityHearthstone() 
	{
		super(null, 0.2f);
	}

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float pitch)
	{
		GL11.glPushMatrix();
		
		ProjectAlchemy.proxy.bindTexture("hearthstone.png");
		GL11.glTranslated(x, y, z);
		float scale = 0.05F;
		GL11.glScalef(scale, scale, scale);
		GL11.glRotatef(180, 1, 0, 0);
		// These shifts act after the 0.05 scale and the flip about X, so in blocks they move
		// 0.425, 0.3 and 0.3.
		GL11.glTranslatef(0, -8.5F, 0);
		GL11.glTranslatef(-6, 0, -6);
		stone.func_78088_a(entity, 0, 0, 0, 0, 0, 1);
		
		GL11.glPopMatrix();
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) 
	{
		return texture;    
	}
}
