// Stand-in for IC2's electric tools (drills, chainsaw), written from the mod's callers.
package ic2.core.item;

import ic2.api.item.IElectricItem;

import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;

/** Tools that run on the charge kept by ElectricItem instead of wearing down. */
public class ItemElectricTool extends ItemTool implements IElectricItem {

	private final double maxCharge;
	private final int tier;

	public ItemElectricTool(double maxCharge, int tier) {
		super(ToolMaterial.IRON);
		this.maxCharge = maxCharge;
		this.tier = tier;
		func_77656_e(0);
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
