// Stand-in for NEI's ShapedRecipeHandler, written from the mod's callers.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class ShapedRecipeHandler extends TemplateRecipeHandler {

	/** A width x height grid, row by row; each cell is an ItemStack, a list of them, or null. */
	public static class CachedShapedRecipe extends CachedRecipe {

		public ArrayList<PositionedStack> ingredients = new ArrayList<PositionedStack>();
		public PositionedStack result;

		public CachedShapedRecipe(ShapedRecipeHandler handler, int width, int height, Object[] items, ItemStack out) {
			result = new PositionedStack(out, 94, 18);
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					Object item = items[y * width + x];
					if (item == null || item instanceof List && ((List<?>) item).isEmpty()) continue;
					ingredients.add(new PositionedStack(item, x * 18, y * 18));
				}
			}
		}

		public void computeVisuals() {
			for (PositionedStack stack : ingredients) stack.generatePermutations();
		}

		@Override
		public PositionedStack getResult() {
			return result;
		}

		@Override
		public List<PositionedStack> getIngredients() {
			return ingredients;
		}

	}

}
