/*
 * Farm logic that recognises no saplings or germlings and never plants; it only reports stacks of
 * PAItems.powerup as windfall.
 */
package pa.main.integration;

import forestry.api.farming.IFarmable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import pa.data.PAItems;

public class LeafFarmable implements IFarmable {
	public LeafFarmable() {
	}

	@Override
	public boolean isSaplingAt(World world, int x, int y, int z) {
		return false;
	}

	@Override
	public boolean isGermling(ItemStack stack) {
		return false;
	}

	@Override
	public boolean isWindfall(ItemStack stack) {
		// Null stacks are rejected before the item comparison.
		return stack != null && stack.func_77973_b() == PAItems.powerup;
	}

	@Override
	public boolean plantSaplingAt(EntityPlayer player, ItemStack germling, World world, int x, int y, int z) {
		return false;
	}

}
