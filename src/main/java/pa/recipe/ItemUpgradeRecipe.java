/*
 * Abilities are chosen by resource damage: 66 adds grinding, 67 freezing and 68 area. The match
 * check needs exactly two stacks, one tool and one such resource, and returns false as soon as a
 * second of either appears. The result step takes the first tool found and applies the ability of
 * each resource stack in the grid.
 */
package pa.recipe;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

import pa.data.PAItems;
import pa.util.ItemUtils;

/**
 * Shapeless recipe that adds one ability to a tool from a resource item of damage 66 to 68.
 */
public class ItemUpgradeRecipe implements IRecipe
{
	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world) 
	{
		boolean tool = false;
		boolean upgrade = false;
		// Set only when the tool is tagged and already has grinding or freezing.
		boolean hasGrindFreeze = false;
		boolean isArea = false;
		int count = 0;
        for(int i = 0; i < inv.func_70302_i_(); i++)
        {
        	ItemStack invStack = inv.func_70301_a(i);
        	if(invStack != null)
        	{
        		if(invStack.func_77973_b() == PAItems.resource && (invStack.func_77960_j() >= 66 && invStack.func_77960_j() <= 68))
        		{
        			if(upgrade)
        				return false;
        			upgrade = true;
        			if(invStack.func_77960_j() == 68)
        				isArea = true;
        		}
        		if(ItemUtils.isItemTool(invStack))
        		{
        			if(tool)
        				return false;
        			if(invStack.func_77942_o())
        			{
        				if(ItemUtils.hasGrinding(invStack) || ItemUtils.hasFreezing(invStack))
        					hasGrindFreeze = true;
        			}
        			tool = true;
        		}
        		count++;
        	}
        }
        // A tool that already grinds or freezes accepts only damage 68. Example: a grinding tool
        // plus 67 fails, while plus 68 matches. An untagged tool accepts all three.
        return tool && upgrade && count == 2 && (isArea || !hasGrindFreeze); 
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) 
	{
		ItemStack toolStack = null;
		for(int i = 0; i < inv.func_70302_i_(); i++)
		{
			ItemStack invStack = inv.func_70301_a(i);
			if(ItemUtils.isItemTool(invStack)) //No upgrade is applied if no tool is present
			{
				toolStack = invStack.func_77946_l();
				break;
			}
		}
		if(toolStack != null)
		{
			for(int i = 0; i < inv.func_70302_i_(); i++)
			{
				ItemStack invStack = inv.func_70301_a(i);
	        	if(invStack != null && invStack.func_77973_b() == PAItems.resource)
	        	{
	        		// Resource stacks with any other damage value fall through the switch and add
	        		// nothing.
	        		switch(invStack.func_77960_j())
	        		{
	        		case 66:
	        			ItemUtils.addGrind(toolStack);
	        			break;
	        		case 67:
	        			ItemUtils.addFreeze(toolStack);
	        			break;
	        		case 68:
	        			ItemUtils.addArea(toolStack);
	        			break;
	        		}
	        	}
			}
		}
		return toolStack;
	}

	@Override
	public int func_77570_a() 
	{
		return 2;
	}

	@Override
	public ItemStack func_77571_b() 
	{
		return null;
	}
}
