// Stand-in for the game's EnchantmentHelper, written from the mod's callers.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {

	/** The stack's "ench" list as id to level, in list order. */
	public static Map func_82781_a(ItemStack stack) {
		LinkedHashMap<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
		if (stack != null && stack.func_77942_o()) {
			NBTTagList list = stack.func_77978_p().func_150295_c("ench", 10);
			for (int i = 0; i < list.func_74745_c(); i++) {
				NBTTagCompound e = list.func_150305_b(i);
				map.put((int) e.func_74765_d("id"), (int) e.func_74765_d("lvl"));
			}
		}
		return map;
	}

	/** Writes the map as the stack's "ench" list; an empty map removes the list. */
	public static void func_82782_a(Map map, ItemStack stack) {
		NBTTagList list = new NBTTagList();
		for (Object o : map.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			NBTTagCompound comp = new NBTTagCompound();
			comp.func_74777_a("id", (short) ((Integer) e.getKey()).intValue());
			comp.func_74777_a("lvl", (short) ((Integer) e.getValue()).intValue());
			list.func_74742_a(comp);
		}
		if (list.func_74745_c() > 0) {
			if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
			stack.func_77978_p().func_74782_a("ench", list);
		} else if (stack.func_77942_o()) {
			stack.func_77978_p().func_82580_o("ench");
		}
	}

	public static int func_77506_a(int id, ItemStack stack) {
		Integer level = (Integer) func_82781_a(stack).get(id);
		return level == null ? 0 : level;
	}

	/** Fortune level of the held item. */
	public static int func_77517_e(EntityLivingBase entity) {
		return func_77506_a(Enchantment.field_77346_s.field_77352_x, entity.func_70694_bm());
	}

}
