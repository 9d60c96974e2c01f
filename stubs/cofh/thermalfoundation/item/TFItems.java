// Stand-in for Thermal Foundation's TFItems, written from the mod's callers (reached by name; filled by host.OtherMods).
package cofh.thermalfoundation.item;

import net.minecraft.item.ItemStack;

/** Ingots, dusts, nuggets, gears and storage blocks also go into the ore dictionary under their field names. */
public class TFItems {

	public static ItemStack bucketRedstone, bucketEnder, bucketGlowstone, dustPyrotheum,
			ingotEnderium, nuggetEnderium, dustEnderium, gearEnderium, blockEnderium,
			ingotInvar, nuggetInvar, dustInvar, gearInvar, blockInvar,
			ingotSignalum, nuggetSignalum, dustSignalum, gearSignalum, blockSignalum,
			ingotElectrum, nuggetElectrum, dustElectrum, gearElectrum, blockElectrum,
			ingotLumium, nuggetLumium, dustLumium, gearLumium, blockLumium,
			ingotCopper, ingotTin, ingotSilver, ingotLead, ingotNickel, ingotBronze, ingotPlatinum,
			gearCopper, gearTin, gearSilver, gearIron, gearGold, gearLead, gearNickel, gearPlatinum;

}
