// Stand-in for the game's ItemShears, written from the mod's callers.
package net.minecraft.item;

public class ItemShears extends Item {

	public ItemShears() {
		maxStackSize = 1;
		func_77656_e(238);
	}

}
