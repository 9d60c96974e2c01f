package pa.alchemy;

import java.util.HashMap;

import net.minecraft.item.ItemStack;

import pa.api.alchemy.Element;
import pa.api.alchemy.IElementProvider;
import pa.api.recipe.Recipe;
import pa.data.PAItems;
import pa.item.ItemFlask;

/**
 * Element maps are keyed by element name (the PeriodicTable field name). Every method returns a
 * new map, never null and never a stored one, so results can be changed and stored again.
 */
public class AlchemyUtil
{
	public static HashMap<String, Float> getIngredient(String element, float amount)
	{
		HashMap<String, Float> ingredient = new HashMap<String, Float>();
		ingredient.put(element, amount);
		return ingredient;
	}

	public static HashMap<String, Float> addElements(HashMap<String, Float> first, HashMap<String, Float> second)
	{
		HashMap<String, Float> sum = new HashMap<String, Float>();

		if (first != null)
			sum.putAll(first);

		if (second != null)
			for (String name : second.keySet())
				sum = addElements(sum, name, second.get(name));

		return sum;
	}

	public static HashMap<String, Float> addElements(HashMap<String, Float> elements, String element, float amount)
	{
		HashMap<String, Float> sum = new HashMap<String, Float>();

		if (elements != null)
			sum.putAll(elements);

		sum.put(element, sum.containsKey(element) ? sum.get(element) + amount : amount);
		return sum;
	}

	/**
	 * What one item of the stack is made of; the stack size is not counted. An element flask
	 * holds its stored amount, a written vellum its recipe's ingredients; everything else comes
	 * from AlchemyData (an exact damage first, then a 32767 wildcard entry). Empty when unknown.
	 */
	public static HashMap<String, Float> getElements(ItemStack stack)
	{
		HashMap<String, Float> elements = new HashMap<String, Float>();

		if (stack == null || stack.func_77973_b() == null)
			return elements;

		if (stack.func_77973_b() instanceof IElementProvider)
			return addElements(((IElementProvider) stack.func_77973_b()).getElements(stack), elements);

		if (stack.func_77973_b() == PAItems.forceFlask && stack.func_77960_j() >= ItemFlask.ELEMENT_START_META && stack.func_77942_o())
		{
			Element element = PeriodicTable.getElementByNumber(stack.func_77960_j() - ItemFlask.ELEMENT_START_META);

			if (element != null)
				elements.put(element.getName(), stack.func_77978_p().func_74760_g("amount"));

			return elements;
		}

		if (stack.func_77973_b() == PAItems.vellum && stack.func_77942_o())
		{
			Recipe recipe = RecipeBook.getRecipe(stack.func_77978_p().func_74779_i("recipeID"));

			if (recipe != null)
				return addElements(recipe.getIngredients(), elements);
		}

		AlchemyData wildcard = null;

		for (AlchemyData data : AlchemyData.DATA)
		{
			if (data == null || data.stack == null || data.stack.func_77973_b() != stack.func_77973_b())
				continue;

			if (data.stack.func_77960_j() == stack.func_77960_j())
				return addElements(data.elements, elements);

			if (wildcard == null && data.stack.func_77960_j() == 32767)
				wildcard = data;
		}

		return wildcard != null ? addElements(wildcard.elements, elements) : elements;
	}

	public static HashMap<String, Float> getElements(ItemStack stack, float factor)
	{
		HashMap<String, Float> elements = getElements(stack);

		for (String name : elements.keySet())
			elements.put(name, elements.get(name) * factor);

		return elements;
	}
}
