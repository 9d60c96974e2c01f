// Stand-in for IC2's IElectricItem, written from the mod's callers.
package ic2.api.item;

import net.minecraft.item.ItemStack;

/** An item that runs on stored energy instead of wearing down. */
public interface IElectricItem {

	double getMaxCharge(ItemStack stack);

	int getTier(ItemStack stack);

	double getTransferLimit(ItemStack stack);

}
