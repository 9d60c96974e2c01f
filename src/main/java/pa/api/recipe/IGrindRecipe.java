/*
 * Contract for grind recipes: input matching, output, and a bonus stack with its float chance.
 */
package pa.api.recipe;

import net.minecraft.item.ItemStack;

public interface IGrindRecipe
{	
	boolean matches(ItemStack item);

	ItemStack getInput();

	ItemStack getOutput();
	
	ItemStack getOutput(ItemStack out);

	ItemStack getBonus();

	float getChance();

}
