// Stand-in for the game's ItemBlock, written from the mod's callers.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;

/**
 * Unlike the game's ItemBlock, icons here come from Item, not from the block.
 */
public class ItemBlock extends Item {

	public final Block block;

	public ItemBlock(Block block) {
		this.block = block;
	}

	public String func_77658_a() {
		return block.func_149739_a();
	}

	public String func_77667_c(ItemStack stack) {
		return block.func_149739_a();
	}

	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		block.func_149666_a(item, tab, list);
	}

}
