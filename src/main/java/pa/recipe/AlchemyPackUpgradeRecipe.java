/*
 * Shaped 3x3 crafting rule that surrounds an alchemy pack with one item in the four corners and
 * another item on the four edges, giving a pack eight slots larger. The match check walks the
 * slots by index. Each slot must be filled, and the centre slot, index 4, must hold a pack whose
 * size is neither 0 nor above 8. The result step reads that centre pack, keeps its stored items in
 * order, and builds a new pack with the same damage and name and a size eight higher.
 */
package pa.recipe;

import java.util.ArrayList;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.item.ItemAlchemyPack;

public class AlchemyPackUpgradeRecipe implements IRecipe
{
	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world) 
	{
		if(inv != null && world != null)
		{
	        // A grid smaller than 3x3 has no center slot for the pack.
	        if(inv.func_70302_i_() < 9)
	        	return false;
	        // Slots are read row by row, so 0, 2, 6 and 8 are the corners, 1, 3, 5 and 7 the
	        // edges, and 4 the centre; an empty slot anywhere fails the match.
	        for(int i = 0; i < inv.func_70302_i_(); i++)
	        {
	        	ItemStack invStack = inv.func_70301_a(i);
	        	Item item = invStack != null ? invStack.func_77973_b() : null;
	        	if(item == null)
	        		return false;
	        	switch(i)
	        	{
	        	case 0: case 2: case 6: case 8:
	        		if(item != Items.field_151116_aA)
	        			return false;
	        		break;
	        	case 1: case 3: case 5: case 7:
	        		if(item != Item.func_150898_a(Blocks.field_150325_L))
	        			return false;
	        		break;
	        	case 4:
	        		if(item != PAItems.pack)
	        			return false;
	        		else
	        		{
	        			NBTTagCompound comp = invStack.func_77978_p();
	        			int size = comp != null ? comp.func_74762_e("size") : 0;
	        			// The cap of 8 limits this shaped recipe to the first enlargement, for
	        			// example from 8 to 16. Untagged packs read as size 0 and fail.
	        			if(size == 0 || size > 8)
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
		ItemStack packStack = null;
        // Slot 4 is read only when the grid has more than four slots and the centre stack carries
        // a tag; otherwise null is returned.
        if(inv != null && inv.func_70302_i_() > 4 && inv.func_70301_a(4) != null && inv.func_70301_a(4).func_77942_o())
        {
    		ItemStack pack = inv.func_70301_a(4);
    		NBTTagCompound comp = pack.func_77978_p();
    		ItemInventory itemInv = new ItemInventory(comp.func_74762_e("size"), pack);
    		// Every old slot, empty ones included, is copied, so items keep their positions in the
    		// larger pack.
    		ArrayList<ItemStack> stored = new ArrayList<ItemStack>();
    		if(itemInv != null && itemInv.func_70302_i_() > 0)
    		{
	    		for(int i = 0; i < itemInv.func_70302_i_(); i++)
	    			stored.add(itemInv.func_70301_a(i));
    		}
    		packStack = new ItemStack(PAItems.pack, 1, pack.func_77960_j());
    		((ItemAlchemyPack)packStack.func_77973_b()).initCompound(packStack);
    		if(comp.func_74764_b("name"))
    			packStack.func_77978_p().func_74778_a("name", comp.func_74779_i("name"));
    		// The tag's size and the capacity passed to the new ItemInventory are both the old
    		// size plus 8.
    		packStack.func_77978_p().func_74768_a("size", comp.func_74762_e("size") + 8);
    		ItemInventory newInv = new ItemInventory(comp.func_74762_e("size") + 8, packStack);
    		for(int i = 0; i < stored.size(); i++)
    		{
    			newInv.func_70299_a(i, stored.get(i));
    		}
    		newInv.save();
        }
		return packStack;
	}

	@Override
	public int func_77570_a() 
	{
		return 9;
	}

	@Override
	public ItemStack func_77571_b() 
	{
		return new ItemStack(PAItems.pack);
	}

}
