/*
 * Gives alchemy element data to items of the ThermalExpansion mod when it is loaded, and adds some
 * of those items to lists kept by other plugins. postInit runs four steps in a fixed order. setUp
 * resolves the item, base item and equipment classes and the equipment fields by reflection, and
 * getItems fills every public static ItemStack field by looking up a field of the same name.
 * addElements then builds element mixes for buckets, dusts, alloys, gears and machine parts, and
 * addToolElements does the same for each metal's armor and tools. Several mixes reuse the elements
 * of stacks handled earlier, so the order of the blocks matters.
 */
package pa.main.integration;

import cpw.mods.fml.common.Loader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.CompoundData;
import pa.alchemy.RecipeBook;
import pa.api.util.ReflectionHelper;
import pa.main.plugin.Plugin;
import pa.main.plugin.PluginMaster;
import pa.main.plugin.PluginVellum;
import pa.util.ItemUtils;
import pa.util.debug.DebugUtils;

public class ThermalIntegration extends Plugin
{
    /**
     * Reflection handles filled by setUp; the Field objects name members of equipClass and are
     * read from each of its enum constants, not statically.
     */
    public static Class itemClass;
    public static Class baseItemClass;
    public static Class equipClass;
    public static Field fieldHelm;
    public static Field fieldChest;
    public static Field fieldLegs;
    public static Field fieldBoots;
    public static Field fieldSword;
    public static Field fieldShovel;
    public static Field fieldPickaxe;
    public static Field fieldAxe;
    public static Field fieldHoe;
    public static Field fieldShears;
    public static Field fieldFishingRod;
    public static Field fieldSickle;
    public static Field fieldBow;
    /**
     * Constants of equipClass, read by position: entry N must match the Nth metal name in
     * addToolElements, and it stays null if setUp fails to read them.
     */
    public static Object[] enumObjects;

    public static ItemStack satchelBasic;

    /**
     * Each name must match a public static ItemStack field on TFItems or TEItems; getItems sets
     * each to null when neither has it, and addElements skips null stacks.
     */
    public static ItemStack bucketRedstone,
    bucketEnder,
    bucketGlowstone,
    sawdust,
    dustPyrotheum,
    ingotEnderium,
    nuggetEnderium,
    dustEnderium,
    gearEnderium,
    ingotInvar,
    dustInvar,
    nuggetInvar,
    gearInvar,
    ingotSignalum,
    dustSignalum,
    nuggetSignalum,
    gearSignalum,
    ingotElectrum,
    dustElectrum,
    nuggetElectrum,
    gearElectrum,
    ingotLumium,
    dustLumium,
    nuggetLumium,
    gearLumium,
    gearCopper,
    gearTin,
    gearSilver,
    gearIron,
    gearGold,
    gearLead,
    gearNickel,
    gearPlatinum,
    pneumaticServo,
    powerCoilSilver,
    powerCoilGold,
    powerCoilElectrum;


    @Override
    public boolean canRun()
    {
        // Forge's Loader decides by mod id, so none of the reflection below runs without the mod
        // present.
        return Loader.isModLoaded("ThermalExpansion");
    }

    @Override
    public void postInit()
    {
        // setUp must come first: getItems reads the classes it resolves, and addToolElements needs
        // its fields and enum constants, while addElements depends on the stacks getItems fills.
        setUp();
        getItems();
        addElements();
        addToolElements();
    }

    private void addElements()
    {
        //----- Buckets and dusts -----

        if (bucketRedstone != null)
        {
            // Buckets pair their contents' compound with a flat 12 Iron; redstone takes 20 of the
            // compound, ender 16 and glowstone 4.
            AlchemyData.add(bucketRedstone, AlchemyUtil.addElements(CompoundData.redstone.getIngredients(20f), "Iron", 12f));
        }

        if (bucketEnder != null)
        {
            AlchemyData.add(bucketEnder, AlchemyUtil.addElements(CompoundData.ender.getIngredients(16f), "Iron", 12f));
        }

        if (dustPyrotheum != null)
        {
            // The nested addElements calls merge two mixes at a time: 1.5 coal, 1 redstone, half
            // the elements of the vanilla item, then 2 Sulfur.
            AlchemyData.add(dustPyrotheum, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.coal.getIngredients(1.5f), CompoundData.redstone.getIngredients(1f)), AlchemyUtil.getElements(new ItemStack(Items.field_151065_br), 0.5f)), "Sulfur", 2f));

            RecipeBook.addAndDeriveRecipe(dustPyrotheum, "te_dust_pyrotheum", dustPyrotheum);
        }

        //----- Metal sets -----

        if (dustEnderium != null)
        {
            // The whole Enderium set is keyed on dustEnderium: the dust is 4 ender plus 2 Tin, 1
            // Silver and 1 Platinum.
            AlchemyData.add(dustEnderium, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.ender.getIngredients(4f), "Tin", 2f), "Silver", 1f), "Platinum", 1f));
            // The ingot reuses dustEnderium's mix plus half of dustPyrotheum's, which is assigned
            // above, so the pyrotheum block must stay ahead of this one.
            AlchemyData.add(ingotEnderium, AlchemyUtil.addElements(AlchemyUtil.getElements(dustEnderium), AlchemyUtil.getElements(dustPyrotheum, 0.5f)));
            // A nugget gets one ninth of the ingot, and each storage block below gets nine ingots.
            AlchemyData.add(nuggetEnderium, AlchemyUtil.getElements(ingotEnderium, 1f / 9f));
            AlchemyData.add(gearEnderium, AlchemyUtil.addElements(AlchemyUtil.getElements(ingotEnderium, 4f), "Iron", 4f));

            // The ore dictionary may list several storage blocks under one name; each gets the
            // same nine-ingot mix.
            ArrayList<ItemStack> ores = OreDictionary.getOres("blockEnderium");

            if (ores != null && ores.size() > 0)
            {
                for (ItemStack ore : ores)
                {
                    AlchemyData.add(ore, AlchemyUtil.getElements(ingotEnderium, 9f));
                }
            }

            // The list passed on holds the ingot, the nugget, then every storage block found.
            ArrayList<ItemStack> chances = new ArrayList<ItemStack>();
            chances.add(ingotEnderium);
            chances.add(nuggetEnderium);
            chances.addAll(ores);

            RecipeBook.addAndDeriveRecipe(ingotEnderium, "te_ingot_enderium", chances);

        }

        if (ingotInvar != null)
        {
            // The Invar ingot is the base of its set: 8/3 Iron plus 4/3 Nickel, four units in all,
            // and the dust copies it exactly.
            AlchemyData.add(ingotInvar, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Iron", 8f / 3f), "Nickel", 4f / 3f));
            AlchemyData.add(dustInvar, AlchemyUtil.getElements(ingotInvar));
            AlchemyData.add(nuggetInvar, AlchemyUtil.getElements(ingotInvar, 1f / 9f));
            AlchemyData.add(gearInvar, AlchemyUtil.addElements(AlchemyUtil.getElements(ingotInvar, 4f), "Iron", 4f));
            ArrayList<ItemStack> ores = OreDictionary.getOres("blockInvar");

            if (ores != null && ores.size() > 0)
            {
                for (ItemStack ore : ores)
                {
                    AlchemyData.add(ore, AlchemyUtil.getElements(ingotInvar, 9f));
                }
            }
        }

        if (ingotSignalum != null)
        {
            // Signalum: 5 redstone, 3 Copper and 1 Silver per ingot, with dust, nugget, gear and
            // blocks derived from the ingot as for Enderium.
            AlchemyData.add(ingotSignalum, AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.redstone.getIngredients(5f), "Copper", 3f), "Silver", 1f));
            AlchemyData.add(dustSignalum, AlchemyUtil.getElements(ingotSignalum));
            AlchemyData.add(nuggetSignalum, AlchemyUtil.getElements(ingotSignalum, 1f / 9f));
            AlchemyData.add(gearSignalum, AlchemyUtil.addElements(AlchemyUtil.getElements(ingotSignalum, 4f), "Iron", 4f));

            ArrayList<ItemStack> ores = OreDictionary.getOres("blockSignalum");

            if (ores != null && ores.size() > 0)
            {
                for (ItemStack ore : ores)
                {
                    AlchemyData.add(ore, AlchemyUtil.getElements(ingotSignalum, 9f));
                }
            }

            ArrayList<ItemStack> chances = new ArrayList<ItemStack>();
            chances.add(dustSignalum);
            chances.add(ingotSignalum);
            chances.add(nuggetSignalum);
            chances.addAll(ores);

            RecipeBook.addAndDeriveRecipe(dustSignalum, "te_dust_signalum", chances);
        }

        if (dustElectrum != null)
        {
            // Electrum starts from the dust, 2 Gold and 2 Silver; since the ingot copies the dust,
            // the nugget's one ninth of the dust equals one ninth of the ingot.
            AlchemyData.add(dustElectrum, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Gold", 2f), "Silver", 2f));
            AlchemyData.add(ingotElectrum, AlchemyUtil.getElements(dustElectrum));
            AlchemyData.add(nuggetElectrum, AlchemyUtil.getElements(dustElectrum, 1f / 9f));
            AlchemyData.add(gearElectrum, AlchemyUtil.addElements(AlchemyUtil.getElements(ingotElectrum, 4f), "Iron", 4f));

            ArrayList<ItemStack> ores = OreDictionary.getOres("blockElectrum");

            if (ores != null && ores.size() > 0)
            {
                for (ItemStack ore : ores)
                {
                    AlchemyData.add(ore, AlchemyUtil.getElements(ingotElectrum, 9f));
                }
            }
        }

        if (bucketGlowstone != null)
        {
            // bucketGlowstone guards both the bucket and the whole Lumium set.
            AlchemyData.add(bucketGlowstone, AlchemyUtil.addElements(CompoundData.glowstone.getIngredients(4f), "Iron", 12f));
            AlchemyData.add(dustLumium, AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.glowstone.getIngredients(1f), "Tin", 3f), "Silver", 1f));
            AlchemyData.add(ingotLumium, AlchemyUtil.getElements(dustLumium));
            AlchemyData.add(nuggetLumium, AlchemyUtil.getElements(dustLumium, 1f / 9f));
            // Because ingotLumium copies dustLumium, four dusts here give the same mix as four
            // ingots would.
            AlchemyData.add(gearLumium, AlchemyUtil.addElements(AlchemyUtil.getElements(dustLumium, 4f), "Iron", 4f));

            ArrayList<ItemStack> ores = OreDictionary.getOres("blockLumium");

            if (ores != null && ores.size() > 0)
            {
                for (ItemStack ore : ores)
                {
                    AlchemyData.add(ore, AlchemyUtil.getElements(ingotLumium, 9f));
                }
            }

            ArrayList<ItemStack> chances = new ArrayList<ItemStack>();
            chances.add(dustLumium);
            chances.add(ingotLumium);
            chances.add(nuggetLumium);
            chances.addAll(ores);

            RecipeBook.addAndDeriveRecipe(dustLumium, "te_dust_lumium", chances);
        }

        if (gearCopper != null)
        {
            // Plain metal gears take 16 of their own metal plus the same 4 Iron that the alloy
            // gears add.
            AlchemyData.add(gearCopper, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 16f), "Iron", 4f));
        }

        if (gearTin != null)
        {
            AlchemyData.add(gearTin, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Tin", 16f), "Iron", 4f));
        }

        if (gearIron != null)
        {
            AlchemyData.add(gearIron, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Iron", 16f), "Iron", 4f));
        }

        if (gearGold != null)
        {
            AlchemyData.add(gearGold, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Gold", 16f), "Iron", 4f));
        }

        if (gearSilver != null)
        {
            AlchemyData.add(gearSilver, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Silver", 16f), "Iron", 4f));
        }

        if (gearLead != null)
        {
            AlchemyData.add(gearLead, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Lead", 16f), "Iron", 4f));
        }

        if (gearNickel != null)
        {
            AlchemyData.add(gearNickel, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Nickel", 16f), "Iron", 4f));
        }

        if (gearPlatinum != null)
        {
            AlchemyData.add(gearPlatinum, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Platinum", 16f), "Iron", 4f));
        }

        //----- Sawdust -----

        if (sawdust != null)
        {
            // Sawdust is nine units of the wood compound.
            AlchemyData.add(sawdust, CompoundData.wood.getIngredients(9f));
        }

        //----- Satchels -----

        if (satchelBasic != null)
        {
            // The satchel gets no element data; its item goes to the pack blacklist with wildcard
            // damage, so every metadata variant matches.
            PluginMaster.packBlacklist.add(new ItemStack(satchelBasic.func_77973_b(), 1, OreDictionary.WILDCARD_VALUE));
        }

        //----- Machine parts -----

        if (pneumaticServo != null)
        {
            // The servo: 4 sand, 2 redstone and 8 Iron.
            AlchemyData.add(pneumaticServo, AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.sand.getIngredients(4f), CompoundData.redstone.getIngredients(2f)), "Iron", 8f));
        }

        if (powerCoilSilver != null)
        {
            AlchemyData.add(powerCoilSilver, AlchemyUtil.addElements(CompoundData.redstone.getIngredients(4f), "Silver", 4f));
        }

        if (powerCoilGold != null)
        {
            AlchemyData.add(powerCoilGold, AlchemyUtil.addElements(CompoundData.redstone.getIngredients(4f), "Gold", 4f));
        }

        if (powerCoilElectrum != null)
        {
            // The electrum coil reuses the full electrum ingot mix assigned above.
            AlchemyData.add(powerCoilElectrum, AlchemyUtil.addElements(CompoundData.redstone.getIngredients(4f), AlchemyUtil.getElements(ingotElectrum)));
        }
    }

    private void addToolElements()
    {
        DebugUtils.print("Loading TE tool elements");
        // index walks enumObjects in step with the metal names below.
        int index = 0;

        try
        {
            // This order is the precondition for reading enumObjects by position; a null or
            // shorter enumObjects throws here and the outer catch ends the whole loop.
            for (String type : new String[] { "Copper", "Tin", "Silver", "Lead", "Nickel", "Electrum", "Invar", "Bronze", "Platinum" })
            {
                Object enumObj = enumObjects[index];
                DebugUtils.print("" + enumObj);

                try
                {
                    // A null constant skips that metal, but index still advances.
                    if (enumObj != null)
                    {
                        // Every piece of this metal is costed in multiples of the first ore
                        // dictionary entry for "ingot" plus the metal name.
                        ItemStack ingot = ItemUtils.getFirstOre("ingot" + type);
                        // Each entry is { ingot count, wood multiplier }
                        HashMap<Field, int[]> data = new HashMap<Field, int[]>();
                        // For example {3, 2} for the pickaxe means three ingots and 1.5 times 2
                        // units of wood; a second value of 0 means no wood.
                        data.put(fieldHelm, new int[] {5, 0 });
                        data.put(fieldChest, new int[] {8, 0 });
                        data.put(fieldLegs, new int[] {7, 0 });
                        data.put(fieldBoots, new int[] {4, 0 });
                        data.put(fieldSword, new int[] {2, 1 });
                        data.put(fieldShovel, new int[] {1, 2 });
                        data.put(fieldPickaxe, new int[] {3, 2 });
                        data.put(fieldAxe, new int[] {3, 2 });
                        data.put(fieldHoe, new int[] {2, 2 });
                        data.put(fieldShears, new int[] {2, 0 });
                        data.put(fieldSickle, new int[] {3, 1 });

                        // HashMap order is arbitrary, which is harmless because each entry is
                        // registered on its own.
                        Iterator<Field> iter = data.keySet().iterator();

                        while (iter.hasNext())
                        {
                            Field field = iter.next();
                            int[] amounts = data.get(field);
                            // The Field is read from the enum constant, so each metal yields its
                            // own tool stack.
                            ItemStack toolStack = ((ItemStack) field.get(enumObj));

                            if (field == fieldSword)
                            {
                                // Only the item is kept, with wildcard damage, so damaged swords
                                // match the entry too.
                                PluginVellum.swords.add(new ItemStack(toolStack.func_77973_b(), 1, OreDictionary.WILDCARD_VALUE));
                            }

                            if (field == fieldShovel || field == fieldShovel || field == fieldPickaxe ||
                            field == fieldAxe || field == fieldHoe || field == fieldShears || field == fieldSickle)
                            {
                                PluginVellum.tools.add(new ItemStack(toolStack.func_77973_b(), 1, OreDictionary.WILDCARD_VALUE));
                            }

                            // Armor and shears carry no wood, so they take ingots alone.
                            if (amounts[1] == 0)
                            {
                                AlchemyData.add((ItemStack) field.get(enumObj), AlchemyUtil.getElements(ingot, amounts[0]));
                            }
                            else
                            {
                                // Worked case, pickaxe {3, 2}: three ingots' elements merged with
                                // wood 1.5 × 2 = 3.0 units.
                                AlchemyData.add((ItemStack) field.get(enumObj), AlchemyUtil.addElements(AlchemyUtil.getElements(ingot, amounts[0]), CompoundData.wood.getIngredients(1.5f * amounts[1])));
                            }
                        }

                        // Rod and bow sit outside the map because they add cotton on top: 2 ingots
                        // and 1.5 wood each, with 2 cotton for the rod and 3 for the bow.
                        AlchemyData.add((ItemStack) fieldFishingRod.get(enumObj), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(ingot, 2f), CompoundData.wood.getIngredients(1.5f)), CompoundData.cotton.getIngredients(2f)));
                        AlchemyData.add((ItemStack) fieldBow.get(enumObj), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(ingot, 2f), CompoundData.wood.getIngredients(1.5f)), CompoundData.cotton.getIngredients(3f)));
                    }
                }
                catch (Exception e)
                {
                    // A failure inside one metal is logged and the loop moves on to the next.
                    DebugUtils.printError(e);
                }

                // The increment sits after the inner catch so index stays aligned even when a
                // metal throws.
                index++;
            }
        }
        catch (Exception e)
        {
            DebugUtils.printError(e);
        }
    }

    // Fills every public static ItemStack field of this class from the same-named field in Thermal's item classes
    private void getItems()
    {
        try
        {
            // getFields returns only public fields, so private or non-public ItemStack fields are
            // never filled.
            Field[] fields = ThermalIntegration.class.getFields();

            for (Field field : fields)
            {
                try
                {
                    // The Field objects and Class handles are public static too, but only
                    // ItemStack-typed fields pass this check.
                    if (field.getType() == ItemStack.class)
                    {
                        // The receiver is null because all the targets are static; getStack
                        // returns null for names it cannot find.
                        field.set(null, getStack(field.getName()));
                    }
                }
                catch (Exception e)
                {

                }
            }
        }
        catch (Exception e)
        {

        }
    }

    private void setUp()
    {
        // ReflectionHelper resolves each class by fully qualified name; TEItems supplies the
        // machine items and TFItems the base items.
        itemClass = ReflectionHelper.getClass("cofh.thermalexpansion.item.TEItems");
        baseItemClass = ReflectionHelper.getClass("cofh.thermalfoundation.item.TFItems");
        equipClass = ReflectionHelper.getClass("cofh.thermalfoundation.item.Equipment");
        fieldHelm = ReflectionHelper.getField(equipClass, "armorHelmet");
        fieldChest = ReflectionHelper.getField(equipClass, "armorPlate");
        fieldLegs = ReflectionHelper.getField(equipClass, "armorLegs");
        fieldBoots = ReflectionHelper.getField(equipClass, "armorBoots");
        fieldSword = ReflectionHelper.getField(equipClass, "toolSword");
        fieldShovel = ReflectionHelper.getField(equipClass, "toolShovel");
        fieldPickaxe = ReflectionHelper.getField(equipClass, "toolPickaxe");
        fieldAxe = ReflectionHelper.getField(equipClass, "toolAxe");
        fieldHoe = ReflectionHelper.getField(equipClass, "toolHoe");
        fieldShears = ReflectionHelper.getField(equipClass, "toolShears");
        fieldFishingRod = ReflectionHelper.getField(equipClass, "toolFishingRod");
        fieldSickle = ReflectionHelper.getField(equipClass, "toolSickle");
        fieldBow = ReflectionHelper.getField(equipClass, "toolBow");

        try
        {
            // Class.getEnumConstants returns null when equipClass is not an enum, which leaves
            // enumObjects null.
            enumObjects = equipClass.getEnumConstants();
        }
        catch (Exception e)
        {
            DebugUtils.printError(e);
        }
    }

    private ItemStack getStack(String name)
    {
        try
        {
            // The base item class is tried first, so when both classes declare a name its stack
            // wins.
            return (ItemStack) baseItemClass.getField(name).get(null);
        }
        catch (Exception e)
        {
            try
            {
                // Any failure on the first lookup, including a null class or missing field, falls
                // through to the item class.
                return (ItemStack) itemClass.getField(name).get(null);
            }
            catch (Exception e2)
            {
                // Null here tells addElements to skip that item.
                return null;
            }
        }
    }
}
