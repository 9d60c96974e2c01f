// Stand-in for the game's CreativeTabs, written from the mod's callers.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {

	public CreativeTabs(String label) {
	}

	public abstract Item func_78016_d();

	public ItemStack func_151244_d() {
		return new ItemStack(func_78016_d());
	}

}
