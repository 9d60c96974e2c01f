// Stand-in for NEI's ShapelessRecipeHandler, written from the mod's callers.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class ShapelessRecipeHandler extends TemplateRecipeHandler {

	/** The ingredients three to a row in the order given; each an ItemStack or a list of them. */
	public class CachedShapelessRecipe extends CachedRecipe {

		public ArrayList<PositionedStack> ingredients = new ArrayList<PositionedStack>();
		public PositionedStack result;

		public CachedShapelessRecipe(List<?> items, ItemStack out) {
			result = new PositionedStack(out, 94, 18);
			for (int i = 0; i < items.size(); i++) {
				ingredients.add(new PositionedStack(items.get(i), i % 3 * 18, i / 3 * 18));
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
