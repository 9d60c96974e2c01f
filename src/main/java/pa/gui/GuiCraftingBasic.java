/*
 * Client screen for the blockless crafting grid. It builds its own ContainerWorkbench from the
 * player's inventory and world, and draws the vanilla crafting table texture under two labels.
 */
package pa.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Screen of the portable crafting grid, drawn like the crafting table's.
 */
public class GuiCraftingBasic extends GuiContainer
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/crafting_table.png");

	public GuiCraftingBasic(InventoryPlayer inv, World world)
	{
		// The public constructor passes no grid, so the container makes its own 3x3 grid.
		super(new ContainerWorkbench(inv, world));
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		this.field_146289_q.func_78276_b("Crafting", 28, 6, 4210752);
		// The inventory label sits 94 pixels above the panel's bottom edge.
		this.field_146289_q.func_78276_b("Inventory", 8, this.field_147000_g - 94, 4210752);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
		func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
	}
}
