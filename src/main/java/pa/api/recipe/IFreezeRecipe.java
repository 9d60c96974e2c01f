/*
 * Contract for freeze recipes: input matching, output, a bonus stack with its chance, and a hidden
 * flag.
 */
package pa.api.recipe;

import net.minecraft.item.ItemStack;

public interface IFreezeRecipe
{	
	boolean matches(ItemStack item);
	
	ItemStack getInput();

	ItemStack getOutput(ItemStack out);
	
	ItemStack getOutput();

	ItemStack getBonus();

	float getChance();

	boolean isHidden();

}
