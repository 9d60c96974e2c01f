// Stand-in for the game's EnumAction, written from the mod's callers.
package net.minecraft.item;

public enum EnumAction {
	none, eat, drink, bow
}
