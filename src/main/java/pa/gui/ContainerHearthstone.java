/*
 * Builds a container that pairs one flask slot, backed by an ItemInventory, with the player's 27
 * main and 9 hotbar slots, and writes that ItemInventory back to its origin item. The constructor
 * calls func_71053_j on user if the origin stack is null or its item is not an IElementConsumer.
 * It then clears any stored stack whose field_77994_a is zero or less. Every click and every
 * FlaskSlot change runs save first. save writes through onGuiSaved while findOrigin still finds a
 * parent for the user, and otherwise calls func_71053_j.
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

public class ContainerHearthstone extends Container
{

    public ItemInventory contents;
    public IInventory     playerInv;
    public EntityPlayer   user;

    /**
     * Taken from inv.origin at construction; only read by the check below.
     */
    public ItemStack      originStack;

    public ContainerHearthstone(EntityPlayer player, ItemInventory inv)
    {
        contents = inv;
        user = player;
        playerInv = player.field_71071_by;

        // item slot
        func_75146_a(new FlaskSlot(contents, 0, 80, 72));

        // player's inventory
        int posX = 8;
        int posY = 99;
        // Rows map to inventory indices 9 to 35, becoming container slots 1 to 27; e.g. i=1, j=2
        // gives index 20 at x=44, y=117.
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                func_75146_a(new Slot(playerInv, 9 + i * 9 + j, posX + 18 * j, posY + 18 * i));
            }
        }

        // player's hotbar
        posY += 58;
        // Hotbar indices 0 to 8 sit at y=157 and become container slots 28 to 36.
        for (int i = 0; i < 9; i++)
        {
            func_75146_a(new Slot(playerInv, i, posX + 18 * i, posY));
        }

        originStack = inv.origin;
        if (originStack == null || !(originStack.func_77973_b() instanceof IElementConsumer))
        {
            user.func_71053_j();
        }

        // Runs even after func_71053_j was called above; stacks with a non-positive field_77994_a
        // are replaced by null.
        for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack tempStack = inv.func_70301_a(i);
            if (tempStack != null && tempStack.field_77994_a <= 0)
            {
                inv.func_70299_a(i, null);
            }
        }
    }

    @Override
    public ItemStack func_75144_a(int slot, int button, int flags, EntityPlayer player)
    {
        // save runs before the index check, so even an ignored out-of-range click still writes
        // back or calls func_71053_j.
        save();

        // Indices at or past the slot list size never reach the superclass and yield null.
        if (slot < func_75138_a().size()) { return super.func_75144_a(slot, button, flags, player); }
        return null;
    }

    /**
     * Does nothing without a user; findOrigin decides between writing contents back and calling
     * func_71053_j.
     */
    public void save()
    {
        if (user == null) { return; }
        ItemStack parent = contents.findOrigin(user);
        if (parent != null)
        {
            contents.onGuiSaved(user);
        }
        else
        {
            user.func_71053_j();
        }
    }

    /**
     * The same test save uses, for any player and without side effects; func_75145_c below does
     * not use it and always returns true.
     */
    public boolean canStayOpen(EntityPlayer player)
    {
        return contents.findOrigin(player) != null;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        return true;
    }

    /*
     * Shift-click: moves the item in the flask slot back to the player, and
     * moves valid flasks from the player into the flask slot.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        ItemStack returnStack = null;
        Slot slot = (Slot)this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            returnStack = stack.func_77946_l();

            // Container slot 0 is the flask slot; its stack goes to slots starting at 1, and if
            // contents holds one slot the range ends at 37.
            if (index == 0)
            {
                if (!func_75135_a(stack, 1, contents.func_70302_i_() + 36, true)) { return null; }
            }
            else
            {
                // Only a forceFlask whose func_77960_j is 32 or more moves into slot 0, the same
                // test FlaskSlot applies; any other item is left in place and returns null below.
                if (stack.func_77973_b() == PAItems.forceFlask && stack.func_77960_j() >= 32)
                {
                    if (!func_75135_a(stack, 0, 1, false)) { return null; }
                }
            }

            if (stack.field_77994_a == 0)
            {
                slot.func_75215_d(null);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged field_77994_a means nothing moved, so func_82870_a is skipped.
            if (stack.field_77994_a == returnStack.field_77994_a) { return null; }

            slot.func_82870_a(player, stack);
        }

        return returnStack;
    }

    /*
     * No-op, so shift-click transfers are never retried
     */
    @Override
    protected void func_75133_b(int slot, int button, boolean flag, EntityPlayer player)
    {}

    /**
     * Unlike save, this does not consult findOrigin; the write-back happens only when
     * proxy.isSimulating is true for the player's world.
     */
    @Override
    public void func_75134_a(EntityPlayer player)
    {
        super.func_75134_a(player);
        if (!ProjectAlchemy.proxy.isSimulating(player.field_70170_p)) { return; }
        contents.onGuiSaved(player);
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
            return stack != null && stack.func_77973_b() == PAItems.forceFlask && stack.func_77960_j() >= 32;
        }

        @Override
        public void func_75218_e()
        {
            // Every change to the flask slot is followed by save.
            super.func_75218_e();
            save();
        }
    }
}
