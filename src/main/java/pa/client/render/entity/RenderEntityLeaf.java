package pa.client.render.entity;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import pa.data.PAItems;
import pa.entity.EntityLeaf;

public class RenderEntityLeaf extends RenderLiving
{
	public RenderEntityLeaf() 
	{
		super(null, 0.2f);
	}
	
	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float pitch)
	{
		if (entity instanceof EntityLeaf)
		{
			GL11.glPushMatrix();
			GL11.glTranslated(x, y - 0.5, z);
			GL11.glScalef(0.5F, 0.5F, 0.5F);
			
			// A fresh item entity holding the powerup stack is built every time this runs.
			EntityItem helper = new EntityItem(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, new ItemStack(PAItems.powerup));
			// Both fields are set before the item entity is handed to the item renderer.
			helper.field_145804_b = 100;
			helper.field_70290_d = 0F;

			// The helper is drawn where the matrix above was moved, and never enters the world.
			RenderManager.field_78727_a.func_78715_a(EntityItem.class).func_76986_a(helper, 0, 0, 0, 0, 0F);
			GL11.glPopMatrix();
		}
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) 
	{
		// Returns the shared TextureMap field; this renderer binds no texture of its own.
		return TextureMap.field_110576_c;    
	}
}
