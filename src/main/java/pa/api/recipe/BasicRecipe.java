package pa.api.recipe;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A recipe that costs fixed element amounts and gives one result stack. The chances list holds
 * the items whose breakdown can discover it; it is kept by reference, as recipes share lists.
 */
public class BasicRecipe extends Recipe
{
	protected HashMap<String, Float> ingredients;
	protected ItemStack result;
	protected String name;
	protected ArrayList<ItemStack> chances;

	public BasicRecipe(HashMap<String, Float> ingredients, ItemStack result, String name)
	{
		this(ingredients, result, name, null);
	}

	public BasicRecipe(HashMap<String, Float> ingredients, ItemStack result, String name, ArrayList<ItemStack> chances)
	{
		this.ingredients = ingredients != null ? ingredients : new HashMap<String, Float>();
		this.result = result;
		this.name = name;
		this.chances = chances;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public String getType()
	{
		return "basic";
	}

	/**
	 * True when every ingredient is available in at least the needed amount, less a thousandth of
	 * it that sums of float amounts may fall short by. Catalysts are not used by this kind of recipe.
	 */
	@Override
	public boolean matches(HashMap<String, Float> inputs, ItemStack[] catalysts)
	{
		if (inputs == null)
			return false;

		for (String element : this.ingredients.keySet())
		{
			if (!inputs.containsKey(element) || inputs.get(element) < this.ingredients.get(element) * 0.999F)
				return false;
		}

		return true;
	}

	/**
	 * Takes the ingredients out of inputs and gives a copy of the result, or null when they do
	 * not suffice.
	 */
	@Override
	public ItemStack craft(HashMap<String, Float> inputs)
	{
		if (!this.matches(inputs, null))
			return null;

		for (String element : this.ingredients.keySet())
			inputs.put(element, inputs.get(element) - this.ingredients.get(element));

		return this.result != null ? this.result.func_77946_l() : null;
	}

	@Override
	public void setDefaultItem(ItemStack result)
	{
		this.result = result;
	}

	@Override
	public ItemStack getDefaultItem()
	{
		return this.result;
	}

	@Override
	public HashMap<String, Float> getIngredients()
	{
		return this.ingredients;
	}

	/**
	 * The number of chances entries the stack matches (item, and damage or the 32767 wildcard), so
	 * an item listed three times weighs three times as much. Without a chances list any item may
	 * discover the recipe, at weight 1.
	 */
	@Override
	public float getDiscoveryModifier(ItemStack compound)
	{
		if (compound == null || compound.func_77973_b() == null)
			return 0F;

		if (this.chances == null)
			return 1F;

		float modifier = 0F;

		for (ItemStack chance : this.chances)
		{
			if (chance != null && chance.func_77973_b() == compound.func_77973_b() && (chance.func_77960_j() == OreDictionary.WILDCARD_VALUE || chance.func_77960_j() == compound.func_77960_j()))
				++modifier;
		}

		return modifier;
	}
}
