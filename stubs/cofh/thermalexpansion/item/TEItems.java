// Stand-in for Thermal Expansion's TEItems, written from the mod's callers (reached by name; filled by host.OtherMods).
package cofh.thermalexpansion.item;

import net.minecraft.item.ItemStack;

public class TEItems {

	public static ItemStack satchelBasic, sawdust, pneumaticServo, powerCoilSilver, powerCoilGold, powerCoilElectrum;

}
