/*
 * Renders a saber model: the hilt is always drawn, and a coloured beam is added when the stack's
 * tag marks it active. The beam colour starts from the tag's "color" value and is replaced by the
 * colour of the element in the flask held in the saber's one-slot item inventory. Beam length
 * grows from the tag's "toggleCooldown". The holder from data decides between two equipped poses.
 * The whole draw happens inside one push and pop.
 */
package pa.client.render.item;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.api.inventory.ItemInventory;
import pa.item.ItemFlask;
import pa.main.ProjectAlchemy;
import pa.util.FXUtils;

public class RenderSaber implements IItemRenderer {

	private static ModelSaber saber = new ModelSaber();
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		GL11.glPushMatrix();
		
		float scale = 0.0075F;
		
		// In equipped views Forge passes the holding entity as data[1]; a zombie holder gets its
		// own pose below.
		boolean zombie = false;
		try {
			if(data != null && data.length > 1)
				zombie = data[1] instanceof EntityZombie;
		} catch(Exception ex) {
			
		}

		if (type == ItemRenderType.INVENTORY) {
			scale = 0.0085F;
			GL11.glScalef(scale, scale, scale);
			GL11.glTranslatef(0.0F, -30F, 25F);
			float angle = 90F;
			GL11.glRotatef(angle, 0.045F, -1.325F, -0.575F);
		}
		
		if (type == ItemRenderType.EQUIPPED) {
			if(zombie) {
				scale = 0.02F;
				GL11.glScalef(scale, scale, scale);
				float angle = 90F;
				GL11.glRotatef(angle, 0F, 0.550F, -0.909F);
				GL11.glRotatef(angle, 0.359F, -0.090F, -0.115F);
				GL11.glTranslatef(-71.77F, -21.97F, 31.59F);
				GL11.glTranslatef(6.6F, 46.63F, .88F);
			}
			else {
				scale = 0.02F;
				GL11.glScalef(scale, scale, scale);
				float angle = 90F;
				GL11.glRotatef(angle, -.75F, -.17F, -.66F);
				GL11.glTranslatef(-12F, -5F, 35F);
			}
		}
		
		if (type == ItemRenderType.EQUIPPED_FIRST_PERSON) {
			scale = 0.02F;
			GL11.glScalef(scale, scale, scale);
			float angle = 90F;
			GL11.glRotatef(angle, 0.320F, -4.290F, -5.650F);
			GL11.glTranslatef(-19.34F, 51.62F, -23.13F);
			GL11.glRotatef(angle, 0.067F, -0.012F, -0.012F);
		}
		
		if (type == ItemRenderType.ENTITY) {
			// The entity view uses the default 0.0075 scale with no rotation or offset.
			GL11.glScalef(scale, scale, scale);
		}

		ProjectAlchemy.proxy.bindTexture("saber.png");
		GL11.glColor4f(1, 1, 1, 1);
		// The hilt is drawn in plain white so its texture keeps its own colours.
		saber.renderHilt(1F);

		boolean extended = false;
		// White is kept when the stack has no tag.
		int color = 0xFFFFFFFF;

		float extendedAmount = 0.0f;
		
		if(item != null && item.func_77942_o()) {

			if(item.func_77978_p().func_74767_n("active"))
				extended = true;

			
			color = item.func_77978_p().func_74762_e("color");
			
			// The beam takes the colour of the element in the inserted flask, if any
			try {
				ItemInventory inv = new ItemInventory(1, item);
				ItemStack flaskStack = inv.func_70301_a(0);
				
				// Flask metadata minus ELEMENT_START_META gives the element number; if any step
				// throws, such as an empty slot, the stored colour stays.
				Element element = PeriodicTable.getElementByNumber(flaskStack.func_77960_j() - ItemFlask.ELEMENT_START_META);
				color = element.getColor();
			} catch(Exception ex) {
				
			}
			
			if(extended) {
				// Examples: cooldown 20 gives 0, 19 gives 0.05 × 8 = 0.4, 18 gives 0.8, and 17 or
				// less reaches 1.2, clamped to a full beam.
				extendedAmount = 1.0f - (item.func_77978_p().func_74762_e("toggleCooldown") / 20.0f);
				extendedAmount *= 8.0f;
				if(extendedAmount > 1.0f)
					extendedAmount = 1.0f;
			}
			
		}
		
		// Lighting is off while the beam draws, giving it a flat glow, and is turned back on only
		// if it was on before.
		boolean lighting = GL11.glGetBoolean(GL11.GL_LIGHTING);

		// The beam is drawn at 0.9 alpha in the chosen colour.
		FXUtils.bindGlColor(color, 0.9F);
		GL11.glDisable(GL11.GL_LIGHTING);
		if(extended)
			saber.renderBeam(extendedAmount);
		if(lighting)
			GL11.glEnable(GL11.GL_LIGHTING);
		// Resets the colour so later draws are not tinted by the beam.
		GL11.glColor4f(1, 1, 1, 1);
		

		GL11.glPopMatrix();
	}
	



}
