/*
 * Shapeless crafting rule that makes an alchemy pack eight slots larger when it is combined with
 * one pack-upgrade resource item. The match check scans every grid slot. It needs exactly two
 * stacks, one of them a pack whose stored size is neither 0 nor above 32. The result step finds
 * the pack, reads its stored items out in slot order, builds a new pack with the same damage value
 * and name, raises its size by eight and writes the items back into the same slots.
 */
package pa.recipe;

import java.util.ArrayList;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.item.ItemAlchemyPack;
import pa.item.ItemResource;

public class AlchemyPackUpgradeItemRecipe implements IRecipe
{
	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world) 
	{
		// Every non-empty stack is counted, so a third item of any kind makes the match fail.
		int count = 0;
		boolean pack = false;
		boolean upgrade = false;
		if(inv != null && world != null)
		{
	        for(int i = 0; i < inv.func_70302_i_(); i++)
	        {
	        	ItemStack invStack = inv.func_70301_a(i);
	        	if(invStack != null)
	        	{
	        		if(invStack.func_77973_b() == PAItems.pack)
	        		{
	        			NBTTagCompound comp = invStack.func_77978_p();
	        			// An untagged pack reads as size 0 and is rejected, as is any pack above
	        			// 32; the largest pack accepted, 32, becomes 40.
	        			int size = comp != null ? comp.func_74762_e("size") : 0;
	        			if(size == 0 || size > 32)
	        				return false;
	        			pack = true;
	        		}
	        		if(invStack.func_77973_b() == PAItems.resource && invStack.func_77960_j() == ItemResource.PACK_UPGRADE_META)
	        			upgrade = true;
	        		count++;
	        	}
	        }
		}
        return pack && upgrade && count == 2; 
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) 
	{
		ItemStack packStack = null;
        for(int i = 0; i < inv.func_70302_i_(); i++)
        {
        	ItemStack invStack = inv.func_70301_a(i);
        	// The pack is found here by item class rather than by comparing with PAItems.pack, and
        	// only the first such stack is used.
        	if(invStack != null && invStack.func_77973_b() instanceof ItemAlchemyPack)
        	{
        		packStack = invStack;
        		break;
        	}
        }
        // Only a tagged pack is rebuilt; otherwise packStack is returned as found, which is null
        // when the grid holds no pack.
        if(packStack != null && packStack.func_77942_o())
        {
    		ItemStack pack = packStack.func_77946_l();
    		NBTTagCompound comp = pack.func_77978_p();
    		ItemInventory itemInv = new ItemInventory(comp.func_74762_e("size"), pack);
    		ArrayList<ItemStack> stored = new ArrayList<ItemStack>();
    		if(itemInv != null && itemInv.func_70302_i_() > 0)
    		{
	    		for(int i = 0; i < itemInv.func_70302_i_(); i++)
	    			stored.add(itemInv.func_70301_a(i));
    		}
    		// The new pack gets the old damage value and a compound from initCompound. Only the
    		// name and the size come from the old tag; the stored items are put back below.
    		packStack = new ItemStack(PAItems.pack, 1, pack.func_77960_j());
    		((ItemAlchemyPack)packStack.func_77973_b()).initCompound(packStack);
    		if(comp.func_74764_b("name"))
    			packStack.func_77978_p().func_74778_a("name", comp.func_74779_i("name"));
    		// Example: size 16 becomes 24, so old slots 0 to 15 are refilled and slots 16 to 23
    		// stay empty.
    		packStack.func_77978_p().func_74768_a("size", comp.func_74762_e("size") + 8);
    		ItemInventory newInv = new ItemInventory(comp.func_74762_e("size") + 8, packStack);
    		for(int i = 0; i < stored.size(); i++)
    		{
    			newInv.func_70299_a(i, stored.get(i));
    		}
    		// save is called once, after every copied slot has been set.
    		newInv.save();
        }
		return packStack;
	}

	@Override
	public int func_77570_a() 
	{
		return 1;
	}

	@Override
	public ItemStack func_77571_b() 
	{
		return new ItemStack(PAItems.pack);
	}
}
