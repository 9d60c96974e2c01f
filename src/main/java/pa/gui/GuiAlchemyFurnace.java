/*
 * Draws the alchemy furnace screen from the furnace the container holds: a mode label, a 14-pixel
 * fuel bar and a 24-pixel progress arrow whose texture row follows the mode. Each tick, it closes
 * itself once the container has no machine.
 */
package pa.gui;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.tile.TileAlchemyFurnace;

/**
 * Screen of the alchemy furnace: the fuel store, the progress arrow and the mode (smelt, grind
 * or freeze), all read from the fields the container syncs.
 */
public class GuiAlchemyFurnace extends GuiMachine
{
	protected ContainerAlchemyFurnace furnaceContainer;

	public GuiAlchemyFurnace(ContainerAlchemyFurnace furnace)
	{
		super(furnace);
		this.furnaceContainer = furnace;
		this.field_146999_f = 176;
		this.field_147000_g = 166;
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		// A null machine means the furnace is gone, so the screen is closed.
		if (this.field_146297_k.field_71439_g != null && this.machine.machine == null)
			this.field_146297_k.field_71439_g.func_71053_j();
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		TileAlchemyFurnace tile = this.furnaceContainer.furnace;
		String mode = tile.freeze ? "Freezing" : tile.grind ? "Grinding" : "Smelting";
		this.field_146289_q.func_78276_b("Alchemy Furnace", 40, 6, 4210752);
		this.field_146289_q.func_78276_b(mode, 100, 60, 4210752);
		this.field_146289_q.func_78276_b("Inventory", 8, this.field_147000_g - 94, 4210752);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ProjectAlchemy.proxy.bindTexture(Constants.FURNACE_GUI_PNG);
		int posX = this.field_147003_i;
		int posY = this.field_147009_r;
		func_73729_b(posX, posY, 0, 0, this.field_146999_f, this.field_147000_g);

		TileAlchemyFurnace tile = this.furnaceContainer.furnace;
		// The fuel bar is 14 pixels high and grows upward with percentFull.
		int fuel = Math.max(0, Math.min(14, tile.percentFull * 14 / 100));
		func_73729_b(posX + 56, posY + 36 + 14 - fuel, 176, 14 - fuel, 14, fuel);

		if (tile.active && tile.maxCookTime > 0)
		{
			// The maxCookTime > 0 check keeps the division defined. Example: cookTime 50 of 200
			// gives 50 * 24 / 200 = 6. The drawn width is progress + 1, so at least one pixel
			// shows while the furnace is active.
			int progress = Math.min(24, tile.cookTime * 24 / tile.maxCookTime);
			// The arrow's source row is 48 for freeze, 31 for grind and 14 for smelt, with the
			// same priority as the mode label.
			func_73729_b(posX + 79, posY + 34, 176, tile.freeze ? 48 : tile.grind ? 31 : 14, progress + 1, 16);
		}
	}
}
