/*
 * Draws the alchemy furnace as a textured cube, for a placed tile and for its item form. render
 * picks the base icons and marks the face the machine points to as the front. It draws all six
 * faces under the tile's colour, then redraws that front face with an overlay whose tint follows
 * the furnace's active, freeze and grind flags. The tile callback and renderItem both feed render;
 * renderItem builds a machine from the stack's NBT and turns it to face south.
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
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileMachine;
import pa.util.FXUtils;

@SideOnly(Side.CLIENT)
public class RenderTileFurnace extends TileEntitySpecialRenderer implements IItemRenderer {

	/**
	 * One instance per renderer, reused by every face draw in render.
	 */
	private RenderBlocks renderer;
	
	public RenderTileFurnace() {
		renderer = new RenderBlocks();
	}
	
	public void render(double x, double y, double z, float f, TileMachine machine) {
    	// Binds a texture before any face is drawn, so every icon below samples from it.
    	ProjectAlchemy.proxy.getClientInstance().func_110434_K().func_110577_a(TextureMap.field_110575_b);
    	GL11.glPushMatrix();

    	Tessellator tessellator = Tessellator.field_78398_a;
    	
    	// The atelier block is passed to every face draw; the furnace's look comes only from the
    	// icons given with it.
    	Block block = PABlocks.atelier;
		IIcon sideIcon = IconDirectory.furnace_side;
		IIcon frontIcon= IconDirectory.furnace_front;
		IIcon topIcon = IconDirectory.furnace_top;
		IIcon bottomIcon = IconDirectory.furnace_bottom;
		IIcon frontOverlay = frontIcon;
		// These defaults describe an idle, untinted furnace and stay in force for any machine that
		// is not a TileAlchemyFurnace.
		int color = 0xffffff;
		boolean active = false;
		boolean grind = false, freeze = false;
		try {
			if (machine != null) {				
				if (machine instanceof TileAlchemyFurnace) {
					TileAlchemyFurnace furnace = (TileAlchemyFurnace)machine;
					active =  furnace.active;					
					color = FXUtils.getMcColor(furnace.getColor());
					freeze = furnace.freeze;
					grind = furnace.grind;
				}
			}
			// Runs for every machine, so even a plain machine gets the idle overlay rather than a
			// second copy of the front icon.
			frontOverlay = (active ? IconDirectory.furnace_active : IconDirectory.furnace_idle); 
		} catch (Exception e) {}

		block.func_149683_g();
		renderer.func_147775_a(block);

		GL11.glTranslated(x, y, z);

		// Icons run bottom, top, north, south, west, east, the same order as the face blocks
		// below. Only the facing side gets the front icon; for example, a machine facing WEST gets
		// it at index 4. Any other facing, such as UP, leaves all four sides plain.
		IIcon[] icons= {bottomIcon, topIcon, sideIcon, sideIcon, sideIcon, sideIcon};
		if (machine.getForgeFacing().equals(ForgeDirection.NORTH)) {
			icons[2] = frontIcon;
		} else if (machine.getForgeFacing().equals(ForgeDirection.SOUTH)) {
			icons[3] = frontIcon;
		} else if (machine.getForgeFacing().equals(ForgeDirection.WEST)) {
			icons[4] = frontIcon;
		} else if (machine.getForgeFacing().equals(ForgeDirection.EAST)) {
			icons[5] = frontIcon;
		}
		
		// The tile's colour tints all six base faces.
		FXUtils.bindGlColor(color,1.f);
		{ //bottom
			tessellator.func_78382_b();
			// Each face block passes the outward unit vector of its face. A face that throws is
			// skipped, and the rest still draw.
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
		
		
		// Freeze wins over grind when both are set, and either counts only while the furnace is
		// active. An idle furnace's overlay is untinted.
		if (active) {
			if (freeze)
				FXUtils.bindGlColor(0x1876CF, 1.f);
			else if (grind)
				FXUtils.bindGlColor(0x2C884F, 1.f);
			else
				FXUtils.bindGlColor(0xff0000,1.f);
		} else {
			FXUtils.bindGlColor(0xffffff,1.f);
		}
		// front overlay tinted by the furnace state
		if (machine.getForgeFacing().equals(ForgeDirection.NORTH)) {
        	// Drawn after the base pass on the same face as the front icon, so the overlay is the
        	// layer that shows the furnace state.
        	tessellator.func_78382_b();
        	tessellator.func_78375_b(0.F, 0.F, -1.F);
            try {
				this.renderer.func_147761_c(block, 0.F, 0.F, 0.F, frontOverlay);
			} catch (Exception e) {
			}
    	    tessellator.func_78381_a();        	     
         } else if (machine.getForgeFacing().equals(ForgeDirection.SOUTH)) {
        	tessellator.func_78382_b();
        	tessellator.func_78375_b(0.F, 0.F, 1.F);
            try {
				this.renderer.func_147734_d(block, 0.F, 0.F, 0.F, frontOverlay);
			} catch (Exception e) {}
    	    tessellator.func_78381_a();        	     
         } else if (machine.getForgeFacing().equals(ForgeDirection.WEST)) {
        	tessellator.func_78382_b();
        	tessellator.func_78375_b(-1.F, 0.F, 0);
            try {
				this.renderer.func_147798_e(block, 0.F, 0.F, 0.F, frontOverlay);
			} catch (Exception e) {}
    	    tessellator.func_78381_a();        	     
         } else if (machine.getForgeFacing().equals(ForgeDirection.EAST)) {
        	tessellator.func_78382_b();
        	tessellator.func_78375_b(1.F, 0.F, 0);
            try {
				this.renderer.func_147764_f(block, 0.F, 0.F, 0.F, frontOverlay);
			} catch (Exception e) {}
    	    tessellator.func_78381_a();
         }		
		
    	// Nothing is drawn after this translate, and the pop below discards it.
    	GL11.glTranslatef(0.5F, 0.5F, 0.5F);

    	// The tint is reset before the pop, because popping the matrix keeps the current colour.
    	FXUtils.bindGlColor(0xffffff,1.f);
    	GL11.glPopMatrix();
    }
	
	@Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float f)
    {
		// The cast needs a TileMachine; any other tile type throws here before anything is drawn.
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
		// The item defaults to a blank machine, kept when its NBT holds no saved machine. If reading
		// the NBT fails, the rest of the block is skipped, but the render below still runs.
		TileMachine blankAtelier = new TileMachine();
		try {
			TileEntity saved = item.func_77942_o() ? TileEntity.func_145827_c(item.func_77978_p()) : null;
			// A saved tile of another type is ignored, and the blank machine is drawn instead.
			if (saved instanceof TileMachine) {
				blankAtelier = (TileMachine)saved;
			}
			// Item forms face south, so the front icon and overlay land on the south face (index
			// 3).
			blankAtelier.setFacing(ForgeDirection.SOUTH);
		} catch (Exception e) {
		}
		// Equipped and inventory forms draw at the origin, 0.1 lower. Other types shift half a
		// block back on each axis, which centres the unit cube on the origin.
		if (type == ItemRenderType.EQUIPPED || type == ItemRenderType.INVENTORY)
			render(0, -0.1d, 0, 0, blankAtelier);
		else
			render(-0.5d, -0.5d, -0.5d, 0, blankAtelier);

	}
}
