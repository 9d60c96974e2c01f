/*
 * Container for the alchemy furnace screen: four machine slots with their own placement rules,
 * then the player's inventory, and the tile's synced variable names. Taking from the output slot
 * pays out the XP stored in the furnace.
 */
package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import pa.tile.TileAlchemyFurnace;
import pa.util.ItemUtils;

public class ContainerAlchemyFurnace extends ContainerMachine
{
    public TileAlchemyFurnace furnace;

    public ContainerAlchemyFurnace(EntityPlayer player, TileAlchemyFurnace furnace)
    {
        super(player, furnace);
        this.furnace = furnace;

        // Slot numbers 0 to 3 address the tile's inventory; they are added first, so they are also
        // container indexes 0 to 3.
        func_75146_a(new InputSlot(furnace, 0, 56, 17));
        func_75146_a(new FuelSlot(furnace, 1, 56, 53));
        func_75146_a(new OutputSlot(furnace, 2, 116, 35));
        func_75146_a(new UpgradeSlot(furnace, 3, 17, 17));

        addPlayerInventory(8, 84);

        setSyncedVariables(furnace.getSyncedNames());
    }

    private class InputSlot extends Slot
    {
        public InputSlot(IInventory inv, int slot, int x, int y)
        {
            super(inv, slot, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            try
            {
                // Only stacks with a furnace result are accepted; any exception from getResult
                // counts as a refusal.
                return furnace.getResult(stack) != null;
            }
            catch (Exception e)
            {
            }
            return false;
        }
    }

    private class FuelSlot extends Slot
    {
        public FuelSlot(IInventory inv, int slot, int x, int y)
        {
            super(inv, slot, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            try
            {
                // Only stacks with a positive burn time are accepted; any exception counts as a
                // refusal.
                int fuel = ItemUtils.getBurnTime(stack);
                return fuel > 0;
            }
            catch (Exception e)
            {
            }
            return false;
        }
    }

    private class OutputSlot extends Slot
    {
        public OutputSlot(IInventory inv, int slot, int x, int y)
        {
            super(inv, slot, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            // Nothing can be placed into the output by hand.
            return false;
        }

        @Override
        public void func_82870_a(EntityPlayer player, ItemStack stack)
        {
            super.func_82870_a(player, stack);
            if (furnace != null && furnace.storedXP > 0)
            {
                // Only the whole part of storedXP is given: 3.7 stored gives 3 XP and leaves 0.7
                // for the next take.
                player.func_71023_q((int) furnace.storedXP);
                furnace.storedXP -= (int) furnace.storedXP;
                if (furnace.storedXP < 0)
                    furnace.storedXP = 0;
            }
        }
    }
}
