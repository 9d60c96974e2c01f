/*
 * Draws the atelier model, tinted by the tile's colour, both for a placed tile and for its item
 * form. The tile callback passes a null render type, while renderItem rebuilds a tile from the
 * stack's NBT and passes its own type, so both share one transform and draw path.
 */
package pa.client.render.tile;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import pa.client.render.block.ModelAtelier;
import pa.main.ProjectAlchemy;
import pa.tile.TileAtelier;
import pa.util.FXUtils;

@SideOnly(Side.CLIENT)
public class RenderTileAtelier extends TileEntitySpecialRenderer implements IItemRenderer {

	/**
	 * Static, so a single model is shared by every instance of this renderer.
	 */
	private static ModelAtelier model = new ModelAtelier();
	@Override
	public void func_147500_a(TileEntity tile, double x, double y, double z, float f) {
		if (tile instanceof TileAtelier) {
			TileAtelier atelier = (TileAtelier) tile;
			// A null type means world placement, so no inventory offset is added.
			render(atelier, x,y,z, null);
		}
	}
	
	public void render(TileAtelier tile, double x, double y, double z, ItemRenderType type) {
		GL11.glPushMatrix();
		
		GL11.glTranslated(x,y,z);
		
		// Y is scaled 1.335 times more than X and Z. The 180 degree turn about Z then negates X
		// and Y, so each later translation moves along the flipped axes in model units of 0.031
		// blocks.
		float scale = 0.031f;
		GL11.glScalef(scale, 1.335f*scale, scale);
		float angle = 180;
		GL11.glRotatef(angle, 0.F, 0.F, 1.F);
		
		float translatex = -31.7f;
		float translatey = -23.8107f;
		float translatez = -0.0485f;
		GL11.glTranslatef(translatex, translatey, translatez);
		
		float manualOffset = 0.5f;
		GL11.glTranslatef(-manualOffset+0.005f, -0.239f, 0.269f);
		
		// For inventory the model moves 3 local Y units. The flip and scale turn this into about
		// 0.124 units down (3 × 0.031 × 1.335).
		if (type == ItemRenderType.INVENTORY) {
			GL11.glTranslatef(0.F, 3.f, 0.F);
		} else if (type == ItemRenderType.ENTITY || type == null) {
		} 		
				
		// Texture and colour are set just before the draw, and the colour stays bound past the
		// matrix pop.
		ProjectAlchemy.proxy.bindTexture("model_atelier.png");		
		FXUtils.bindGlColor(FXUtils.getMcColor(tile.getColor()), 1.f);
		model.func_78088_a(null, 0.F, 0.F, 0.F, 0.F,  0.F, 1.F);
		GL11.glPopMatrix();
		
		// Popping the matrix keeps the current colour, so it is set back to opaque white for later
		// draws.
		GL11.glColor4f(1,1,1,1);
	}
	
	
	@Override
	public boolean handleRenderType(ItemStack item,
			ItemRenderType type) {
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type,
			ItemStack item, ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item,
			Object... data) {
		// Any exception while loading the tag or drawing is swallowed, so a bad stack leaves the
		// item undrawn or partly drawn instead of ending the frame.
		try {
			// An item with NBT rebuilds its tile from that tag so the held item shows its stored
			// colour; without NBT, or with NBT that holds no saved atelier, a fresh tile is used.
			TileEntity saved = item.func_77942_o() ? TileEntity.func_145827_c(item.func_77978_p()) : null;
			TileAtelier tile = (saved instanceof TileAtelier ? (TileAtelier)saved : new TileAtelier());
			render(tile, 0, 0, 0, type);
		} catch (Exception e) {
			
		}
	}
	
}
