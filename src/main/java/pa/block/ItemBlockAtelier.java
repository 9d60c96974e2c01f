/*
 * Item form of the atelier block that keeps the inherited behavior but adds nothing to creative
 * tabs.
 */
package pa.block;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class ItemBlockAtelier extends ItemBlock {

	public ItemBlockAtelier(Block block) {
		super(block);	
	}
	
	// No creative tab entries.
	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
	}

}
