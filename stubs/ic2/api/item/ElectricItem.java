// Stand-in for IC2's ElectricItem, written from the mod's callers (reached by name).
package ic2.api.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** The manager keeps an electric item's energy in its NBT tag "charge"; it is set while IC2 is installed. */
public class ElectricItem implements IElectricItemManager {

	public static IElectricItemManager manager;

	@Override
	public double charge(ItemStack stack, double amount) {
		double stored = getCharge(stack);
		double added = Math.min(amount, ((IElectricItem) stack.func_77973_b()).getMaxCharge(stack) - stored);
		if (added <= 0) return 0;
		if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
		stack.func_77978_p().func_74776_a("charge", (float) (stored + added));
		return added;
	}

	@Override
	public double getCharge(ItemStack stack) {
		return stack.func_77942_o() ? stack.func_77978_p().func_74760_g("charge") : 0;
	}

	@Override
	public boolean canUse(ItemStack stack, double amount) {
		return stack.func_77973_b() instanceof IElectricItem && getCharge(stack) >= amount;
	}

	@Override
	public boolean use(ItemStack stack, double amount, EntityLivingBase entity) {
		if (!canUse(stack, amount)) return false;
		stack.func_77978_p().func_74776_a("charge", (float) (getCharge(stack) - amount));
		return true;
	}

}
