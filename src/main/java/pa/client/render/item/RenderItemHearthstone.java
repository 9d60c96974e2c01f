/*
 * Draws the hearthstone icon in inventory slots only, with a second pass, tinted 0x808080 through
 * FXUtils, over part of it to show the cooldown stored in the stack's tag. renderItem saves the
 * blend and lighting flags, draws the full icon, then draws the cropped second pass through
 * renderIcon, and restores both flags and a white color.
 */
package pa.client.render.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import pa.util.FXUtils;

@SideOnly(Side.CLIENT)
public class RenderItemHearthstone implements IItemRenderer
{
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) 
	{
		return type == ItemRenderType.INVENTORY;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) 
	{
		return false;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) 
	{
		try
		{
			// The integer cooldown is divided by 1200, so 600 gives 0.5. Any value from 1 to 149
			// is raised to 0.125 so a short remaining cooldown stays visible. A missing tag gives
			// 0, and values over 1200 give a percent above 1.
			float percent = (item != null && item.func_77942_o()) ? (item.func_77978_p().func_74762_e("cooldown") / 1200F) : 0F;
			if(percent > 0F && percent < 0.125F) percent = 0.125F;
			
			// A null item reaches this call and throws, and the empty catch then ends the draw
			// before any GL state has changed.
			IIcon icon = item.func_77954_c();
			
			boolean blend = GL11.glGetBoolean(GL11.GL_BLEND);
			boolean lighting = GL11.glGetBoolean(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glDisable(GL11.GL_LIGHTING);
			
			renderIcon(0, 0, icon, 16, 16, 1F);
			FXUtils.bindGlColor(0x808080, 1F);
			renderIcon(0, 0, icon, 16, 16, percent);
			
			if(!blend) GL11.glDisable(GL11.GL_BLEND);
			if(lighting) GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glColor4f(1F, 1F, 1F, 1F);
		}
		catch(Exception ex) {}
	}
	
	private void renderIcon(int startX, int startY, IIcon icon, int endX, int endY, float percent)
	{
		double zLevel = 0D;
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The quad's top edge moves down by 16 times (1 - percent), and its top texture coordinate
        // moves by the same share of the span from func_94206_g to func_94210_h, so the lower part
        // is drawn without stretching. Percent 0.25 gives a top at y 12, showing the bottom
        // quarter, and percent 0 gives a quad of zero height. The fixed 16 here matches the endY
        // of 16 that both callers pass.
        float offset = 16F * (1F - percent);
        double textureOffset = (icon.func_94210_h() - icon.func_94206_g()) * (1F - percent);
        tessellator.func_78374_a(startX + 0, startY + endY, zLevel, icon.func_94209_e(), icon.func_94210_h());
        tessellator.func_78374_a(startX + endX, startY + endY, zLevel, icon.func_94212_f(), icon.func_94210_h());
        tessellator.func_78374_a(startX + endX, startY + offset, zLevel, icon.func_94212_f(), icon.func_94206_g() + textureOffset);
        tessellator.func_78374_a(startX + 0, startY + offset, zLevel, icon.func_94209_e(), icon.func_94206_g() + textureOffset);
        tessellator.func_78381_a();
	}

}
