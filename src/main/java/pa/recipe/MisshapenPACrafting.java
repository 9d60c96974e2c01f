package pa.recipe;

import java.util.ArrayList;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/**
 * Shapeless recipe: every ingredient (ore name, Item, Block or ItemStack, as in ShapedPACrafting)
 * is used by exactly one stack in the grid, in any slots, with nothing else in the grid.
 */
public class MisshapenPACrafting implements IRecipe
{

	private ItemStack output;
	private ArrayList<Object> input = new ArrayList<Object>();

	public MisshapenPACrafting(ItemStack result, Object... recipe)
	{
		output = result;
		for (Object obj : recipe)
			input.add(ShapedPACrafting.toIngredient(obj));
	}

	public ArrayList<Object> getInput()
	{
		return input;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		ArrayList<Object> left = new ArrayList<Object>(input);
		for (int i = 0; i < inv.func_70302_i_(); i++)
		{
			ItemStack slot = inv.func_70301_a(i);
			if (slot == null)
				continue;
			boolean found = false;
			for (int j = 0; j < left.size() && !found; j++)
			{
				if (ShapedPACrafting.fits(left.get(j), slot))
				{
					left.remove(j);
					found = true;
				}
			}
			if (!found)
				return false;
		}
		return left.isEmpty();
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		return output.func_77946_l();
	}

	@Override
	public int func_77570_a()
	{
		return input.size();
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}

}
