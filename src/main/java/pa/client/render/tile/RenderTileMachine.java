/*
 * Draws a machine as a textured cube with the atelier icons, for placed tiles and for item forms.
 * render sets a tint and chooses the top, side and front icons. It puts the front icon on the face
 * the machine points to and draws the six faces one at a time. The tile callback passes its tile
 * straight through; renderItem loads a machine from the stack's NBT, turns it south and shifts it
 * by render type.
 */
package pa.client.render.tile;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;

import pa.data.IconDirectory;
import pa.data.PABlocks;
import pa.main.ProjectAlchemy;
import pa.tile.TileMachine;

@SideOnly(Side.CLIENT)
public class RenderTileMachine extends TileEntitySpecialRenderer implements IItemRenderer {

	/**
	 * Reused for every face draw of every machine this renderer handles.
	 */
	private RenderBlocks renderer;
	
	public RenderTileMachine() {
		renderer = new RenderBlocks();
	}
	
	public void render(double x, double y, double z, float f, TileMachine machine) {
    	// Binds a texture before any face is drawn, so every icon below samples from it.
    	ProjectAlchemy.proxy.getClientInstance().func_110434_K().func_110577_a(TextureMap.field_110575_b);
    	GL11.glPushMatrix();

    	Tessellator tessellator = Tessellator.field_78398_a;
    	
    	Block block = PABlocks.atelier;
    	float alpha = 1.f;
		IIcon sideIcon = IconDirectory.dummyBlock;
		IIcon frontIcon= IconDirectory.dummyBlock;
		IIcon topIcon = IconDirectory.dummyBlock;
		// Fixed at 1, so the atelier icons below are the ones chosen.
		int machineType = 1;
		
		try {
			if (machineType == 1) {
				topIcon = IconDirectory.atelierTop;
				sideIcon = IconDirectory.atelierSide;
				frontIcon = IconDirectory.atelierFront;
				
				switch (machine.getColor()) {
				case 3:  GL11.glColor4f(0.7f, 0.56f, 0.35f, alpha);
						 break;
				case 11: GL11.glColor4f(1F, 1F, 0F, alpha);
						break;
				case 15: GL11.glColor4f(1F, 1F, 1F, alpha);
						break;
					default:
						break;
				}
				
				// Runs after the switch, so this is the tint in effect while the faces are drawn.
				GL11.glColor4f(0.7f, 0.56f, 0.35f, alpha);
			} else {
				boolean active = false;
			}
		} catch (Exception e) {
		}

		block.func_149683_g();
		renderer.func_147775_a(block);

		GL11.glTranslated(x, y, z);
		
		// Icons run bottom, top, north, south, west, east, and the bottom uses the side icon. For
		// example, facing EAST puts the front icon at index 5, while UP or DOWN leave every side
		// plain.
		IIcon[] icons= {sideIcon, topIcon, sideIcon, sideIcon, sideIcon, sideIcon};
		if (machine.getForgeFacing().equals(ForgeDirection.NORTH)) {
			icons[2] = frontIcon;
		} else if (machine.getForgeFacing().equals(ForgeDirection.SOUTH)) {
			icons[3] = frontIcon;
		} else if (machine.getForgeFacing().equals(ForgeDirection.WEST)) {
			icons[4] = frontIcon;
		} else if (machine.getForgeFacing().equals(ForgeDirection.EAST)) {
			icons[5] = frontIcon;
		}

		{ //bottom
			// Each face is drawn in its own block with its outward unit vector. A face that throws
			// is skipped, so the others still draw.
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.F, -1.F, 0.F);
			try {
				this.renderer.func_147768_a(block, 0.F, 0.F, 0.F, icons[0]);
			} catch (Exception e) {
			}
			tessellator.func_78381_a();
		}
		{ //top
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.F, 1.F, 0.F);
			try {
				this.renderer.func_147806_b(block, 0.F, 0.F, 0.F, icons[1]);
			} catch (Exception e) {
			}
			tessellator.func_78381_a();
		}
		{ //north side
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.F, 0.F, -1.F);
			try {
				this.renderer.func_147761_c(block, 0.F, 0.F, 0.F, icons[2]);
			} catch (Exception e) {
			}
			tessellator.func_78381_a();
		}
		{ //south side				
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.F, 0.F, 1.F);
			try {
				this.renderer.func_147734_d(block, 0.F, 0.F, 0.F, icons[3]);
			} catch (Exception e) {
			}
			tessellator.func_78381_a();
		}
		{ //west side
			tessellator.func_78382_b();
			tessellator.func_78375_b(-1.F, 0.F, 0.F);
			try {
				this.renderer.func_147798_e(block, 0.F, 0.F, 0.F, icons[4]);
			} catch (Exception e) {
			}
			tessellator.func_78381_a();
		}
		{ //east side
			tessellator.func_78382_b();
			tessellator.func_78375_b(1.F, 0.F, 0.F);
			try {
				this.renderer.func_147764_f(block, 0.F, 0.F, 0.F, icons[5]);
			} catch (Exception e) {
			}
			tessellator.func_78381_a();
		}
		
		
    	// Nothing is drawn after this translate, and the pop below discards it.
    	GL11.glTranslatef(0.5F, 0.5F, 0.5F);
    	
    	// Restores opaque white, since the pop keeps the tint used by the faces.
    	GL11.glColor4f(1F, 1F, 1F, 1F);
    	GL11.glPopMatrix();
    }
	
	@Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float f)
    {
		// The cast needs a TileMachine; any other tile throws before anything is drawn.
		TileMachine machine = (TileMachine)te;
		machine.getForgeFacing().ordinal();
		
		render(x, y, z, f, machine);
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
		// With no NBT, or NBT that holds no saved machine, a default machine is rendered. Item forms
		// always face south.
		TileMachine blankAtelier = new TileMachine();
		try {
			TileEntity saved = item.func_77942_o() ? TileEntity.func_145827_c(item.func_77978_p()) : null;
			// A saved tile of another type is ignored, and the default machine is drawn.
			if (saved instanceof TileMachine) {
				blankAtelier = (TileMachine)saved;
			}
			blankAtelier.setFacing(ForgeDirection.SOUTH);
		} catch (Exception e) {
		}
		// Equipped and inventory forms sit at the origin, 0.1 lower. Other types move half a block
		// back on each axis, which centres the unit cube on the origin.
		if (type == ItemRenderType.EQUIPPED || type == ItemRenderType.INVENTORY)
			render(0, -0.1d, 0, 0, blankAtelier);
		else
			render(-0.5d, -0.5d, -0.5d, 0, blankAtelier);

	}
}
