/*
 * Runs a machine that stores energy, from burnt fuel or from RF, and spends it to turn the item in
 * slot 0 into results in slot 2. It smelts with furnace recipes, or, when an upgrade sits in slot
 * 3, uses grinding or freezing recipes instead. On the server, each update pushes output to a
 * neighbour from time to time, burns fuel from slot 1 into stored energy, and calls runSmeltLogic
 * to start, advance and finish cycles. computeUpgrades sets freeze, grind and maxCookTime, which
 * getResult, the slot checks and the energy cost all read, so it must run after the upgrade slot
 * changes or after loading. Results that neither slot 2 nor a neighbour can take are dropped in
 * the world.
 */
package pa.tile;

import cofh.api.energy.IEnergyReceiver;

import java.util.ArrayList;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import pa.api.recipe.IFreezeRecipe;
import pa.api.recipe.IGrindRecipe;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.main.plugin.PluginFreezing;
import pa.main.plugin.PluginGrinding;
import pa.util.ItemUtils;
import pa.util.MiscUtils;

/**
 * Furnace machine running on stored energy.
 *
 * By default it smelts; an upgrade in the socket slot makes it grind or
 * freeze instead.
 */

public class TileAlchemyFurnace extends TileMachine implements ISidedInventory, IEnergyReceiver {

    /**
     * Used in the per-tick cost formula 100 * RATIO / maxCookTime, which gives 2 for a 100-tick
     * cycle before RF_FACTOR is applied.
     */
    public static final float RATIO = 2.0f;
    public static final int BASE_CYCLE_TIME = 100;// In ticks
    private static final int CHECK_TIMEOUT = 100;// In ticks
    /**
     * Converts fuel burn time into stored energy and scales the per-tick cost, so a cost of 2
     * becomes 8.
     */
    public static final int RF_FACTOR = 4;
    public static final int MAX_STORED = 102400;

    public int stored;// the arcane fuel stored
    public int cookTime;// progress in current cycle
    public int maxCookTime;// max number of ticks the machine takes to smelt
    public int heat;
    /**
     * Added up in addResult from the furnace experience of each result, and saved with the tile.
     */
    public float storedXP;// The amount of xp potentially stored in items
    public boolean active;// Used to update gui/client, synced to the client
    public boolean freeze; // Whether we are currently freezing
    public boolean grind; // whether we are currently grinding
    public boolean expBoost;// whether extra experience is given for each item
    /**
     * A whole-number share of MAX_STORED, recomputed each server tick; for example, a stored value
     * of 51200 gives 50.
     */
    public int percentFull;

    private int speed;
    /**
     * Counts ticks up to CHECK_TIMEOUT; reaching it triggers the output push and the upgrade
     * recompute.
     */
    private int insertCheck;
    private boolean rainbow;
    private int checkTime;

    public TileAlchemyFurnace() {
        super();
        setSizeInventory(4);// four slots: input, fuel, output, upgrade
        speed = 0;
        stored = 0;
        maxCookTime = BASE_CYCLE_TIME;
        // cookTime equal to maxCookTime means idle, and runSmeltLogic only begins a cycle from
        // that state.
        cookTime = maxCookTime;
        // Marks slot 3 as the upgrade slot that computeUpgrades reads and desocket empties.
        socketSlot = 3;

    }

    /**
     * Override update entity to do the following: - every CHECK_TIMEOUT ticks
     * attempt to add the item in slot 2 to a nearby inventory and recompute
     * the upgrades - burn the item in the fuel slot to store energy - run the
     * smelt logic
     */
    @Override
    public void func_145845_h() {
        super.func_145845_h();
        // All processing runs only on the simulating side with a world set; clients see the
        // results through synced fields and packets.
        if (field_145850_b != null && ProjectAlchemy.proxy.isSimulating(field_145850_b)) {
            insertCheck++;// only checks periodically to reduce lag

            // Every 100 ticks the output stack is offered to a neighbour and the upgrades are read
            // again, so a changed upgrade slot takes effect here at the latest.
            if (insertCheck >= CHECK_TIMEOUT) {
                insertCheck = 0;

                if (func_70301_a(2) != null) {
                    addToNearbyTileEntity(func_70301_a(2));
                }
                computeUpgrades();
            }

            // Try to burn the next item in the burn slot
            if (func_70301_a(1) != null) {
                // Fuel burns only as whole items: burn time times RF_FACTOR must fit in the free
                // room. A burn time of 1600 gives 6400, so the item is eaten only while stored is
                // at most 96000. At most one item is burnt per tick.
                int defecit = MAX_STORED - stored;
                if (defecit > 0) {// can fit more
                    int burnTime = ItemUtils.getBurnTime(func_70301_a(1));
                    burnTime *= RF_FACTOR;
                    // only eat if the item will fit
                    if (burnTime > 0 && burnTime <= defecit) {

                        func_70299_a(1, ItemUtils.consumeItem(func_70301_a(1)));
                        stored += burnTime;
                    }
                }
            }

            runSmeltLogic();

            percentFull = (int) (((float) stored / MAX_STORED * 100.0f));

        }
    }

    @Override
    public String[] getSyncedNames() {
        return new String[] { "cookTime", "stored", "maxCookTime", "active", "freeze", "grind",
                "percentFull" };
    }

    public void runSmeltLogic() {
        if (this.stored > 0) {

            // An idle machine starts a cycle only if the first result for slot 0 fits in slot 2,
            // so no input is spent while the output is blocked. A neighbour inventory is not
            // considered at this point.
            if (cookTime >= maxCookTime && func_70301_a(0) != null) {
                // Determine if there is a recipe for the item in slot[0]
                // But dont eat it if we cant fit it in anywhere yet
                ItemStack result = getFirstResult(func_70301_a(0));
                if (canAddToResultSlot(result)) {
                    cookTime = 0;
                    setActive(true);
                }
            }

            if (cookTime < maxCookTime) {
                cookTime++;

                // For a base cycle the cost is 100 * 2 / 100 = 2, times 4 = 8 per tick. With the
                // freeze upgrade maxCookTime is 50, giving 4, times 4 = 16, times .25 = 4.
                // Grinding gives 8 times 2 = 16. Each compound float multiply is truncated back to
                // int.
                int decrement = (int) (BASE_CYCLE_TIME * RATIO
                        / (float) (maxCookTime > 0 ? maxCookTime : 1));
                decrement *= RF_FACTOR;
                if (freeze) {
                    decrement *= .25f;
                }
                if (grind) {
                    decrement *= 2.0f;
                }
                if (heat > 0) {
                    decrement *= .5f;
                }

                // Energy is taken before the input check below, and stored is clamped at 0.
                stored -= decrement;
                if (stored < 0) {
                    stored = 0;
                }
                setActive(true);
                // if there is no item to smelt on server return
                if (func_70301_a(0) == null) {
                    // If the input is emptied mid-cycle, the machine returns to idle and the
                    // progress is lost.
                    cookTime = maxCookTime;
                    setActive(false);
                    return;
                }
                if (cookTime >= maxCookTime) {
                    // Results are fetched again when a cycle finishes, so freeze and grind bonuses
                    // are rolled here, separately from the check at the start of the cycle.
                    ArrayList<ItemStack> result = getResult(func_70301_a(0));
                    boolean smelted = false;
                    if (result != null && result.size() > 0) {
                        // Add the resulting item to the result slot
                        for (ItemStack firstResult : result) {

                            if (firstResult == null) {
                                continue;
                            }

                            ItemStack toAdd = firstResult.func_77946_l();
                            smelted = true;
                            // Each result is added as a copy. A result that cannot merge into slot
                            // 2 or go to a neighbour is dropped, with 20 * 60 * 5 = 6000 passed as
                            // the last argument.
                            if (!addResult(toAdd)) {
                                // Drop the item that could not be stored
                                ItemUtils.dropInvincibleItem(toAdd, field_145850_b, field_145851_c,
                                        field_145848_d, field_145849_e, 20 * 60 * 5);
                            }
                        }
                    }
                    // One input item is used only if at least one non-null result was produced;
                    // otherwise the input stays, and a later tick can start another cycle.
                    if (smelted) {
                        // Remove an item from the input
                        func_70298_a(0, 1);
                        setActive(func_70301_a(0) != null);
                        // Play the smelt sound
                        if (ProjectAlchemy.proxy.isSimulating(field_145850_b)) {
                            if (freeze) {
                                field_145850_b.func_72908_a(field_145851_c, field_145848_d,
                                        field_145849_e, "project_alchemy:freeze", .35f,
                                        MiscUtils.randomPitch());
                            } else if (grind) {
                                field_145850_b.func_72908_a(field_145851_c, field_145848_d,
                                        field_145849_e, "project_alchemy:brickBreak", .1f,
                                        MiscUtils.randomPitch());
                            } else {
                                field_145850_b.func_72908_a(field_145851_c, field_145848_d,
                                        field_145849_e, "project_alchemy:ignite", .25f,
                                        MiscUtils.randomPitch());
                            }
                            // When rainbow is set, each finished item gives the machine one of 16
                            // colors at random.
                            if (rainbow) {
                                // set a new color
                                setColor(field_145850_b.field_73012_v.nextInt(16));
                            }
                        }

                    }
                }
            }
        } else {
            // With no stored energy the machine goes inactive but cookTime keeps its value, so the
            // cycle carries on once energy returns.
            if (active) {
                setActive(false);
            }
        }
    }

    @Override
    public void computeUpgrades() {
        try {
            ItemStack upgradeStack = func_70301_a(3);
            // Defaults are restored first, so removing or changing the upgrade clears the previous
            // mode and cycle time.
            maxCookTime = BASE_CYCLE_TIME;
            // Damage values 66 to 69 map to upgrades 1 to 4, so 67 gives 2. Upgrade 1 grinds, 2
            // freezes with a 50-tick cycle, and 3 and 4 smelt at base time.
            if (upgradeStack != null && upgradeStack.func_77973_b() == PAItems.resource
                    && upgradeStack.func_77960_j() >= 66 && upgradeStack.func_77960_j() <= 69) {
                int upgrade = (upgradeStack.func_77960_j() - 66) + 1;
                switch (upgrade) {
                    case 2:
                        maxCookTime = BASE_CYCLE_TIME / 2;
                        break;

                }

                freeze = upgrade == 2;
                rainbow = false;
                grind = upgrade == 1;
                heat = 0;

            } else {
                // Reset the upgrades
                freeze = false;
                grind = false;
                heat = 0;
                rainbow = false;

            }
            expBoost = false;

            // After a mode change the input may have no recipe in the new mode. It is then dropped
            // in the world, slot 0 is cleared and the machine is marked inactive.
            ItemStack result = getFirstResult(func_70301_a(0));

            if (field_145850_b != null && result == null)// The input can no
                                                         // longer be processed
            {
                if (active) {
                    setActive(false);
                }
                // Clear the input slot
                ItemStack dropStack = func_70301_a(0);
                if (dropStack != null) {
                    ItemUtils.dropItem(dropStack, field_145850_b, field_145851_c, field_145848_d,
                            field_145849_e);
                    func_70299_a(0, null);
                }
            }

        } catch (Exception e) {
            // If anything fails while reading upgrades, the error is printed and the fields keep
            // the values set up to that point.
            e.printStackTrace();
        }
    }

    /**
     * Drops the socketed upgrade and recomputes the upgrades
     */

    @Override
    public void desocket() {
        // Drops the upgrade, plays the socket sound and recomputes, which puts the machine back to
        // plain smelting at base time.
        ItemUtils.dropItem(func_70301_a(3), field_145850_b, field_145851_c, field_145848_d,
                field_145849_e);
        func_70299_a(3, null);
        field_145850_b.func_72980_b(field_145851_c, field_145848_d, field_145849_e,
                "project_alchemy:socket", 1.0f, MiscUtils.randomPitch(), true);
        computeUpgrades();// recompute upgrades
    }

    /**
     * Only the server changes active. A block event with value 1 or 0 is queued only when the
     * value actually changes.
     */
    private void setActive(boolean active) {
        if (field_145850_b != null && ProjectAlchemy.proxy.isSimulating(field_145850_b)) {
            boolean prevActive = this.active;
            this.active = active;
            if (prevActive != active) {
                this.func_145831_w().func_147452_c(field_145851_c, field_145848_d, field_145849_e,
                        this.func_145838_q(), 0, active ? 1 : 0);
            }
        }
    }

    /**
     * Attempt to add the item to the output
     *
     */
    private boolean addResult(ItemStack result) {
        if (result == null) {
            return false;
        }

        // Experience is added before placement is known. It is the furnace experience of the
        // result times its stack size, scaled by Config.furnaceExpLevel when expBoost is set.
        float xp = (expBoost ? Config.furnaceExpLevel : 1.0f)
                * FurnaceRecipes.func_77602_a().func_151398_b(result) * result.field_77994_a;
        if (xp > 0) {
            storedXP += xp;
        }
        if (canAddToResultSlot(result)) {
            // The result grows to the merged size, so 60 in slot 2 plus 4 gives 64. That whole
            // stack goes to a neighbour if one takes it, which also empties slot 2; otherwise it
            // goes into slot 2.
            int size = (func_70301_a(2) != null ? func_70301_a(2).field_77994_a : 0)
                    + result.field_77994_a;
            result.field_77994_a = size;// increase the size of the result stack
            if (!addToNearbyTileEntity(result)) {
                func_70299_a(2, result);
            }
            return true;
        } else {
            // When the output slot cannot merge, only a neighbour can take it and the output slot
            // keeps what it holds; false means the caller drops what is left.
            return ItemUtils.addItemStackToInventory(getNearbyIInventory(), result);
        }
    }

    public boolean addToNearbyTileEntity(ItemStack result) {

        try {
            // Succeeds only when a neighbour exists and accepts the stack. Success clears slot 2,
            // so callers pass the output stack or a stack already merged with it. Any exception
            // counts as failure.
            IInventory inv = getNearbyIInventory();
            if (inv != null) {

                if (ItemUtils.addItemStackToInventory(inv, result)) {
                    if (storedXP > 0) {
                        for (int i = 0; i < inv.func_70302_i_(); i++) {
                            inv.func_70301_a(i);
                        }
                    }
                    func_70299_a(2, null);
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // silent execption on failure for now
            return false;
        }
        return false;
    }

    public ItemStack getFirstResult(ItemStack stack) {
        // Returns null when there are no results or the first entry is null.
        ArrayList<ItemStack> results = getResult(stack);
        if (results != null && results.size() > 0 && results.get(0) != null) {
            return results.get(0);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<ItemStack> getResult(ItemStack stack) {
        try {
            // The mode fields choose the recipe source. Freeze and grind add a bonus copy when a
            // random float passes the recipe's chance, so repeated calls can differ. Any
            // exception, such as calling a missing freeze recipe, leads to null.
            if (freeze) {
                IFreezeRecipe recipe = PluginFreezing.getFreezable(stack);

                ArrayList<ItemStack> freezeStack = new ArrayList<ItemStack>();

                ItemStack output = recipe.getOutput(stack);
                ItemStack bonus = (recipe.getBonus() != null
                        && recipe.getChance() >= field_145850_b.field_73012_v.nextFloat())
                                ? recipe.getBonus().func_77946_l()
                                : null;

                if (output != null) {
                    freezeStack.add(output.func_77946_l());
                }

                if (bonus != null) {
                    freezeStack.add(bonus.func_77946_l());
                }

                if (freezeStack != null && freezeStack.size() > 0) {
                    return freezeStack;
                }

            } else if (grind) {

                IGrindRecipe recipe = PluginGrinding.getForceGrindable(stack);
                ItemStack grindStack = recipe != null ? recipe.getOutput(stack) : null;
                ArrayList<ItemStack> grindStacks = new ArrayList<ItemStack>();
                if (grindStack != null) {
                    grindStacks.add(grindStack.func_77946_l());
                    if (recipe.getBonus() != null
                            && field_145850_b.field_73012_v.nextFloat() <= recipe.getChance()) {
                        grindStacks.add(recipe.getBonus().func_77946_l());
                    }
                    return grindStacks;
                }

            } else {
                // Plain smelting gives a one-entry list, or null when the furnace has no recipe
                // for the stack.
                ArrayList<ItemStack> smeltStack = new ArrayList<ItemStack>();
                smeltStack.add(FurnaceRecipes.func_77602_a().func_151395_a(stack));
                if (smeltStack.get(0) == null) {
                    return null;
                }

                return smeltStack;
            }
        } catch (Exception e) {}
        return null;
    }

    private boolean canAddToResultSlot(ItemStack result) {
        // The result fits if slot 2 is empty, or if slot 2 holds a matching stack and the combined
        // size is within the result's max stack size. With a max of 64, 60 plus 4 fits and 61 plus
        // 4 does not.
        if (result == null) {
            return false;
        }
        if (func_70301_a(2) == null) {
            return true;// if there is no item in the result then it fits
        }
        boolean same = ItemUtils.areStacksSame(func_70301_a(2), result);
        int size = result.field_77994_a + (func_70301_a(2) != null ? func_70301_a(2).field_77994_a : 0);

        return same && size <= result.func_77976_d();
    }

    @Override
    public void func_145841_b(NBTTagCompound comp) {
        // cookTime is saved as a short. maxCookTime and the mode fields are not saved;
        // computeUpgrades rebuilds them on load.
        super.func_145841_b(comp);
        comp.func_74757_a("active", active);
        comp.func_74768_a("stored", stored);
        comp.func_74777_a("cookTime", (short) cookTime);
        comp.func_74776_a("storedXP", storedXP);
    }

    @Override
    public void func_145839_a(NBTTagCompound comp) {
        super.func_145839_a(comp);
        this.active = comp.func_74767_n("active");
        this.stored = comp.func_74762_e("stored");
        this.cookTime = comp.func_74765_d("cookTime");
        try {
            // If reading storedXP throws, it falls back to 0.
            this.storedXP = comp.func_74760_g("storedXP");
        } catch (Exception e) {
            // Default to no stored xp
            storedXP = 0;
        }
        // Force a computation of the upgrades
        // but only if we aren't being created
        if (this.func_145831_w() != null) {
            // Upgrades are recomputed here only when a world is present; otherwise the modes wait
            // for the periodic recompute in the update method.
            computeUpgrades();
        }

    }

    @Override
    public ItemStack getDropStack() {

        // Keeps the tag of the parent's drop but turns the stack into a furnace block. If the
        // parent returns null, the exception is swallowed and null is returned.
        ItemStack stack = super.getDropStack();
        try {
            NBTTagCompound comp = stack.func_77978_p();
            stack = new ItemStack(PABlocks.furnace);
            stack.func_77982_d(comp);
        } catch (Exception e) {}

        return stack;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        if (!super.func_94041_b(slot, stack)) {
            return false;
        }

        // Once the parent's check passes, slot 0 accepts only items with a recipe in the current
        // mode and slot 1 only items with a burn time. Every other slot refuses, the upgrade slot
        // included.
        if (stack != null) {
            // if the slot is the input slot
            if (slot == 0) {
                // If this item can currently be smelted allow it else prevent
                // it
                if (freeze) {
                    IFreezeRecipe recipe = PluginFreezing.getFreezable(stack);
                    return recipe != null;
                }

                if (grind) {
                    IGrindRecipe recipe = PluginGrinding.getForceGrindable(stack);
                    return recipe != null;
                }

                ItemStack smeltStack = FurnaceRecipes.func_77602_a().func_151395_a(stack);
                return smeltStack != null;
            } else if (slot == 1) {
                return ItemUtils.getBurnTime(stack) > 0;
            }
        }
        return false;
    }

    /*
     * --------------------------- Sided Inventory methods ------------------------
     */

    @Override
    public int[] func_94128_d(int side) {
        // Every side exposes the same three slots, so no side reaches the upgrade slot 3.
        return new int[] { 0, 1, 2 };// All sides expose input, fuel and output
    }

    @Override
    public boolean func_102007_a(int slot, ItemStack stack, int side) {
        // Insertion into slots 0 and 1 is allowed here without looking at the stack.
        switch (slot) {
            case 0:// input slot
                return true;

            case 1:// fuel slot
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean func_102008_b(int slot, ItemStack stack, int side) {
        switch (slot) {

            case 2:// output slot
                return true;

            default:
                return false;
        }
    }

    // sync the client with active and the color
    @Override
    public Packet func_145844_m() {
        // Sent with code 1. onDataPacket reads the same keys and rebuilds the facing from its
        // ordinal.
        NBTTagCompound syncData = new NBTTagCompound();
        syncData.func_74768_a("color", getColor());
        syncData.func_74757_a("active", active);
        syncData.func_74778_a("owner", getOwner());
        syncData.func_74768_a("access", this.getAccessLevel());
        syncData.func_74768_a("forgeFacing", getForgeFacing().ordinal());
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, // code 1
                syncData);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        NBTTagCompound data = pkt.func_148857_g();
        setColor(data.func_74762_e("color"));
        active = data.func_74767_n("active");
        setFacing(ForgeDirection.getOrientation(data.func_74762_e("forgeFacing")));
        this.owner = data.func_74779_i("owner");
        this.access = data.func_74762_e("access");
    }

    /**
     * RF stuff
     */
    @Override
    public boolean canConnectEnergy(ForgeDirection dir) {
        return true;
    }

    @Override
    public int receiveEnergy(ForgeDirection from, int maxReceive, boolean simulate) {

        // At most 40 is accepted per call. For example, maxReceive 100 with stored at 102380 gives
        // 40 with 20 of room, so 20 is returned, and when not simulating stored is clamped at
        // MAX_STORED.
        int newAmount = maxReceive;
        // limits the rate
        int limit = 40;
        if (newAmount > limit) {
            newAmount = limit;
        }
        int needed = MAX_STORED - stored;
        if (newAmount < needed) {
            needed = newAmount;
        }
        if (!simulate) {
            stored += newAmount;
            if (stored > MAX_STORED) {
                stored = MAX_STORED;
            }

        }

        return needed;

    }

    @Override
    public int getEnergyStored(ForgeDirection from) {
        // Reports the same stored value that processing spends, whatever the side.
        return stored;
    }

    @Override
    public int getMaxEnergyStored(ForgeDirection from) {
        return MAX_STORED;
    }

}
