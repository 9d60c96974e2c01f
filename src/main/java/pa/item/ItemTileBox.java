/*
 * Implements a boxed-block item that carries a block stack under the NBT key "block" and a saved
 * tile entity under "tile", and puts both back into the world on use. The tooltip and the display
 * name each rebuild the tile from NBT to show slot usage or the boxed block's name, and any
 * exception is swallowed so the item still renders. Placement runs only on the simulating side. It
 * shifts the target by the clicked face, checks wrench permission and block placement rules, then
 * sets the block, restores the tile at the new coordinates and consumes one item. Dropped stacks
 * spawn as EntityInvincibleItem.
 */
package pa.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.entity.EntityInvincibleItem;
import pa.main.ProjectAlchemy;
import pa.main.plugin.PluginWrench;
import pa.util.EntityUtils;
import pa.util.ItemUtils;
import pa.util.MiscUtils;
import pa.util.debug.DebugUtils;

public class ItemTileBox extends PAItem
{

	public ItemTileBox()
	{
		super();
		setUnlocalizedName("pa_tile_box");
		// Passing null clears the creative tab that the PAItem constructor set.
		func_77637_a(null);

	}

	@SuppressWarnings("rawtypes")
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced)
	{
		if (stack != null && stack.func_77942_o() && stack.func_77978_p().func_74764_b("tile"))
		{
			try
			{
				ItemStack restore = ItemStack.func_77949_a(stack.func_77978_p().func_74775_l("block"));
				TileEntity tile = TileEntity.func_145827_c(stack.func_77978_p().func_74775_l("tile"));
				if (tile instanceof IInventory)
				{
					IInventory inv = (IInventory) tile;
					// Counts empty slots and shows used over total; for example, 27 slots with 5
					// empty shows 22/27 Slots.
					int free = 0;
					for (int i = 0; i < inv.func_70302_i_(); i++)
					{
						if (inv.func_70301_a(i) == null)
						{
							free++;

						}
					}
					list.add("" + (inv.func_70302_i_() - free) + "/" + inv.func_70302_i_() + " Slots");
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	@Override
	public String func_77653_i(ItemStack stack)
	{
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("tile"))
		{
			// A custom name is returned only when both the tile and the block stack load.
			// Otherwise, or on any exception, the inherited name is used.
			try
			{
				NBTTagCompound tileComp = stack.func_77978_p().func_74775_l("tile");
				ItemStack restore = ItemStack.func_77949_a(stack.func_77978_p().func_74775_l("block"));
				if (tileComp != null)
				{
					TileEntity tile = TileEntity.func_145827_c(tileComp);
					if (tile != null && restore != null)
					{
						return "" + restore.func_82833_r() + " (TileBox)";
					}
				}
			}
			catch (Exception e)
			{

			}
		}

		return super.func_77653_i(stack);
	}

	@Override
	public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		if (!ProjectAlchemy.proxy.isSimulating(world))
			return false;
		// Clicking an inventory without sneaking returns false, so the normal click handling goes
		// ahead and no placement happens.
		if (world.func_147438_o(x, y, z) instanceof IInventory && !player.func_70093_af())
			return false;
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("tile"))
		{
			// Side codes 0 to 5 move the target one block toward -y, +y, -z, +z, -x and +x. Any
			// other value leaves the target unchanged.
			switch (side)
			{
			case 0:
				y--;
				break;
			case 1:
				y++;
				break;
			case 2:
				z--;
				break;
			case 3:
				z++;
				break;
			case 4:
				x--;
				break;
			case 5:
				x++;
				break;
			}
			
			NBTTagCompound tileComp = stack.func_77978_p().func_74775_l("tile");
			try
			{
				DebugUtils.print("Player placing: " + player.func_70005_c_());
			}
			catch(Exception e)
			{
				DebugUtils.printError(e);
			}
			// Permission is checked after the side offset but before any world change.
			if (!PluginWrench.isPlayerAllowed(player))
				return false;
			if (tileComp != null)
			{
				TileEntity tile = TileEntity.func_145827_c(tileComp);
				ItemStack blockStack = ItemStack.func_77949_a(stack.func_77978_p().func_74775_l("block"));
				// Fails when the block stack is missing or its item maps to no block, so nothing
				// is placed.
				if (blockStack == null || (Block.func_149634_a(blockStack.func_77973_b()) == null))
					return false;
				Block block = Block.func_149634_a(blockStack.func_77973_b());
				if (tile != null && blockStack != null)
				{
					if (!block.func_149742_c(world, x, y, z))
						return false;
					// The tile's coordinates and world are set before it is stored, so it lives at
					// the new position rather than the one it was boxed from.
					world.func_147465_d(x, y, z, block, blockStack.func_77960_j(), 2);
					tile.field_145851_c = x;
					tile.field_145848_d = y;
					tile.field_145849_e = z;
					tile.func_145834_a(world);
					block.func_149689_a(world, x, y, z, player, blockStack);
					world.func_147455_a(x, y, z, tile);
					EntityUtils.getEntityFacing(player);
					world.func_147471_g(x, y, z);
					world.func_72908_a(x,  y, z, "project_alchemy:magic", 1F, MiscUtils.randomPitch());
					// Consumes one box, and clears the player's held item once the count reaches
					// zero.
					stack.field_77994_a--;
					if (stack.field_77994_a <= 0)
						player.func_70062_b(0, null);
				}
			}
		}
		// Returns false in every case, including after a successful placement.
		return false;
	}

	@SuppressWarnings("rawtypes")
	@SideOnly(Side.CLIENT)
	public void func_150895_a(Item item, CreativeTabs tabs, List list)
	{
		list.add(ItemUtils.getBoxedChest(new ArrayList()));
	}

	@SideOnly(Side.CLIENT)
	private void addToList(List list, ItemStack stack)
	{
		if (stack != null)
			list.add(stack);
	}

	/**
	 * Returning true makes Forge use createEntity for drops, which copies position and motion onto
	 * an EntityInvincibleItem.
	 */
	@Override
	public boolean hasCustomEntity(ItemStack stack)
	{
		return true;
	}

	@Override
	public Entity createEntity(World world, Entity location, ItemStack itemstack)
	{
		EntityInvincibleItem item = new EntityInvincibleItem(world, location.field_70165_t, location.field_70163_u, location.field_70161_v, itemstack, 0);
		item.field_70159_w = location.field_70159_w;
		item.field_70181_x = location.field_70181_x;
		item.field_70179_y = location.field_70179_y;
		return item;
	}
}
