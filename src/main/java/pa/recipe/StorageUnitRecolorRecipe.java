/*
 * Shapeless crafting rule that recolors a storage unit item with one dye stack and keeps the rest
 * of its saved tile data. The match check rebuilds the unit's tile from its tag to read the
 * current color. It accepts only exactly two stacks whose dye damage differs from that color. The
 * result step uses the dye damage as the new item damage, restores or creates the tile, sets its
 * color and writes it into a new tag on the result stack.
 */
package pa.recipe;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.data.PABlocks;
import pa.tile.TileStorage;

public class StorageUnitRecolorRecipe implements IRecipe
{
	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world) 
	{
		boolean dye = false;
		boolean unit = false;
		int count = 0;
		int color = 0;
		// color stays 0 when the unit is untagged, or when its tag can't be turned into a storage
		// tile, since the exception is dropped.
		int dyeColor = 0;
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
	        			if(comp != null)
	        			{
	        				try
	        				{
	        					TileStorage tile = (TileStorage)TileEntity.func_145827_c(comp);
	        					color = tile.getColor();
	        				} catch(Exception e) {}
	        			}
	        			unit = true;
	        		}
	        		if(invStack.func_77973_b() == Items.field_151100_aR)
	        		{
	        			dyeColor = invStack.func_77960_j();
	        			dye = true;
	        		}
	        		count++;
	        	}
	        }
		}
        // Example: a unit of color 4 with dye damage 4 doesn't match, but with damage 9 it does.
        // An untagged unit counts as color 0, so dye damage 0 never matches it.
        return unit && dye && count == 2 && dyeColor != color; 
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) 
	{
		ItemStack prevStack = null;
		int color = 0;
        for(int i = 0; i < inv.func_70302_i_(); i++)
        {
        	ItemStack invStack = inv.func_70301_a(i);
        	if(invStack != null)
        	{
        		if(invStack.func_77973_b() == Item.func_150898_a(PABlocks.storage))
        			prevStack = invStack;
        		if(invStack.func_77973_b() == Items.field_151100_aR)
        			color = invStack.func_77960_j();
        	}
        }
        if(prevStack == null)
        	return new ItemStack(PABlocks.storage);
        // The dye damage becomes both the item damage and, through setColor, the color stored in
        // the tile tag.
        ItemStack boxStack = new ItemStack(PABlocks.storage, 1, color);
        TileStorage storage = null;
        if(prevStack.func_77942_o())
        	storage = (TileStorage)TileEntity.func_145827_c(prevStack.func_77978_p());
        // An untagged unit, or a tag that yields no tile, starts from a new default tile, so only
        // the color is set on it.
        if(storage == null)
        {
        	storage = new TileStorage();
        }
        storage.setColor(color);
        NBTTagCompound newComp = new NBTTagCompound();
        // Writing into a new compound means the result tag holds only what the tile writes out.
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
