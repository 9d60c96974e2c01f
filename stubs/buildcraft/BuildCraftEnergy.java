// Stand-in for BuildCraft's BuildCraftEnergy, written from the mod's callers (reached by name; filled by host.OtherMods).
package buildcraft;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class BuildCraftEnergy {

	/** Damage 0, 1, 2: redstone, stirling and combustion engine. */
	public static Block engineBlock;
	public static Block blockOil, blockFuel, blockRedPlasma;
	public static Item bucketOil, bucketFuel, bucketPlasma;

}
