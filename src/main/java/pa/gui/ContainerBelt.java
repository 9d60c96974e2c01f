/*
 * Shows the contents of an item-backed ItemInventory above the player's inventory and writes every
 * change back through onGuiSaved. Belt slots come first, then the 27 main player slots, then the 9
 * hotbar slots. Clicks, slot changes and closing all save. If findOrigin can no longer locate the
 * source item, the screen is closed instead. Only element flasks, food and ender packs may enter,
 * and a belt is never accepted.
 */
package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.item.tool.ItemAlchemyBelt;
import pa.main.ProjectAlchemy;
import pa.util.ItemUtils;

public class ContainerBelt extends Container
{
    public ItemInventory contents;
    public IInventory playerInv;
    public EntityPlayer user;
    /**
     * Taken from inv.origin. If it is not an ItemAlchemyBelt, the user's screen is closed straight
     * away.
     */
    public ItemStack originStack;

    public ContainerBelt(EntityPlayer player, ItemInventory inv)
    {
        this.contents = inv;
        user = player;
        this.playerInv = player.field_71071_by;

        // Rows of eight using integer division, so a 20-slot inventory gets two rows and its last
        // four slots are not shown.
        for (int i = 0; i < inv.func_70302_i_() / 8; i++)
        {
            for (int j = 0; j < 8; j++)
            {
                func_75146_a(new PackSlot(this.contents, i * 8 + j, 17 + j * 18, 19 + i * 18));
            }
        }

        int posY = 53;
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                func_75146_a(new Slot(this.playerInv, 9 + i * 9 + j, 8 + 18 * j, posY + 18 * i));
            }
        }

        // The hotbar row sits 58 pixels below the first main row, at y = 111.
        posY += 58;

        for (int i = 0; i < 9; i++)
        {
            func_75146_a(new Slot(this.playerInv, i, 8 + 18 * i, posY));
        }

        originStack = inv.origin;

        if (originStack == null ||
                !(originStack.func_77973_b() instanceof ItemAlchemyBelt))
        {
            user.func_71053_j();
        }
    }

    @Override
    public ItemStack func_75144_a(int slot, int button, int mode, EntityPlayer player)
    {
        // Saves before every click, including clicks outside the slot list that return null.
        this.save();
        if (slot < this.func_75138_a().size())
        {
            return super.func_75144_a(slot, button, mode, player);
        }
        return null;
    }

    @Override
    protected void func_75133_b(int id, int button, boolean shift, EntityPlayer player) {}

    /**
     * Writes the contents back if the origin can still be found on the user. Otherwise the user's
     * screen is closed.
     */
    public void save()
    {
        if (user == null)
        {
            return;
        }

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
     * Always true. The slots check canStayOpen instead.
     */
    public boolean func_75145_c(EntityPlayer player)
    {
        return true;
    }

    /**
     * Belt stacks move to the 36 player slots that follow them. Player stacks move into the belt
     * only when isValidForSlot accepts them. Returns the pre-move copy, or null if nothing moved.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        ItemStack returnStack = null;
        Slot slot = (Slot) this.field_75151_b.get(index);
        // Only whole rows of eight are shown, so the belt slots are those before the player's 36.
        int beltSlots = this.field_75151_b.size() - 36;
        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            returnStack = stack.func_77946_l();
            if (index >= 0 && index < beltSlots)
            {
                if (!this.func_75135_a(stack, beltSlots, beltSlots + 36, true))
                {
                    return null;
                }
            }

            if (index >= beltSlots)
            {
                if (!isValidForSlot(stack))
                {
                    return null;
                }
                if (!this.func_75135_a(stack, 0, beltSlots, false))
                {
                    return null;
                }
            }

            if (stack.field_77994_a == 0)
            {
                slot.func_75215_d(null);
            } else
            {
                slot.func_75218_e();
            }

            if (stack.field_77994_a == returnStack.field_77994_a)
            {
                return null;
            }

            slot.func_82870_a(player, stack);
        }
        return returnStack;
    }

    private boolean isValidForSlot(ItemStack stack)
    {
        if (stack == null || stack.func_77973_b() == null)
            return false;

        boolean isValid = (stack.func_77973_b() == PAItems.forceFlask
                && stack.func_77960_j() >= 32)
                || ItemUtils.isItemFood(stack)
                || stack.func_77973_b() == PAItems.enderPack;

        // Checked after the main test, so a belt is refused even if it matched one of the other
        // tests.
        if (stack.func_77973_b() instanceof ItemAlchemyBelt)
        {
            return false;
        }

        return isValid;
    }

    private class PackSlot extends Slot
    {
        public PackSlot(IInventory inv, int index, int x, int y)
        {
            super(inv, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            if (stack != null)
                return isValidForSlot(stack);

            return false;
        }

        @Override
        public boolean func_82869_a(EntityPlayer player)
        {
            // An empty slot can always be taken from. Otherwise the origin must still exist and the
            // stack must not be a belt.
            if (!func_75216_d())
                return true;

            if (!canStayOpen(player))
                return false;

            return !(func_75211_c().func_77973_b() instanceof ItemAlchemyBelt);
        }

        @Override
        public void func_75218_e()
        {
            super.func_75218_e();

            // Every slot change is saved at once.
            save();
        }
    }

    @Override
    public void func_75134_a(EntityPlayer player)
    {
        super.func_75134_a(player);

        // Writes back only when isSimulating returns true for the player's world.
        if (!ProjectAlchemy.proxy.isSimulating(player.field_70170_p))
        {
            return;
        }

        contents.onGuiSaved(player);
    }
}
