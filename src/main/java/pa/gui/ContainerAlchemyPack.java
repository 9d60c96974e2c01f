/*
 * Container for an alchemy pack's item inventory: pack slots in rows of eight, then the player's
 * main inventory and hotbar. Contents are written back to the pack item through onGuiSaved on
 * clicks, slot changes and close. The screen is closed whenever the origin pack stack cannot be
 * found. On close the origin's NBT gets checkCraft and a hasCard flag that is set when a member
 * card is inside.
 */
package pa.gui;

import invtweaks.api.container.ChestContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.item.ItemAlchemyPack;
import pa.main.ProjectAlchemy;
import pa.util.ItemUtils;
import pa.util.debug.DebugUtils;

/**
 * Tells Inventory Tweaks to treat the pack slots as a chest with rows of 8, matching the layout
 * below.
 */
@ChestContainer(rowSize = 8)
public class ContainerAlchemyPack extends Container
{
    public ItemInventory contents;
    public IInventory playerInv;
    public EntityPlayer user;
    public ItemStack originStack;

    public ContainerAlchemyPack(EntityPlayer player, ItemInventory inv)
    {
        this.contents = inv;
        this.user = player;
        this.playerInv = player.field_71071_by;

        int posY = 20;

        // Integer division: a size of 27 gives 3 rows and 24 slots, so a remainder gets no Slot.
        for (int i = 0; i < inv.func_70302_i_() / 8; i++)
            for (int j = 0; j < 8; j++)
                func_75146_a(new PackSlot(contents, i * 8 + j, 17 + j * 18, posY + i * 18));

        // With 2 pack rows the player inventory starts at 20 + 36 + 16 = 72.
        posY += 18 * (inv.func_70302_i_() / 8) + 16;

        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                ItemStack tempStack = playerInv.func_70301_a(9 + i * 9 + j);
                if (tempStack != null && tempStack.func_77973_b() instanceof ItemAlchemyPack)
                    func_75146_a(new Slot(playerInv, 9 + i * 9 + j, 8 + 18 * j, posY + 18 * i));
                else
                    func_75146_a(new Slot(playerInv, 9 + i * 9 + j, 8 + 18 * j, posY + 18 * i));
            }
        }

        // Three rows of 18 pixels plus a 4 pixel gap before the hotbar.
        posY += 58;

        for (int i = 0; i < 9; i++)
        {
            ItemStack tempStack = playerInv.func_70301_a(i);
            if (tempStack != null && tempStack.func_77973_b() instanceof ItemAlchemyPack)
                func_75146_a(new Slot(playerInv, i, 8 + 18 * i, posY));
            else
                func_75146_a(new Slot(playerInv, i, 8 + 18 * i, posY));
        }

        originStack = inv.origin;

        // The constructor still finishes building slots after closing the screen.
        if (originStack == null || !(originStack.func_77973_b() instanceof ItemAlchemyPack))
            user.func_71053_j();

        //Clear empty or over-damaged stacks from the pack
        for (int i = 0; i < inv.func_70302_i_(); i++)
        {
            ItemStack tempStack = inv.func_70301_a(i);
            // Drops stacks with a size of 0 or less, and damageable stacks whose damage exceeds
            // their maximum.
            if (tempStack != null && (tempStack.field_77994_a <= 0 || (tempStack.func_77958_k() > 0 && tempStack.func_77960_j() > 0 && tempStack.func_77960_j() > tempStack.func_77958_k())))
            {
                inv.func_70299_a(i, null);
            }
        }
    }

    @Override
    public ItemStack func_75144_a(int slot, int button, int modifier, EntityPlayer player)
    {
        // Saves before every click, so an origin that has vanished closes the screen before any
        // item moves.
        save();
        // Indexes at or past the slot count are ignored and return null.
        if (slot < func_75138_a().size())
            return super.func_75144_a(slot, button, modifier, player);
        return null;
    }

    public void save()
    {
        if (user == null)
            return;
        ItemStack parent = contents.findOrigin(user);
        if (parent != null)
            contents.onGuiSaved(user);
        else
            user.func_71053_j();
    }

    public boolean canStayOpen(EntityPlayer player)
    {
        return contents.findOrigin(player) != null;
    }

    /**
     * Shift-click: stacks from pack slots go into player slots [size, size + 36), filled from the
     * end. Player stacks go into the pack only if isAllowedInPack allows them. Returning null when
     * nothing moved stops the caller from repeating the transfer.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        ItemStack returnStack = null;
        Slot slot = (Slot) this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            returnStack = stack.func_77946_l();

            if (index >= 0 && index < contents.func_70302_i_())
            {
                if (!func_75135_a(stack, contents.func_70302_i_(), contents.func_70302_i_() + 36, true))
                {
                    return null;
                }
            }
            if (index >= contents.func_70302_i_())
            {
                if (!ItemUtils.isAllowedInPack(stack))
                {
                    return null;
                }
                if (!func_75135_a(stack, 0, contents.func_70302_i_(), false))
                {
                    return null;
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

            // An unchanged count means nothing was moved.
            if (stack.field_77994_a == returnStack.field_77994_a)
            {
                return null;
            }
            slot.func_82870_a(player, stack);
        }

        return returnStack;
    }

    @Override
    public void func_75134_a(EntityPlayer player)
    {
        super.func_75134_a(player);
        ItemStack parent = contents.findOrigin(user);
        // Only set when the origin already has a tag compound.
        if (parent != null && parent.func_77942_o())
            parent.func_77978_p().func_74757_a("checkCraft", true);

        boolean cardFound = false;
        for (int i = 0; i < contents.func_70302_i_(); i++)
        {
            ItemStack checkStack = contents.func_70301_a(i);
            if (checkStack != null && checkStack.func_77973_b() == PAItems.memberCard)
            {
                cardFound = true;
                break;
            }
        }

        //If is server save inventory
        if (ProjectAlchemy.proxy.isSimulating(player.field_70170_p))
        {
            contents.onGuiSaved(player);
        }

        //Set card if found
        try
        {
            if (cardFound)
            {
                originStack.func_77978_p().func_74757_a("hasCard", true);
                DebugUtils.print("Found card: " + originStack.func_77978_p().func_74762_e("ID"));
            }
            else
            {
                originStack.func_77978_p().func_82580_o("hasCard");
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Empty override, so the superclass body never runs for this container.
     */
    @Override
    protected void func_75133_b(int slotId, int mouseButton, boolean shift, EntityPlayer player)
    {
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        // Always true; whether the screen stays open is decided through save and canStayOpen.
        return true;
    }

    private class PackSlot extends Slot
    {
        public PackSlot(IInventory inv, int i, int x, int y)
        {
            super(inv, i, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            return ItemUtils.isAllowedInPack(stack);
        }

        /**
         * An empty slot can always be used, a filled one only while the origin exists, and a pack
         * can never be taken out of a pack slot.
         */
        @Override
        public boolean func_82869_a(EntityPlayer player)
        {
            if (!func_75216_d())
                return true;
            if (!canStayOpen(player))
                return false;
            return !(func_75211_c().func_77973_b() instanceof ItemAlchemyPack);
        }

        @Override
        public void func_75218_e()
        {
            // Every change to a pack slot is written back to the pack item right away.
            super.func_75218_e();
            save();
        }
    }
}
