/*
 * Draws a box-like item by showing the block stack stored in its tag, using the game's
 * dropped-item renderer. handleRenderType claims only stacks whose tag has a "tile" key.
 * renderItem reads the nested "block" compound into a stack, falling back to a fixed block when
 * none decodes. It puts that stack into a throwaway EntityItem placed in the player's world, then
 * applies per-view GL transforms and draws the entity.
 */
package pa.client.render.item;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

public class RenderItemTileBox implements IItemRenderer {
	
	private static RenderItem renderer = new RenderItem();

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		// Stacks without a "tile" key fall back to normal item drawing.
		return item.func_77942_o() && item.func_77978_p().func_74764_b("tile");		 
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		// Only the inventory view gets Forge's helper transforms; other views are positioned
		// solely by the GL calls below.
		return type == ItemRenderType.INVENTORY;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayer player = mc.field_71439_g;
		
		// Uses the renderer registered for EntityItem, so the block looks the way it would as a
		// dropped item.
		RenderItem renderitem = (RenderItem) RenderManager.field_78727_a.func_78715_a(EntityItem.class);
		EntityItem entityItem = new EntityItem(null);
		// The entity is built with no world and then given the client player's world, so a player
		// must exist while this renders.
		entityItem.field_70170_p = player.field_70170_p;
		
		ItemStack renderStack = null;
		if(item != null && item.func_77942_o()) {
			// Decoding can yield null for an unreadable compound, which sends the next line to its
			// fallback stack.
			renderStack = ItemStack.func_77949_a(item.func_77978_p().func_74775_l("block"));
		}
		
		if(renderStack != null && entityItem != null) entityItem.func_92058_a(renderStack); else if(entityItem != null) entityItem.func_92058_a(new ItemStack(Blocks.field_150347_e));
	
		double scale = 2.0D;
		
		if(entityItem != null){
			// Both fields get fixed values every frame, so the pose the entity renderer derives
			// from them stays constant.
			entityItem.field_70292_b = 0;
			entityItem.field_70290_d = 2.0F;
		}
		
		GL11.glColor4f(1F, 1F, 1F, 1F);
		if(type == ItemRenderType.INVENTORY){
			// The inventory view uses scale 4 instead of 2 and returns after drawing, so the
			// shared scale at the end is not applied a second time.
			scale = 4.0D;
			
			float rotate = 180;
			GL11.glRotatef(rotate,-0.25F,2.6F,-0.2F);
			GL11.glTranslatef(0, -0.75f, 0);
			GL11.glScaled(scale, scale, scale);

			try {
				if(entityItem != null)
					renderitem.func_76986_a(entityItem, 0, 0, 0, 0, 0.0F);
			} catch (Exception e) {
				
			}
			return;
		}
		else if (type == ItemRenderType.EQUIPPED) {
			// The equipped view shifts half a block along x before the shared 2x scale; other
			// views get only the scale.
			GL11.glTranslated(0.5D, 0, 0);
		}
		
		GL11.glScaled(scale, scale, scale);
		try {
			if(entityItem != null)
				renderitem.func_76986_a(entityItem, 0, 0, 0, 0, 0.0F);
		} catch (Exception e) {
			
		}
	}

}
