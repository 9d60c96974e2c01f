/*
 * Holds the global list of alchemy recipes and fills it. loadRecipes builds groups of discovery
 * stacks and registers recipes for output stacks. Most go through addAndDeriveRecipe, which takes
 * the ingredient map from AlchemyUtil.getElements on the output stack itself. A few recipes build
 * their map by combining CompoundData ingredient maps with AlchemyUtil.addElements and pass it to
 * addRecipe. Every add method appends a BasicRecipe to the static list, which getRecipe searches
 * by name; nothing stops loadRecipes from appending the whole set again if it is called twice.
 */
package pa.alchemy;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import pa.api.recipe.BasicRecipe;
import pa.api.recipe.Recipe;
import pa.data.PAItems;

/**
 * Static-only registry; callers never create an instance, they use the shared list through the
 * static methods.
 */
public class RecipeBook
{
    /**
     * Shared global state: appended to by every add method and searched by getRecipe. Entries stay
     * in insertion order, so when two recipes share a name, the earlier one is the one getRecipe
     * finds.
     */
    public static ArrayList<Recipe> list = new ArrayList();
    
    /**
     * Linear search that returns the first recipe whose name equals the argument, or null when
     * none matches. The cost grows with the number of registered recipes. A null argument never
     * matches, because equals(null) is false for any non-null name.
     */
    public static Recipe getRecipe(String name)
    {
        for(int i = 0; i < list.size(); i++)
        {
            Recipe check = list.get(i);
            // Skipping null entries and recipes with null names lets the list hold them without a
            // NullPointerException during lookup.
            if(check != null && check.getName() != null && check.getName().equals(name))
            {
                return check;
            }
        }
        // Callers must handle null, since both an unknown name and an empty list end here.
        return null;
    }
    
    /**
     * Appends a recipe with an explicit ingredient map and no discovery stacks. It does no
     * duplicate-name check, so a repeated name is shadowed by the first entry in getRecipe.
     */
    public static void addRecipe(ItemStack stack, HashMap<String, Float> ingredients, String name)
    {
        list.add(new BasicRecipe(ingredients, stack, name));
    }
    
    /**
     * Same as the overload above, but also passes the list of discovery stacks to BasicRecipe.
     */
    public static void addRecipe(ItemStack stack, HashMap<String, Float> ingredients, String name, ArrayList<ItemStack> chances)
    {
        list.add(new BasicRecipe(ingredients, stack, name, chances));
    }
    
    /**
     * Derives the ingredient map from the output stack, so the recipe needs whatever
     * AlchemyUtil.getElements reports for that stack. No discovery stacks are attached.
     */
    public static void addAndDeriveRecipe(ItemStack stack, String name)
    {
        // Delegates to the three-argument addRecipe, so this path creates the recipe without a
        // chances list.
        addRecipe(stack, AlchemyUtil.getElements(stack), name);
    }
    
    public static void addAndDeriveRecipe(ItemStack stack, String name, ArrayList<ItemStack> chances)
    {
        // Equivalent to calling the four-argument addRecipe with the derived map; the output stack
        // is both the element source and the result.
        list.add(new BasicRecipe(AlchemyUtil.getElements(stack), stack, name, chances));
    }
    
    /**
     * Convenience form for a recipe that has exactly one discovery stack, used below where an item
     * discovers itself.
     */
    public static void addAndDeriveRecipe(ItemStack stack, String name, ItemStack chance)
    {
    	// A new one-element list is built on each call, so single-stack recipes never share a list
    	// object.
    	ArrayList<ItemStack> chances = new ArrayList();
    	chances.add(chance);
        addAndDeriveRecipe(stack, name, chances);
    }
    
    /**
     * Copies the array into a new ArrayList in array order. Duplicates and null elements are kept
     * as they are, and an empty array gives an empty list.
     */
    private static ArrayList<ItemStack> getDiscoveries(ItemStack[] disc)
    {
        ArrayList<ItemStack> chances = new ArrayList();
        for(ItemStack stack : disc)
        {
            chances.add(stack);
        }
        return chances;
    }
    
    public static void loadRecipes()
    {
        //Recipe format: output stack, recipe name, discovery items
        
        ArrayList<ItemStack> discoveryItems = new ArrayList();
        
        //Wool & String & Cobweb
        discoveryItems.add(new ItemStack(Items.field_151007_F));
        // Metadata 0 through 15 adds sixteen variants of one block, so this group's list has 17
        // entries, counting the stack added just above.
        for(int i = 0; i < 16; i++)
        {
            discoveryItems.add(new ItemStack(Blocks.field_150325_L, 1, i));
        }
        
        // These three recipes receive the same list object; the next group assigns a new list
        // instead of clearing this one.
        addAndDeriveRecipe(new ItemStack(Blocks.field_150325_L), "wool", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151007_F), "string", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150321_G), "web_block", discoveryItems);

        //Metal dusts
        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 32), "iron_dust");
        // Like the iron_dust line above, this uses the overload without discovery stacks, so these
        // dust recipes carry no chances list.
        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 33), "gold_dust");
        
        //redstone
        discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Items.field_151137_ax));
        discoveryItems.add(new ItemStack(Blocks.field_150451_bX));
        discoveryItems.add(new ItemStack(Blocks.field_150379_bu));
        discoveryItems.add(new ItemStack(Items.field_151111_aL));
        discoveryItems.add(new ItemStack(Items.field_151113_aN));
        discoveryItems.add(new ItemStack(Blocks.field_150429_aA));
        // The output stack is also the first entry of its own discovery list; six entries in
        // total.
        addAndDeriveRecipe(new ItemStack(Items.field_151137_ax), "redstone", discoveryItems);
        
        //Sugar cane
        addAndDeriveRecipe(new ItemStack(Items.field_151120_aE), "sugar_cane", new ItemStack(Items.field_151120_aE));

        //Leather, Saddle, Name Tag & Leather Armor
        discoveryItems = getDiscoveries(new ItemStack[]{
            new ItemStack(Items.field_151116_aA), new ItemStack(Items.field_151141_av), new ItemStack(Items.field_151057_cb),
            new ItemStack(Items.field_151024_Q), new ItemStack(Items.field_151027_R),new ItemStack(Items.field_151026_S),
            new ItemStack(Items.field_151021_T)});

        // Three outputs share one seven-entry list; the other entries only act as discovery
        // stacks.
        addAndDeriveRecipe(new ItemStack(Items.field_151116_aA), "leather", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151057_cb), "name_tag", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151141_av), "saddle", discoveryItems);
        
        //Pack Pouch
        discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Items.field_151116_aA));
        // The same 16-variant loop as the wool group, so this list has 17 entries, one more than
        // the loop adds.
        for(int i = 0; i < 16; i++)
        {
            discoveryItems.add(new ItemStack(Blocks.field_150325_L, 1, i));
        }
        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 64), "pack_upgrade", discoveryItems);
        
        //Logs
        discoveryItems = new ArrayList();
        // Log metadata 0..3 from the first log block and 0..1 from the second,
        // with one recipe per variant in the loops below.
        for(int i = 0; i < 4; i++)
        {
            discoveryItems.add(new ItemStack(Blocks.field_150364_r, 1, i));
        }
        for(int i = 0; i < 2; i++)
        {
        	discoveryItems.add(new ItemStack(Blocks.field_150363_s, 1, i));
        }
        // Four first-block variants plus two second-block variants give six recipes, all sharing
        // the six-entry list built above.
        for(int i = 0; i < 4; i++)
        {
            // The name is built from the loop index, e.g. i = 2 gives "log_2"; the loop below
            // gives "log2_0" and "log2_1".
            addAndDeriveRecipe(new ItemStack(Blocks.field_150364_r, 1, i), "log_" + i , discoveryItems);
        }
        for(int i = 0; i < 2; i++)
        {
        	addAndDeriveRecipe(new ItemStack(Blocks.field_150363_s, 1, i), "log2_" + i , discoveryItems);
        }
        
        //Storage Pouch
        discoveryItems = getDiscoveries(new ItemStack[]{
               new ItemStack(Blocks.field_150348_b), new ItemStack(Items.field_151042_j) });
        // Two-entry list built from an array through getDiscoveries.
        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 65), "storage_upgrade", discoveryItems);
        
        //Glass Block
        discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Blocks.field_150359_w));
        discoveryItems.add(new ItemStack(Blocks.field_150410_aZ));
        
        // Each pass adds one variant of each of two blocks, so this list ends with 2 + 16 * 2 = 34
        // entries.
        for(int i = 0; i < 16; i++)
        {
            discoveryItems.add(new ItemStack(Blocks.field_150399_cn, 1, i));
            discoveryItems.add(new ItemStack(Blocks.field_150397_co, 1, i));
        }
        addAndDeriveRecipe(new ItemStack(Blocks.field_150359_w), "glass_block", discoveryItems);

        //Sand Blocks
        discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Blocks.field_150354_m));
        discoveryItems.add(new ItemStack(Blocks.field_150354_m, 1, 1));

        // Two recipes, "sand_block_0" and "sand_block_1", whose output metadata matches the two
        // discovery entries.
        for(int i = 0; i < 2; i++)
        {
            // Both recipes share the two-entry list; the output metadata equals i.
            addAndDeriveRecipe(new ItemStack(Blocks.field_150354_m, 1, i), "sand_block_" + i, discoveryItems);
        }

        //Snow, Ice, Packed Ice Block
        discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Blocks.field_150433_aE));
        discoveryItems.add(new ItemStack(Blocks.field_150431_aC));
        discoveryItems.add(new ItemStack(Items.field_151126_ay));
        discoveryItems.add(new ItemStack(Blocks.field_150432_aD));
        discoveryItems.add(new ItemStack(Blocks.field_150403_cj));
        discoveryItems.add(new ItemStack(Items.field_151131_as));
        discoveryItems.add(new ItemStack(Items.field_151068_bn));
        
        addAndDeriveRecipe(new ItemStack(Blocks.field_150433_aE), "snow_block", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150432_aD), "ice_block", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150403_cj), "packed_ice_block", discoveryItems);
        // The freezing upgrade reuses the seven-entry snow and ice list rather than getting its
        // own.
        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 67), "upgrade_freezing", discoveryItems);
        
        //Grass Block
        discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Blocks.field_150346_d));
        discoveryItems.add(new ItemStack(Blocks.field_150346_d, 1, 1));
        // Two metadata variants of one block form the list for this single recipe.
        addAndDeriveRecipe(new ItemStack(Blocks.field_150349_c), "grass_block", discoveryItems);
        
        //Dirt Block & Podzol
        for(int i = 0; i < 3; i+= 2)
        {
           // The loop steps by 2 and stops before 3, so it runs for i = 0 and i = 2 only, giving
           // "dirt_block_0" and "dirt_block_2"; metadata 1 gets no recipe here. Both reuse the
           // grass list, which is not reassigned in between.
           addAndDeriveRecipe(new ItemStack(Blocks.field_150346_d, 1, i), "dirt_block_" + i, discoveryItems);
        }
        
        //Cobblestone & vinelikes

        discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Blocks.field_150347_e));
        discoveryItems.add(new ItemStack(Blocks.field_150463_bK));
        discoveryItems.add(new ItemStack(Blocks.field_150446_ar));
        discoveryItems.add(new ItemStack(Blocks.field_150341_Y));
        // Four discovery entries are shared by the cobblestone and mossy cobblestone recipes.
        addAndDeriveRecipe(new ItemStack(Blocks.field_150347_e), "cobblestone_block", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150341_Y), "mossy_cobble_block", discoveryItems);

        //Stone

        addAndDeriveRecipe(new ItemStack(Blocks.field_150348_b), "stone_block", new ItemStack(Blocks.field_150348_b));

        //Stone Brick Blocks

        discoveryItems = new ArrayList();
        for(int i = 0; i < 4; i++)
        {
            discoveryItems.add(new ItemStack(Blocks.field_150417_aV, 1, i));
        }

        // Four metadata variants plus one more block make five entries.
        discoveryItems.add(new ItemStack(Blocks.field_150390_bg));

        for(int i = 0; i < 4; i++)
        {
            // Names run from "stone_brick_block_0" to "stone_brick_block_3", each output using
            // metadata i.
            addAndDeriveRecipe(new ItemStack(Blocks.field_150417_aV, 1, i), "stone_brick_block_" + i, discoveryItems);
        }

        //Saplings
        discoveryItems = new ArrayList();
        // Metadata 0 through 5 gives six discovery entries.
        for(int i = 0; i < 6; i++)
        {
            discoveryItems.add(new ItemStack(Blocks.field_150345_g, 1, i));
        }

        for(int i = 0; i < 6; i++)
        {
            // Six recipes, "sapling_0" to "sapling_5", each matching its discovery variant by
            // metadata.
            addAndDeriveRecipe(new ItemStack(Blocks.field_150345_g, 1, i), "sapling_" + i , discoveryItems);
        }
        
        //Diamond
        discoveryItems = new ArrayList();
        discoveryItems.add(new ItemStack(Items.field_151045_i));
        discoveryItems.add(new ItemStack(Items.field_151044_h));
        discoveryItems.add(new ItemStack(Blocks.field_150484_ah));
        discoveryItems.add(new ItemStack(Blocks.field_150402_ci));
        // Single recipe with a four-entry list; its output is also the first discovery entry.
        addAndDeriveRecipe(new ItemStack(Items.field_151045_i), "diamond", discoveryItems );
        
        //Obsidian & Lava Bucket
        discoveryItems = getDiscoveries(new ItemStack[]{
            new ItemStack(Items.field_151129_at), new ItemStack(Blocks.field_150343_Z)} );
        
        // Two outputs share a two-entry list that holds both of them.
        addAndDeriveRecipe(new ItemStack(Blocks.field_150343_Z), "obsidian_block", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151129_at), "lava_bucket", discoveryItems);
        
        //Clay, bricks & lapiz
        discoveryItems = getDiscoveries(new ItemStack[]{
                new ItemStack(Blocks.field_150336_V), new ItemStack(Blocks.field_150435_aG),
                new ItemStack(Items.field_151119_aD), new ItemStack(Items.field_151100_aR, 1 , 4) });

        addAndDeriveRecipe(new ItemStack(Blocks.field_150336_V), "brick_block", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150435_aG), "clay_block", discoveryItems);
        // The metadata 4 stack appears both in the list and as the output, so variant-specific
        // stacks are matched by metadata.
        addAndDeriveRecipe(new ItemStack(Items.field_151100_aR, 1, 4), "lapiz", discoveryItems);

        //Mushrooms.
        discoveryItems = getDiscoveries(new ItemStack[]{
                new ItemStack(Blocks.field_150338_P), new ItemStack(Blocks.field_150337_Q),
                new ItemStack(Items.field_151075_bm)
        });
        // Three recipes with one shared list that holds all three outputs.
        addAndDeriveRecipe(new ItemStack(Blocks.field_150338_P), "brown_mushroom", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150337_Q), "red_mushroom", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151075_bm), "netherwart", discoveryItems);
        
        //Apple Item.
        addAndDeriveRecipe(new ItemStack(Items.field_151034_e), "apple_item", new ItemStack(Items.field_151034_e));

        //Crops, Pumpkin & Melon
        discoveryItems = getDiscoveries(new ItemStack[] {
            new ItemStack(Items.field_151015_O), new ItemStack(Items.field_151014_N),
            new ItemStack(Items.field_151172_bF), new ItemStack(Items.field_151174_bG),
           new ItemStack(Items.field_151100_aR, 1, 3),
            new ItemStack(Items.field_151127_ba), new ItemStack(Blocks.field_150440_ba),
            new ItemStack(Blocks.field_150423_aK), new ItemStack(Blocks.field_150428_aP),
                new ItemStack(Blocks.field_150434_aF)
        });
        // Eight recipes draw on one ten-entry list; two entries serve only as discovery stacks.
        addAndDeriveRecipe(new ItemStack(Items.field_151015_O), "wheat_item", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151172_bF), "carrot", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151014_N), "wheat_seeds", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151100_aR, 1, 3), "cocoa", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150423_aK), "pumpkin_block", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150440_ba), "melon_block", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151174_bG), "potato", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150434_aF), "cactus", discoveryItems);

        //Bone & Egg
        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151103_aS), new ItemStack(Items.field_151110_aK),
                new ItemStack(Items.field_151100_aR, 1, 15)
        });
        // Two recipes share a three-entry list; the third entry is a metadata 15 variant.
        addAndDeriveRecipe(new ItemStack(Items.field_151103_aS), "bone", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151110_aK), "egg", discoveryItems);

        //Spiderlike
        discoveryItems = getDiscoveries(new ItemStack[] {
            new ItemStack(Items.field_151070_bp),  new ItemStack(Items.field_151071_bq),
                new ItemStack(Items.field_151078_bh),  new ItemStack(Items.field_151073_bk),
                new ItemStack(Items.field_151123_aH),
        });
        // Three recipes share a five-entry list; the other two entries are discovery stacks only.
        addAndDeriveRecipe(new ItemStack(Items.field_151070_bp), "spider_eye", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151073_bk), "ghast_tear", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151123_aH), "slime_ball", discoveryItems);

        //Horse Armor
        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151141_av), new ItemStack(Items.field_151058_ca)
        });
        // The three armor recipes share a two-entry list built from an array.
        addAndDeriveRecipe(new ItemStack(Items.field_151138_bX), "iron_horse_armor", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151136_bY), "golden_horse_armor", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151125_bZ), "diamond_horse_armor", discoveryItems);

        //Gunpowder, Coals
        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151044_h), new ItemStack(Items.field_151044_h, 1, 1),
                new ItemStack(Items.field_151016_H), new ItemStack(Items.field_151065_br),
                new ItemStack(Items.field_151072_bj)
        });
        // Four recipes share a five-entry list, which includes two metadata variants of one item.
        addAndDeriveRecipe(new ItemStack(Items.field_151016_H), "gunpowder", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151044_h), "coal", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151072_bj), "blaze_rod", discoveryItems);
        // A mod resource item, metadata 5, joins this group's shared list.
        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 5), "alchemicoal", discoveryItems);

        //Nether blocks & Soulsand
        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Blocks.field_150385_bj), new ItemStack(Items.field_151130_bT),
                new ItemStack(Blocks.field_150424_aL), new ItemStack(Blocks.field_150425_aM)
        });
        // Three recipes share a four-entry list.
        addAndDeriveRecipe(new ItemStack(Blocks.field_150385_bj), "netherbrick", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150424_aL), "netherrack", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150425_aM), "soul_sand", discoveryItems);

        //Glowstone
        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Blocks.field_150426_aN), new ItemStack(Blocks.field_150379_bu),
                new ItemStack(Items.field_151114_aO)
        });
        // One recipe with a three-entry list that includes its own output.
        addAndDeriveRecipe(new ItemStack(Items.field_151114_aO), "glowstone_dust", discoveryItems);

        //Fish
        discoveryItems =  new ArrayList();

        // Entries are interleaved by metadata: variant i of the first item, then variant i of the
        // second, giving 8 entries.
        for(int i = 0; i < 4; i ++)
        {
            discoveryItems.add(new ItemStack(Items.field_151115_aP, 1, i));
            discoveryItems.add(new ItemStack(Items.field_151101_aQ, 1, i));
        }

        for(int i = 0; i < 4; i ++)
        {
            // Four recipes, "raw_fish_0" to "raw_fish_3", one per metadata of the first item.
            addAndDeriveRecipe(new ItemStack(Items.field_151115_aP, 1, i), "raw_fish_" + i, discoveryItems);
        }

        //Chain Armor, Flint, Gravel
        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151020_U), new ItemStack(Items.field_151023_V),
                new ItemStack(Items.field_151022_W), new ItemStack(Items.field_151029_X),
                new ItemStack(Blocks.field_150351_n),  new ItemStack(Items.field_151145_ak),
        });

        // Forge's ore dictionary returns the stacks registered under this name, so only steel
        // ingots registered before loadRecipes runs are added. The null or empty check skips
        // addAll when nothing is registered.
        ArrayList<ItemStack> ores = OreDictionary.getOres("ingotSteel");
        if(ores != null && ores.size() > 0){
            discoveryItems.addAll(ores);
        }

        // Six recipes share the list, plus the grinding upgrade after them, which also keeps any
        // steel entries added above.
        addAndDeriveRecipe(new ItemStack(Items.field_151020_U), "chain_helmet", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151023_V), "chain_chest", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151022_W), "chain_leggings", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151029_X), "chain_boots", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151145_ak), "flint", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150351_n), "gravel", discoveryItems);

        //Upgrades

        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 66), "upgrade_grinding", discoveryItems);

        //Emeralds & Gems

        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151166_bC), new ItemStack(Blocks.field_150475_bE)
        });

        // Sapphire entries are added only if registered; the same list then also receives ruby
        // entries below.
        ores = OreDictionary.getOres("gemSapphire");
        if(ores != null && ores.size() > 0){
            discoveryItems.addAll(ores);
        }
        // Reuses the ores variable; each lookup replaces the previous result before its own check.
        ores = OreDictionary.getOres("gemRuby");
        if(ores != null && ores.size() > 0){
            discoveryItems.addAll(ores);
        }

        // The emerald recipe is the only one using this list, which has at least the two base
        // entries.
        addAndDeriveRecipe(new ItemStack(Items.field_151166_bC), "emerald", discoveryItems);

        //Ender Pearl, Hearthstone & Ender Pack

        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151079_bi), new ItemStack(Items.field_151061_bv),
                new ItemStack(Blocks.field_150477_bB),  new ItemStack(PAItems.resource, 1, 37)
        });

        // Lead ingots join the list only when registered; otherwise the list keeps its four base
        // entries.
        ores = OreDictionary.getOres("ingotLead");
        if(ores != null && ores.size() > 0){
            discoveryItems.addAll(ores);
        }

        // The ender pearl, hearthstone and ender pack recipes all share this list.
        addAndDeriveRecipe(new ItemStack(Items.field_151079_bi), "ender_pearl", discoveryItems);

        // Hand-built ingredients: the CompoundData maps for ender at 16 and stone at 14 are
        // combined by AlchemyUtil.addElements, instead of being derived from the output stack.
        addRecipe(new ItemStack(PAItems.hearthstone),
                AlchemyUtil.addElements(
                        CompoundData.ender.getIngredients(16.0F),
                        CompoundData.stone.getIngredients(14.0F)),
                "obvious_wow_reference", discoveryItems);

        // Nested addElements: the ender (8) and cotton (12) maps are combined first, and the
        // leather (8) map is combined with that result.
        addRecipe(new ItemStack(PAItems.enderPack),
                AlchemyUtil.addElements(
                        AlchemyUtil.addElements(
                                CompoundData.ender.getIngredients(8.0F),
                                CompoundData.cotton.getIngredients(12.0F)),
                        CompoundData.leather
                                .getIngredients(8.0F)), "ender_pack", discoveryItems);

        //Experience bottle

        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151068_bn), new ItemStack(Items.field_151137_ax)
        });

        // The output is not in its two-entry discovery list; both entries only act as discovery
        // stacks.
        addAndDeriveRecipe(new ItemStack(Items.field_151062_by), "experience_bottle", discoveryItems);

        //Meats
        discoveryItems = getDiscoveries(new ItemStack[]{
                new ItemStack(Items.field_151076_bf), new ItemStack(Items.field_151077_bg),
                new ItemStack(Items.field_151082_bd), new ItemStack(Items.field_151083_be),
                new ItemStack(Items.field_151147_al), new ItemStack(Items.field_151157_am),
                new ItemStack(PAItems.resource, 1, 0), new ItemStack(PAItems.resource, 1, 1)
        });
        // Three recipes share an eight-entry list that includes two metadata variants of a mod
        // resource item.
        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 1), "cooked_bacon", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151077_bg), "cooked_chicken", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Items.field_151083_be), "cooked_beef", discoveryItems);

        //Alchemy Belt

        discoveryItems = new ArrayList();
        // One item, one mod resource stack and one more stack, then 16 metadata variants from the
        // loop, make 19 entries.
        discoveryItems.add(new ItemStack(Items.field_151042_j));
        discoveryItems.add(new ItemStack(PAItems.resource, 1, 32));
        discoveryItems.add(new ItemStack(Items.field_151116_aA));
        for(int i = 0; i < 16; i++)
        {
            discoveryItems.add(new ItemStack(Blocks.field_150325_L, 1, i));
        }

        // Leather (8) and cotton (16) maps are combined first, then "Iron" at 16 is added through
        // the addElements overload that takes an element name and amount.
        addRecipe(new ItemStack(PAItems.belt, 1, 15),
                AlchemyUtil.addElements(
                        AlchemyUtil.addElements(
                                CompoundData.leather
                                        .getIngredients(8.0F),
                                CompoundData.cotton
                                        .getIngredients(16.0F)),
                        "Iron", 16.0F), "alchemy_belt", discoveryItems);

        //Area Upgrade

        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151045_i), new ItemStack(Items.field_151137_ax)
        });

        // Two-entry list; the output is a mod resource with metadata 68.
        addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 68), "area_upgrade", discoveryItems);

        //Flowers

        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Blocks.field_150328_O), new ItemStack(Blocks.field_150327_N)
        });
        // Two recipes share a list that holds both outputs.
        addAndDeriveRecipe(new ItemStack(Blocks.field_150327_N), "yellow_flower", discoveryItems);
        addAndDeriveRecipe(new ItemStack(Blocks.field_150328_O), "red_flower", discoveryItems);

        //Skulls & Heads

        discoveryItems = getDiscoveries(new ItemStack[] {
                new ItemStack(Items.field_151144_bL), new ItemStack(Items.field_151144_bL, 1, 1),
                new ItemStack(Items.field_151144_bL, 1, 2), new ItemStack(Items.field_151144_bL, 1,
                4)
        });

        // The list holds metadata 0, 1, 2 and 4 of one item, and only the metadata 1 variant gets
        // a recipe.
        addAndDeriveRecipe(new ItemStack(Items.field_151144_bL, 1, 1), "wither_skull", discoveryItems);
        
    }
}
