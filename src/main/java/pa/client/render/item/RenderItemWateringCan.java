/*
 * Draws the watering can model for every view type, adding a water fill sized by the stack's
 * "water" tag value. It binds the can texture through the proxy and applies two base rotations. It
 * then sets a per-view scale, rotation and offset, renders the can, and renders water only when
 * some is stored. All transforms sit inside one push and pop.
 */
package pa.client.render.item;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import pa.main.ProjectAlchemy;

public class RenderItemWateringCan implements IItemRenderer {

	private static ModelWateringCan model = new ModelWateringCan();
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		// Claims every view type and accepts every helper, so the transforms below are applied on
		// top of Forge's.
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		
		GL11.glPushMatrix();
		
		ProjectAlchemy.proxy.bindTexture("wateringCan.png");
		
		float scale = 0.10F;
		
		// A stack with no tag counts as empty.
		int water = item != null && item.func_77942_o() ? item.func_77978_p().func_74762_e("water") : 0;
		// The value is read as out of 100, e.g. 50 gives 0.5; nothing here clamps values above
		// 100.
		float percent = water / 100f;
		
		// These two rotations apply to every view before the per-view tuning below, so changing
		// them moves every view.
		GL11.glRotatef(180F, 1F, 0F, 5F);
		
		GL11.glRotatef(180F, 0F, 1.0F, 0F);
		if (type == ItemRenderType.INVENTORY) {
			scale = 0.085F;
			// The y axis is stretched by 1.2, i.e. 0.085 × 1.2 = 0.102, and the later translate is
			// in scaled model units.
			GL11.glScalef(scale, scale*1.2F, scale);
			GL11.glTranslatef(-5.65F, -2.05F, 0F);
		}
		
		if (type == ItemRenderType.EQUIPPED) {
			scale = 0.12F;
			GL11.glScalef(scale, scale, scale);
			GL11.glRotatef(270F, -0.58F, -7.31F, -0.89F);
			GL11.glTranslatef(-3.98F, -12.56F, 0.66F);
		}
		
		if (type == ItemRenderType.EQUIPPED_FIRST_PERSON) {
			scale = 0.20F;
			GL11.glScalef(scale, scale, scale);
			GL11.glRotatef(270F, -4.22F, -10.22F, 2.84F);
			GL11.glRotatef(270F, 0.044F, -0.345F, 0.185F);
			GL11.glTranslatef(-12.94F, -2.178F, 1.66F);
		}
		
		if (type == ItemRenderType.ENTITY) {
			scale = 0.08F;
			GL11.glScalef(scale, scale, scale);
			GL11.glTranslatef(-5.08F, -3.77F, -3.08F);
		}
		
		model.func_78088_a(null, 0, 0, 0, 0, 0, 1F);
		
		// With no water the fill geometry is skipped entirely.
		if(percent > 0)
			model.renderWater(percent, 1);
		
		GL11.glPopMatrix();
	}

}
