// Stand-in for NEI's IOverlayHandler, written from the mod's callers.
package codechicken.nei.api;

import codechicken.nei.recipe.IRecipeHandler;

import net.minecraft.client.gui.inventory.GuiContainer;

public interface IOverlayHandler {

	void overlayRecipe(GuiContainer gui, IRecipeHandler handler, int recipeIndex, boolean shift);

}
