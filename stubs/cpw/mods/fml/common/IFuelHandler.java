// Stand-in for FML's IFuelHandler, written from the mod's callers.
package cpw.mods.fml.common;

import net.minecraft.item.ItemStack;

public interface IFuelHandler {

	int getBurnTime(ItemStack fuel);

}
