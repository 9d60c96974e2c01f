// Stand-in for Thermal Foundation's Equipment, written from the mod's callers (reached by name; filled by host.OtherMods).
package cofh.thermalfoundation.item;

import net.minecraft.item.ItemStack;

/** One set of armour and tools per metal, in this order. */
public enum Equipment {

	Copper, Tin, Silver, Lead, Nickel, Electrum, Invar, Bronze, Platinum;

	public ItemStack armorHelmet, armorPlate, armorLegs, armorBoots, toolSword, toolShovel, toolPickaxe, toolAxe,
			toolHoe, toolShears, toolFishingRod, toolSickle, toolBow;

}
