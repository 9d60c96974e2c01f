/*
 * Builds an inventory screen that pairs one flask slot, backed by an ItemInventory, with the
 * player's 36 inventory slots; the flask slot accepts only a forceFlask whose damage value is 32
 * or more. Every click and every change to the flask slot runs save(). save() calls onGuiSaved
 * while findOrigin still finds the parent, and otherwise calls func_71053_j on the user. Closing
 * also calls onGuiSaved, but only when the proxy reports the player's world as simulating.
 */
package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import pa.api.alchemy.IElementConsumer;
import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.main.ProjectAlchemy;

public class ContainerConsumer extends Container
{
    public ItemInventory contents;
    public IInventory playerInv;
    public EntityPlayer user;
    public ItemStack originStack;

    public ContainerConsumer(EntityPlayer player, ItemInventory inv)
    {
        contents = inv;
        user = player;
        playerInv = player.field_71071_by;

        //slot[0] is your flask
        func_75146_a(new FlaskSlot(contents, 0, 80, 32));
        
        //main player inventory, three rows of nine
        int posY = 79;
        // Indices start at 9, leaving 0-8 for the row below; for example, i=1, j=2 gives index 20,
        // drawn at x=44, y=97.
        for(int i = 0; i < 3; i++)
            for(int j = 0; j < 9; j++)
                func_75146_a(new Slot(playerInv, 9 + i * 9 + j, 8 + 18 * j, posY + 18 * i));

        posY += 58; //79+58=137
        for(int i = 0; i < 9; i++)
            func_75146_a(new Slot(playerInv, i, 8 + 18 * i, posY));
        
        originStack = inv.origin;
        // A missing origin, or one whose item is not an IElementConsumer, makes the constructor
        // call func_71053_j on the user after all slots are already set up.
        if(originStack == null || !(originStack.func_77973_b() instanceof IElementConsumer))
        	user.func_71053_j();

        //clear out empty stacks
        for(int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack tempStack = inv.func_70301_a(i);
            if(tempStack != null && tempStack.field_77994_a <= 0)
            	inv.func_70299_a(i, null);
        }
    }

    @Override
    protected void func_75133_b(int slotId, int mouseButton, boolean flag, EntityPlayer player) //mouseButton = 0 for left click, 1 for right.
    {
    	
    }

    @Override
    public ItemStack func_75144_a(int slot, int button, int mode, EntityPlayer player) //button: 0 = left, 1 = right, 2 = middle
    {
        // save() runs before the bounds check, so even an out-of-range click triggers it.
        save();
        // Indices at or beyond the slot list size return null without reaching super.
        if(slot < func_75138_a().size())
        {
            return super.func_75144_a(slot, button, mode, player);
        }
        return null;
    }
    
    public void save()
    {
    	if(user == null)
    		return;
        ItemStack parent = contents.findOrigin(user);
        if(parent != null)
        {
        	contents.onGuiSaved(user);
        }
        else
        	user.func_71053_j();
    }
    
    public boolean canStayOpen(EntityPlayer entityplayer)
    {
        // True while findOrigin still finds the parent for the given player.
        return contents.findOrigin(entityplayer) != null;
    }


    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        ItemStack returnStack = null;
        Slot slot = (Slot)field_75151_b.get(index);
        if(slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            returnStack = stack.func_77946_l();
            // A stack taken from slot 0 goes to slot indices from 1 upward, which are the player
            // slots.
            if(index == 0) //shift-click removal
            {
                if(!func_75135_a(stack, 1, contents.func_70302_i_() + 36, true))
                    return null;
            }
            else if(stack.func_77973_b() == PAItems.forceFlask && stack.func_77960_j() >= 32)
            {
            	// A flask is refused while the flask slot is occupied.
            	if(contents.func_70301_a(0) != null)
            		return null;
            	// Only a copy of size 1 is inserted, and the source then shrinks by one; from a
            	// stack of 3, one flask moves and 2 remain.
            	ItemStack tempStack = stack.func_77946_l();
            	tempStack.field_77994_a = 1;
                if(!func_75135_a(tempStack, 0, 1, false))
                    return null;
                else
                	--stack.field_77994_a;
            }

            if(stack.field_77994_a == 0)
                slot.func_75215_d(null);
            else
                slot.func_75218_e();
            // An unchanged size means nothing moved, so null is returned; in the example above, 2
            // differs from the copy's 3, so the copy is returned.
            if(stack.field_77994_a == returnStack.field_77994_a)
                return null;
            slot.func_82870_a(player, stack);
        }
        return returnStack;
    }
    

    @Override
    public boolean func_75145_c(EntityPlayer entityplayer)
    {
        return true;
    }
    
    @Override
    public void func_75134_a(EntityPlayer ply)
    {
    	super.func_75134_a(ply);
    	
    	// super has already run at this point, and saving happens only when isSimulating is true
    	// for the player's world.
    	if(!ProjectAlchemy.proxy.isSimulating(ply.field_70170_p))
    		return;

    	contents.onGuiSaved(ply);
    }

    private class FlaskSlot extends Slot
    {

        public FlaskSlot(IInventory inv, int index, int x, int y)
        {
            super(inv, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            if(stack == null) return false;
            // This is the same rule the shift-click path checks, so both routes accept the same
            // flasks.
            if(stack.func_77973_b() == PAItems.forceFlask && stack.func_77960_j() >= 32)
                return true;
            return false;
        }

        @Override
        public int func_75219_a()
        {
            return 1;
        }
        
        @Override
        public void func_75218_e()
        {
        	super.func_75218_e();
        	// After every update of the flask slot, the outer container's save() persists the
        	// contents or closes the screen.
        	save();
        }

    }
}
