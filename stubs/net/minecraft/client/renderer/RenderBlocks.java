// Stand-in for the game's RenderBlocks, written from the mod's callers.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.util.IIcon;

/** Face and block drawing are no-ops. */
public class RenderBlocks {

	/**
	 * Ignores the block's bounds, and the standard-block call reports drawn without drawing.
	 */
	public void func_147775_a(Block block) {}

	public boolean func_147784_q(Block block, int x, int y, int z) {
		return true;
	}

	public void func_147768_a(Block block, double x, double y, double z, IIcon icon) {}

	public void func_147806_b(Block block, double x, double y, double z, IIcon icon) {}

	public void func_147761_c(Block block, double x, double y, double z, IIcon icon) {}

	public void func_147734_d(Block block, double x, double y, double z, IIcon icon) {}

	public void func_147798_e(Block block, double x, double y, double z, IIcon icon) {}

	public void func_147764_f(Block block, double x, double y, double z, IIcon icon) {}
}
