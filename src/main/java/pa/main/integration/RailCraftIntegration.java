/*
 * Records alchemy element data for Railcraft steel items, but only when the Railcraft mod is
 * loaded. postInit runs three steps in order. setUp resolves Railcraft classes and the ingot
 * method by reflection. getItems fills the static stack fields from the game registry or through
 * those reflected members. addElements then registers element amounts for each stack that was
 * found, guarding each one with a null check because any field may stay null when lookup fails.
 */
package pa.main.integration;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.CompoundData;
import pa.alchemy.RecipeBook;
import pa.api.util.ReflectionHelper;
import pa.main.plugin.Plugin;
import pa.util.debug.DebugUtils;

public class RailCraftIntegration extends Plugin
{
    /**
     * Filled by getItems; stays null when the registry has no matching entry or both reflective
     * lookups fail.
     */
    public static ItemStack steel;
    public static ItemStack steelSword;
    public static ItemStack steelPickaxe;
    public static ItemStack steelShovel;
    public static ItemStack steelAxe;
    public static ItemStack steelHoe;

    public static ItemStack steelHelm;
    public static ItemStack steelChest;
    public static ItemStack steelLegs;
    public static ItemStack steelBoots;
    public static ItemStack steelShears;

    public static ItemStack steelSlab;
    public static ItemStack steelStairs;

    private static Class itemClass;
    private static Class blockClass;
    /**
     * Resolved in setUp; getItem calls static get methods on toolClass and reads static fields of
     * metalClass.
     */
    private static Class toolClass;
    private static Class metalClass;

    private static Method getStackItem;
    private static Method getStackBlock;
    /**
     * No-argument getIngot method of metalClass, invoked on a metalClass field value in getItem's
     * fallback path.
     */
    private static Method getStackMetal;

    @Override
    public boolean canRun()
    {
        return Loader.isModLoaded("Railcraft");
    }

    @Override
    public void postInit()
    {
        DebugUtils.print("Loading Railcraft integration.");
        // setUp must run before getItems, because getItem reads toolClass, metalClass and
        // getStackMetal; addElements then reads the stacks that getItems stored.
        setUp();
        getItems();
        addElements();
    }

    private void setUp()
    {
        toolClass = ReflectionHelper.getClass("mods.railcraft.common.items.RailcraftToolItems");
        metalClass = ReflectionHelper.getClass("mods.railcraft.common.items.Metal");

        // Any failure caused by a missing class or method here surfaces later inside getItem's
        // catch, where it is logged and turned into null.
        getStackMetal = ReflectionHelper.getMethod(metalClass, "getIngot", new Class[0]);
    }

    private void getItems()
    {
        // Looked up by registry name with stack size 1; null when no such entry exists.
        steel = GameRegistry.findItemStack("Railcraft", "ingot", 1);
        steelSlab = GameRegistry.findItemStack("Railcraft", "slab", 1);
        if (steelSlab != null)
        {
            // The registry stack supplies only its func_77973_b result; the rebuilt stack has size
            // 1 and damage value 0x2b, the same value used for the stairs below.
            steelSlab = new ItemStack(steelSlab.func_77973_b(), 1, 0x2b);
        }
        steelStairs = GameRegistry.findItemStack("Railcraft", "stair", 1);
        if (steelStairs != null)
        {
            steelStairs = new ItemStack(steelStairs.func_77973_b(), 1, 0x2b);
        }
        // Each name is tried first as a get method on toolClass, for example getSteelSword, and
        // then as a static field of metalClass.
        steelSword = getItem("SteelSword");
        steelPickaxe = getItem("SteelPickaxe");
        steelShovel = getItem("SteelShovel");
        steelAxe = getItem("SteelAxe");
        steelHoe = getItem("SteelHoe");
        steelShears = getItem("SteelShears");
        steelHelm = getItem("SteelHelm");
        // The chestplate is looked up under the name SteelArmor, not SteelChest.
        steelChest = getItem("SteelArmor");
        steelLegs = getItem("SteelLegs");
        steelBoots = getItem("SteelBoots");
    }

    private void addElements()
    {
        // Tools merge a wood amount and a steel amount with AlchemyUtil.addElements; the sword
        // uses 1.5 wood where the other tools use 3.
        if (steelSword != null)
        {
            AlchemyData.add(steelSword, AlchemyUtil.addElements(CompoundData.wood.getIngredients(1.5f), CompoundData.steel.getIngredients(8)));
        }
        if (steelPickaxe != null)
        {
            AlchemyData.add(steelPickaxe, AlchemyUtil.addElements(CompoundData.wood.getIngredients(3), CompoundData.steel.getIngredients(12)));
        }
        if (steelShovel != null)
        {
            AlchemyData.add(steelShovel, AlchemyUtil.addElements(CompoundData.wood.getIngredients(3), CompoundData.steel.getIngredients(4)));
        }
        if (steelAxe != null)
        {
            AlchemyData.add(steelAxe, AlchemyUtil.addElements(CompoundData.wood.getIngredients(3), CompoundData.steel.getIngredients(12)));
        }
        if (steelHoe != null)
        {
            AlchemyData.add(steelHoe, AlchemyUtil.addElements(CompoundData.wood.getIngredients(3), CompoundData.steel.getIngredients(8)));
        }
        if (steelShears != null)
        {
            // Shears and the four armor pieces register steel only, with no wood part.
            AlchemyData.add(steelShears, CompoundData.steel.getIngredients(8));
        }

        if (steelHelm != null)
        {
            AlchemyData.add(steelHelm, CompoundData.steel.getIngredients(20));
        }
        if (steelChest != null)
        {
            AlchemyData.add(steelChest, CompoundData.steel.getIngredients(32));
        }
        if (steelLegs != null)
        {
            AlchemyData.add(steelLegs, CompoundData.steel.getIngredients(28));
        }
        if (steelBoots != null)
        {
            AlchemyData.add(steelBoots, CompoundData.steel.getIngredients(16));
        }
        
        if (steel != null)
        {
            // The list holds two vanilla stacks, the steel ingot, then all ten steel tool and
            // armor fields in this fixed order, and goes with the id railcraft_steel to
            // RecipeBook.addAndDeriveRecipe.
            ArrayList<ItemStack> chances = new ArrayList<ItemStack>();
            chances.add(new ItemStack(Items.field_151042_j));
            chances.add(new ItemStack(Blocks.field_150351_n));
            chances.add(steel);
            chances.add(steelAxe);
            chances.add(steelBoots);
            chances.add(steelChest);
            chances.add(steelHelm);
            chances.add(steelHoe);
            chances.add(steelLegs);
            chances.add(steelPickaxe);
            chances.add(steelShears);
            chances.add(steelShovel);
            chances.add(steelSword);
            RecipeBook.addAndDeriveRecipe(steel, "railcraft_steel", chances);
        }
        if (steelStairs != null)
        {
            // Stairs pass 9 * 6 = 54 to getIngredients and slabs pass 3 * 6 = 18, so one stair
            // registers three times a slab's amount.
            AlchemyData.add(steelStairs, CompoundData.steel.getIngredients(9 * 6));
        }
        if (steelSlab != null)
        {
            AlchemyData.add(steelSlab, CompoundData.steel.getIngredients(3 * 6));
        }
    }

    /**
     * Tries a static "get" + name method on the tool class first. If that throws, it falls back to
     * getStackMetal on the named field's value. Only the second exception is logged, and null means the
     * item is unavailable.
     */
    private ItemStack getItem(String name)
    {
        try
        {
            // The null receiver works because the get method is called as static; a missing method
            // throws NoSuchMethodException and control moves to the fallback.
            return (ItemStack) toolClass.getMethod("get" + name).invoke(null);
        }
        catch (Exception e)
        {
            try
            {
                // getField(name).get(null) reads a static field, and getStackMetal is then invoked
                // on that value with no arguments.
                return (ItemStack) getStackMetal.invoke(metalClass.getField(name).get(null));
            }
            catch (Exception e2)
            {
                DebugUtils.printError(e2);
                return null;
            }
        }
    }
}
