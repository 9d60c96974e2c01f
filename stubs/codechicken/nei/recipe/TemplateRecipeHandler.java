// Stand-in for NEI's TemplateRecipeHandler, written from the mod's callers.
package codechicken.nei.recipe;

import codechicken.nei.NEIServerUtils;
import codechicken.nei.PositionedStack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.item.ItemStack;

/** A recipe view: a lookup fills arecipes, NEI then shows each entry. */
public abstract class TemplateRecipeHandler implements IRecipeHandler {

	public abstract static class CachedRecipe {

		public abstract PositionedStack getResult();

		public PositionedStack getIngredient() {
			return null;
		}

		public PositionedStack getOtherStack() {
			return null;
		}

		public List<PositionedStack> getIngredients() {
			List<PositionedStack> list = new ArrayList<PositionedStack>();
			if (getIngredient() != null) list.add(getIngredient());
			return list;
		}

		public boolean contains(Collection<PositionedStack> ingredients, ItemStack ingredient) {
			for (PositionedStack stack : ingredients) {
				if (stack.contains(ingredient)) return true;
			}
			return false;
		}

		/** Every slot that can hold the ingredient shows it. */
		public void setIngredientPermutation(Collection<PositionedStack> ingredients, ItemStack ingredient) {
			for (PositionedStack stack : ingredients) {
				for (ItemStack item : stack.items) {
					if (NEIServerUtils.areStacksSameTypeCrafting(item, ingredient)) {
						stack.item = item.func_77946_l();
						break;
					}
				}
			}
		}

	}

	public ArrayList<CachedRecipe> arecipes = new ArrayList<CachedRecipe>();

	/** "item" asks for the recipes of one stack; other ids belong to views of a kind. */
	public void loadCraftingRecipes(String outputId, Object... results) {
		if (outputId.equals("item")) loadCraftingRecipes((ItemStack) results[0]);
	}

	public void loadCraftingRecipes(ItemStack result) {}

	public void loadUsageRecipes(String inputId, Object... ingredients) {
		if (inputId.equals("item")) loadUsageRecipes((ItemStack) ingredients[0]);
	}

	public void loadUsageRecipes(ItemStack ingredient) {}

	@Override
	public List<PositionedStack> getIngredientStacks(int recipe) {
		return arecipes.get(recipe).getIngredients();
	}

	@Override
	public PositionedStack getResultStack(int recipe) {
		return arecipes.get(recipe).getResult();
	}

}
