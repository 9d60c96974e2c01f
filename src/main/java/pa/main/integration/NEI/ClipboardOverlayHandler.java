package pa.main.integration.NEI;

import codechicken.nei.PositionedStack;
import codechicken.nei.api.IOverlayHandler;
import codechicken.nei.recipe.IRecipeHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

import pa.api.inventory.ItemInventory;
import pa.main.ProjectAlchemy;
import pa.network.PacketClipNEI;

/**
 * NEI's recipe transfer for the clipboard screen: the recipe's 3x3 grid, one item a slot, is sent
 * to the server, which fills the clipboard grid from the player's inventory.
 */
public class ClipboardOverlayHandler implements IOverlayHandler {

	@Override
	public void overlayRecipe(GuiContainer gui, IRecipeHandler handler, int recipeIndex, boolean shift) {
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		if (player == null) return;

		// Ingredients sit 18 pixels apart from the grid's corner, so the position gives the slot.
		ItemInventory grid = new ItemInventory(9);
		for (PositionedStack stack : handler.getIngredientStacks(recipeIndex)) {
			int x = stack.relx / 18, y = stack.rely / 18;
			if (stack.item != null && x < 3 && y < 3)
				grid.func_70299_a(x + y * 3, stack.item.func_77946_l());
		}

		// Laid out as an ItemInventory saves itself, which is what the server reads back.
		NBTTagCompound comp = new NBTTagCompound();
		comp.func_74768_a("size", 9);
		grid.writeToNBT(comp);
		ProjectAlchemy.proxy.sendPacketToServer(new PacketClipNEI(player, comp));
	}
}
