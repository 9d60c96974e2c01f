package pa.util;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.oredict.OreDictionary;

import pa.api.inventory.ItemInventory;
import pa.api.inventory.ItemInventoryUtils;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.entity.EntityInvincibleItem;
import pa.gui.CraftingContainer;
import pa.item.ItemAlchemyPack;
import pa.item.ItemClipboard;
import pa.item.ItemMemberCard;
import pa.item.ItemResource;
import pa.main.ProjectAlchemy;
import pa.main.integration.IC2Integration;
import pa.main.plugin.PluginMaster;
import pa.tile.TileStorage;
import pa.util.debug.DebugUtils;

public class ItemUtils {

	/**
	 * Runs only on the server. It empties the passed stack in place, so the caller's stack ends
	 * with a size of 0.
	 */
	public static void dropItem(ItemStack stack, World world, double x, double y, double z){
		if(stack == null || world == null)
			return;
		
		if(!ProjectAlchemy.proxy.isSimulating(world)) return; //Server Only
		
		// The offsets are rolled once, so every chunk spawns at the same point: 0.1 to 0.3 on x
		// and z, and 0.1 to 0.9 on y.
		float xRand = ProjectAlchemy.proxy.rand.nextFloat() * 0.2F + 0.1F;
		float yRand = ProjectAlchemy.proxy.rand.nextFloat() * 0.8F + 0.1F;
		float zRand = ProjectAlchemy.proxy.rand.nextFloat() * 0.2F + 0.1F;
		
		// Drops the stack as several entities of 10 to 30 items each. For example, 64 items might
		// fall as 25, 30 and then 9.
		while(stack.field_77994_a > 0){
			int randInt = ProjectAlchemy.proxy.rand.nextInt(21) + 10;
			if(randInt > stack.field_77994_a)
				randInt = stack.field_77994_a;
			
			stack.field_77994_a -= randInt;
			EntityItem droppedItem = new EntityItem(world, (float) x + xRand, (float) y + yRand, (float) z + zRand, new ItemStack(stack.func_77973_b(), randInt, stack.func_77960_j()));
			
			// Each chunk gets its own copy of the source tag, so the dropped entities never share
			// one compound.
			if(stack.func_77942_o()){
				droppedItem.func_92059_d().func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
			}

			float modifier = 0.025F;
			droppedItem.field_70159_w = (float) ProjectAlchemy.proxy.rand.nextGaussian() * modifier;
			droppedItem.field_70181_x = (float) ProjectAlchemy.proxy.rand.nextGaussian() * modifier + 0.2F;
			droppedItem.field_70179_y = (float) ProjectAlchemy.proxy.rand.nextGaussian() * modifier;
			// Pickup delay in ticks, so the player cannot pick the items up straight away.
			droppedItem.field_145804_b = 10;
			world.func_72838_d(droppedItem);
		}
	}
	
	/**
	 * Drops an item at the (x, y, z) that cannot be destroyed.
	 * 
	 * @param stack - The item stack to drop.
	 * @param world - The world to drop the item in.
	 * @param x 
	 * @param y
	 * @param z
	 */
	public static void dropInvincibleItem(ItemStack stack, World world, double x, double y, double z, int life){
		if(stack == null || stack.func_77973_b() == null)
			return;
		
		if(!ProjectAlchemy.proxy.isSimulating(world)) return; //Server Only
		
		float xRand = ProjectAlchemy.proxy.rand.nextFloat() * 0.2F + 0.1F;
		float yRand = ProjectAlchemy.proxy.rand.nextFloat() * 0.8F + 0.1F;
		float zRand = ProjectAlchemy.proxy.rand.nextFloat() * 0.2F + 0.1F;
		
		// Splits and consumes the stack the same way as dropItem, but spawns entities that carry
		// the given life value.
		while(stack.field_77994_a > 0){
			int randInt = ProjectAlchemy.proxy.rand.nextInt(21) + 10;
			if(randInt > stack.field_77994_a)
				randInt = stack.field_77994_a;
			
			stack.field_77994_a -= randInt;
			EntityInvincibleItem droppedItem = new EntityInvincibleItem(world, (float) x + xRand, (float) y + yRand, (float) z + zRand, new ItemStack(stack.func_77973_b(), randInt, stack.func_77960_j()), life);
			droppedItem.field_145804_b = 10;
			
			if(stack.func_77942_o()){
				droppedItem.func_92059_d().func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
			}

			float modifier = 0.025F;
			droppedItem.field_70159_w = (float) ProjectAlchemy.proxy.rand.nextGaussian() * modifier;
			droppedItem.field_70181_x = (float) ProjectAlchemy.proxy.rand.nextGaussian() * modifier + 0.2F;
			droppedItem.field_70179_y = (float) ProjectAlchemy.proxy.rand.nextGaussian() * modifier;
			world.func_72838_d(droppedItem);
		}
	}
	
	/**
	 * Checks if the given item stack is allowed to be put into an Alchemy Pack.
	 * 
	 * @param stack - The stack to check. 
	 * @return true if the stack is allowed, false if not.
	 */
	public static boolean isAllowedInPack(ItemStack stack){
		if(stack == null || stack.func_77973_b() == null || stack.field_77994_a <= 0)
			return false;
		
		if(stack.func_77973_b() instanceof ItemAlchemyPack){
			return false;
		}
		
		if(stack.func_77973_b() instanceof ItemClipboard){
			return false;
		}
		
		// A storage block whose saved tile holds any item is refused, which keeps filled storage
		// out of packs.
		if(stack.func_77973_b() == Item.func_150898_a(PABlocks.storage) && stack.func_77942_o()){
			try{
				TileStorage storage = (TileStorage) TileEntity.func_145827_c(stack.func_77978_p());
				
				if(storage != null && storage.func_70302_i_() > 0){
					for(int i = 0; i < storage.func_70302_i_(); i++){
						if(storage.func_70301_a(i) != null)
							return false;
					}
				}
			} catch(Exception e){
				DebugUtils.printError(e);
			}
		}
		
		for(ItemStack blacklist : PluginMaster.packBlacklist){
			if(blacklist != null && blacklist.func_77973_b() == stack.func_77973_b()){
				// A blacklist damage of 32767 is the wildcard and matches every damage value of
				// that item.
				if(blacklist.func_77960_j() == 32767 || blacklist.func_77960_j() == stack.func_77960_j()){
					return false;
				}
			}
		}

		return true;
	}
	
	/**
	 * Retrieves a list of item stacks based on what cards are present in the given inventory.
	 * 
	 * @param inv - The inventory to check.
	 * @return an ArrayList of stacks representing the cards.
	 */
	public static ArrayList<ItemStack> retrieveCards(ItemInventory inv){
		ArrayList<ItemStack> cards = new ArrayList<ItemStack>();
		
		if(inv == null || inv.func_70302_i_() <= 0) return cards;
		
		for(int i = 0; i < inv.func_70302_i_(); i++){
			ItemStack tempStack = inv.func_70301_a(i);
			
			if(tempStack != null && tempStack.func_77973_b() instanceof ItemMemberCard && tempStack.func_77942_o()){
				// Adds the inventory's own stacks, not copies. Cards without a tag are left out.
				cards.add(tempStack);
			}
		}		
		
		return cards;
	}
	
	/**
	 * Checks if the given item stack has an ore ID in the Ore Dictionary that is shared by more than one stack.
	 * 
	 * @param stack - The stack to check.
	 * @return true if a forge item, false if not.
	 */
	public static boolean isForgeItem(ItemStack stack){
		if(stack == null) return false;
		
		// A negative ID means no ore entry. Only the first ore ID of the stack is checked.
		int id = OreDictionary.getOreID(stack);
		
		if(id >= 0)
		{	
			ArrayList<ItemStack> ores = OreDictionary.getOres(id);
			
			if(ores == null || ores.size() <= 1)
				return false;
			else
				return true;
		}
		else return false;
	}
	
	/**
	 * Stores the given item stack in the provided inventory.
	 * 
	 * @param inventory - The inventory to store in.
	 * @param source - The ItemStack to store.
	 * @return true if the I.S. was stored, false if not.
	 */
	public static boolean addItemStackToInventory(IInventory inventory, ItemStack source)
	{	
		if(inventory == null || source == null)
			return false;	
		
		// The first pass tops up matching partial stacks before any empty slot is used. For
		// example, a slot at 60 of 64 and a source of 10 give a slot of 64 and a source of 6, and
		// the search goes on.
		for (int i = 0; i < inventory.func_70302_i_(); ++i)
		{
			// A TileStorage skips the per-slot validity check and accepts any item in any slot.
			if(inventory.func_94041_b(i, source) || inventory instanceof TileStorage)
			{
				ItemStack is = inventory.func_70301_a(i);

				if (areStacksSame(is, source))
				{

					// The room left is taken from the item's max stack size, not from the
					// inventory's limit.
					int defecit = is.func_77976_d() - is.field_77994_a;
				
					if(defecit > 0){
						if(source.field_77994_a <= defecit){
							is.field_77994_a += source.field_77994_a;
							source.field_77994_a = 0;
							return true;
						} else {
							is.field_77994_a += defecit;
							source.field_77994_a -= defecit;
						}
					}
				}
			}
		}
		
		// The second pass puts a copy of whatever is left into the first empty slot. On a false
		// return, the source may already have been partly moved.
		for(int i = 0; i < inventory.func_70302_i_(); ++i){
			if(inventory.func_94041_b(i, source) || inventory instanceof TileStorage){
				ItemStack is = inventory.func_70301_a(i);
				if(is == null){
					inventory.func_70299_a(i, source.func_77946_l());
					source.field_77994_a = 0;
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Checks if two stacks have the same item, damage and tags.
	 * 
	 * @param stack1
	 * @param stack2
	 * @return true if the stacks are similar, false if not.
	 */
	public static boolean areStacksSame(ItemStack stack1, ItemStack stack2){
		return stack1 != null && stack2 != null && stack1.func_77973_b() == stack2.func_77973_b() && stack1.func_77960_j() == stack2.func_77960_j() && ItemStack.func_77970_a(stack1, stack2);
	}
	
	/**
	 * Returns a Box storing an inventory in the form of an ItemStack.
	 * 
	 * @param items - The list of items to store.
	 * @return an ItemStack representation of a Box storing an inventory.
	 */
	public static ItemStack getBoxedChest(ArrayList<ItemStack> items){
		ItemStack chestStack = new ItemStack(PAItems.tileBox, 1, 0);
		chestStack.func_77982_d(new NBTTagCompound());
		TileEntityChest chestInv = new TileEntityChest();
		
		
		if(items != null && items.size() > 0){
			// Stores at most the first 27 entries, one per chest slot. The stacks are placed as
			// they are, not copied.
			for(int i = 0; i < (items.size() < 28 ? items.size() : 27); ++i){
				chestInv.func_70299_a(i, items.get(i));
			}
		}
		
		NBTTagCompound chestComp = new NBTTagCompound();
		chestInv.func_145841_b(chestComp);
		// The box tag holds the chest's saved tile under "tile" and the block's stack under
		// "block".
		chestStack.func_77978_p().func_74782_a("tile", chestComp);
		
		ItemStack blockStack = new ItemStack(Blocks.field_150486_ae);
		chestStack.func_77978_p().func_74782_a("block", blockStack.func_77955_b(new NBTTagCompound()));
		
		return chestStack;
	}
	
	/**
	 * Returns the burn time of the given item stack.
	 * 
	 * @param fuel - The ItemStack to check.
	 * @return The burn time of the item.
	 */
	public static int getBurnTime(ItemStack fuel)
	{
		if(fuel == null) return 0;
		
		Item item = fuel.func_77973_b();

		// Block items are checked first. Any block of wood material burns for 300.
		if (fuel.func_77973_b() instanceof ItemBlock)
		{
			Block block = Block.func_149634_a(item);

			if (block == Blocks.field_150376_bx)
			{
				return 150;
			}

			if (block.func_149688_o() == Material.field_151575_d)
			{
				return 300;
			}

			if (block == Blocks.field_150402_ci)
			{
				return 16000;
			}
		}

		if (((item instanceof ItemTool)) 
				&& (((ItemTool)item).func_77861_e().equals("WOOD"))) 
			return 200;
		
		if (((item instanceof ItemSword)) 
				&& (((ItemSword)item).func_150932_j().equals("WOOD"))) 
			return 200;
		
		if (((item instanceof ItemHoe)) 
				&& (((ItemHoe)item).func_77842_f().equals("WOOD"))) 
			return 200;
		
		if (item == Items.field_151055_y) 
			return 100;
		
		if (item == Items.field_151044_h) 
			return 1600;
		
		if (item == Item.func_150898_a(Blocks.field_150345_g)) 
			return 100;
		
		if (item == Items.field_151072_bj) 
			return 2400;
		
		//Liquid Handling
		
		FluidStack fluidStack = FluidContainerRegistry.getFluidForFilledItem(fuel);
		if(fluidStack != null){
			if(fluidStack.fluidID == FluidRegistry.LAVA.getID()){
	    		return 20000;
	    	}
		}
				
		return GameRegistry.getFuelValue(fuel);
	}
	
	/**
	 * Returns an item stack that would be left after an item is used upon.
	 * 
	 * @param theStack - The item in it's starting state.
	 * @return the depleted ItemStack.
	 */
	public static ItemStack consumeItem(ItemStack theStack)
    {
        // With one item left, the result is its container item or null. Otherwise the passed stack
        // loses one item in place and is returned.
        if (theStack.field_77994_a == 1)
        {
            if (theStack.func_77973_b().hasContainerItem(theStack))
            {
                return theStack.func_77973_b().getContainerItem(theStack);
            }
            else
            {
                return null;
            }
        }
        else
        {
            theStack.func_77979_a(1);
            return theStack;
        }
    }
	
	/**
	 * Gets the first ItemStack registered in the OreDictionary.
	 * 
	 * @param name - The name of the ore to find.
	 * @return the ItemStack of the ore.
	 */
	public static ItemStack getFirstOre(String name){
		if(name == null) return null;
		
		// Which stack comes first depends on the order of registration.
		ArrayList<ItemStack> ores = OreDictionary.getOres(name);
		
		if(ores != null && ores.size() > 0)
			return ores.get(0);
		else
			return null;
	}
	
	
	
	/**
	 * Retrieves the NBT compound for ItemStacks with Project Alchemy attributes.
	 * 
	 * @param stack - The ItemStack to check.
	 * @return the NBTTagCompound on the ItemStack.
	 */
	public static NBTTagCompound getModComp(ItemStack stack){
		// When the tag is missing, a new, detached compound is returned, so nothing written to it
		// is kept on the stack. Call assertModComp before writing.
		NBTTagCompound paComp;
		if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("project_alchemy")){
			paComp = (NBTTagCompound) stack.func_77978_p().func_74781_a("project_alchemy");
		} else {
			paComp = new NBTTagCompound();
		}
		return paComp;
	}
	
	public static boolean hasGrinding(ItemStack stack){
		return getModComp(stack).func_74767_n("grind");
	}
	
	public static boolean hasFreezing(ItemStack stack){
		return getModComp(stack).func_74767_n("freeze");
	}
	
	public static boolean hasArea(ItemStack stack){
		return getModComp(stack).func_74767_n("area");
	}
	
	public static void addGrind(ItemStack stack){
		// Makes sure the compound exists, so the lookup below cannot come back empty.
		assertModComp(stack);
		((NBTTagCompound) stack.func_77978_p().func_74781_a("project_alchemy")).func_74757_a("grind", true);
	}
	
	public static void addFreeze(ItemStack stack){
		assertModComp(stack);
		((NBTTagCompound) stack.func_77978_p().func_74781_a("project_alchemy")).func_74757_a("freeze", true);
	}
	
	public static void addArea(ItemStack stack){
		assertModComp(stack);
		((NBTTagCompound) stack.func_77978_p().func_74781_a("project_alchemy")).func_74757_a("area", true);
	}
	
	/**
	 * Makes sure the given ItemStack has an NBTTagCompound for storing PA mod data, adding one to the
	 * NBTTagCompound of the ItemStack if it is missing.
	 * 
	 * @param stack - The stack to check.
	 */
	public static void assertModComp(ItemStack stack){
		if(!stack.func_77942_o())
		{
			stack.func_77982_d(new NBTTagCompound());
		}
		
		if(!stack.func_77978_p().func_74764_b("project_alchemy"))
		{
			stack.func_77978_p().func_74782_a("project_alchemy", new NBTTagCompound());
		}
	}
	

	public static boolean isItemTool(ItemStack stack)
    {   
        if(stack != null && stack.func_77973_b() != null){
			if(stack.func_77973_b() instanceof ItemTool){
				return true;
			}
			
			return false;
		}
		
		return false;
    }

	public static boolean isItemFood(ItemStack stack)
    {
        if(stack != null)
		{
			if(stack.func_77973_b() instanceof ItemFood)
				return true;

			if(stack.func_77973_b() == PAItems.resource){
				// Only these damage values of the resource item count as food.
				switch(stack.func_77960_j()){
				case ItemResource.RAW_BACON_META:
				case ItemResource.COOKED_BACON_META:
				case ItemResource.FRIED_EGG_META:
					return true;

				default:
					break;
				}
			}			
		}
		
		return false;
    }
	
	public static boolean performCraft(EntityPlayer player, ItemInventory pack, ItemInventory card){
		ItemStack result = null;
		
		// The crafting grid is filled from the first 9 slots of the card, and the recipe result is
		// worked out only once.
		InventoryCrafting inv = new InventoryCrafting(new CraftingContainer(), 3, 3);
		
		for(int i = 0; i < 9; i++){
			inv.func_70299_a(i, card.func_70301_a(i));
		}
		
		result = CraftingManager.func_77594_a().func_82787_a(inv, player.field_70170_p);
		
		if(result == null) return false;
		
    	boolean hasCrafted = false;
		// Crafts again and again while the pack still has room for the result.
		while(pack.storeItemStack(result) > -1 || pack.getFirstEmptyStack() > -1){
    	
            for (int i = 0; i < 9; ++i)
            {
            	ItemStack cardStack = card.func_70301_a(i);
            	
                if (cardStack != null)
                {   
                	boolean found = false;
                	for(int j = 0; j < pack.func_70302_i_(); ++j){
                		ItemStack packStack = pack.func_70301_a(j);
                		// Each card slot that is not empty uses one matching item from the pack.
                		if(packStack != null && ItemInventoryUtils.isItemEquivalent(cardStack, packStack) && packStack.field_77994_a <= packStack.func_77976_d()){
                			ItemStack contains = ItemUtils.getContainerItem(packStack);
                			pack.func_70298_a(j, 1);
                			
                			// A slot that was emptied takes the ingredient's container item, if
                			// there is one.
                			if(pack.func_70301_a(j) == null && contains != null)
            					pack.func_70299_a(j, contains);
                			
                			found = true;
                			break;
                		}
                	}
                	
                	if(!found){
                		// Stops when an ingredient runs out, and the pack gets back what this
                		// round took. The return value tells whether at least one craft finished.
                		pack.readFromNBT(pack.origin.func_77978_p());
                		return hasCrafted;
                	}
                }
            }
			
			hasCrafted = true;
			
			ItemStack addStack = result.func_77946_l();
			pack.addItemToInventory(addStack);
			pack.save();
			
			// Any result that does not fit in the pack is dropped at the player.
			if (addStack.field_77994_a > 0)
            {
                ItemUtils.dropItem(addStack, player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v);
            }
	    }
		
		return hasCrafted;
	}
	
	public static ItemStack getContainerItem(ItemStack stack)
	{
		try{
			ItemStack contained = stack.func_77973_b().getContainerItem(stack);
			
			// IC2 hammers and cutters have no container item, so each use returns a copy with its
			// damage raised by one.
			if(contained == null && (IC2Integration.isHammer(stack) || IC2Integration.isCutter(stack))){
				contained = stack.func_77946_l();
				contained.func_77964_b(contained.func_77960_j() + 1);
				
				// Once the damage passes the maximum, the original stack is emptied and null is
				// returned.
				if(contained.func_77960_j() > contained.func_77958_k()){
					stack.field_77994_a = 0;
					contained = null;
				}
			}
			
			return contained;
			
		} catch(Exception e){
			return null;
		}
	}
}
