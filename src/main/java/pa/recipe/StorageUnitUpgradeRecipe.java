/*
 * Shaped 3x3 crafting rule that surrounds a storage unit with one block in the corners and another
 * block on the edges to raise its tier by one. The match check walks the slots by index and
 * requires each slot to be filled. The centre, index 4, must be a unit whose tag tier is below 3.
 * The result step reads the centre unit, restores or creates its tile, increments the tier and
 * saves it into a new tag on a stack with the same damage.
 */
package pa.recipe;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.data.PABlocks;
import pa.tile.TileStorage;

public class StorageUnitUpgradeRecipe implements IRecipe
{
	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world) 
	{
		if(inv != null && world != null)
		{
	        // Slots are read row by row: 0, 2, 6 and 8 are corners, 1, 3, 5 and 7 are edges, and 4
	        // is the centre. Any empty slot fails the match.
	        for(int i = 0; i < inv.func_70302_i_(); i++)
	        {
	        	ItemStack invStack = inv.func_70301_a(i);
	        	Item item = invStack != null ? invStack.func_77973_b() : null;
	        	if(item == null)
	        		return false;
	        	
	        	switch(i)
	        	{
	        	case 0: case 2: case 6: case 8:
	        		if(item != Item.func_150898_a(Blocks.field_150347_e))
	        			return false;
	        		break;
	        	case 1: case 3: case 5: case 7:
	        		if(item != Item.func_150898_a(Blocks.field_150348_b))
	        			return false;
	        		break;
	        	case 4:
	        		if(item != Item.func_150898_a(PABlocks.storage))
	        			return false;
	        		else
	        		{
	        			NBTTagCompound comp = invStack.func_77978_p();
	        			// A unit without a tag counts as tier 0, so it can be upgraded; tier 3 or
	        			// above fails.
	        			int tier = comp != null ? comp.func_74762_e("tier") : 0;
	        			if(tier >= 3)
	        				return false;
	        		}
	        		break;
	        	}
	        }
		}
        return true; 
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) 
	{
		ItemStack prevStack = inv.func_70301_a(4);
		//Grids smaller than 3x3 have no center slot
		if(prevStack == null)
			return null;
        // The item damage is kept. An untagged unit gets a new tile whose color is taken from that
        // damage.
        ItemStack boxStack = new ItemStack(PABlocks.storage, 1, prevStack.func_77960_j());
        TileStorage storage = null;
        if(prevStack.func_77942_o())
        	storage = (TileStorage)TileEntity.func_145827_c(prevStack.func_77978_p());
        else
        {
        	storage = new TileStorage();
        	storage.setColor(prevStack.func_77960_j());
        }
        // Example: tier 0 becomes 1 and tier 2 becomes 3, after which the match check refuses
        // further upgrades.
        storage.setTier(storage.tier + 1);
        NBTTagCompound newComp = new NBTTagCompound();
        storage.func_145841_b(newComp);
        boxStack.func_77982_d(newComp);
		return boxStack;
	}

	@Override
	public int func_77570_a() 
	{
		return 9;
	}

	@Override
	public ItemStack func_77571_b() 
	{
		return new ItemStack(PABlocks.storage, 1, 8);
	}

}
