/*
 * Maps each GUI id from Constants to what opens for it: getServerGuiElement builds the server-side
 * container, and getClientGuiElement builds the matching screen, usually around a new copy of the
 * same container so both sides share one slot layout. Block GUIs look up the tile entity at x, y,
 * z and require the right tile type. Item GUIs instead scan the player's first nine inventory
 * slots through the private finders. getClipboard, getAlchemyPack, getCard and getConsumer match
 * each stack's 'ID' value against the player's 'toOpen' value and pass 'toOpen' to func_82580_o
 * once done. A case that finds nothing returns null.
 */
package pa.main.handler;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityEnchantmentTable;
import net.minecraft.world.World;

import pa.api.IRenamable;
import pa.api.alchemy.IElementConsumer;
import pa.api.inventory.ItemInventory;
import pa.data.Constants;
import pa.gui.ContainerAlchemyFurnace;
import pa.gui.ContainerAlchemyPack;
import pa.gui.ContainerAtelier;
import pa.gui.ContainerBelt;
import pa.gui.ContainerClipboard;
import pa.gui.ContainerConsumer;
import pa.gui.ContainerCustomEnchantment;
import pa.gui.ContainerMemberCard;
import pa.gui.ContainerStorage;
import pa.gui.ContainerStorageEnder;
import pa.gui.ContainerWorkbench;
import pa.gui.GuiAlchemyFurnace;
import pa.gui.GuiAlchemyPack;
import pa.gui.GuiAtelier;
import pa.gui.GuiBelt;
import pa.gui.GuiClipboard;
import pa.gui.GuiConsumer;
import pa.gui.GuiCraftingBasic;
import pa.gui.GuiCustomEnchantment;
import pa.gui.GuiHearthstone;
import pa.gui.GuiMemberCard;
import pa.gui.GuiRename;
import pa.gui.GuiRenameCard;
import pa.gui.GuiStorage;
import pa.gui.TileStorageWrapper;
import pa.item.ItemAlchemyPack;
import pa.item.ItemClipboard;
import pa.item.ItemMemberCard;
import pa.item.tool.ItemAlchemyBelt;
import pa.main.ItemCraftingInventory;
import pa.main.ProjectAlchemy;
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileAtelier;
import pa.tile.TileStorage;
import pa.util.EntityUtils;

public class GuiHandler implements IGuiHandler
{
	/**
	 * Returns the server container for id, or null when the id has no case here or its check fails
	 * (wrong tile type, no matching item). Only the first two lookups guard against a null player
	 * or world; later cases use player directly, so they need a non-null one.
	 */
	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		ItemStack stack = player != null ? player.func_71045_bC() : null;
		TileEntity tile = world != null ? world.func_147438_o(x, y, z) : null;
		switch(id)
		{
			case Constants.GUI_CLIP:
			{
				// The held stack read above is replaced here: the clipboard is found by its 'ID'
				// match, so it need not be the held item.
				stack = getClipboard(player);
				if(stack != null)
				{
					return new ContainerClipboard(player, new ItemCraftingInventory(9, stack));
				}
			}
			// The break sits after the block, so a missing clipboard leaves the switch and returns
			// null.
			break;
				
			case Constants.GUI_PACK:
				//This gets the Container and the Inventory
				stack = getAlchemyPack(player);
				// The pack's slot count comes from its tag's 'size' value, so packs of different
				// sizes share this case; the found stack must carry a tag.
				if(stack != null)
					return new ContainerAlchemyPack(player, new ItemInventory(stack.func_77978_p().func_74762_e("size"), stack));
				break;
				
			case Constants.GUI_ATELIER:
				if(tile != null && tile instanceof TileAtelier)
					return new ContainerAtelier(player, (TileAtelier)tile);
				break;
				
			case Constants.GUI_STORAGE:
				if(tile != null && tile instanceof TileStorage)
					return new ContainerStorage(player, (TileStorage)tile);
				break;
				
			case Constants.GUI_CARD:
				stack = getCard(player);
				// Member cards always open with sixteen slots, whatever their tag holds.
				if(stack != null)
					return new ContainerMemberCard(player, new ItemInventory(16, stack));
				break;
				
			case Constants.GUI_ENCHANT:
				// The enchantment container takes the player's inventory field and the coordinates
				// rather than the tile object.
				if(tile != null && tile instanceof TileEntityEnchantmentTable){
					return new ContainerCustomEnchantment(player.field_71071_by, world, x, y, z);
				}
				break;
				
			case Constants.GUI_FURNACE:
				if(tile != null && tile instanceof TileAlchemyFurnace)
					return new ContainerAlchemyFurnace(player, (TileAlchemyFurnace)tile);
				break;
				
			case Constants.GUI_BELT:
				// findBelt already returns null for zero or several belts, so its result is
				// returned as is.
				return findBelt(player);
				
			case Constants.GUI_CONSUMER:
				stack = getConsumer(player);
				if(stack != null)
					return new ContainerConsumer(player, new ItemInventory(1, stack));
				break;
			case Constants.GUI_CRAFT_BASIC:
				// Needs no tile or matching item; it is built from player fields rather than the
				// world and coordinate arguments.
				return new ContainerWorkbench(player.field_71071_by, player.field_70170_p);
		
			//Load tile container
			case Constants.GUI_STORAGE_ENDER:
				try {
					// A tile of another type makes this cast throw, and the catch returns null.
					TileStorage storageTile = (TileStorage) tile;
					return new ContainerStorageEnder(player, new TileStorageWrapper(player, storageTile));
				} catch (Exception e){ return null;}
		}
		return null;
	}

	/**
	 * For each id this returns the screen, mostly wrapping a container built as on the server. It
	 * reads player before any null check, and it also handles GUI_RENAME, GUI_RENAME_CARD and
	 * GUI_TP_STONE, which have no server case and so get no container.
	 */
	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		ItemStack stack = player.func_71045_bC();
		TileEntity tile = world != null ? world.func_147438_o(x, y, z) : null;
		switch(id)
		{
			case Constants.GUI_CLIP:
			{
				stack = getClipboard(player);
				if(stack != null)
				{
					return new GuiClipboard(new ContainerClipboard(player, new ItemCraftingInventory(9, stack)));
				}
			}
			break;
			// Rename opens only for the held stack, and only when its item implements IRenamable.
			case Constants.GUI_RENAME: return stack != null && stack.func_77973_b() instanceof IRenamable ? new GuiRename(player, stack) : null;
	
			case Constants.GUI_PACK:
				stack = getAlchemyPack(player);
				if(stack != null)
					return new GuiAlchemyPack(new ContainerAlchemyPack(player, new ItemInventory(stack.func_77978_p().func_74762_e("size"), stack)));
				break;
				
			case Constants.GUI_ATELIER:
				if(tile != null && tile instanceof TileAtelier)
					return new GuiAtelier(new ContainerAtelier(player, (TileAtelier)tile));
				break;
				
			case Constants.GUI_STORAGE:
				if(tile != null && tile instanceof TileStorage)
					return new GuiStorage(new ContainerStorage(player, (TileStorage)tile));
				break;
				
			case Constants.GUI_RENAME_CARD:
				// The card rename screen takes the card stack itself rather than a container.
				stack = getCard(player);
				if(stack != null)
					return new GuiRenameCard(player, stack);
				break;
				
			case Constants.GUI_CARD:
				stack = getCard(player);
				if(stack != null)
					return new GuiMemberCard(new ContainerMemberCard(player, new ItemInventory(16, stack)));
				break;

			case Constants.GUI_ENCHANT:
				if(tile instanceof TileEntityEnchantmentTable)
					return new GuiCustomEnchantment(player.field_71071_by, world, x, y, z, null);
				break;
			case Constants.GUI_FURNACE:
				if(tile instanceof TileAlchemyFurnace)
					return new GuiAlchemyFurnace(new ContainerAlchemyFurnace(player, (TileAlchemyFurnace)tile));
				break;
			case Constants.GUI_BELT:
				// The belt container is rebuilt on this side too; a null from findBelt yields no
				// screen.
				ContainerBelt belt = findBelt(player);
				if(belt != null)
					return new GuiBelt(belt);
				break;
				
			case Constants.GUI_CONSUMER:
				stack = getConsumer(player);
				if(stack != null)
					return new GuiConsumer(new ContainerConsumer(player, new ItemInventory(1, stack)));
				break;
				
			case Constants.GUI_TP_STONE:
				// The hearthstone screen reuses the consumer lookup, so only a hotbar item
				// implementing IElementConsumer whose 'ID' matches 'toOpen' is found.
				stack = getConsumer(player);
				if(stack != null)
					return new GuiHearthstone(player, stack);
				break;
			case Constants.GUI_CRAFT_BASIC: return new GuiCraftingBasic(player.field_71071_by, player.field_70170_p);
			case Constants.GUI_STORAGE_ENDER:
				//Rebuild the storage tile from the held item's NBT
				try {
					// The tile at x, y, z is not read here; the detached TileStorage carries only
					// tier and coordinates, set before the wrapper is built. A null stack or tag
					// throws inside the try, and the catch returns null.
					TileStorage tileTemp = new TileStorage();
					tileTemp.setTier(stack.func_77978_p().func_74762_e("tier"));
					tileTemp.field_145851_c = stack.func_77978_p().func_74762_e("xCoord");
					tileTemp.field_145848_d = stack.func_77978_p().func_74762_e("yCoord");
					tileTemp.field_145849_e = stack.func_77978_p().func_74762_e("zCoord");
					ContainerStorageEnder storageEnder = new ContainerStorageEnder(player, new TileStorageWrapper(player, tileTemp));
					return new GuiStorage(storageEnder);
				} catch (Exception e){ return null;}
		}
		return null;
	}
	
	/**
	 * Scans the first nine slots for ItemAlchemyBelt stacks that pass func_77942_o; exactly one
	 * such belt opens an eight-slot container over it. A second match stops the scan, sends a chat
	 * warning and returns null, so with belts in slots 2 and 5 the warning fires at slot 5 and
	 * nothing opens.
	 */
	private ContainerBelt findBelt(EntityPlayer player)
	{
		int count = 0;
		ItemStack belt = null;
		for(int i = 0; i < 9; i++)
		{
			ItemStack tempStack = player.field_71071_by.field_70462_a[i];
			if(tempStack != null && tempStack.func_77973_b() instanceof ItemAlchemyBelt && tempStack.func_77942_o())
			{
				count++;
				if(count > 1){ProjectAlchemy.proxy.sendChatToPlayer(player, "Too many Force Belts on the hotbar.");return null;}
				belt = player.field_71071_by.field_70462_a[i];
			}
		}
		if(belt != null)
			return new ContainerBelt(player, new ItemInventory(8, belt));
		
		return null;
	}
	
	
	/**
	 * Returns the single hotbar clipboard whose 'ID' equals the player's 'toOpen' value, or null.
	 * With matches in slots 1 and 4, reaching slot 4 passes that stack's 'ID' and the player's
	 * 'toOpen' to func_82580_o and returns null at once. Every clipboard in those slots must carry
	 * a tag for the 'ID' read.
	 */
	private ItemStack getClipboard(EntityPlayer player)
	{
		NBTTagCompound dartTag = EntityUtils.getModComp(player);
		// -1 means nothing found yet; any other value at a later match marks a duplicate.
		int location = -1;
		if(dartTag != null)
			for(int i = 0; i < 9; i++)
			{
				ItemStack tempStack = player.field_71071_by.field_70462_a[i];
				if(tempStack != null && tempStack.func_77973_b() instanceof ItemClipboard)
					if(tempStack.func_77978_p().func_74762_e("ID") == dartTag.func_74762_e("toOpen"))
					{
						if(location != -1){player.field_71071_by.field_70462_a[i].func_77978_p().func_82580_o("ID");dartTag.func_82580_o("toOpen");return null;}
						location = i;
					}
			}
		dartTag.func_82580_o("toOpen");
		if(location > -1)
			return player.field_71071_by.field_70462_a[location];
		return null;
	}
	
	/**
	 * Same scan as getClipboard, for ItemAlchemyPack stacks.
	 */
	private ItemStack getAlchemyPack(EntityPlayer player)
	{
		NBTTagCompound dartTag = EntityUtils.getModComp(player);
		int location = -1;
		if(dartTag != null)
			for(int i = 0; i < 9; i++)
			{
				ItemStack tempStack = player.field_71071_by.field_70462_a[i];
				if(tempStack != null && tempStack.func_77973_b() instanceof ItemAlchemyPack)
					if(tempStack.func_77978_p().func_74762_e("ID") == dartTag.func_74762_e("toOpen"))
					{
						if(location != -1){player.field_71071_by.field_70462_a[i].func_77978_p().func_82580_o("ID");dartTag.func_82580_o("toOpen");return null;}
						location = i;
					}
			}
		dartTag.func_82580_o("toOpen");
		if(location > -1)
			return player.field_71071_by.field_70462_a[location];
		return null;
	}
	
	/**
	 * Same scan for ItemMemberCard stacks; serves both the card and card-rename cases.
	 */
	private ItemStack getCard(EntityPlayer player)
	{
		int location = -1;
		NBTTagCompound dartTag = EntityUtils.getModComp(player);
		if(dartTag != null)
			for(int i = 0; i < 9; i++)
			{
				ItemStack tempStack = player.field_71071_by.field_70462_a[i];
				if(tempStack != null && tempStack.func_77973_b() instanceof ItemMemberCard)
					if(tempStack.func_77978_p().func_74762_e("ID") == dartTag.func_74762_e("toOpen"))
					{
						if(location != -1){player.field_71071_by.field_70462_a[i].func_77978_p().func_82580_o("ID");dartTag.func_82580_o("toOpen");return null;}
						location = i;
					}
			}
		dartTag.func_82580_o("toOpen");
		if(location > -1)
			return player.field_71071_by.field_70462_a[location];
		return null;
	}
	
	/**
	 * Same scan for any item implementing IElementConsumer; also serves the hearthstone screen.
	 */
	private ItemStack getConsumer(EntityPlayer player)
	{
		int location = -1;
		NBTTagCompound dartTag = EntityUtils.getModComp(player);
		if(dartTag != null)
			for(int i = 0; i < 9; i++)
			{
				ItemStack tempStack = player.field_71071_by.field_70462_a[i];
				if(tempStack != null && tempStack.func_77973_b() instanceof IElementConsumer)
					if(tempStack.func_77978_p().func_74762_e("ID") == dartTag.func_74762_e("toOpen"))
					{
						if(location != -1){player.field_71071_by.field_70462_a[i].func_77978_p().func_82580_o("ID");dartTag.func_82580_o("toOpen");return null;}
						location = i;
					}
			}
		dartTag.func_82580_o("toOpen");
		if(location > -1)
			return player.field_71071_by.field_70462_a[location];
		return null;
	}
}
