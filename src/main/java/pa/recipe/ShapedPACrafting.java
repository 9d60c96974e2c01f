package pa.recipe;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Shaped recipe built from pattern rows followed by Character keys; a key maps to an ore name,
 * an Item, a Block (any damage) or an ItemStack (damage 32767 matches any). The pattern may sit
 * anywhere in the grid; every other slot must be empty.
 */
public class ShapedPACrafting implements IRecipe
{

	public int width;
	public int height;
	public boolean hidden;

	private ItemStack output;
	private Object[] input;

	public ShapedPACrafting(ItemStack result, Object... recipe)
	{
		output = result;
		ArrayList<String> rows = new ArrayList<String>();
		int i = 0;
		while (i < recipe.length && recipe[i] instanceof String)
		{
			String row = (String) recipe[i++];
			width = Math.max(width, row.length());
			rows.add(row);
		}
		height = rows.size();

		HashMap<Character, Object> keys = new HashMap<Character, Object>();
		for (; i + 1 < recipe.length; i += 2)
			keys.put((Character) recipe[i], toIngredient(recipe[i + 1]));

		input = new Object[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < rows.get(y).length(); x++)
				input[x + y * width] = keys.get(rows.get(y).charAt(x));
	}

	/** An ore name becomes its live ore list; items and blocks become stacks */
	static Object toIngredient(Object obj)
	{
		if (obj instanceof String)
			return OreDictionary.getOres((String) obj);
		if (obj instanceof Item)
			return new ItemStack((Item) obj);
		if (obj instanceof Block)
			return new ItemStack((Block) obj, 1, 32767);
		if (obj instanceof ItemStack)
			return ((ItemStack) obj).func_77946_l();
		return obj;
	}

	/** True when the slot stack fits the ingredient: same item, same damage unless 32767 */
	static boolean fits(Object ingredient, ItemStack slot)
	{
		if (ingredient instanceof ItemStack)
		{
			ItemStack target = (ItemStack) ingredient;
			return slot != null && slot.func_77973_b() == target.func_77973_b() && (target.func_77960_j() == 32767 || target.func_77960_j() == slot.func_77960_j());
		}
		if (ingredient instanceof ArrayList)
		{
			for (Object ore : (ArrayList) ingredient)
				if (fits(ore, slot))
					return true;
			return false;
		}
		return ingredient == null && slot == null;
	}

	public Object[] getInput()
	{
		return input;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		// Crafting grids are square: 2x2 in the player's inventory, 3x3 on a table
		int size = (int) Math.round(Math.sqrt(inv.func_70302_i_()));
		for (int startX = 0; startX + width <= size; startX++)
			for (int startY = 0; startY + height <= size; startY++)
				if (matchesAt(inv, size, startX, startY))
					return true;
		return false;
	}

	private boolean matchesAt(InventoryCrafting inv, int size, int startX, int startY)
	{
		for (int x = 0; x < size; x++)
		{
			for (int y = 0; y < size; y++)
			{
				int px = x - startX;
				int py = y - startY;
				Object ingredient = px >= 0 && py >= 0 && px < width && py < height ? input[px + py * width] : null;
				if (!fits(ingredient, inv.func_70301_a(x + y * size)))
					return false;
			}
		}
		return true;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		return output.func_77946_l();
	}

	@Override
	public int func_77570_a()
	{
		return input.length;
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}

}
