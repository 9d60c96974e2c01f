// Stand-in for the game's ItemFishingRod, written from the mod's callers.
package net.minecraft.item;

public class ItemFishingRod extends Item {

	public ItemFishingRod() {
		maxStackSize = 1;
		func_77656_e(64);
	}

}
