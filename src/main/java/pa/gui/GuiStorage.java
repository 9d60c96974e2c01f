/*
 * Sizes the storage unit's screen from the container's unit, at 18 pixels per column and row, and
 * picks the panel texture by the unit's tier. It tightens GuiMachine's access rule for units
 * reached through an ender view.
 */
package pa.gui;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.tile.TileMachine;
import pa.tile.TileStorage;

/**
 * Screen of the storage unit, sized and textured for its tier. An ender pack view may not change
 * the access level.
 */
public class GuiStorage extends GuiMachine
{
	private static final String[] TEXTURES = { Constants.STORAGE0_GUI_PNG, Constants.STORAGE1_GUI_PNG, Constants.STORAGE2_GUI_PNG, Constants.STORAGE3_GUI_PNG };

	protected ContainerStorage storage;

	public GuiStorage(ContainerStorage storage)
	{
		super(storage);
		this.storage = storage;
		// For example, 9 columns and 3 rows give a 176 by 168 panel.
		this.field_146999_f = 14 + storage.unit.getColumns() * 18;
		this.field_147000_g = 114 + storage.unit.getRows() * 18;
	}

	@Override
	protected boolean canChangeAccess(TileMachine tile)
	{
		// The ender flag is checked first, so an ender view never reaches the owner test.
		return !((TileStorage) tile).ender && super.canChangeAccess(tile);
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		this.field_146289_q.func_78276_b("Storage Unit", 8, 6, 4210752);
		// The label moves 9 pixels for each column past 9; for example, 13 columns put it at 8 + 4
		// * 9 = 44.
		this.field_146289_q.func_78276_b("Inventory", 8 + (storage.unit.getColumns() - 9) * 9, this.field_147000_g - 94, 4210752);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// A tier outside 0 to 3 is clamped to the nearest texture.
		ProjectAlchemy.proxy.bindTexture(TEXTURES[Math.max(0, Math.min(3, storage.unit.tier))]);
		func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
	}
}
