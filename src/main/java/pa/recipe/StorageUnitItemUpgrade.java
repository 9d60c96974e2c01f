/*
 * Shapeless crafting rule that raises a storage unit item by one tier when it is combined with one
 * storage-upgrade resource. The match check needs exactly two stacks and a unit whose tag tier is
 * below 3. The result step rebuilds the unit's tile from its tag, or makes a new tile colored by
 * the item damage when the item is untagged. It then increments the tier and writes the tile into
 * a new tag on a stack with the old damage.
 */
package pa.recipe;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.data.PABlocks;
import pa.data.PAItems;
import pa.item.ItemResource;
import pa.tile.TileStorage;

public class StorageUnitItemUpgrade implements IRecipe
{
	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world) 
	{
		boolean unit = false;
		boolean upgrade = false;
		int count = 0;
		if(inv != null && world != null)
		{
	        for(int i = 0; i < inv.func_70302_i_(); i++)
	        {
	        	ItemStack invStack = inv.func_70301_a(i);
	        	if(invStack != null)
	        	{
	        		if(invStack.func_77973_b() == Item.func_150898_a(PABlocks.storage))
	        		{
	        			NBTTagCompound comp = invStack.func_77978_p();
	        			// An untagged unit reads as tier 0, and tier 3 or higher fails at once, so
	        			// upgrades run 0 to 1, 1 to 2 and 2 to 3, then stop.
	        			int tier = comp != null ? comp.func_74762_e("tier") : 0;
	        			if(tier < 3)
	        				unit = true;
	        			else
	        				return false;
	        		}
	        		if(invStack.func_77973_b() == PAItems.resource && invStack.func_77960_j() == ItemResource.STORAGE_UPGRADE_META)
	        			upgrade = true;
	        		count++;
	        	}
	        }
		}
        // Every non-empty stack is counted, so an extra item of any kind blocks the match.
        return unit && upgrade && count == 2; 
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) 
	{
		ItemStack prevStack = null;
        for(int i = 0; i < inv.func_70302_i_(); i++)
        {
        	ItemStack invStack = inv.func_70301_a(i);
        	if(invStack != null && invStack.func_77973_b() == Item.func_150898_a(PABlocks.storage))
        	{
        		prevStack = invStack;
        		break;
        	}
        }
        // When the grid holds no unit, a plain default storage stack is returned.
        if(prevStack == null)
        	return new ItemStack(PABlocks.storage);
        ItemStack boxStack = new ItemStack(PABlocks.storage, 1, prevStack.func_77960_j());
        TileStorage storage = null;
        if(prevStack.func_77942_o())
        	storage = (TileStorage)TileEntity.func_145827_c(prevStack.func_77978_p());
        else
        {
        	storage = new TileStorage();
        	// An untagged item has its color only in its damage value, so that value is copied
        	// into the new tile before saving.
        	storage.setColor(prevStack.func_77960_j());
        }
        // Example: a unit at tier 2 is saved as tier 3, and the new stack keeps the old damage.
        storage.setTier(storage.tier + 1);
        NBTTagCompound newComp = new NBTTagCompound();
        storage.func_145841_b(newComp);
        boxStack.func_77982_d(newComp);
		return boxStack;
	}

	@Override
	public int func_77570_a() 
	{
		return 2;
	}

	@Override
	public ItemStack func_77571_b() 
	{
		return new ItemStack(PABlocks.storage, 1, 8);
	}
}
