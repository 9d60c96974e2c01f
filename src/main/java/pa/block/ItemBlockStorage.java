/*
 * Item form of the storage block. Every stack shares one name, and the tooltip decodes the tile
 * saved in the stack's tag. The creative list offers one stack for each tier from 0 to 3. Both
 * paths go through func_145841_b writing a TileStorage into a tag and TileEntity.func_145827_c
 * rebuilding it, so the tag layout is whatever that tile writes.
 */
package pa.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import pa.tile.TileMachine;
import pa.tile.TileStorage;

public class ItemBlockStorage extends ItemBlock {

	public ItemBlockStorage(Block block) {
		super(block);
		func_77627_a(true);
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		// Returns the same key for every damage value.
		return "block.pa_storage";
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		if (stack == null || !stack.func_77942_o()) return;
		try {
			// A true "ender" flag replaces the whole tooltip with one fixed line.
			if (stack.func_77978_p().func_74767_n("ender")) {
				list.add("Glitched Chest of Accidental Deletion");
				return;
			}
			TileMachine machine = (TileMachine) TileEntity.func_145827_c(stack.func_77978_p());
			boolean ender = false;
			if (machine instanceof TileStorage) {
				TileStorage storage = (TileStorage) machine;
				// The shown tier is the stored tier plus one, and 4 or more reads Max: stored 1
				// shows 2 and stored 3 shows Max. Sturdy stacks show Sturdy instead.
				int tier = storage.tier + 1;
				ender = storage.ender;
				if (storage.sturdy) {
					list.add("Sturdy");
				} else {
					list.add("Tier: " + (tier >= 4 ? "Max" : tier));
				}
			}
			IInventory inv = machine;
			int free = 0;
			// Counts empty slots and prints the filled count, so 27 slots with 5 empty gives 22/27
			// Slots.
			for (int i = 0; i < inv.func_70302_i_(); i++)
				if (inv.func_70301_a(i) == null) free++;
			list.add("" + (inv.func_70302_i_() - free) + "/" + inv.func_70302_i_() + " Slots");
		} catch (Exception e) {}
	}

	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		// One TileStorage is reused for all four stacks. Each stack gets a fresh tag, and the tile
		// is written only after setTier, so the tags hold tiers 0, 1, 2 and 3, all with damage 8.
		ItemStack stack = new ItemStack(this, 1, 8);
		TileStorage storage = new TileStorage();
		storage.setTier(0);
		stack.func_77982_d(new NBTTagCompound());
		storage.func_145841_b(stack.func_77978_p());
		list.add(stack);

		stack = new ItemStack(this, 1, 8);
		stack.func_77982_d(new NBTTagCompound());
		storage.setTier(1);
		storage.func_145841_b(stack.func_77978_p());
		list.add(stack);

		stack = new ItemStack(this, 1, 8);
		stack.func_77982_d(new NBTTagCompound());
		storage.setTier(2);
		storage.func_145841_b(stack.func_77978_p());
		list.add(stack);

		stack = new ItemStack(this, 1, 8);
		stack.func_77982_d(new NBTTagCompound());
		storage.setTier(3);
		storage.func_145841_b(stack.func_77978_p());
		list.add(stack);
	}

}
