package pa.alchemy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import net.minecraft.item.ItemStack;

/**
 * The element registry: one entry per item and damage, amounts keyed by element name. Damage
 * 32767 (the ore dictionary wildcard) stands for every damage of the item. Entries are never
 * replaced, so for a lookup the first exact entry wins, then the first wildcard entry.
 */
public class AlchemyData
{
	public static ArrayList<AlchemyData> DATA = new ArrayList<AlchemyData>();

	public ItemStack stack;
	public HashMap<String, Float> elements;

	public AlchemyData(ItemStack stack, HashMap<String, Float> elements)
	{
		this.stack = stack;
		this.elements = elements;
	}

	/**
	 * Null stacks, stacks without an item and null maps are ignored, since integrations pass
	 * whatever their reflection found.
	 */
	public static void add(ItemStack stack, HashMap<String, Float> elements)
	{
		if (stack == null || stack.func_77973_b() == null || elements == null)
			return;

		DATA.add(new AlchemyData(stack.func_77946_l(), new HashMap<String, Float>(elements)));
	}

	/**
	 * The map's names, largest amount first (ties by name). Flasks are filled and the tooltip is
	 * laid out in this order.
	 */
	public static ArrayList<String> getSortedNames(final HashMap<String, Float> elements)
	{
		ArrayList<String> names = new ArrayList<String>();

		if (elements == null)
			return names;

		names.addAll(elements.keySet());
		Collections.sort(names, new Comparator<String>()
		{
			@Override
			public int compare(String a, String b)
			{
				int byAmount = Float.compare(elements.get(b), elements.get(a));
				return byAmount != 0 ? byAmount : a.compareTo(b);
			}
		});
		return names;
	}
}
