// Stand-in for NEI's IRecipeHandler, written from the mod's callers.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

import java.util.List;

public interface IRecipeHandler {

	String getRecipeName();

	List<PositionedStack> getIngredientStacks(int recipe);

	PositionedStack getResultStack(int recipe);

}
