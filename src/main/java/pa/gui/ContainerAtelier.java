/*
 * Builds the atelier's slot layout and decides where stacks go when they move between the machine
 * and the player inventory. Slot 0 holds a vellum and slot 1 holds an ingredient with alchemical
 * elements. Slots 2 to 19 hold force flasks, and the player's 36 slots come after them; the
 * transfer code finds the player slots by counting back 36 from the end of the slot list. Every
 * slot check and the transfer method read tile.active, so nothing moves while the tile works. A
 * flask moved in from the player is either placed in a free flask slot or poured into flasks of
 * the same element, and hasElement chooses which.
 */
package pa.gui;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import pa.alchemy.AlchemyUtil;
import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.data.PAItems;
import pa.item.ItemFlask;
import pa.item.ItemVellum;
import pa.tile.TileAtelier;

/**
 * Container for the Atelier
 *
 */
public class ContainerAtelier  extends ContainerMachine
{
    /**
     * Kept as the concrete TileAtelier so the slots can read its active flag. The same object is
     * also passed to the superclass.
     */
    protected TileAtelier tile;
    
    public ContainerAtelier(EntityPlayer player, TileAtelier tile)
    {
        super(player, tile);
        this.tile = tile;
        
        int posX = 8;
        int posY = 8;
        
        // Slot 0 is the vellum slot. The transfer code checks slot 0 and then slot 1 by these list
        // positions, so the order of these adds must stay as it is.
        func_75146_a(new VellumSlot(tile, 0, posX, posY));
        posX = 76;
        posY = 56;
        
        func_75146_a(new AlchemySlot(tile, 1, posX, posY));
        posX = 8;
        posY = 126;
        
        // Two rows of nine flask slots use tile indices 2 to 19. For example, j = 1 and i = 3 give
        // index 14, drawn at (62, 144).
        for (int j = 0; j < 2; j++)
        {
            for (int i = 0; i < 9; i++)
            {
                func_75146_a(new FlaskSlot(tile, 2 + i + (9 * j), 
                        posX + (18 * i), posY + (18 * j)));
            }
        }
        
        posX = 8;
        posY = 166;
        
        // Added last, so the player's 36 slots end the list. The loops that stop at size() - 36
        // rely on this.
        super.addPlayerInventory(posX, posY);
        
        // The active name here is the same tile flag that every slot check below reads.
        this.setSyncedVariables(new String[]{"active", "stored", "workTime", "maxWorkTime"});
    }
    
    public TileAtelier getTile()
    {
        return tile;
    }
    
    /**
     * Moves the stack in slot index to the other side and returns a copy of it as it was before
     * the move. It returns null when nothing moved or when an exception is caught. Machine-side
     * stacks go to the player range. Player-side stacks are offered to slot 0, then slot 1, and
     * are then handled as flasks.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        // While the tile is working nothing moves in either direction, which matches the slot
        // checks.
        if (tile.active) return null;
        
        try {
            
        ItemStack returnStack = null;
        Slot slot = (Slot) this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            // The copy is taken before any change. It is used as the result and to detect whether
            // the stack size changed.
            returnStack = stack.func_77946_l();
            
            if (index < machine.func_70302_i_())
            {
                // A stack from the machine is sent to the range from the machine's size to size +
                // 36. If that call fails, the method ends with null.
                if (!this.func_75135_a(stack, machine.func_70302_i_(), machine.func_70302_i_() + 36, true)) { return null; }
            } else {
                // Any exception inside this block is discarded, and control falls through to the
                // common slot update below.
                try {
                     // A stack that slot 0 accepts but that fails to move ends the method. A stack
                     // slot 0 rejects, or what is left after a move, goes on to the slot 1 check.
                     if (!(((Slot)this.field_75151_b.get(0)).func_75214_a(stack))
                             || this.func_75135_a(stack, 0, 1, false))
                     {
                         
                     } else {
                         return null;
                     }                   

                     // Same rule for slot 1, the ingredient slot.
                     if (!(((Slot)this.field_75151_b.get(1)).func_75214_a(stack))
                             || this.func_75135_a(stack, 1, 2, false))
                     {

                     } else {
                         return null;
                   }
                
                     if (stack.func_77973_b() ==
                             PAItems.forceFlask)
                     {
                         // Flasks with damage 0 are handed out one at a time. A new single flask
                         // goes into the first empty slot from 2 up to the start of the player
                         // range, and the source stack loses one item. With no empty slot nothing
                         // changes. The flask is put straight into the slot, so FlaskSlot's
                         // acceptance check is not called.
                         if (stack.func_77960_j() == 0)
                         {
                             for (int i = 2; i < this.field_75151_b.size()
                                     - 36; i++)
                             {
                                 if (!((Slot)this.field_75151_b.get(i))
                                         .func_75216_d())
                                 {
                                     ((Slot)this.field_75151_b.get(i))
                                             .func_75215_d(new ItemStack(
                                                 PAItems.forceFlask, 1, 0));
                                     stack.field_77994_a--;
                                     break;
                                 }
                             }
                         } else if (stack.func_77960_j() >= 32 && stack.field_77994_a == 1)
                         {
                            // Flasks with damage 32 or more move only when the stack holds exactly
                            // one. A larger stack of them skips both paths.
                            if (!hasElement(stack))
                            {
                                for (int i = 2; i < this.field_75151_b.size()
                                        - 36; i++)
                                {
                                    if (!((Slot)this.field_75151_b.get(i))
                                            .func_75216_d())
                                    {
                                        // The new flask gets a fresh tag holding only the amount,
                                        // copied from the source under the same key.
                                        ItemStack copyStack = new ItemStack(
                                            PAItems.forceFlask, 1,
                                            stack.func_77960_j());
                                        copyStack.func_77982_d(new NBTTagCompound());
                                        copyStack.func_77978_p()
                                            .func_74776_a(
                                                "amount",
                                                stack.func_77978_p().func_74760_g(
                                                     "amount"));
                                        ((Slot)this.field_75151_b.get(i))
                                            .func_75215_d(copyStack);
                                        stack.field_77994_a--;
                                        break;
                                    }
                                }
                            } else {
                                // The element number is the damage minus 32, so damage 40 is
                                // looked up as element 8.
                                Element flaskElement = PeriodicTable
                                        .getElementByNumber(stack.func_77960_j() - 32);
                                float flaskAmount = stack.func_77978_p()
                                        .func_74760_g("amount");
                                // With no known element the loop is skipped. flaskAmount then
                                // still equals the tag value, and the flask stays in the player's
                                // slot.
                                if (flaskElement != null) for (int i = 2; i < this.field_75151_b
                                        .size() - 36; i++)
                                {
                                    ItemStack slotStack = ((Slot)this.field_75151_b
                                            .get(i)).func_75211_c();
                                    if ((slotStack != null)
                                            && (slotStack.func_77960_j() >= 32)
                                            && slotStack.func_77942_o()
                                            )
                                    {
                                        Element checkElement = PeriodicTable
                                                .getElementByNumber(slotStack
                                                        .func_77960_j() - 32);
                                        // Elements are compared by reference here, while
                                        // hasElement compares their names.
                                        if (checkElement == flaskElement)
                                        {
                                            float storedAmount = slotStack
                                                    .func_77978_p().func_74760_g(
                                                        "amount");
                                            // Each target flask is capped at 250. With 200 stored
                                            // and 80 poured, the target is set to 250 and 30 is
                                            // left for the next matching flask.
                                            if (storedAmount + flaskAmount > 250.0F)
                                            {
                                                slotStack
                                                        .func_77978_p().func_74776_a(
                                                            "amount", 250.0F);
                                                flaskAmount -= 250.0F - storedAmount;
                                            } else
                                            {
                                                slotStack
                                                        .func_77978_p().func_74776_a(
                                                            "amount", storedAmount
                                                                    + flaskAmount);
                                                flaskAmount = 0.0F;
                                            }
                                            if (flaskAmount <= 0.0F)
                                            {
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Reads the tag again for the comparison, so a flask that poured
                                // nothing is left unchanged.
                                if (flaskAmount != stack.func_77978_p().func_74760_g(
                                    "amount"))
                                {
                                    // A partly poured flask keeps its remainder. A fully poured
                                    // flask is replaced in its own slot by a single damage 0
                                    // flask, and the method returns null even though contents
                                    // moved.
                                    if (flaskAmount > 0.0F)
                                    {
                                        stack.func_77978_p().func_74776_a(
                                            "amount", flaskAmount);
                                    } else {
                                        ((Slot)this.field_75151_b
                                            .get(index))
                                            .func_75215_d(new ItemStack(
                                                PAItems.forceFlask, 1, 0));
                                        return null;
                                    }
                                }
                            }
                         }
                     }

                     // Clears the source slot once the stack is used up, for example after handing
                     // out the last damage 0 flask.
                     if (stack.field_77994_a == 0)
                     {
                         slot.func_75215_d(null);
                     } else {
                         slot.func_75218_e();
                     }
                } catch (Exception e){
                }
            }             
            // Runs for both directions, so for player-side stacks the update done inside the try
            // happens again.
            if (stack != null 
                    && stack.field_77994_a == 0)
            {
                slot.func_75215_d(null);
            } else {
                slot.func_75218_e();
            }
            
            // An unchanged size means nothing moved, so null is returned.
            if (stack.field_77994_a == returnStack.field_77994_a)
            {
                return null;
            } 

            // Called with whatever remains in the source slot after the move.
            slot.func_82870_a(player, stack);
        }
        return returnStack;
        
        
        } catch (Exception e)
        {
            // Any failure outside the inner block is printed and reported as no transfer.
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Checks to see if the source stack is a flask and if it holds an
     * element that is already in the atelier (or no known element). If so,
     * it returns true.
     *
     * @param source - the stack to check
     * @return whether the source holds an element that is in the atelier
     */
    private boolean hasElement(ItemStack source)
    {
        if (source == null 
                || source.func_77973_b() == null 
                || source.func_77973_b() != PAItems.forceFlask)
        {
            return false;
        }
        
        int damage = source.func_77960_j();
        
        // Damages 1 to 31 always give false. Damage 0 passes this check and is looked up below as
        // element number -32.
        if (damage != 0 && damage < 32)
        {
            return false;
        }
        
        ArrayList<String> stored = new ArrayList<String>();
        
        // Scans the tile's own slots from 2 to its size, not the container's slot list. Only
        // tagged flasks with damage 32 or more are counted.
        for (int i = 2; i < tile.func_70302_i_(); i++)
        {
            ItemStack flask = tile.func_70301_a(i);
            
            if (flask == null || !flask.func_77942_o() 
                    || flask.func_77960_j() < 32)
            {
                continue;
            }
            
            Element element = PeriodicTable.getElementByNumber(flask
                    .func_77960_j() - 32);
            
            if (element != null)
            {
                stored.add(element.getName());
            }
        }
        
        Element element = PeriodicTable.getElementByNumber(source
                .func_77960_j() - 32);
        
        // An unknown element also gives true. That sends the caller to the pouring path, where a
        // null element leaves the flask unmoved.
        if (element == null || stored.contains(element.getName()))
        {
            return true;
        }
        return false;
    }

    /**
     * Ingredient slot at tile index 1. It is locked in both directions while the tile works.
     */
    protected class AlchemySlot
            extends Slot
    {
        public AlchemySlot(IInventory inv, int slot, int x, int y)
        {
            super(inv, slot, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            if (tile.active) return false;

            // Flasks and vellum are rejected before the element lookup, even if AlchemyUtil would
            // report elements for them.
            if (stack != null &&
                (stack.func_77973_b() instanceof ItemFlask
                 || stack.func_77973_b() instanceof ItemVellum))
            {
                return false;
            }

            HashMap<String, Float> ingredients = AlchemyUtil.getElements(stack);

            // Any item for which AlchemyUtil reports at least one element is accepted.
            return ingredients.size() > 0;
        }
        
        @Override
        public boolean func_82869_a(EntityPlayer player)
        {
            return !tile.active;
        }
    }

    /**
     * Vellum slot at tile index 0. It accepts only an ItemVellum with damage 0.
     */
    protected class VellumSlot
            extends Slot
    {
        public VellumSlot(IInventory inv, int slot, int x, int y)
        {
            super(inv, slot, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            if (tile.active) return false;
            
            if ((stack != null)
                    && (stack.func_77973_b() != null)
                    && (stack.func_77973_b() instanceof ItemVellum)
                    && (stack.func_77960_j() == 0))
            {
                return true;
            }
            return false;
        }

        @Override
        public boolean func_82869_a(EntityPlayer player)
        {
            return !tile.active;
        }
    }

    /**
     * Flask slots at tile indices 2 to 19. They accept force flasks with damage 0 or 32 and above,
     * the same damages the transfer code handles.
     */
    protected class FlaskSlot
            extends Slot
    {
        public FlaskSlot(IInventory inv, int slot, int x, int y)
        {
            super(inv, slot, x, y);
        }

        /**
         * Returns 1, matching the single flasks the transfer code places in these slots.
         */
        @Override
        public int func_75219_a()
        {
            return 1;
        }

        @Override
        public boolean func_75214_a(ItemStack stack)
        {
            if (tile.active) return false;
            
            if ((stack != null)
                    && (stack.func_77973_b() != null)
                    && (stack.func_77973_b() == PAItems.forceFlask))
            {
                if (stack.func_77960_j() == 0 ||
                        stack.func_77960_j() >= 32)
                {
                    return true;
                }
            }
            return false;
        }
        
        @Override
        public boolean func_82869_a(EntityPlayer player)
        {
            return !tile.active;
        }
    }
}
