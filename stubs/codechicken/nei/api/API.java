// Stand-in for NEI's API, written from the mod's callers.
package codechicken.nei.api;

import codechicken.nei.recipe.TemplateRecipeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

public class API {

	public static final List<TemplateRecipeHandler> recipeHandlers = new ArrayList<TemplateRecipeHandler>();
	public static final List<TemplateRecipeHandler> usageHandlers = new ArrayList<TemplateRecipeHandler>();
	/** Overlay handlers by GUI class and recipe kind ("crafting"). */
	public static final Map<Class<? extends GuiContainer>, Map<String, IOverlayHandler>> overlayHandlers = new HashMap<Class<? extends GuiContainer>, Map<String, IOverlayHandler>>();

	public static void registerRecipeHandler(TemplateRecipeHandler handler) {
		recipeHandlers.add(handler);
	}

	public static void registerUsageHandler(TemplateRecipeHandler handler) {
		usageHandlers.add(handler);
	}

	public static void registerGuiOverlayHandler(Class<? extends GuiContainer> gui, IOverlayHandler handler, String ident) {
		if (!overlayHandlers.containsKey(gui)) overlayHandlers.put(gui, new HashMap<String, IOverlayHandler>());
		overlayHandlers.get(gui).put(ident, handler);
	}

	/** What NEI does on R: a fresh copy of every recipe handler looks the stack up; those that found something are kept. */
	public static List<TemplateRecipeHandler> recipesOf(ItemStack stack) {
		return lookUp(recipeHandlers, true, stack);
	}

	/** What NEI does on U. */
	public static List<TemplateRecipeHandler> usesOf(ItemStack stack) {
		return lookUp(usageHandlers, false, stack);
	}

	private static List<TemplateRecipeHandler> lookUp(List<TemplateRecipeHandler> handlers, boolean recipes, ItemStack stack) {
		List<TemplateRecipeHandler> found = new ArrayList<TemplateRecipeHandler>();
		for (TemplateRecipeHandler handler : handlers) {
			TemplateRecipeHandler fresh;
			try {
				fresh = handler.getClass().newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			if (recipes) fresh.loadCraftingRecipes("item", stack);
			else fresh.loadUsageRecipes("item", stack);
			if (!fresh.arecipes.isEmpty()) found.add(fresh);
		}
		return found;
	}

}
