// Stand-in for IC2's electric tools (drills, chainsaw), written from the mod's callers.
package ic2.core.item;

import ic2.api.item.IElectricItem;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemElectricTool extends Item implements IElectricItem {

	private final double maxCharge;
	private final int tier;

	public ItemElectricTool(double maxCharge, int tier) {
		this.maxCharge = maxCharge;
		this.tier = tier;
		func_77625_d(1);
	}

	@Override
	public double getMaxCharge(ItemStack stack) {
		return maxCharge;
	}

	@Override
	public int getTier(ItemStack stack) {
		return tier;
	}

	@Override
	public double getTransferLimit(ItemStack stack) {
		return maxCharge / 100;
	}

}
