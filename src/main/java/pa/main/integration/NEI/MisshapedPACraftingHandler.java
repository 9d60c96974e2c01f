/*
 * Feeds NEI the shapeless MisshapenPACrafting recipes by scanning the CraftingManager recipe list
 * on every lookup and keeping only that type. All three lookups pass through add, which builds a
 * CachedShapelessRecipe and, for usage searches, keeps only recipes containing the ingredient.
 * Each lookup catches any exception and reports it through DebugUtils; recipes added before the
 * failure stay in the list, and the rest of that scan is skipped.
 */
package pa.main.integration.NEI;

import codechicken.nei.NEIServerUtils;
import codechicken.nei.recipe.ShapelessRecipeHandler;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

import pa.recipe.MisshapenPACrafting;
import pa.util.debug.DebugUtils;

/**
 * NEI handler that lists the shapeless MisshapenPACrafting recipes, beside the shaped ones of
 * ShapedPACraftingHandler.
 */
public class MisshapedPACraftingHandler extends ShapelessRecipeHandler {

	@SuppressWarnings("unchecked")
	@Override
	public void loadCraftingRecipes(String outputId, Object... results) {
		// A null results array ends the lookup before the id is even checked.
		if (results == null) return;
		try {
			// Only the general "crafting" id lists every recipe of this type; any other id is
			// passed to the shapeless parent handler.
			if (outputId.equals("crafting")) {
				List<IRecipe> allrecipes = CraftingManager.func_77594_a().func_77592_b();
				for (IRecipe irecipe : allrecipes) {
					if (irecipe instanceof MisshapenPACrafting)
						add((MisshapenPACrafting) irecipe, null);
				}
			} else {
				super.loadCraftingRecipes(outputId, results);
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadCraftingRecipes(ItemStack result) {
		try {
			List<IRecipe> allrecipes = CraftingManager.func_77594_a().func_77592_b();
			for (IRecipe irecipe : allrecipes) {
				// Outputs are compared with NEI's crafting stack-type check against the searched
				// result, and each match is added without an ingredient filter.
				if (irecipe instanceof MisshapenPACrafting && NEIServerUtils.areStacksSameTypeCrafting(irecipe.func_77571_b(), result))
					add((MisshapenPACrafting) irecipe, null);
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
	}

	/**
	 * finds shapeless recipes that use the specified ingredient stack
	 **/
	@SuppressWarnings("unchecked")
	@Override
	public void loadUsageRecipes(ItemStack ingredient) {
		try {
			List<IRecipe> allrecipes = CraftingManager.func_77594_a().func_77592_b();
			for (IRecipe irecipe : allrecipes) {
				// Every recipe of this type is handed to add, which does the ingredient filtering
				// itself.
				if (irecipe instanceof MisshapenPACrafting)
					add((MisshapenPACrafting) irecipe, ingredient);
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
	}

	/**
	 * Adds the recipe; with an ingredient, only when the recipe uses it, and showing it in every
	 * slot that takes it.
	 */
	private void add(MisshapenPACrafting crafting, ItemStack ingredient) {
		// A recipe with no output has nothing to show and is skipped.
		if (crafting.func_77571_b() == null) return;
		CachedShapelessRecipe recipe = new CachedShapelessRecipe(crafting.getInput(), crafting.func_77571_b());
		recipe.computeVisuals();
		if (ingredient != null) {
			if (!recipe.contains(recipe.ingredients, ingredient)) return;
			recipe.setIngredientPermutation(recipe.ingredients, ingredient);
		}
		arecipes.add(recipe);
	}

	@Override
	public String getRecipeName() {
		return "Shapeless Alchemical Crafting";
	}
}
