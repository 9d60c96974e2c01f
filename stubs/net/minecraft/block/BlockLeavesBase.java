// Stand-in for the game's BlockLeavesBase, written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLeavesBase extends Block {

	public BlockLeavesBase(Material material) {
		super(material);
	}

}
