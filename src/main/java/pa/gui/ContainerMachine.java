/*
 * Base container for TileMachine screens: it stores the machine and player, lays out the player's
 * 36 slots, routes shift-clicks and mirrors named machine fields by reflection. setSyncedVariables
 * must run first, because every sync method returns early while synced is null. func_75132_a
 * passes every field value to a new listener. Each func_75142_b pass reads the values as ints
 * through getInt, compares them with prev and passes only the changed ones to the listeners
 * through func_71112_a. On the client, func_75137_b writes a received int back into the machine
 * field, chosen by its type. UpgradeSlot links the socket slot to upgrade recomputation and the
 * socket effect.
 */
package pa.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import pa.api.util.ReflectionHelper;
import pa.data.PAItems;
import pa.tile.TileMachine;
import pa.util.MiscUtils;

public class ContainerMachine extends Container
{

    protected TileMachine   machine;
    protected EntityPlayer  player;

    /**
     * Machine fields found by name in setSyncedVariables; array index i is the id passed to
     * func_71112_a and received in func_75137_b.
     */
    protected Field[]       synced;
    /**
     * Last values passed on by func_75142_b. They start at 0, so a field that is still 0 is not
     * passed on the first pass.
     */
    protected int[]         prev;

    public ContainerMachine(EntityPlayer player, TileMachine machine)
    {
        this.machine = machine;
        this.player = player;
    }

    /**
     * The 27 main slots (indices 9 to 35) come first, then the 9 hotbar slots (0 to 8) 58 pixels
     * below the first row. They follow the slots already added, and func_82846_b assumes those are
     * exactly the machine's func_70302_i_ slots.
     */
    protected void addPlayerInventory(int posX, int posY)
    {
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 9; j++)
            {
                func_75146_a(new Slot(player.field_71071_by, 9 + i * 9 + j, posX + 18 * j, posY + 18 * i));
            }
        }

        // player's hotbar
        posY += 58;
        for (int i = 0; i < 9; i++)
        {
            func_75146_a(new Slot(player.field_71071_by, i, posX + 18 * i, posY));
        }
    }

    /**
     * Passes the machine's own owner, not the player who opened the screen, as the player
     * argument.
     */
    public void setAccessLevel(int level)
    {
        if (machine != null)
        {
            machine.setAccessLevel(machine.getOwner(), level);
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        // False when machine or player is null; otherwise the machine's canPlayerAccess decides.
        return machine == null || player == null ? false : machine.canPlayerAccess(player);
    }

    /*
     * Shift-click: moves machine items to the player, and player items into
     * the upgrade socket or the first machine slot that accepts them.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        try
        {
            ItemStack returnStack = null;
            Slot slot = (Slot)this.field_75151_b.get(index);

            if (slot != null && slot.func_75216_d())
            {
                ItemStack stack = slot.func_75211_c();
                returnStack = stack.func_77946_l();
                // Indices below the machine's func_70302_i_ are machine slots; their stack goes to
                // the 36 player slots that follow them.
                if (index < this.machine.func_70302_i_())
                {
                    if (!func_75135_a(stack, this.machine.func_70302_i_(), this.machine.func_70302_i_() + 36, true)) { return null; }
                }
                else
                {
                    // check against upgrades and stuff
                    try
                    {
                        // Walks the machine slots in order, so one stack can be spread over
                        // several accepting slots; the empty-or-update step runs after each slot.
                        for (int i = 0; i < this.machine.func_70302_i_(); i++)
                        {
                            Slot tempSlot = (Slot)field_75151_b.get(i);
                            // An UpgradeSlot only counts while socketSlot is non-negative, and an
                            // occupied socket is passed over.
                            if (tempSlot instanceof ContainerMachine.UpgradeSlot && this.machine.socketSlot >= 0)
                            { // shift click into upgrade slot
                                if (this.machine.func_70301_a(this.machine.socketSlot) != null) { continue; }

                                // Resource items with func_77960_j from 66 to 69 inclusive
                                // qualify. One is taken off the stack, and a new one-item stack is
                                // set into socketSlot through the machine rather than the slot, so
                                // the socket effect is triggered here.
                                if (stack.func_77973_b() == PAItems.resource && stack.func_77960_j() >= 66
                                        && stack.func_77960_j() <= 69)
                                {
                                    stack.field_77994_a--;
                                    this.machine
                                            .func_70299_a(this.machine.socketSlot, new ItemStack(stack.func_77973_b(),
                                                    1, stack.func_77960_j()));
                                    machine.func_145831_w().func_72980_b(machine.field_145851_c, machine.field_145848_d,
                                            machine.field_145849_e, "project_alchemy:socket", 1.0F,
                                            MiscUtils.randomPitch(), true);
                                }
                            }
                            else if (tempSlot.func_75214_a(stack))
                            { // shift click into generic slot
                                // An accepting slot receives what fits at that single index; if
                                // nothing can be placed, the next slot is tried.
                                if (!func_75135_a(stack, i, i + 1, false)) { continue; }
                            }

                            if (stack.field_77994_a == 0)
                            {
                                slot.func_75215_d(null);
                            }
                            else
                            {
                                slot.func_75218_e();
                            }

                        }
                    }
                    catch (Exception e)
                    {
                        // ignored
                    }
                }

                // The empty-or-update step repeats for both branches, covering the
                // machine-to-player path.
                if (stack != null && stack.field_77994_a == 0)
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
        catch (Exception e)
        {
            // Any failure, such as an index outside field_75151_b, is printed and treated as
            // nothing moved.
            e.printStackTrace();
            return null;
        }
    }

    /*
     * No-op, so shift-click transfers are never retried
     */
    @Override
    protected void func_75133_b(int slot, int button, boolean flag, EntityPlayer player)
    {}

    /**
     * Looks up each name on the machine's runtime class and sizes prev to match. If one lookup
     * throws, the loop stops and later entries stay null, which func_75132_a and func_75142_b
     * skip.
     */
    protected void setSyncedVariables(String[] names)
    {
        try
        {
            this.synced = new Field[names.length];
            this.prev = new int[names.length];

            for (int i = 0; i < names.length; i++)
            {
                this.synced[i] = ReflectionHelper.getField(machine.getClass(), names[i]);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void func_75132_a(ICrafting crafting)
    {
        // Passes every non-null synced value to the newly added listener with its index as the id,
        // without updating prev.
        super.func_75132_a(crafting);
        if (machine == null || synced == null || synced.length < 1) { return; }

        try
        {
            for (int i = 0; i < synced.length; i++)
            {
                if (synced[i] != null)
                {
                    int send = getInt(this.synced[i]);
                    crafting.func_71112_a(this, i, send);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void func_75142_b()
    {
        super.func_75142_b();

        if (machine == null || synced == null || synced.length < 1) { return; }

        // Entries whose Field is null stay 0 here.
        int[] ints = new int[synced.length];
        try
        {
            for (int i = 0; i < synced.length; i++)
            {
                if (synced[i] != null)
                {
                    ints[i] = getInt(this.synced[i]);
                }
            }
            // Every listener receives the same changed indices, since prev is updated only after
            // all of them. Example: with prev {0, 5} and current {3, 5}, only index 0 is passed,
            // with value 3.
            for (int i = 0; i < field_75149_d.size(); i++)
            {
                ICrafting craft = (ICrafting)field_75149_d.get(i);
                for (int j = 0; j < ints.length && j < prev.length; j++)
                {
                    if (ints[j] != prev[j])
                    {
                        craft.func_71112_a(this, j, ints[j]);
                    }
                }
            }
            for (int i = 0; i < ints.length && i < prev.length; i++)
            {
                prev[i] = ints[i];
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_75137_b(int slot, int value)
    {
        if (machine == null || synced == null || synced.length < 1) { return; }
        try
        {
            // slot is the synced index, not an inventory slot. An index out of range or a null
            // entry throws, and the exception is swallowed below.
            Class type = synced[slot].getType();
            if (type.equals(int.class))
            {
                synced[slot].setInt(machine, value);
            }
            else if (type.equals(boolean.class))
            {
                // Only 1 becomes true, matching getInt's 1/0 encoding of booleans.
                synced[slot].setBoolean(machine, value == 1);
            }
            else if (type.equals(float.class))
            {
                // The value arrives already truncated by getInt; e.g. a float field holding 2.75F
                // is set to 2.0F on the client.
                synced[slot].setFloat(machine, value);
            }
            else if (type.equals(double.class))
            {
                synced[slot].setDouble(machine, value);
            }
        }
        catch (Exception e)
        {
            // Squelch
        }
    }

    /**
     * Tries getInt, getFloat, getBoolean and getDouble in that order and keeps the first read that
     * does not throw. If all four fail, only the last trace is printed and 0 is returned.
     */
    private int getInt(Field field)
    {
        int value = 0;
        try
        {
            value = field.getInt(machine);
        }
        catch (Exception e1)
        {
            try
            {
                value = (int)field.getFloat(machine);
            }
            catch (Exception e2)
            {
                try
                {
                    value = field.getBoolean(machine) ? 1 : 0;
                }
                catch (Exception e3)
                {
                    try
                    {
                        value = (int)field.getDouble(machine);
                    }
                    catch (Exception e4)
                    {
                        e4.printStackTrace();
                    }
                }
            }
        }
        return value;
    }

    /**
     * Socket slot that accepts the same resource range as func_82846_b, but only as a stack whose
     * field_77994_a is exactly 1.
     */
    protected class UpgradeSlot extends Slot
    {

        public UpgradeSlot(IInventory inv, int slot, int x, int y)
        {
            super(inv, slot, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            return stack != null && stack.func_77973_b() == PAItems.resource && stack.func_77960_j() >= 66
                    && stack.func_77960_j() <= 69 && stack.field_77994_a == 1;
        }

        @Override
        public boolean func_82869_a(EntityPlayer player)
        {
            return false;
        }

        @Override
        public void func_75215_d(ItemStack stack)
        {
            // The socket effect is triggered on every set, including a null stack.
            super.func_75215_d(stack);
            machine.func_145831_w().func_72908_a(machine.field_145851_c, machine.field_145848_d, machine.field_145849_e,
                    "project_alchemy:socket", 1.0F, MiscUtils.randomPitch());
        }

        @Override
        public void func_75218_e()
        {
            super.func_75218_e();
            if (machine != null)
            {
                // Upgrades are recomputed after every change reported for this slot.
                machine.computeUpgrades();
            }
        }
    }
}
