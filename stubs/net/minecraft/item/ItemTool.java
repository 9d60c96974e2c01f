// Stand-in for the game's ItemTool, written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class ItemTool extends Item {

	private final Item.ToolMaterial material;

	protected ItemTool(Item.ToolMaterial material) {
		this.material = material;
		maxStackSize = 1;
		func_77656_e(material.maxUses);
	}

	public String func_77861_e() {
		return material.toString();
	}

	/** A tool wears by one for each block it breaks. */
	@Override
	public boolean func_150894_a(ItemStack stack, World world, Block block, int x, int y, int z, EntityLivingBase entity) {
		stack.func_77972_a(1, entity);
		return true;
	}

}
