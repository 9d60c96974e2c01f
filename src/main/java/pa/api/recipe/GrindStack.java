/*
 * Holds one input and one output; getOutput(in) checks the match first and gives null when it
 * fails, so callers may pass any stack.
 */
package pa.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A plain grind recipe: one input (damage 32767 matches any damage) gives a fixed output, with
 * no bonus.
 */
public class GrindStack implements IGrindRecipe
{
	protected ItemStack input;
	protected ItemStack output;

	public GrindStack(ItemStack input, ItemStack output)
	{
		this.input = input;
		this.output = output;
	}

	@Override
	public boolean matches(ItemStack item)
	{
		// Only the stored input's damage acts as a wildcard, so a candidate of damage 32767
		// matches a wildcard input or an input of that exact damage.
		return item != null && this.input != null && item.func_77973_b() == this.input.func_77973_b()
				&& (this.input.func_77960_j() == OreDictionary.WILDCARD_VALUE || item.func_77960_j() == this.input.func_77960_j());
	}

	@Override
	public ItemStack getInput()
	{
		// The stored stack itself, unlike getOutput, so changing it changes what matches.
		return this.input;
	}

	@Override
	public ItemStack getOutput()
	{
		// A new copy each call, so callers may change it freely.
		return this.output != null ? this.output.func_77946_l() : null;
	}

	@Override
	public ItemStack getOutput(ItemStack in)
	{
		return this.matches(in) ? this.getOutput() : null;
	}

	@Override
	public ItemStack getBonus()
	{
		return null;
	}

	@Override
	public float getChance()
	{
		return 0F;
	}
}
