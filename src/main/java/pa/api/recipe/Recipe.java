/*
 * Abstract base for recipes matched against a map of named float inputs plus catalyst stacks and
 * crafted from that map into an ItemStack, with a settable default result item. getAmount is the
 * only member with a body and returns 1 unless a subclass overrides it.
 */
package pa.api.recipe;

import java.util.HashMap;

import net.minecraft.item.ItemStack;

public abstract class Recipe 
{
	public abstract String getName();
	
	public int getAmount()
	{
		return 1;
	}
	
	public abstract String getType();
	
	public abstract boolean matches(HashMap<String, Float> inputs, ItemStack[] catalysts);
	
	public abstract ItemStack craft(HashMap<String, Float> inputs);
	
	public abstract void setDefaultItem(ItemStack result);
	
	public abstract ItemStack getDefaultItem();

	public abstract HashMap<String, Float> getIngredients();
	
	public abstract float getDiscoveryModifier(ItemStack compound);
}
