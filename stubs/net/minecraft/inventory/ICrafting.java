// Stand-in for the game's ICrafting, written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface ICrafting {

	/** A slot of the container changed; the stack is a copy (or null). */
	void func_71111_a(Container container, int slot, ItemStack stack);

	/** A progress value of the container changed. */
	void func_71112_a(Container container, int id, int value);
}
