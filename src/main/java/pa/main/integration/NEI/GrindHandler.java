/*
 * Lists grinding recipes in NEI by wrapping each registered IGrindRecipe that has both input and
 * output in a CachedProcessRecipe, placed at fixed pixel positions on the shared recipe texture.
 * allRecipes builds a fresh list on every lookup. Subclasses override it together with the names
 * to show another machine's recipes with the same layout and search logic.
 */
package pa.main.integration.NEI;

import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.TemplateRecipeHandler;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;

import pa.api.recipe.IGrindRecipe;
import pa.data.Constants;
import pa.main.plugin.PluginGrinding;

/**
 * NEI handler for the alchemy furnace's grinding: input, output, and the bonus when the recipe
 * has one. FreezeHandler shows the freezing recipes the same way.
 */
public class GrindHandler extends TemplateRecipeHandler {

	public class CachedProcessRecipe extends CachedRecipe {

		PositionedStack input;
		PositionedStack output;
		PositionedStack bonus;

		public CachedProcessRecipe(ItemStack in, ItemStack out, ItemStack extra, float chance) {
			input = new PositionedStack(in, 43, 24);
			// Permutations let a wildcard input cycle through its variants, and loadUsageRecipes
			// later selects the one matching the searched stack.
			input.generatePermutations();
			output = new PositionedStack(out, 101, 24);
			// A bonus that can never drop is not shown.
			if (extra != null && chance > 0)
				bonus = new PositionedStack(extra, 119, 24);
		}

		@Override
		public PositionedStack getIngredient() {
			return input;
		}

		@Override
		public PositionedStack getResult() {
			return output;
		}

		@Override
		public PositionedStack getOtherStack() {
			return bonus;
		}
	}

	protected ArrayList<CachedProcessRecipe> allRecipes() {
		ArrayList<CachedProcessRecipe> list = new ArrayList<CachedProcessRecipe>();
		for (IGrindRecipe recipe : PluginGrinding.grindables) {
			if (recipe.getInput() != null && recipe.getOutput() != null)
				list.add(new CachedProcessRecipe(recipe.getInput(), recipe.getOutput(), recipe.getBonus(), recipe.getChance()));
		}
		return list;
	}

	@Override
	public void loadCraftingRecipes(String outputId, Object... results) {
		// The handler's own overlay id lists every recipe; any other id goes to the default
		// handling of TemplateRecipeHandler.
		if (outputId.equals(getOverlayIdentifier()))
			arecipes.addAll(allRecipes());
		else
			super.loadCraftingRecipes(outputId, results);
	}

	/**
	 * Recipes that give the stack, as their output or as their bonus.
	 */
	@Override
	public void loadCraftingRecipes(ItemStack result) {
		for (CachedProcessRecipe recipe : allRecipes()) {
			// bonus stays null when the recipe has no extra stack or its chance is zero, so it is
			// checked before contains.
			if (recipe.output.contains(result) || (recipe.bonus != null && recipe.bonus.contains(result)))
				arecipes.add(recipe);
		}
	}

	@Override
	public void loadUsageRecipes(ItemStack ingredient) {
		for (CachedProcessRecipe recipe : allRecipes()) {
			if (recipe.contains(recipe.getIngredients(), ingredient)) {
				// Sets the displayed input to the permutation that matches the searched stack
				// before the recipe is added.
				recipe.setIngredientPermutation(recipe.getIngredients(), ingredient);
				arecipes.add(recipe);
			}
		}
	}

	@Override
	public String getRecipeName() {
		return "Grinding";
	}

	public String getOverlayIdentifier() {
		return "grinding";
	}

	public String getGuiTexture() {
		return "project_alchemy:" + Constants.NEI_RECIPES_GUI;
	}
}
