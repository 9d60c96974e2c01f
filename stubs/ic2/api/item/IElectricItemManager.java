// Stand-in for IC2's IElectricItemManager, written from the mod's callers (reached by name).
package ic2.api.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface IElectricItemManager {

	/** Stores up to amount (within the item's room); gives what it stored. */
	double charge(ItemStack stack, double amount);

	double getCharge(ItemStack stack);

	boolean canUse(ItemStack stack, double amount);

	boolean use(ItemStack stack, double amount, EntityLivingBase entity);

}
