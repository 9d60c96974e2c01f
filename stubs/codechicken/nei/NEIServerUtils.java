// Stand-in for NEI's NEIServerUtils, written from the mod's callers.
package codechicken.nei;

import net.minecraft.item.ItemStack;

public class NEIServerUtils {

	/** Same item, and the same damage unless either side is the wildcard 32767. */
	public static boolean areStacksSameTypeCrafting(ItemStack a, ItemStack b) {
		if (a == null || b == null || a.func_77973_b() != b.func_77973_b()) return false;
		return a.func_77960_j() == b.func_77960_j() || a.func_77960_j() == 32767 || b.func_77960_j() == 32767;
	}

}
