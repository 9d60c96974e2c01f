/*
 * Renders the dart pack and ender pack with one shared ModelDartPack for every render type. It
 * picks the texture from the item, then applies a per-type scale, rotation and offset, then a tint
 * taken from the stack. The matrix is pushed first and popped last, and the color is set back to
 * 0xffffff at the end, so neither the transform nor the tint reaches later drawing.
 */
package pa.client.render.item;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import pa.data.PAItems;
import pa.main.ProjectAlchemy;
import pa.util.FXUtils;

public class RenderItemDartPack implements IItemRenderer
{
	private static ModelDartPack model = new ModelDartPack();
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type)
	{
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper)
	{
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data)
	{
		GL11.glPushMatrix();
		
		// ender chooses both the texture and the tint source. Ender stacks with a tag read their
		// color from the tag's "color" entry, and every other stack uses func_77960_j.
		boolean ender = (item != null && item.func_77973_b() == PAItems.enderPack);
		if(ender) ProjectAlchemy.proxy.bindTexture("enderPackTexture.png");
		else ProjectAlchemy.proxy.bindTexture("dartPack.png");
		
		// Each branch sets its own scale before calling glScalef. A render type that matches none
		// of the four branches gets no glScalef call, so this 0.1 is never applied.
		float scale = 0.1F;
		
		if(type == ItemRenderType.INVENTORY)
		{
			GL11.glRotatef(180F, 1F, 0F, 5F);
			GL11.glRotatef(180F, 0F, 1F, 0F);
			scale = 0.135F;
			GL11.glScalef(scale, scale, scale);
			GL11.glRotatef(180F, -0.0175F, -0.3024F, 0.05F);
			GL11.glTranslatef(-3.5F, -4.457F, 0F);
		}
		
		if(type == ItemRenderType.EQUIPPED)
		{
			scale = 0.15F;
			GL11.glScalef(scale, scale, scale);
			GL11.glRotatef(180F, 1F, 0F, 3.5F);
			GL11.glRotatef(180F, 0F, 1F, 0F);		
			GL11.glTranslatef(-1.36F, -8.03F, -6.87F);
		}
		
		if(type == ItemRenderType.EQUIPPED_FIRST_PERSON)
		{
			scale = 0.15F;
			GL11.glScalef(scale, scale, scale);
			GL11.glRotatef(180F, -0.25F, 0.028F, -0.06F);
			GL11.glTranslatef(-0.399F, -11.837F, -3.8F);
		}
		
		if(type == ItemRenderType.ENTITY)
		{
			GL11.glRotatef(180F, 1F, 0F, 5F);
			GL11.glRotatef(180F, 0F, 1F, 0F);
			scale = 0.1F;
			GL11.glScalef(scale, scale, scale);
			GL11.glTranslatef(-2.97F, -4.96F, -3.1F);
		}
		
		if(item != null)
		{
			int color = FXUtils.getMcColor(item.func_77960_j());
			if(ender && item.func_77942_o()) color = FXUtils.getMcColor(item.func_77978_p().func_74762_e("color"));
			FXUtils.bindGlColor(color, 1F);
		}
		
		// Passes a null entity and scale 1, because the size already comes from the glScalef call
		// above.
		model.func_78088_a(null, 0, 0, 0, 0, 0, 1);
		
		FXUtils.bindGlColor(0xffffff, 1F);
		GL11.glPopMatrix();
	}

}
