package pa.main.plugin;

import java.util.ArrayList;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import pa.api.recipe.IFreezeRecipe;
import pa.data.PAItems;
import pa.item.ItemResource;
import pa.main.Config;

/**
 * Freezing recipes for the alchemy furnace's freeze upgrade and for area tools with freezing.
 */
public class PluginFreezing extends Plugin
{
	public static ArrayList<IFreezeRecipe> freezables = new ArrayList<IFreezeRecipe>();

	@Override
	public void postInit()
	{
		// The empty bucket always comes back as the bonus.
		freezables.add(new FreezeStack(new ItemStack(Items.field_151131_as), new ItemStack(Blocks.field_150432_aD), new ItemStack(Items.field_151133_ar), 1F));
		freezables.add(new FreezeStack(new ItemStack(Items.field_151129_at), new ItemStack(Blocks.field_150343_Z), new ItemStack(Items.field_151133_ar), 1F));
		if (Config.freezeQuartz)
			freezables.add(new FreezeStack(new ItemStack(PAItems.resource, 1, ItemResource.GLASS_DUST_META), new ItemStack(Items.field_151128_bU), null, 0F));
	}

	/**
	 * The first recipe whose input matches, or null.
	 */
	public static IFreezeRecipe getFreezable(ItemStack stack)
	{
		for (IFreezeRecipe recipe : freezables)
		{
			if (recipe != null && recipe.matches(stack))
				return recipe;
		}
		return null;
	}

	/**
	 * One input (damage 32767 matches any damage) gives a copy of the output, and the bonus with
	 * the given chance.
	 */
	public static class FreezeStack implements IFreezeRecipe
	{
		private ItemStack input, output, bonus;
		private float chance;

		public FreezeStack(ItemStack input, ItemStack output, ItemStack bonus, float chance)
		{
			this.input = input;
			this.output = output;
			this.bonus = bonus;
			this.chance = chance;
		}

		@Override
		public boolean matches(ItemStack item)
		{
			return item != null && item.func_77973_b() == input.func_77973_b() && (input.func_77960_j() == OreDictionary.WILDCARD_VALUE || item.func_77960_j() == input.func_77960_j());
		}

		@Override
		public ItemStack getInput()
		{
			return input;
		}

		@Override
		public ItemStack getOutput(ItemStack in)
		{
			return matches(in) ? getOutput() : null;
		}

		@Override
		public ItemStack getOutput()
		{
			return output.func_77946_l();
		}

		@Override
		public ItemStack getBonus()
		{
			return bonus != null ? bonus.func_77946_l() : null;
		}

		@Override
		public float getChance()
		{
			return chance;
		}

		@Override
		public boolean isHidden()
		{
			return false;
		}
	}
}
