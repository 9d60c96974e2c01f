package pa.api.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.oredict.OreDictionary;

public class ItemInventoryUtils
{
	/**
	 * Gives the stack an empty ItemInventory layout: int "size" and a "contents" list of empty
	 * slots. It writes into the stack's own compound, so keys already there stay (machines save
	 * through this); a compound is made only when the stack has none.
	 */
	public static void initializeInv(ItemStack stack, int size, int slots)
	{
		if (stack == null)
			return;

		NBTTagCompound comp = stack.func_77978_p();

		if (comp == null)
		{
			comp = new NBTTagCompound();
			stack.func_77982_d(comp);
		}

		comp.func_74768_a("size", size);
		NBTTagList contents = new NBTTagList();

		for (int i = 0; i < slots; ++i)
		{
			NBTTagCompound slot = new NBTTagCompound();
			slot.func_74774_a("Slot", (byte) i);
			contents.func_74742_a(slot);
		}

		comp.func_74782_a("contents", contents);
	}

	/**
	 * True when candidate can stand in for the card entry: the same item with the same damage
	 * (32767 matches any), or both under the same ore dictionary name.
	 */
	public static boolean isItemEquivalent(ItemStack entry, ItemStack candidate)
	{
		if (entry == null || candidate == null)
			return false;

		if (entry.func_77973_b() == candidate.func_77973_b() && (entry.func_77960_j() == candidate.func_77960_j() || entry.func_77960_j() == OreDictionary.WILDCARD_VALUE || candidate.func_77960_j() == OreDictionary.WILDCARD_VALUE))
			return true;

		int id = OreDictionary.getOreID(entry);
		return id >= 0 && id == OreDictionary.getOreID(candidate);
	}

	/**
	 * Reads slots laid out as an ItemInventory writes them (int "size", list "contents" of
	 * compounds with byte "Slot"). Null when there is nothing to read.
	 */
	public static ItemStack[] readItemsFromNBT(NBTTagCompound comp)
	{
		if (comp == null || !comp.func_74764_b("contents") || comp.func_74762_e("size") <= 0)
			return null;

		ItemStack[] items = new ItemStack[comp.func_74762_e("size")];
		NBTTagList contents = comp.func_150295_c("contents", 10);

		for (int i = 0; i < contents.func_74745_c(); ++i)
		{
			NBTTagCompound slot = contents.func_150305_b(i);
			int index = slot.func_74771_c("Slot");

			if (index >= 0 && index < items.length)
				items[index] = ItemStack.func_77949_a(slot);
		}

		return items;
	}

	/**
	 * The forgify card: every pack stack sharing an ore dictionary name with a card entry, but
	 * not already that entry's item and damage, becomes the entry's item with the same count.
	 * Saves the pack and returns true if anything changed.
	 */
	public static boolean forgify(EntityPlayer player, ItemInventory pack, ItemInventory card)
	{
		if (pack == null || card == null)
			return false;

		boolean changed = false;

		for (int i = 0; i < pack.func_70302_i_(); ++i)
		{
			ItemStack stack = pack.func_70301_a(i);

			if (stack == null || OreDictionary.getOreID(stack) < 0)
				continue;

			for (int j = 0; j < card.func_70302_i_(); ++j)
			{
				ItemStack entry = card.func_70301_a(j);

				if (entry == null || (entry.func_77973_b() == stack.func_77973_b() && entry.func_77960_j() == stack.func_77960_j()) || OreDictionary.getOreID(entry) != OreDictionary.getOreID(stack))
					continue;

				// Taken out and added back, so the converted items join stacks already there.
				pack.func_70299_a(i, null);
				pack.addItemToInventory(new ItemStack(entry.func_77973_b(), stack.field_77994_a, entry.func_77960_j()));
				changed = true;
				break;
			}
		}

		if (changed)
			pack.save();

		return changed;
	}
}
