// Stand-in for BuildCraft's BuildCraftCore, written from the mod's callers (reached by name; filled by host.OtherMods).
package buildcraft;

import net.minecraft.item.Item;

public class BuildCraftCore {

	public static Item woodenGearItem, stoneGearItem, ironGearItem, goldGearItem, diamondGearItem, paintbrushItem, wrenchItem;

}
