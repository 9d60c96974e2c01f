// Stand-in for the game's ItemFood, written from the mod's callers.
package net.minecraft.item;

public class ItemFood extends Item {

	public final int heal;
	public final float saturation;

	public ItemFood(int heal, float saturation) {
		this.heal = heal;
		this.saturation = saturation;
	}

	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.eat;
	}

	public int func_77626_a(ItemStack stack) {
		return 32;
	}

}
