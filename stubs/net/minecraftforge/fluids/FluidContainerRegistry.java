// Stand-in for Forge's FluidContainerRegistry, written from the mod's callers.
package net.minecraftforge.fluids;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class FluidContainerRegistry {

	/** The game's filled buckets: water and lava, a bucket (1000) each. */
	public static FluidStack getFluidForFilledItem(ItemStack stack) {
		if (stack == null) return null;
		if (stack.func_77973_b() == Items.field_151131_as) return new FluidStack(FluidRegistry.WATER, 1000);
		if (stack.func_77973_b() == Items.field_151129_at) return new FluidStack(FluidRegistry.LAVA, 1000);
		return null;
	}

}
