// Stand-in for the game's ItemFood, written from the mod's callers.
package net.minecraft.item;

public class ItemFood extends Item {

	public ItemFood(int heal, float saturation) {
	}

	public int func_77626_a(ItemStack stack) {
		return 32;
	}

}
