/*
 * Gives the alchemy furnace item a fixed name, three preset creative variants and a tooltip read
 * from the stack's tag. Each variant is built by configuring a fresh TileAlchemyFurnace and
 * writing it into a new tag on its stack. The tooltip rebuilds the tile from that tag to read slot
 * 3 and the stored amount.
 */
package pa.block;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import pa.data.PABlocks;
import pa.data.PAItems;
import pa.tile.TileAlchemyFurnace;

public class ItemBlockAlchemyFurnace extends ItemBlock {

	public ItemBlockAlchemyFurnace(Block block) {
		super(block);
	}

	@Override
	public String func_77658_a() {
		return "block.pa_alchemy_furnace";
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		try {
			TileAlchemyFurnace furnace = new TileAlchemyFurnace();
			// This is the plain variant, with color 14 and nothing in slot 3.
			furnace.setColor(14);
			ItemStack furnaceStack = new ItemStack(PABlocks.furnace);
			furnaceStack.func_77982_d(new NBTTagCompound());
			furnace.func_145841_b(furnaceStack.func_77978_p());
			list.add(furnaceStack);
			// Grinding
			furnace = new TileAlchemyFurnace();
			furnace.setColor(8);
			// Slot 3 holds the item the tooltip reads; damage 66 is labeled Grinding there and 67
			// Freezing.
			furnace.func_70299_a(3, new ItemStack(PAItems.resource, 1, 66));
			furnaceStack = new ItemStack(PABlocks.furnace);
			furnaceStack.func_77982_d(new NBTTagCompound());
			furnace.func_145841_b(furnaceStack.func_77978_p());
			list.add(furnaceStack);
			// Freezing
			furnace = new TileAlchemyFurnace();
			furnace.setColor(6);
			furnace.func_70299_a(3, new ItemStack(PAItems.resource, 1, 67));
			furnaceStack = new ItemStack(PABlocks.furnace);
			furnaceStack.func_77982_d(new NBTTagCompound());
			furnace.func_145841_b(furnaceStack.func_77978_p());
			list.add(furnaceStack);
		} catch (Exception e) {}
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		try {
			// Stacks without a tag get no tooltip.
			if (stack == null || !stack.func_77942_o()) return;
			TileAlchemyFurnace furnace = (TileAlchemyFurnace) TileEntity.func_145827_c(stack.func_77978_p());
			ItemStack upgradeStack = furnace.func_70301_a(3);
			// Damage minus 66 picks the label, so 66 gives case 0 and 67 gives case 1. Any other
			// value adds no label, but the stored line still follows.
			if (upgradeStack != null && upgradeStack.func_77973_b() == PAItems.resource) switch (upgradeStack.func_77960_j() - 66) {
			case 0:
				list.add("\u00a72Grinding");
				break;
			case 1:
				list.add("\u00a73Freezing");
				break;
			}
			list.add("Stored: \u00a76" + furnace.stored + " RF");
		} catch (Exception e) {}
	}
}
