// Stand-in for BuildCraft's BuildCraftFactory, written from the mod's callers (reached by name; filled by host.OtherMods).
package buildcraft;

import net.minecraft.block.Block;

public class BuildCraftFactory {

	public static Block tankBlock, refineryBlock, hopperBlock;

}
