/*
 * Adds alchemy element values for BuildCraft items, and runs only when the BuildCraft core mod is
 * loaded. In postInit, setUp resolves three BuildCraft classes by name. loadItems then reads their
 * public static fields reflectively into the shared static ItemStack fields, and loadElements
 * registers compositions for every stack that was found. The calls must come in that order: the
 * lookups need the class handles, and the registrations test the stacks for null. Several
 * compositions are built from elements already registered for another stack, so the gears are
 * registered before anything that reuses them.
 */
package pa.main.integration;

import cpw.mods.fml.common.Loader;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.CompoundData;
import pa.alchemy.RecipeBook;
import pa.api.util.ReflectionHelper;
import pa.main.Config;
import pa.main.plugin.Plugin;

public class BuildCraftIntegration extends Plugin {

    /**
     * Each stack stays null when no BuildCraft class exposes a matching field; loadElements skips
     * a null entry before registering it.
     */
    public static ItemStack woodGear;
    public static ItemStack stoneGear;
    public static ItemStack ironGear;
    public static ItemStack goldGear;
    public static ItemStack diamondGear;
    public static ItemStack redstoneEngine;
    public static ItemStack stirlingEngine;
    public static ItemStack combustionEngine;
    public static ItemStack brush;
    public static ItemStack wrench;
    public static ItemStack blockOil;
    public static ItemStack bucketOil;
    public static ItemStack blockFuel;
    public static ItemStack bucketFuel;
    public static ItemStack blockPlasma;
    public static ItemStack bucketPlasma;
    public static ItemStack tank;
    public static ItemStack refinery;
    public static ItemStack hopper;

    /**
     * Class handles filled by setUp, then searched in the order core, energy, factory by getItem
     * and getBlock.
     */
    private static Class coreClass;
    private static Class energyClass;
    private static Class factoryClass;

    @Override
    public boolean canRun() {
        return Loader.isModLoaded("BuildCraft|Core");
    }

    @Override
    public void postInit() {
        // setUp must run first because getItem and getBlock read the class handles, and
        // loadElements relies on loadItems having set or left null each stack.
        setUp();
        loadItems();
        loadElements();
    }

    private void setUp() {
        coreClass = ReflectionHelper.getClass("buildcraft.BuildCraftCore");
        energyClass = ReflectionHelper.getClass("buildcraft.BuildCraftEnergy");
        factoryClass = ReflectionHelper.getClass("buildcraft.BuildCraftFactory");
    }

    private void loadItems() {
        // Items
        woodGear = getItem("woodenGearItem");
        stoneGear = getItem("stoneGearItem");
        ironGear = getItem("ironGearItem");
        goldGear = getItem("goldGearItem");
        diamondGear = getItem("diamondGearItem");

        // Blocks
        ItemStack engine = getBlock("engineBlock");
        // Construct subtypes
        if (engine != null) {
            // All three engines share the engine block's item and differ only by metadata 0, 1 and
            // 2, each with a stack size of 1.
            redstoneEngine = new ItemStack(engine.func_77973_b(), 1, 0);
            stirlingEngine = new ItemStack(engine.func_77973_b(), 1, 1);
            combustionEngine = new ItemStack(engine.func_77973_b(), 1, 2);
        }

        // Tools
        brush = getItem("paintbrushItem");
        wrench = getItem("wrenchItem");

        // Fluids
        blockOil = getBlock("blockOil");
        blockFuel = getBlock("blockFuel");
        blockPlasma = getBlock("blockRedPlasma");

        // Liquid containers
        bucketOil = getItem("bucketOil");
        bucketFuel = getItem("bucketFuel");
        bucketPlasma = getItem("bucketPlasma");
        tank = getBlock("tankBlock");

        // Machines
        refinery = getBlock("refineryBlock");
        hopper = getBlock("hopperBlock");
    }

    private void loadElements() {
        // Gears
        if (woodGear != null) {
            // The wooden gear is worth 6 units of the wood compound.
            AlchemyData.add(woodGear, CompoundData.wood.getIngredients(6.0F));
        }
        if (stoneGear != null) {
            // Stone gear is wood 6 plus stone 8. The nesting makes each higher gear depend on the
            // one below: a missing stone gear also stops the iron, gold and diamond gears from
            // being registered.
            AlchemyData.add(stoneGear, AlchemyUtil.addElements(
                    CompoundData.wood.getIngredients(6.0F),
                    CompoundData.stone.getIngredients(8.0F)));
            if (ironGear != null) {
                // Each gear adds to the elements of the previous gear: iron adds 16 Iron to the
                // stone gear, and gold adds 16 Gold to the iron gear.
                AlchemyData.add(ironGear,
                        AlchemyUtil.addElements(AlchemyUtil.getElements(stoneGear), "Iron", 16.0F));
                if (goldGear != null) {
                    AlchemyData.add(goldGear,
                            AlchemyUtil.addElements(AlchemyUtil.getElements(ironGear), "Gold", 16.0F));
                    if (diamondGear != null) {
                        // The diamond gear adds Carbon worth four times Config.diamondAmount to
                        // the gold gear's elements, so changing that setting rescales it.
                        AlchemyData.add(diamondGear,
                                AlchemyUtil.addElements(AlchemyUtil.getElements(goldGear),
                                        "Carbon", Config.diamondAmount * 4.0F));
                    }
                }
            }
        }

        // Engines
        if (redstoneEngine != null) {
            // Elements of the vanilla block Blocks.field_150331_J, plus wood 15 and sand 2.
            AlchemyData.add(redstoneEngine, AlchemyUtil.addElements(AlchemyUtil.addElements(
                    AlchemyUtil.getElements(new ItemStack(Blocks.field_150331_J)),
                    CompoundData.wood.getIngredients(15.0F)),
                    CompoundData.sand.getIngredients(2.0F)));
        }
        // Also needs the stone gear, whose elements are fetched with a 2.0F argument and added to
        // stone 6, sand 2 and the same vanilla block.
        if (stirlingEngine != null && stoneGear != null) {
            AlchemyData.add(stirlingEngine, AlchemyUtil.addElements(AlchemyUtil.addElements(
                    AlchemyUtil.addElements(CompoundData.stone.getIngredients(6.0F),
                            CompoundData.sand.getIngredients(2.0F)),
                    AlchemyUtil.getElements(new ItemStack(Blocks.field_150331_J))),
                    AlchemyUtil.getElements(stoneGear, 2.0F)));
        }
        // Built from the vanilla block, the iron gear fetched with a 2.0F argument, sand 2 and a
        // further 12 Iron.
        if (combustionEngine != null && ironGear != null) {
            AlchemyData.add(combustionEngine, AlchemyUtil.addElements(AlchemyUtil.addElements(
                    AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150331_J)),
                            AlchemyUtil.getElements(ironGear, 2.0F)),
                    CompoundData.sand.getIngredients(2.0F)), "Iron", 12.0F));
        }

        // Tools
        if (brush != null) {
            AlchemyData.add(brush, AlchemyUtil.addElements(CompoundData.wood.getIngredients(7.5F),
                    CompoundData.cotton.getIngredients(6.0F)));
        }
        // The wrench is the stone gear's elements plus 12 Iron.
        if (wrench != null && stoneGear != null) {
            AlchemyData.add(wrench, AlchemyUtil.addElements(AlchemyUtil.getElements(stoneGear),
                    "Iron", 12.0F));
        }

        // Oil, Fuel and Plasma
        if (bucketOil != null) {
            // An oil bucket is oil 18 plus 12 Iron. The recipe call passes the bucket as both
            // first and last argument under a fixed key.
            AlchemyData.add(bucketOil, AlchemyUtil.addElements(
                    CompoundData.oil.getIngredients(18.0F), "Iron", 12.0F));
            RecipeBook.addAndDeriveRecipe(bucketOil, "buildcraft_oil_bucket", bucketOil);
        }
        if (bucketFuel != null) {
            // Fuel swaps part of the oil for lava, here 14 plus 4. Plasma uses 10 plus 8. Every
            // bucket keeps oil plus lava at 18, alongside the same 12 Iron.
            AlchemyData.add(bucketFuel, AlchemyUtil.addElements(AlchemyUtil.addElements(
                    CompoundData.oil.getIngredients(14.0F), "Iron", 12.0F),
                    CompoundData.lava.getIngredients(4.0F)));
            RecipeBook.addAndDeriveRecipe(bucketFuel, "buildcraft_fuel_bucket", bucketFuel);
        }
        if (bucketPlasma != null) {
            AlchemyData.add(bucketPlasma, AlchemyUtil.addElements(AlchemyUtil.addElements(
                    CompoundData.oil.getIngredients(10.0F), "Iron", 12.0F),
                    CompoundData.lava.getIngredients(8.0F)));
            RecipeBook.addAndDeriveRecipe(bucketPlasma, "buildcraft_plasma_bucket", bucketPlasma);
        }

        // Machines
        if (tank != null) {
            // The tank is 16 units of sand.
            AlchemyData.add(tank, CompoundData.sand.getIngredients(16.0F));
        }
        if (hopper != null) {
            // Elements of Blocks.field_150486_ae and of the stone gear, plus 8 Iron.
            AlchemyData.add(hopper, AlchemyUtil.addElements(AlchemyUtil.addElements(
                    AlchemyUtil.getElements(new ItemStack(Blocks.field_150486_ae)),
                    AlchemyUtil.getElements(stoneGear)), "Iron", 8.0F));
        }
        if (refinery != null) {
            // Diamond gear elements, the tank's elements with a 3.0F argument and
            // Blocks.field_150429_aA with a 2.0F argument.
            AlchemyData.add(refinery, AlchemyUtil.addElements(AlchemyUtil.addElements(
                    AlchemyUtil.getElements(diamondGear), AlchemyUtil.getElements(tank, 3.0F)),
                    AlchemyUtil.getElements(new ItemStack(Blocks.field_150429_aA), 2.0F)));
        }
    }

    /**
     * Reads a static field (get(null)) from the core, energy and factory classes in turn and
     * returns a one-item stack from the first that works. Any exception moves on to the next
     * class: a missing field, a value that is not an Item, or a null class handle, which makes
     * getField throw. Returns null when all three fail.
     */
    private ItemStack getItem(String name) {
        try {
            return new ItemStack((Item) coreClass.getField(name).get(null));
        } catch (Exception e1) {
            try {
                return new ItemStack((Item) energyClass.getField(name).get(null));
            } catch (Exception e2) {
                try {
                    return new ItemStack((Item) factoryClass.getField(name).get(null));
                } catch (Exception e3) {
                    return null;
                }
            }
        }
    }

    /**
     * Same search as getItem but casts to Block, so a field holding an Item fails the cast and the
     * next class is tried.
     */
    private ItemStack getBlock(String name) {
        try {
            return new ItemStack((Block) coreClass.getField(name).get(null));
        } catch (Exception e1) {
            try {
                return new ItemStack((Block) energyClass.getField(name).get(null));
            } catch (Exception e2) {
                try {
                    return new ItemStack((Block) factoryClass.getField(name).get(null));
                } catch (Exception e3) {
                    return null;
                }
            }
        }
    }

}
