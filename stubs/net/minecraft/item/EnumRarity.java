// Stand-in for the game's EnumRarity, written from the mod's callers.
package net.minecraft.item;

public enum EnumRarity {
	common, rare, epic
}
