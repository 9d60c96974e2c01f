/*
 * Draws a vellum stack in the inventory as the plain vellum icon with its recipe's default item
 * overlaid at reduced size. Only damage-0 stacks that carry a tag are claimed. The recipe is
 * looked up by the tag's "recipeID" string in RecipeBook. Every failure along the way is caught,
 * so a bad tag draws at most the base icon.
 */
package pa.client.render.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import pa.alchemy.RecipeBook;
import pa.api.recipe.Recipe;
import pa.data.PAItems;

@SideOnly(Side.CLIENT)
public class RenderItemVellum implements IItemRenderer {
	
	private RenderItem renderItem = new RenderItem();
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		// Any other stack or view falls back to normal item drawing.
		return item != null && item.func_77960_j() == 0 && type == ItemRenderType.INVENTORY && item.func_77942_o();
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		return false;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		
		try {
			GL11.glPushMatrix();
			
			Recipe recipe = null;
			try {
				// A failed lookup leaves recipe null, which also makes otherItem null.
				recipe = RecipeBook.getRecipe(item.func_77978_p().func_74779_i("recipeID"));
			} catch(Exception ex) {
			}
			
			ItemStack otherItem = recipe != null ? recipe.getDefaultItem() : null;
			
			RenderHelper.func_74520_c();
			Minecraft mc = Minecraft.func_71410_x();
			// A fresh vellum stack has no tag, so handleRenderType rejects it and the standard
			// icon is drawn instead of this method running again.
			renderItem.func_77015_a(mc.field_71466_p, mc.field_71446_o, new ItemStack(PAItems.vellum), 0, 0);
			
			// Draw the recipe's item scaled down on top of the vellum
			float scale = 0.65F;
			GL11.glPushMatrix();
			GL11.glScalef(scale, scale, scale);
			try {
				// The offset is in scaled space: (4, 4) lands 4 × 0.65 = 2.6 pixels from the slot
				// corner, and a 16-pixel icon shrinks to about 10.4 pixels.
				renderItem.func_77015_a(mc.field_71466_p, mc.field_71446_o, otherItem, 4, 4);
			} catch(Exception ex) {
				
			}
			GL11.glPopMatrix();
			
			// This pop matches the outer push; the inner pair above keeps the overlay's scale from
			// leaking into this matrix.
			GL11.glPopMatrix();
			
		} catch(Exception ex) {
		}
	}

}
