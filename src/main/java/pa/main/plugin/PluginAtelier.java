/*
 * Sets up the alchemy plugin across Forge's three loading phases. preInit subscribes this object
 * to the Forge and FML event buses, init registers the atelier tile entity and this fuel handler,
 * fills AlchemyData with per-item element amounts and loads recipes, and postInit adds crafting
 * and alchemy recipes before applying element definitions from Config that can replace the
 * defaults set in init. At runtime the subscribed handlers set element tooltips, scale damage
 * taken by entities wearing CHAIN-material armor, and turn a placed arrangement of three block
 * types into an atelier. Many amounts copy values already registered for other stacks, so the
 * order of AlchemyData.add calls matters.
 */
package pa.main.plugin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.IFuelHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.oredict.OreDictionary;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.CompoundData;
import pa.alchemy.PeriodicTable;
import pa.alchemy.RecipeBook;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.gui.ContainerAtelier;
import pa.item.ItemResource;
import pa.item.ItemVellum;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.recipe.VellumRedoRecipe;
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileAtelier;
import pa.tile.TileMachine;
import pa.util.debug.DebugUtils;

/**
 * Acts both as the plugin lifecycle object and as the IFuelHandler handed to GameRegistry in init,
 * so Forge calls getBurnTime on this same instance that receives the subscribed events.
 */
public class PluginAtelier extends Plugin implements IFuelHandler
{

    /**
     * Static flag shared by all instances; preInit sets it and nothing in this class resets it.
     */
    protected static boolean loaded;

    /**
     * Lets other code ask whether preInit has run, and with it whether the event handlers below
     * have been registered.
     */
    public static boolean hasLoaded()
    {
        return loaded;
    }

    @Override
    public void preInit()
    {
        // Registering on MinecraftForge.EVENT_BUS is what routes the tooltip, hurt, block-place
        // and ore-register events to the @SubscribeEvent methods below; the same object is also
        // registered on the FML bus.
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(this);
        // Set only after both bus registrations, so hasLoaded reports true only once they have
        // been made.
        loaded = true;
    }

    @Override
    public void init()
    {
        // The string key ties saved tile data to TileAtelier, so changing it would stop tiles in
        // existing worlds from loading as TileAtelier.
        GameRegistry.registerTileEntity(TileAtelier.class, "pa_atelier");
        // From here on Forge consults getBurnTime on this instance for every fuel check.
        GameRegistry.registerFuelHandler(this);
        // Element data is filled before RecipeBook.loadRecipes runs, so anything loadRecipes reads
        // from AlchemyData already sees these amounts; user overrides from Config come only later,
        // in postInit.
        this.assignElements();
        RecipeBook.loadRecipes();
        this.buffChain();
    }

    @Override
    public void postInit()
    {
        // Config element definitions are applied last, after assignElements has run in init, so
        // each one can replace a default for the same item and metadata.
        this.addRecipes();
        this.loadUserElements();
    }

    /**
     * For the same four items that receive steel amounts in assignElements, passes four times the
     * value returned by func_77612_l to func_77656_e. The float product is cast back to int, so
     * for example 55 becomes 220.
     */
    protected void buffChain()
    {
        float scale = 4.0F;

        Items.field_151020_U.func_77656_e((int) (Items.field_151020_U.func_77612_l() * scale));
        Items.field_151023_V.func_77656_e((int) (Items.field_151023_V.func_77612_l() * scale));
        Items.field_151022_W.func_77656_e((int) (Items.field_151022_W.func_77612_l() * scale));
        Items.field_151029_X.func_77656_e((int) (Items.field_151029_X.func_77612_l() * scale));
    }

    /**
     * Registers element amounts for vanilla blocks and items and for several PAItems.resource
     * metadata values. Entries built with AlchemyUtil.getElements(new ItemStack(...)) read data
     * registered earlier in this method or in loadTools, loadDusts, loadArmor or addForgeElements,
     * so moving a line above the entry it reads can change what it gets.
     */
    private void assignElements()
    {
        // Ore dictionary entries are registered before every explicit entry in this method.
        this.addForgeElements();
        AlchemyData.add(new ItemStack(Items.field_151007_F), CompoundData.cotton.getIngredients(1.0F));
        int n;

        // Metadata 0 to 15 of field_150325_L each get four cotton units, four times the single
        // unit given to field_151007_F just above.
        for (n = 0; n < 16; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150325_L, 1, n), CompoundData.cotton.getIngredients(4.0F));
        }

        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.IRIDIUM_DUST_META), AlchemyUtil.getIngredient("Iridium", 0.5F));
        AlchemyData.add(new ItemStack(Items.field_151137_ax), CompoundData.redstone.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150451_bX), CompoundData.redstone.getIngredients(18.0F));
        // A redstone portion of 2 plus 16 Gold; the next entry uses the same pattern with 16 Iron.
        AlchemyData.add(new ItemStack(Items.field_151113_aN), AlchemyUtil.addElements(CompoundData.redstone.getIngredients(2.0F), "Gold", 16.0F));
        // Must stay ahead of the field_151148_bJ entry, which copies these amounts and adds eight
        // sugar units; field_151098_aY then copies field_151148_bJ in turn.
        AlchemyData.add(new ItemStack(Items.field_151111_aL), AlchemyUtil.addElements(CompoundData.redstone.getIngredients(2.0F), "Iron", 16.0F));
        AlchemyData.add(new ItemStack(Items.field_151148_bJ), AlchemyUtil.addElements(CompoundData.sugar.getIngredients(8.0F), AlchemyUtil.getElements(new ItemStack(Items.field_151111_aL))));
        AlchemyData.add(new ItemStack(Items.field_151098_aY), AlchemyUtil.getElements(new ItemStack(Items.field_151148_bJ)));

        // PAItems.wrench can be null, so its entry is added only when the item exists and no
        // ItemStack is built around a null item.
        if (PAItems.wrench != null)
        {
            AlchemyData.add(new ItemStack(PAItems.wrench), AlchemyUtil.addElements(CompoundData.redstone.getIngredients(20.0F), "Gold", 32.0F));
        }

        // Leather, sugar and cotton portions registered here are the building blocks for many
        // combined entries further down.
        AlchemyData.add(new ItemStack(Items.field_151116_aA), CompoundData.leather.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Items.field_151102_aT), CompoundData.sugar.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Items.field_151121_aF), CompoundData.sugar.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Items.field_151120_aE), CompoundData.sugar.getIngredients(1.0F));
        // Metadata 64 mixes 6 leather and 16 cotton units; metadata 65 below mixes 16 stone units
        // with 8 Iron.
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.PACK_UPGRADE_META), AlchemyUtil.addElements(CompoundData.leather.getIngredients(6.0F), CompoundData.cotton.getIngredients(16.0F)));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.STORAGE_UPGRADE_META), AlchemyUtil.addElements(CompoundData.stone.getIngredients(16.0F), "Iron", 8.0F));
        // Iron-only entries use whole-ingot multiples of 4 where they fit, such as 12, 8, 24 and
        // 20; field_150411_aY gets a fractional 1.5.
        AlchemyData.add(new ItemStack(Items.field_151133_ar), AlchemyUtil.getIngredient("Iron", 12.0F));
        AlchemyData.add(new ItemStack(Items.field_151097_aZ), AlchemyUtil.getIngredient("Iron", 8.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150411_aY), AlchemyUtil.getIngredient("Iron", 1.5F));
        AlchemyData.add(new ItemStack(Items.field_151139_aw), AlchemyUtil.getIngredient("Iron", 24.0F));
        AlchemyData.add(new ItemStack(Items.field_151143_au), AlchemyUtil.getIngredient("Iron", 20.0F));
        // Built from field_151143_au's 20 Iron plus 24 wood units, so it depends on that entry
        // above; the next entry uses the same base with 16 stone units instead.
        AlchemyData.add(new ItemStack(Items.field_151108_aI), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151143_au)), CompoundData.wood.getIngredients(24.0F)));
        AlchemyData.add(new ItemStack(Items.field_151109_aJ), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151143_au)), CompoundData.stone.getIngredients(16.0F)));

        // Metadata 0 to 3 of field_150364_r, and 0 to 1 of field_150363_s below, each get 18 wood
        // units, six times the 3 given to each field_150344_f metadata.
        for (n = 0; n < 4; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150364_r, 1, n), CompoundData.wood.getIngredients(18.0F));
        }

        for (n = 0; n < 2; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150363_s, 1, n), CompoundData.wood.getIngredients(18.0F));
        }

        // Six metadata values each; field_150376_bx gets 1.5 wood units, half of field_150344_f's
        // 3.
        for (n = 0; n < 6; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150344_f, 1, n), CompoundData.wood.getIngredients(3.0F));
            AlchemyData.add(new ItemStack(Blocks.field_150376_bx, 1, n), CompoundData.wood.getIngredients(1.5F));
        }

        AlchemyData.add(new ItemStack(Items.field_151055_y), CompoundData.wood.getIngredients(1.5F));
        AlchemyData.add(new ItemStack(Items.field_151159_an), AlchemyUtil.addElements(CompoundData.wood.getIngredients(12.0F), CompoundData.cotton.getIngredients(4.0F)));
        AlchemyData.add(new ItemStack(Items.field_151135_aq), CompoundData.wood.getIngredients(18.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150471_bO), CompoundData.wood.getIngredients(3.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150452_aw), CompoundData.wood.getIngredients(6.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150400_ck), CompoundData.wood.getIngredients(1.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150486_ae), CompoundData.wood.getIngredients(24.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150400_ck), CompoundData.wood.getIngredients(4.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150476_ad), CompoundData.wood.getIngredients(4.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150487_bG), CompoundData.wood.getIngredients(4.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150401_cl), CompoundData.wood.getIngredients(4.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150481_bH), CompoundData.wood.getIngredients(4.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150485_bF), CompoundData.wood.getIngredients(4.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150422_aJ), CompoundData.wood.getIngredients(4.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150396_be), CompoundData.wood.getIngredients(12.0F));
        // Wood with a 2-unit redstone portion; field_150429_aA below uses the same redstone
        // portion with only 1.5 wood units.
        AlchemyData.add(new ItemStack(Blocks.field_150323_B), AlchemyUtil.addElements(CompoundData.wood.getIngredients(24.0F), CompoundData.redstone.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150429_aA), AlchemyUtil.addElements(CompoundData.wood.getIngredients(1.5F), CompoundData.redstone.getIngredients(2.0F)));
        // field_150342_X combines 18 wood, 9 sugar and 6 leather units; it is also the block
        // checkAtelier needs at least six of.
        AlchemyData.add(new ItemStack(Blocks.field_150342_X), AlchemyUtil.addElements(CompoundData.wood.getIngredients(18.0F), AlchemyUtil.addElements(CompoundData.sugar.getIngredients(9.0F), CompoundData.leather.getIngredients(6.0F))));
        AlchemyData.add(new ItemStack(Blocks.field_150462_ai), CompoundData.wood.getIngredients(12.0F));
        // field_151122_aG's amounts are read back later by the entries for field_150381_bn and
        // field_151099_bA.
        AlchemyData.add(new ItemStack(Items.field_151122_aG), AlchemyUtil.addElements(CompoundData.leather.getIngredients(2.0F), CompoundData.sugar.getIngredients(3.0F)));
        AlchemyData.add(new ItemStack(Items.field_151155_ap), CompoundData.wood.getIngredients(6.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150415_aT), CompoundData.wood.getIngredients(9.0F));
        AlchemyData.add(new ItemStack(Items.field_151054_z), CompoundData.wood.getIngredients(2.25F));
        AlchemyData.add(new ItemStack(Items.field_151124_az), CompoundData.wood.getIngredients(15.0F));
        AlchemyData.add(new ItemStack(Items.field_151104_aV), AlchemyUtil.addElements(CompoundData.cotton.getIngredients(12.0F), CompoundData.wood.getIngredients(9.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150468_ap), CompoundData.wood.getIngredients(3.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150479_bC), AlchemyUtil.addElements(CompoundData.wood.getIngredients(2.25F), "Iron", 2.0F));
        // Sums the earlier entries for field_150479_bC (2.25 wood plus 2 Iron) and field_150486_ae
        // (24 wood), so both must already be registered.
        AlchemyData.add(new ItemStack(Blocks.field_150447_bR), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150479_bC)), AlchemyUtil.getElements(new ItemStack(Blocks.field_150486_ae))));
        // Nested addElements calls build the mix one element at a time: Carbon 10, then Sodium 1,
        // Iron 6 and Silicon 4. Metadata 67 below uses Carbon 10, Silicon 10 and 10 water units.
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.UPGRADE_START_META), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Carbon", 10.0F), "Sodium", 1.0F), "Iron", 6.0F), "Silicon", 4.0F));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, 67), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Carbon", 10.0F), "Silicon", 10.0F), CompoundData.water.getIngredients(10.0F)));

        // Metadata 0 and 1 of field_150354_m get 2 sand units each; field_150425_aM later reads
        // metadata 0 of this block.
        for (n = 0; n < 2; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150354_m, 1, n), CompoundData.sand.getIngredients(2.0F));
        }

        for (n = 0; n < 3; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150322_A, 1, n), CompoundData.sand.getIngredients(2.0F));
        }

        // field_150333_U gets a separate entry per metadata value, spread through this method: 0,
        // 3 and 5 get 1 stone unit, 1 gets 1 sand unit, 4 gets 2 clay, 6 gets 2 netherbrick and 7
        // gets 2 quartz; metadata 2 gets none.
        AlchemyData.add(new ItemStack(Blocks.field_150333_U, 1, 1), CompoundData.sand.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150372_bz), CompoundData.sand.getIngredients(3.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150359_w), CompoundData.sand.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150410_aZ), CompoundData.sand.getIngredients(0.75F));
        AlchemyData.add(new ItemStack(Items.field_151069_bo), CompoundData.sand.getIngredients(2.0F));

        // Sixteen metadata values each: field_150399_cn gets 2 sand units and field_150397_co, in
        // the next loop, gets 0.75.
        for (n = 0; n < 16; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150399_cn, 1, n), CompoundData.sand.getIngredients(2.0F));
        }

        for (n = 0; n < 16; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150397_co, 1, n), CompoundData.sand.getIngredients(0.75F));
        }

        // Water-only entries range from 0.5 to 4 units; field_151131_as adds 12 Iron to 2 water
        // units.
        AlchemyData.add(new ItemStack(Blocks.field_150432_aD), CompoundData.water.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150403_cj), CompoundData.water.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150433_aE), CompoundData.water.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150431_aC), CompoundData.water.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Items.field_151126_ay), CompoundData.water.getIngredients(0.5F));
        AlchemyData.add(new ItemStack(Items.field_151131_as), AlchemyUtil.addElements(CompoundData.water.getIngredients(2.0F), "Iron", 12.0F));
        // field_151068_bn is 2 sand plus 2 water units; it is read back later by the entry for
        // field_151062_by.
        AlchemyData.add(new ItemStack(Items.field_151068_bn), AlchemyUtil.addElements(CompoundData.sand.getIngredients(2.0F), CompoundData.water.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150338_P), CompoundData.mushroom.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150337_Q), CompoundData.mushroom.getIngredients(1.0F));
        // Copies field_151054_z, registered above with 2.25 wood units, and adds 2 mushroom units.
        AlchemyData.add(new ItemStack(Items.field_151009_A), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151054_z)), CompoundData.mushroom.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150347_e), CompoundData.stone.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150348_b), CompoundData.stone.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150341_Y), CompoundData.stone.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150333_U, 1, 0), CompoundData.stone.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150333_U, 1, 3), CompoundData.stone.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150333_U, 1, 5), CompoundData.stone.getIngredients(1.0F));

        for (n = 0; n < 2; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150463_bK, 1, n), CompoundData.stone.getIngredients(2.0F));
        }

        for (n = 0; n < 4; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150417_aV, 1, n), CompoundData.stone.getIngredients(2.0F));
        }

        // 124 Iron, written as 4 × 31, for each of metadata 0, 1 and 2 of field_150467_bQ; all
        // three get the same amount.
        AlchemyData.add(new ItemStack(Blocks.field_150467_bQ), AlchemyUtil.getIngredient("Iron", 4.0F * 31.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150467_bQ, 1, 1), AlchemyUtil.getIngredient("Iron", 4.0F * 31.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150467_bQ, 1, 2), AlchemyUtil.getIngredient("Iron", 4.0F * 31.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150351_n), CompoundData.gravel.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Items.field_151145_ak), CompoundData.gravel.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Items.field_151008_G), CompoundData.feather.getIngredients(2.0F));

        // The step of 2 visits only metadata 0 and 2 of field_150346_d, skipping 1.
        for (n = 0; n < 3; n += 2)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150346_d, 1, n), CompoundData.dirt.getIngredients(2.0F));
        }

        AlchemyData.add(new ItemStack(Blocks.field_150349_c), CompoundData.dirt.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150391_bh), AlchemyUtil.addElements(CompoundData.dirt.getIngredients(2.0F), CompoundData.mushroom.getIngredients(1.0F)));

        // Plant portions of 1 to 3 units cover every metadata listed by the loop bounds: 6 for
        // field_150345_g, 4 for field_150362_t, 2 for field_150361_u, 6 for field_150398_cm, 9 for
        // field_150328_O and 3 for field_150329_H.
        for (n = 0; n < 6; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150345_g, 1, n), CompoundData.plant.getIngredients(3.0F));
        }

        for (n = 0; n < 4; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150362_t, 1, n), CompoundData.plant.getIngredients(2.0F));
        }

        for (n = 0; n < 2; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150361_u, 1, n), CompoundData.plant.getIngredients(2.0F));
        }

        AlchemyData.add(new ItemStack(Blocks.field_150395_bd), CompoundData.plant.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150392_bi), CompoundData.plant.getIngredients(1.0F));

        for (n = 0; n < 6; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150398_cm, 1, n), CompoundData.plant.getIngredients(3.0F));
        }

        AlchemyData.add(new ItemStack(Blocks.field_150327_N), CompoundData.plant.getIngredients(2.0F));

        for (n = 0; n < 9; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150328_O, 1, n), CompoundData.plant.getIngredients(2.0F));
        }

        for (n = 0; n < 3; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150329_H, 1, n), CompoundData.plant.getIngredients(3.0F));
        }

        AlchemyData.add(new ItemStack(Blocks.field_150460_al), CompoundData.stone.getIngredients(16.0F));

        // Metadata 0 to 15 of field_150404_cg get 2 cotton units each, half of field_150325_L's 4.
        for (n = 0; n < 16; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150404_cg, 1, n), CompoundData.cotton.getIngredients(2.0F));
        }

        AlchemyData.add(new ItemStack(Items.field_151123_aH), CompoundData.rubber.getIngredients(3.0F));
        // Carbon scales with Config.diamondAmount, here 9 times it, so a setting of 4 gives 36
        // Carbon. The value is read only when this line runs, so a later change to
        // Config.diamondAmount does not rescale entries already added.
        AlchemyData.add(new ItemStack(Blocks.field_150484_ah), AlchemyUtil.getIngredient("Carbon", Config.diamondAmount * 9.0F));
        // These helpers must run before the entries below that read their data, for example
        // field_150367_z, which copies field_151031_f from loadTools.
        this.loadTools();
        this.loadDusts();
        this.loadArmor();
        AlchemyData.add(new ItemStack(Blocks.field_150331_J), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.wood.getIngredients(12.0F), CompoundData.stone.getIngredients(6.0F)), CompoundData.redstone.getIngredients(2.0F)), "Iron", 4.0F));
        // Copies field_150331_J, registered just above, and adds 3 rubber units.
        AlchemyData.add(new ItemStack(Blocks.field_150320_F), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150331_J)), CompoundData.rubber.getIngredients(3.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150321_G), AlchemyUtil.addElements(CompoundData.rubber.getIngredients(3.0F), CompoundData.cotton.getIngredients(4.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150421_aI), AlchemyUtil.addElements(CompoundData.wood.getIngredients(24.0F), "Carbon", Config.diamondAmount * 1.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150343_Z), CompoundData.obsidian.getIngredients(8.0F));
        // Combines 32 obsidian units, field_151122_aG's amounts and twice Config.diamondAmount in
        // Carbon.
        AlchemyData.add(new ItemStack(Blocks.field_150381_bn), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.obsidian.getIngredients(32.0F), AlchemyUtil.getElements(new ItemStack(Items.field_151122_aG))), "Carbon", Config.diamondAmount * 2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150367_z), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151031_f)), CompoundData.stone.getIngredients(14.0F)), CompoundData.redstone.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150409_cd), AlchemyUtil.addElements(CompoundData.stone.getIngredients(14.0F), CompoundData.redstone.getIngredients(2.0F)));
        // Fractions of 18 give small portions: 6/18 ≈ 0.333 redstone and 13.5/18 = 0.75 wood
        // units, added to 4 Iron; the next two entries reuse the 6/18 redstone portion.
        AlchemyData.add(new ItemStack(Blocks.field_150408_cc), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.redstone.getIngredients(6.0F / 18.0F), CompoundData.wood.getIngredients(13.5F / 18.0F)), "Iron", 4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150318_D), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Gold", 4.0F), CompoundData.wood.getIngredients(4.5F / 18.0F)), CompoundData.redstone.getIngredients(6.0F / 18.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150319_E), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Iron", 4.0F), CompoundData.stone.getIngredients(12.0F / 18.0F)), CompoundData.redstone.getIngredients(6.0F / 18.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150448_aq), AlchemyUtil.addElements(CompoundData.wood.getIngredients(0.09375F), "Iron", 1.5F));
        AlchemyData.add(new ItemStack(Blocks.field_150446_ar), CompoundData.stone.getIngredients(3.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150390_bg), CompoundData.stone.getIngredients(3.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150442_at), AlchemyUtil.addElements(CompoundData.stone.getIngredients(2.0F), CompoundData.wood.getIngredients(1.5F)));
        AlchemyData.add(new ItemStack(Blocks.field_150456_au), CompoundData.stone.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150430_aB), CompoundData.stone.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150445_bS), AlchemyUtil.getIngredient("Gold", 8.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150443_bT), AlchemyUtil.getIngredient("Iron", 8.0F));
        // Reads field_151042_j and field_151145_ak; field_151145_ak is registered above with 2
        // gravel units, while field_151042_j has no explicit entry in this method, so whatever was
        // registered for it before this point is used.
        AlchemyData.add(new ItemStack(Items.field_151033_d), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151042_j)), AlchemyUtil.getElements(new ItemStack(Items.field_151145_ak))));
        AlchemyData.add(new ItemStack(Items.field_151119_aD), CompoundData.clay.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Items.field_151118_aC), CompoundData.clay.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Items.field_151162_bE), CompoundData.clay.getIngredients(3.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150435_aG), CompoundData.clay.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150336_V), CompoundData.clay.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150389_bf), CompoundData.clay.getIngredients(6.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150333_U, 1, 4), CompoundData.clay.getIngredients(2.0F));

        for (n = 0; n < 16; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150406_ce, 1, n), CompoundData.clay.getIngredients(4.0F));
        }

        AlchemyData.add(new ItemStack(Blocks.field_150405_ch), CompoundData.clay.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150434_aF), AlchemyUtil.addElements(CompoundData.plant.getIngredients(2.0F), CompoundData.water.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150368_y), CompoundData.lapiz.getIngredients(18.0F));
        AlchemyData.add(new ItemStack(Items.field_151100_aR, 1, 4), CompoundData.lapiz.getIngredients(2.0F));
        // Copies field_150434_aF (2 plant plus 2 water units) registered above.
        AlchemyData.add(new ItemStack(Items.field_151100_aR, 1, 2), AlchemyUtil.getElements(new ItemStack(Blocks.field_150434_aF)));
        // Carbon 0.5, Oxygen 0.5, Nitrogen 0.35 and Hydrogen 0.15, 1.5 units in all; the two
        // field_151153_ao entries below add Gold to this base.
        AlchemyData.add(new ItemStack(Items.field_151034_e), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Carbon", 0.5F), AlchemyUtil.getIngredient("Oxygen", 0.5F)), AlchemyUtil.getIngredient("Nitrogen", 0.35F)), AlchemyUtil.getIngredient("Hydrogen", 0.15F)));
        // Metadata 0 adds 32 Gold (16 × 2) and metadata 1 adds 288 Gold (16 × 18) to the same
        // field_151034_e base.
        AlchemyData.add(new ItemStack(Items.field_151153_ao, 1, 0), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151034_e)), "Gold", 16.0F * 2.0F));
        AlchemyData.add(new ItemStack(Items.field_151153_ao, 1, 1), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151034_e)), "Gold", 16.0F * 18.0F));
        AlchemyData.add(new ItemStack(Items.field_151100_aR, 1, 3), CompoundData.cocoa.getIngredients(2.0F));
        // Metadata 2, 3, 4 and 15 are left out because each gets its own entry: 2 copies
        // field_150434_aF, 3 is cocoa, 4 is lapiz and 15 is bone.
        int[] plantDyes = new int[]{0, 1, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

        for (int i = 0; i < plantDyes.length; i++)
        {
            int meta = plantDyes[i];
            AlchemyData.add(new ItemStack(Items.field_151100_aR, 1, meta), CompoundData.plant.getIngredients(1.0F));
        }

        // field_151103_aS gets 6 bone units and metadata 15 of field_151100_aR gets 1.5, a quarter
        // of that; field_151103_aS is also read back by the field_151144_bL entries.
        AlchemyData.add(new ItemStack(Items.field_151103_aS), CompoundData.bone.getIngredients(6.0F));
        AlchemyData.add(new ItemStack(Items.field_151100_aR, 1, 15), CompoundData.bone.getIngredients(1.5F));
        // Wheat portions: 2 for field_151015_O, 18 (nine times 2) for field_150407_cf, 0.5 for
        // field_151014_N and 6 for field_151025_P.
        AlchemyData.add(new ItemStack(Items.field_151015_O), CompoundData.wheat.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150407_cf), CompoundData.wheat.getIngredients(18.0F));
        AlchemyData.add(new ItemStack(Items.field_151014_N), CompoundData.wheat.getIngredients(0.5F));
        AlchemyData.add(new ItemStack(Items.field_151025_P), CompoundData.wheat.getIngredients(6.0F));
        AlchemyData.add(new ItemStack(Items.field_151110_aK), CompoundData.egg.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.FRIED_EGG_META), CompoundData.egg.getIngredients(2.0F));
        // Sugar 3.6 plus Potassium 0.4, 4 units in all; several entries below read this one.
        AlchemyData.add(new ItemStack(Blocks.field_150423_aK), AlchemyUtil.addElements(CompoundData.sugar.getIngredients(3.6F), "Potassium", 0.4F));
        // Sums three earlier entries, field_150423_aK, field_151110_aK and field_151102_aT, so all
        // three must be registered first.
        AlchemyData.add(new ItemStack(Items.field_151158_bO), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150423_aK)), AlchemyUtil.getElements(new ItemStack(Items.field_151110_aK))), AlchemyUtil.getElements(new ItemStack(Items.field_151102_aT))));
        // Passes 0.25 as getElements' factor argument for field_150423_aK.
        AlchemyData.add(new ItemStack(Items.field_151080_bb), AlchemyUtil.getElements(new ItemStack(Blocks.field_150423_aK), 0.25F));
        // field_150440_ba takes field_150423_aK at factor 0.5 plus 2 water units; field_151127_ba
        // then takes it at factor 1/9 and field_151081_bc copies field_151127_ba, so these three
        // lines must stay in this order.
        AlchemyData.add(new ItemStack(Blocks.field_150440_ba), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150423_aK), 0.5F), CompoundData.water.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Items.field_151127_ba), AlchemyUtil.getElements(new ItemStack(Blocks.field_150440_ba), 1.0F / 9.0F));
        AlchemyData.add(new ItemStack(Items.field_151081_bc), AlchemyUtil.getElements(new ItemStack(Items.field_151127_ba)));
        // Sugar 2.3 plus Potassium 0.7, 3 units in all.
        AlchemyData.add(new ItemStack(Items.field_151172_bF), AlchemyUtil.addElements(CompoundData.sugar.getIngredients(2.3F), "Potassium", 0.7F));
        AlchemyData.add(new ItemStack(Items.field_151146_bM), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151172_bF)), AlchemyUtil.getElements(new ItemStack(Items.field_151112_aM))));
        // Adds 32/9 ≈ 3.56 Gold to field_151172_bF; the entry for field_151060_bw adds the same
        // Gold to field_151127_ba.
        AlchemyData.add(new ItemStack(Items.field_151150_bK), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151172_bF)), "Gold", 32.0F / 9.0F));
        AlchemyData.add(new ItemStack(Items.field_151060_bw), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151127_ba)), "Gold", 32.0F / 9.0F));
        AlchemyData.add(new ItemStack(Items.field_151128_bU), CompoundData.quartz.getIngredients(1.0F));

        // Metadata 0 to 2 of field_150371_ca get 4 quartz units each; field_151128_bU gets 1 and
        // field_150370_cb gets 6.
        for (n = 0; n < 3; ++n)
        {
            AlchemyData.add(new ItemStack(Blocks.field_150371_ca, 1, n), CompoundData.quartz.getIngredients(4.0F));
        }

        AlchemyData.add(new ItemStack(Blocks.field_150333_U, 1, 7), CompoundData.quartz.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150370_cb), CompoundData.quartz.getIngredients(6.0F));
        AlchemyData.add(new ItemStack(Items.field_151057_cb), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.wood.getIngredients(1.5F), CompoundData.cotton.getIngredients(1.0F)), CompoundData.leather.getIngredients(2.0F)));
        // Reads field_150359_w at factor 3, then adds 4.5 wood and 3 quartz units.
        AlchemyData.add(new ItemStack(Blocks.field_150453_bW), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150359_w), 3.0F), CompoundData.wood.getIngredients(4.5F)), CompoundData.quartz.getIngredients(3.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150438_bZ), AlchemyUtil.addElements(CompoundData.wood.getIngredients(24.0F), "Iron", 20.0F));
        AlchemyData.add(new ItemStack(Items.field_151140_bW), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150438_bZ)), "Iron", 20.0F));
        AlchemyData.add(new ItemStack(Items.field_151066_bu), AlchemyUtil.getIngredient("Iron", 28.0F));
        AlchemyData.add(new ItemStack(Items.field_151016_H), CompoundData.gunpowder.getIngredients(5.0F));

        // Metadata 0 and 1 of field_151044_h get 3 coal units each; field_150402_ci's 27 is nine
        // times that.
        for (n = 0; n < 2; ++n)
        {
            AlchemyData.add(new ItemStack(Items.field_151044_h, 1, n), CompoundData.coal.getIngredients(3.0F));
        }

        AlchemyData.add(new ItemStack(Blocks.field_150402_ci), CompoundData.coal.getIngredients(27.0F));
        // 0.75 coal and 0.375 wood units; field_150428_aP, two entries below, reads this entry
        // together with field_150423_aK.
        AlchemyData.add(new ItemStack(Blocks.field_150478_aa), AlchemyUtil.addElements(CompoundData.coal.getIngredients(0.75F), CompoundData.wood.getIngredients(0.375F)));
        AlchemyData.add(new ItemStack(Blocks.field_150428_aP), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150423_aK)), AlchemyUtil.getElements(new ItemStack(Blocks.field_150478_aa))));
        AlchemyData.add(new ItemStack(Blocks.field_150335_W), AlchemyUtil.addElements(CompoundData.gunpowder.getIngredients(25.0F), CompoundData.sand.getIngredients(12.0F)));
        // Sums field_150335_W, registered just above, and field_151143_au's 20 Iron.
        AlchemyData.add(new ItemStack(Items.field_151142_bV), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150335_W)), AlchemyUtil.getElements(new ItemStack(Items.field_151143_au))));
        // Three entries share 4 leather units and differ by their added element: 24 Iron, 24 Gold,
        // or 6 times Config.diamondAmount in Carbon.
        AlchemyData.add(new ItemStack(Items.field_151138_bX), AlchemyUtil.addElements(CompoundData.leather.getIngredients(4.0F), "Iron", 24.0F));
        AlchemyData.add(new ItemStack(Items.field_151136_bY), AlchemyUtil.addElements(CompoundData.leather.getIngredients(4.0F), "Gold", 24.0F));
        AlchemyData.add(new ItemStack(Items.field_151125_bZ), AlchemyUtil.addElements(CompoundData.leather.getIngredients(4.0F), "Carbon", Config.diamondAmount * 6.0F));
        AlchemyData.add(new ItemStack(Items.field_151058_ca), AlchemyUtil.addElements(CompoundData.cotton.getIngredients(3.0F), CompoundData.rubber.getIngredients(3.0F)));
        // field_150426_aN's 4 glowstone units are four times field_151114_aO's 1; field_150379_bu
        // mixes 8 redstone and 8 glowstone units.
        AlchemyData.add(new ItemStack(Blocks.field_150426_aN), CompoundData.glowstone.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Items.field_151114_aO), CompoundData.glowstone.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150379_bu), AlchemyUtil.addElements(CompoundData.redstone.getIngredients(8.0F), CompoundData.glowstone.getIngredients(8.0F)));
        AlchemyData.add(new ItemStack(Blocks.field_150424_aL), CompoundData.netherrack.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150385_bj), CompoundData.netherbrick.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150387_bl), CompoundData.netherbrick.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150386_bk), CompoundData.netherbrick.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150333_U, 1, 6), CompoundData.netherbrick.getIngredients(2.0F));
        // field_150354_m (metadata 0) at factor 0.5, plus 1.25 Sulfur and 0.75 Phosphorus.
        AlchemyData.add(new ItemStack(Blocks.field_150425_aM), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150354_m), 0.5F), "Sulfur", 1.25F), "Phosphorus", 0.75F));
        AlchemyData.add(new ItemStack(Items.field_151130_bT), CompoundData.netherbrick.getIngredients(1.0F));
        AlchemyData.add(new ItemStack(Items.field_151075_bm), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.plant.getIngredients(1.25F), CompoundData.gunpowder.getIngredients(1.5F)), "Sulfur", 0.25F));
        AlchemyData.add(new ItemStack(Items.field_151072_bj), AlchemyUtil.addElements(CompoundData.gunpowder.getIngredients(2.0F), CompoundData.coal.getIngredients(2.0F)));
        // field_151065_br is field_151072_bj, registered just above, at factor 0.25; several later
        // entries read field_151065_br, so it must stay ahead of them.
        AlchemyData.add(new ItemStack(Items.field_151065_br), AlchemyUtil.getElements(new ItemStack(Items.field_151072_bj), 0.25F));
        // Meat portions: 4 units for the first four items, 3 for the next two and 2 for
        // PAItems.resource metadata 0 and 1.
        AlchemyData.add(new ItemStack(Items.field_151147_al), CompoundData.meat.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Items.field_151157_am), CompoundData.meat.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Items.field_151082_bd), CompoundData.meat.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Items.field_151083_be), CompoundData.meat.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Items.field_151076_bf), CompoundData.meat.getIngredients(3.0F));
        AlchemyData.add(new ItemStack(Items.field_151077_bg), CompoundData.meat.getIngredients(3.0F));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.RAW_BACON_META), CompoundData.meat.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.COOKED_BACON_META), CompoundData.meat.getIngredients(2.0F));
        AlchemyData.add(new ItemStack(Items.field_151106_aX), CompoundData.sugar.getIngredients(2.0F));

        // Metadata 0 to 2 get 4 fish units each; metadata 3 is built from new
        // ItemStack(Items.field_151115_aP), which has metadata 0, at factor 0.8 plus 0.4 Arsenic.
        for (n = 0; n < 3; ++n)
        {
            AlchemyData.add(new ItemStack(Items.field_151115_aP, 1, n), CompoundData.fish.getIngredients(4.0F));
        }

        AlchemyData.add(new ItemStack(Items.field_151115_aP, 1, 3), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151115_aP), 0.8F), "Arsenic", 0.4F));

        for (n = 0; n < 2; ++n)
        {
            AlchemyData.add(new ItemStack(Items.field_151101_aQ, 1, n), CompoundData.fish.getIngredients(4.0F));
        }

        AlchemyData.add(new ItemStack(Items.field_151141_av), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.leather.getIngredients(4.0F), CompoundData.cotton.getIngredients(3.0F)), "Iron", 4.0F));
        AlchemyData.add(new ItemStack(Items.field_151129_at), AlchemyUtil.addElements(CompoundData.lava.getIngredients(6.0F), "Iron", 12.0F));
        // The same four items scaled in buffChain get steel portions of 20, 32, 28 and 16 units.
        AlchemyData.add(new ItemStack(Items.field_151020_U), CompoundData.steel.getIngredients(20.0F));
        AlchemyData.add(new ItemStack(Items.field_151023_V), CompoundData.steel.getIngredients(32.0F));
        AlchemyData.add(new ItemStack(Items.field_151022_W), CompoundData.steel.getIngredients(28.0F));
        AlchemyData.add(new ItemStack(Items.field_151029_X), CompoundData.steel.getIngredients(16.0F));
        AlchemyData.add(new ItemStack(Items.field_151107_aW), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), CompoundData.redstone.getIngredients(6.0F)), CompoundData.stone.getIngredients(6.0F)));
        // 2.6 meat units plus 0.4 Arsenic, 3 units in all; field_151070_bp reads this at factor 2
        // and the field_151144_bL metadata 2 entry at factor 8.
        AlchemyData.add(new ItemStack(Items.field_151078_bh), AlchemyUtil.addElements(CompoundData.meat.getIngredients(2.6F), "Arsenic", 0.4F));
        AlchemyData.add(new ItemStack(Items.field_151073_bk), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.gunpowder.getIngredients(2.0F), CompoundData.water.getIngredients(1.6F)), "Arsenic", 0.4F));
        AlchemyData.add(new ItemStack(Items.field_151070_bp), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151078_bh), 2.0F), CompoundData.rubber.getIngredients(1.0F)));
        // Sums field_151070_bp, registered just above, field_150338_P's mushroom unit and 1 sugar
        // unit.
        AlchemyData.add(new ItemStack(Items.field_151071_bq), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151070_bp)), AlchemyUtil.getElements(new ItemStack(Blocks.field_150338_P))), CompoundData.sugar.getIngredients(1.0F)));
        AlchemyData.add(new ItemStack(Items.field_151064_bs), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151123_aH)), AlchemyUtil.getElements(new ItemStack(Items.field_151065_br))));
        AlchemyData.add(new ItemStack(Items.field_151067_bt), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151072_bj)), CompoundData.stone.getIngredients(6.0F)));
        // Thirds of three earlier entries, each at factor 0.33333334, the float nearest 1/3;
        // field_151044_h here is metadata 0.
        AlchemyData.add(new ItemStack(Items.field_151059_bz), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151044_h), 0.33333334F), AlchemyUtil.getElements(new ItemStack(Items.field_151016_H), 0.33333334F)), AlchemyUtil.getElements(new ItemStack(Items.field_151065_br), 0.33333334F)));
        // Sums field_151122_aG, metadata 0 of field_151100_aR and field_151008_G; field_151164_bB
        // copies the result on the next line.
        AlchemyData.add(new ItemStack(Items.field_151099_bA), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151122_aG)), AlchemyUtil.getElements(new ItemStack(Items.field_151100_aR, 1, 0))), AlchemyUtil.getElements(new ItemStack(Items.field_151008_G))));
        AlchemyData.add(new ItemStack(Items.field_151164_bB), AlchemyUtil.getElements(new ItemStack(Items.field_151099_bA)));
        AlchemyData.add(new ItemStack(Items.field_151160_bD), AlchemyUtil.addElements(CompoundData.leather.getIngredients(2.0F), CompoundData.wood.getIngredients(12.0F)));
        AlchemyData.add(new ItemStack(Items.field_151174_bG), AlchemyUtil.addElements(CompoundData.meat.getIngredients(0.5F), CompoundData.water.getIngredients(1.5F)));
        AlchemyData.add(new ItemStack(Items.field_151168_bH), AlchemyUtil.getElements(new ItemStack(Items.field_151174_bG)));
        // field_151174_bG at factor 1.7 plus 0.3 Arsenic; field_151168_bH just above copies
        // field_151174_bG unchanged.
        AlchemyData.add(new ItemStack(Items.field_151170_bI), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151174_bG), 1.7F), "Arsenic", 0.3F));
        AlchemyData.add(new ItemStack(Items.field_151132_bS), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.wood.getIngredients(4.5F), CompoundData.redstone.getIngredients(6.0F)), CompoundData.stone.getIngredients(6.0F)), CompoundData.quartz.getIngredients(1.0F)));
        // field_150475_bE's 36 emerald units are nine times field_151166_bC's 4; ruby and sapphire
        // stacks in addForgeElements use the same 4.
        AlchemyData.add(new ItemStack(Items.field_151166_bC), CompoundData.emerald.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Blocks.field_150475_bE), CompoundData.emerald.getIngredients(36.0F));
        AlchemyData.add(new ItemStack(Items.field_151079_bi), CompoundData.ender.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(Items.field_151061_bv), AlchemyUtil.addElements(CompoundData.ender.getIngredients(4.0F), AlchemyUtil.getElements(new ItemStack(Items.field_151065_br))));
        // 64 obsidian units plus field_151061_bv, which itself includes field_151065_br, so both
        // must be registered earlier.
        AlchemyData.add(new ItemStack(Blocks.field_150477_bB), AlchemyUtil.addElements(CompoundData.obsidian.getIngredients(64.0F), AlchemyUtil.getElements(new ItemStack(Items.field_151061_bv))));
        AlchemyData.add(new ItemStack(Items.field_151062_by), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151137_ax)), AlchemyUtil.getElements(new ItemStack(Items.field_151068_bn))));
        AlchemyData.add(new ItemStack(Items.field_151117_aB), AlchemyUtil.addElements(CompoundData.milk.getIngredients(4.0F), "Iron", 12.0F));
        // Four portions summed: 2 sugar, 2 egg, 6 wheat and 12 milk units.
        AlchemyData.add(new ItemStack(Items.field_151105_aU), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.sugar.getIngredients(2.0F), CompoundData.egg.getIngredients(2.0F)), CompoundData.wheat.getIngredients(6.0F)), CompoundData.milk.getIngredients(12.0F)));
        // Oxygen 0.5, Sulfur 0.25 and Carbon 1.25; this metadata 5 stack is the one getBurnTime
        // treats as fuel.
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.ALCHEMICOAL_META), AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Oxygen", 0.5F), "Sulfur", 0.25F), "Carbon", 1.25F));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.SHIT_NUGGET_META), CompoundData.shit.getIngredients(4.0F));
        AlchemyData.add(new ItemStack(PAItems.can), AlchemyUtil.addElements(CompoundData.stone.getIngredients(14.0F), "Iron", 12.0F));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, 68), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.stone.getIngredients(10.0F), CompoundData.redstone.getIngredients(5.0F)), "Carbon", 50.0F));
        // Metadata 0, 1, 2 and 4 of field_151144_bL are built from earlier entries at larger
        // factors: 10, 4 plus 8, 8 and 8; metadata 3 gets no entry here.
        AlchemyData.add(new ItemStack(Items.field_151144_bL, 1, 0), AlchemyUtil.getElements(new ItemStack(Items.field_151103_aS), 10.0F));
        AlchemyData.add(new ItemStack(Items.field_151144_bL, 1, 1), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151044_h), 4.0F), AlchemyUtil.getElements(new ItemStack(Items.field_151103_aS), 8.0F)));
        AlchemyData.add(new ItemStack(Items.field_151144_bL, 1, 2), AlchemyUtil.getElements(new ItemStack(Items.field_151078_bh), 8.0F));
        AlchemyData.add(new ItemStack(Items.field_151144_bL, 1, 4), AlchemyUtil.getElements(new ItemStack(Items.field_151016_H), 8.0F));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.GLASS_DUST_META), CompoundData.sand.getIngredients(6.0F));
    }

    /**
     * Gives hand items wood plus stone, Iron, Gold or Carbon. The Carbon entries multiply
     * Config.diamondAmount as assignElements does, so with a setting of 4, field_151046_w gets 12
     * Carbon plus 3 wood units.
     */
    private void loadTools()
    {
        // field_151031_f and field_151112_aM are read back later in assignElements, after this
        // method returns.
        AlchemyData.add(new ItemStack(Items.field_151031_f), AlchemyUtil.addElements(CompoundData.wood.getIngredients(4.5F), CompoundData.cotton.getIngredients(3.0F)));
        AlchemyData.add(new ItemStack(Items.field_151112_aM), AlchemyUtil.addElements(CompoundData.wood.getIngredients(4.5F), CompoundData.cotton.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Items.field_151032_g), AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.wood.getIngredients(1.5F), CompoundData.gravel.getIngredients(2.0F)), CompoundData.feather.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Items.field_151052_q), AlchemyUtil.addElements(CompoundData.wood.getIngredients(1.5F), CompoundData.stone.getIngredients(4.0F)));
        AlchemyData.add(new ItemStack(Items.field_151050_s), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), CompoundData.stone.getIngredients(6.0F)));
        AlchemyData.add(new ItemStack(Items.field_151051_r), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), CompoundData.stone.getIngredients(2.0F)));
        AlchemyData.add(new ItemStack(Items.field_151049_t), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), CompoundData.stone.getIngredients(6.0F)));
        AlchemyData.add(new ItemStack(Items.field_151018_J), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), CompoundData.stone.getIngredients(4.0F)));
        AlchemyData.add(new ItemStack(Items.field_151041_m), CompoundData.wood.getIngredients(4.5F));
        AlchemyData.add(new ItemStack(Items.field_151039_o), CompoundData.wood.getIngredients(12.0F));
        AlchemyData.add(new ItemStack(Items.field_151038_n), CompoundData.wood.getIngredients(6.0F));
        AlchemyData.add(new ItemStack(Items.field_151053_p), CompoundData.wood.getIngredients(12.0F));
        AlchemyData.add(new ItemStack(Items.field_151017_I), CompoundData.wood.getIngredients(9.0F));
        AlchemyData.add(new ItemStack(Items.field_151040_l), AlchemyUtil.addElements(CompoundData.wood.getIngredients(1.5F), "Iron", 8.0F));
        AlchemyData.add(new ItemStack(Items.field_151035_b), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Iron", 12.0F));
        AlchemyData.add(new ItemStack(Items.field_151037_a), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Iron", 4.0F));
        AlchemyData.add(new ItemStack(Items.field_151036_c), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Iron", 12.0F));
        AlchemyData.add(new ItemStack(Items.field_151019_K), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Iron", 8.0F));
        AlchemyData.add(new ItemStack(Items.field_151010_B), AlchemyUtil.addElements(CompoundData.wood.getIngredients(1.5F), "Gold", 8.0F));
        AlchemyData.add(new ItemStack(Items.field_151005_D), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Gold", 12.0F));
        AlchemyData.add(new ItemStack(Items.field_151011_C), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Gold", 4.0F));
        AlchemyData.add(new ItemStack(Items.field_151006_E), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Gold", 12.0F));
        AlchemyData.add(new ItemStack(Items.field_151013_M), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Gold", 8.0F));
        AlchemyData.add(new ItemStack(Items.field_151048_u), AlchemyUtil.addElements(CompoundData.wood.getIngredients(1.5F), "Carbon", Config.diamondAmount * 2.0F));
        AlchemyData.add(new ItemStack(Items.field_151046_w), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Carbon", Config.diamondAmount * 3.0F));
        AlchemyData.add(new ItemStack(Items.field_151047_v), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Carbon", Config.diamondAmount * 1.0F));
        AlchemyData.add(new ItemStack(Items.field_151056_x), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Carbon", Config.diamondAmount * 3.0F));
        AlchemyData.add(new ItemStack(Items.field_151012_L), AlchemyUtil.addElements(CompoundData.wood.getIngredients(3.0F), "Carbon", Config.diamondAmount * 2.0F));
    }

    /**
     * Covers PAItems.resource metadata 32 to 39: 32 and 33 copy field_151042_j and field_151043_k,
     * and 34 to 39 each get 4 units of one metal plus a RecipeBook recipe. Each recipe's chances
     * list starts with the stack itself, then every ore dictionary dust and ingot for that metal,
     * so its length depends on which names other mods registered.
     */
    private void loadDusts()
    {
        AlchemyData.add(new ItemStack(PAItems.resource, 1, 32), AlchemyUtil.getElements(new ItemStack(Items.field_151042_j)));
        AlchemyData.add(new ItemStack(PAItems.resource, 1, 33), AlchemyUtil.getElements(new ItemStack(Items.field_151043_k)));
        // The dust and chances variables are reassigned for each metal, so each recipe gets its
        // own list.
        ItemStack dust = new ItemStack(PAItems.resource, 1, 34);
        AlchemyData.add(dust, AlchemyUtil.getIngredient("Copper", 4.0F));
        ArrayList chances = new ArrayList();
        chances.add(dust);
        chances.addAll(OreDictionary.getOres("dustCopper"));
        chances.addAll(OreDictionary.getOres("ingotCopper"));
        RecipeBook.addAndDeriveRecipe(dust, "pa_dust_copper", chances);
        dust = new ItemStack(PAItems.resource, 1, 35);
        AlchemyData.add(dust, AlchemyUtil.getIngredient("Tin", 4.0F));
        chances = new ArrayList();
        chances.add(dust);
        chances.addAll(OreDictionary.getOres("dustTin"));
        chances.addAll(OreDictionary.getOres("ingotTin"));
        RecipeBook.addAndDeriveRecipe(dust, "pa_dust_tin", chances);
        dust = new ItemStack(PAItems.resource, 1, 36);
        AlchemyData.add(dust, AlchemyUtil.getIngredient("Silver", 4.0F));
        chances = new ArrayList();
        chances.add(dust);
        chances.addAll(OreDictionary.getOres("dustSilver"));
        chances.addAll(OreDictionary.getOres("ingotSilver"));
        RecipeBook.addAndDeriveRecipe(dust, "pa_dust_silver", chances);
        dust = new ItemStack(PAItems.resource, 1, 37);
        AlchemyData.add(dust, AlchemyUtil.getIngredient("Lead", 4.0F));
        chances = new ArrayList();
        chances.add(dust);
        chances.addAll(OreDictionary.getOres("dustLead"));
        chances.addAll(OreDictionary.getOres("ingotLead"));
        RecipeBook.addAndDeriveRecipe(dust, "pa_dust_lead", chances);
        dust = new ItemStack(PAItems.resource, 1, 38);
        AlchemyData.add(dust, AlchemyUtil.getIngredient("Nickel", 4.0F));
        chances = new ArrayList();
        chances.add(dust);
        chances.addAll(OreDictionary.getOres("dustNickel"));
        chances.addAll(OreDictionary.getOres("ingotNickel"));
        RecipeBook.addAndDeriveRecipe(dust, "pa_dust_nickel", chances);
        dust = new ItemStack(PAItems.resource, 1, 39);
        AlchemyData.add(dust, AlchemyUtil.getIngredient("Platinum", 4.0F));
        chances = new ArrayList();
        chances.add(dust);
        // Platinum's list also holds PAItems.resource metadata 129, placed after the dust and
        // before the ore dictionary stacks.
        chances.add(new ItemStack(PAItems.resource, 1, ItemResource.PLATINUM_DUST_META));
        chances.addAll(OreDictionary.getOres("dustPlatinum"));
        chances.addAll(OreDictionary.getOres("ingotPlatinum"));
        RecipeBook.addAndDeriveRecipe(dust, "pa_dust_platinum", chances);
    }

    /**
     * Four entries per material in a 20, 32, 28, 16 pattern for Iron and Gold units and 10, 16,
     * 14, 8 for leather. The Carbon set uses 5, 8, 7 and 4 multiples of Config.diamondAmount, the
     * Iron and Gold pattern divided by four.
     */
    private void loadArmor()
    {
        AlchemyData.add(new ItemStack(Items.field_151024_Q), CompoundData.leather.getIngredients(10.0F));
        AlchemyData.add(new ItemStack(Items.field_151027_R), CompoundData.leather.getIngredients(16.0F));
        AlchemyData.add(new ItemStack(Items.field_151026_S), CompoundData.leather.getIngredients(14.0F));
        AlchemyData.add(new ItemStack(Items.field_151021_T), CompoundData.leather.getIngredients(8.0F));
        AlchemyData.add(new ItemStack(Items.field_151028_Y), AlchemyUtil.getIngredient("Iron", 20.0F));
        AlchemyData.add(new ItemStack(Items.field_151030_Z), AlchemyUtil.getIngredient("Iron", 32.0F));
        AlchemyData.add(new ItemStack(Items.field_151165_aa), AlchemyUtil.getIngredient("Iron", 28.0F));
        AlchemyData.add(new ItemStack(Items.field_151167_ab), AlchemyUtil.getIngredient("Iron", 16.0F));
        AlchemyData.add(new ItemStack(Items.field_151169_ag), AlchemyUtil.getIngredient("Gold", 20.0F));
        AlchemyData.add(new ItemStack(Items.field_151171_ah), AlchemyUtil.getIngredient("Gold", 32.0F));
        AlchemyData.add(new ItemStack(Items.field_151149_ai), AlchemyUtil.getIngredient("Gold", 28.0F));
        AlchemyData.add(new ItemStack(Items.field_151151_aj), AlchemyUtil.getIngredient("Gold", 16.0F));
        AlchemyData.add(new ItemStack(Items.field_151161_ac), AlchemyUtil.getIngredient("Carbon", Config.diamondAmount * 5.0F));
        AlchemyData.add(new ItemStack(Items.field_151163_ad), AlchemyUtil.getIngredient("Carbon", Config.diamondAmount * 8.0F));
        AlchemyData.add(new ItemStack(Items.field_151173_ae), AlchemyUtil.getIngredient("Carbon", Config.diamondAmount * 7.0F));
        AlchemyData.add(new ItemStack(Items.field_151175_af), AlchemyUtil.getIngredient("Carbon", Config.diamondAmount * 4.0F));
    }

    /**
     * Runs for every tooltip event. The work is skipped unless isSimulating returns false for the
     * player's field_70170_p, and a null event or player is ignored.
     */
    @SubscribeEvent
    public void addTooltip(ItemTooltipEvent e)
    {
        if (e != null && e.entityPlayer != null && !ProjectAlchemy.proxy.isSimulating(e.entityPlayer.field_70170_p))
        {
            // && binds tighter than ||, so this reads: shift held and Config.hideTooltip off, or
            // the player's field_71070_bA is a ContainerAtelier. Inside an atelier the tooltip
            // shows without shift and even with hideTooltip set.
            boolean shouldTooltip = ProjectAlchemy.proxy.isShiftDown() && !Config.hideTooltip || e.entityPlayer.field_71070_bA instanceof ContainerAtelier;

            if (e.itemStack != null && shouldTooltip)
            {
                ProjectAlchemy.proxy.setElementTooltip(e.itemStack);
            }
            else
            {
                // Passing null whenever the condition fails or the stack is null keeps a
                // previously set stack from staying in the proxy.
                ProjectAlchemy.proxy.setElementTooltip(null);
            }
        }
    }

    /**
     * Counts worn pieces whose ItemArmor material is CHAIN and lowers the damage by 15% per piece,
     * up to 60% with all four.
     */
    @SubscribeEvent
    public void rewardChain(LivingHurtEvent event)
    {
        if (event != null && event.entityLiving != null)
        {
            int count = 0;

            // Armor slots 1-4
            for (int i = 1; i < 5; ++i)
            {
                ItemStack armor = event.entityLiving.func_71124_b(i);

                // A piece counts only if the stack and its item are non-null, the item is an
                // ItemArmor, and its func_82812_d material is CHAIN.
                if (armor != null && armor.func_77973_b() != null && armor.func_77973_b() instanceof ItemArmor && ((ItemArmor) armor.func_77973_b()).func_82812_d() == ItemArmor.ArmorMaterial.CHAIN)
                {
                    ++count;
                }
            }

            if (count > 0)
            {
                // Example: 3 pieces give 0.6 × 3 / 4 = 0.45, so 10 damage becomes 10 − 4.5 = 5.5;
                // with no pieces the amount is left unchanged.
                float reduction = 0.6F * count / 4.0F;
                event.ammount -= event.ammount * reduction;
            }
        }
    }

    /**
     * When isSimulating is true for the world, placing one of the three structure block types
     * starts a search for a field_150462_ai block nearby. If checkAtelier accepts its
     * surroundings, that block is replaced with PABlocks.atelier and the placing player is
     * recorded on the new tile.
     */
    @SubscribeEvent
    public void checkTableCreation(BlockEvent.PlaceEvent event)
    {
        if (event != null && event.world != null && event.player != null && event.block != null && ProjectAlchemy.proxy.isSimulating(event.world))
        {
            // Only placements of the three block types that checkAtelier counts can complete the
            // structure, so any other placement returns before scanning the world.
            if (!this.isStructureBlock(event.block))
            {
                return;
            }

            // A range of 4 gives 9 positions per axis; the existing-atelier scan covers a 9×9×9
            // cube of 729 tile lookups, including 4 layers below the placed block.
            int range = 4;
            int x;
            int y;
            int z;

            // Skip if an atelier already exists nearby
            for (x = event.x - range; x <= event.x + range; ++x)
            {
                for (y = event.y - range; y <= event.y + range; ++y)
                {
                    for (z = event.z - range; z <= event.z + range; ++z)
                    {
                        if (event.world.func_147438_o(x, y, z) instanceof TileAtelier)
                        {
                            return;
                        }
                    }
                }
            }

            int tableZ = 0;
            int tableY = 0;
            int tableX = 0;
            boolean foundTable = false;

            // Every match overwrites the previous one, so with several field_150462_ai blocks in
            // range the last found in x, then y, then z order is the one tested. The y loop starts
            // at the placed block's layer, so blocks below it are never considered.
            for (x = event.x - range; x <= event.x + range; ++x)
            {
                for (y = event.y; y <= event.y + range; ++y)
                {
                    for (z = event.z - range; z <= event.z + range; ++z)
                    {
                        Block block = event.world.func_147439_a(x, y, z);

                        if (block == Blocks.field_150462_ai)
                        {
                            tableX = x;
                            tableY = y;
                            tableZ = z;
                            foundTable = true;
                        }
                    }
                }
            }

            // checkAtelier is tried only for that single position; if it fails, other
            // field_150462_ai blocks in range are not tried.
            if (foundTable && checkAtelier(event.world, tableX, tableY, tableZ))
            {
                // func_147465_d is given the atelier block, metadata 0 and flag 2 at the found
                // position, and the tile entity is then fetched from the world at that position.
                event.world.func_147465_d(tableX, tableY, tableZ, PABlocks.atelier, 0, 2);
                TileEntity tile = event.world.func_147438_o(tableX, tableY, tableZ);

                // The owner, named by the player's func_70005_c_, gets access level 0 and the
                // tile's color starts at 3.
                if (tile != null && tile instanceof TileAtelier)
                {
                    ((TileAtelier) tile).setAccessLevel(event.player.func_70005_c_(), TileMachine.ACCESS_OPEN);
                    ((TileAtelier) tile).setColor(3);
                }
            }

            return;
        }
    }

    /**
     * Counts blocks in the 3×2×3 box around the given position, from its own layer up one: it
     * needs exactly one field_150383_bp, exactly one field_150462_ai and at least six
     * field_150342_X. The given position lies inside the box, so when it holds field_150462_ai, as
     * it does when called from checkTableCreation, that block is the one allowed, and a second one
     * in the box fails the check.
     */
    public static boolean checkAtelier(World world, int tableX, int tableY, int tableZ)
    {
        int range = 1;
        int shelf = 0;
        int craft = 0;
        int cauldron = 0;

        for (int x = tableX - range; x <= tableX + range; ++x)
        {
            for (int y = tableY; y <= tableY + range; ++y)
            {
                for (int z = tableZ - range; z <= tableZ + range; ++z)
                {
                    Block block = world.func_147439_a(x, y, z);

                    if (block == Blocks.field_150342_X)
                    {
                        ++shelf;
                    }
                    else if (block == Blocks.field_150462_ai)
                    {
                        ++craft;
                    }
                    else if (block == Blocks.field_150383_bp)
                    {
                        ++cauldron;
                    }
                }
            }
        }

        // Example: counts of 1, 1 and 8 pass; two field_150383_bp blocks, or only five
        // field_150342_X blocks, fail.
        return cauldron == 1 && craft == 1 && shelf >= 6;
    }

    /**
     * Matches the same three block types that checkAtelier counts.
     */
    protected boolean isStructureBlock(Block block)
    {
        return block == Blocks.field_150342_X || block == Blocks.field_150383_bp || block == Blocks.field_150462_ai;
    }

    @SubscribeEvent
    public void printForge(OreDictionary.OreRegisterEvent event)
    {
    }

    /**
     * Gives element data to every stack the ore dictionary holds under a set of metal, gem, wood,
     * diamond, lapis, steel, obsidian, coal, sulfur and lithium names. Amounts follow one scale: 4
     * units per ingot or dust, 36 per block, 4/9 ≈ 0.444 per nugget or tiny dust, and bronze
     * splits its 4 units 3 Copper to 1 Tin. For some names it also derives a RecipeBook recipe,
     * guarded by getRecipe.
     */
    public void addForgeElements()
    {
        ArrayList ores = OreDictionary.getOres("ingotCopper");

        // A name no mod has registered gives an empty list and the loop is skipped.
        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Copper", 4.0F));

                // getRecipe is checked on every pass, so a recipe is derived only while none is
                // found under that name. The stack passed is PAItems.resource metadata 34, which
                // gets its Copper data only later when loadDusts runs, under the name
                // pa_dust_copper.
                if (RecipeBook.getRecipe("dust_copper") == null)
                {
                    RecipeBook.addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 34), "dust_copper");
                }
            }
        }

        ores = OreDictionary.getOres("ingotTin");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Tin", 4.0F));

                if (RecipeBook.getRecipe("dust_tin") == null)
                {
                    RecipeBook.addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 35), "dust_tin");
                }
            }
        }

        ores = OreDictionary.getOres("ingotSilver");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Silver", 4.0F));

                if (RecipeBook.getRecipe("dust_silver") == null)
                {
                    RecipeBook.addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 36), "dust_silver");
                }
            }
        }

        ores = OreDictionary.getOres("ingotLead");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Lead", 4.0F));

                if (RecipeBook.getRecipe("dust_lead") == null)
                {
                    RecipeBook.addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 37), "dust_lead");
                }
            }
        }

        ores = OreDictionary.getOres("ingotNickel");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Nickel", 4.0F));

                if (RecipeBook.getRecipe("dust_nickel") == null)
                {
                    RecipeBook.addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 38), "dust_nickel");
                }
            }
        }

        ores = OreDictionary.getOres("ingotPlatinum");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Platinum", 4.0F));

                if (RecipeBook.getRecipe("dust_platinum") == null)
                {
                    RecipeBook.addAndDeriveRecipe(new ItemStack(PAItems.resource, 1, 39), "dust_platinum");
                }
            }
        }

        // Ingots and dusts go into one fresh list, which is never null. The same combined list is
        // passed as the recipe's chances, with the first stack in the loop as the recipe's stack.
        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("ingotAluminium"));
        ores.addAll(OreDictionary.getOres("dustAluminium"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Aluminium", 4.0F));

                if (RecipeBook.getRecipe("aluminium") == null)
                {
                    RecipeBook.addAndDeriveRecipe(ore, "aluminium", ores);
                }
            }
        }

        ores = OreDictionary.getOres("gemRuby");
        // gemChances starts with field_151166_bC and field_150475_bE and is shared by the ruby and
        // sapphire branches. Ruby stacks are appended first, so the sapphire recipe's list also
        // holds every ruby stack. Both gems get the same 4 emerald units as field_151166_bC.
        ArrayList gemChances = new ArrayList();
        gemChances.add(new ItemStack(Items.field_151166_bC));
        gemChances.add(new ItemStack(Blocks.field_150475_bE));

        if (ores != null && ores.size() > 0)
        {
            gemChances.addAll(ores);
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.emerald.getIngredients(4.0F));

                if (RecipeBook.getRecipe("gem_ruby") == null)
                {
                    RecipeBook.addAndDeriveRecipe(ore, "gem_ruby", gemChances);
                }
            }
        }

        ores = OreDictionary.getOres("gemSapphire");

        if (ores != null && ores.size() > 0)
        {
            gemChances.addAll(ores);
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.emerald.getIngredients(4.0F));

                if (RecipeBook.getRecipe("gem_sapphire") == null)
                {
                    RecipeBook.addAndDeriveRecipe(ore, "gem_sapphire", gemChances);
                }
            }
        }

        // Wood, sapling, leaf, plank, slab and stair ore names repeat the vanilla amounts used
        // later in assignElements: 18, 3, 2, 3, 1.5 and 4.5.
        ores = OreDictionary.getOres("logWood");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.wood.getIngredients(18.0F));
            }
        }

        ores = OreDictionary.getOres("treeSapling");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.plant.getIngredients(3.0F));
            }
        }

        ores = OreDictionary.getOres("treeLeaves");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.plant.getIngredients(2.0F));
            }
        }

        ores = OreDictionary.getOres("plankWood");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.wood.getIngredients(3.0F));
            }
        }

        ores = OreDictionary.getOres("slabWood");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.wood.getIngredients(1.5F));
            }
        }

        ores = OreDictionary.getOres("stairWood");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.wood.getIngredients(4.5F));
            }
        }

        ores = OreDictionary.getOres("gemDiamond");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                // A diamond-named stack gets exactly Config.diamondAmount Carbon, the unit the
                // other diamond-based entries multiply.
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Carbon", Config.diamondAmount));
            }
        }

        ores = OreDictionary.getOres("ingotIron");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Iron", 4.0F));
            }
        }

        ores = OreDictionary.getOres("ingotGold");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Gold", 4.0F));
            }
        }

        // Dust, crushed and purified crushed stacks count the same 4 units as an ingot of that
        // metal.
        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustIron"));
        ores.addAll(OreDictionary.getOres("crushedIron"));
        ores.addAll(OreDictionary.getOres("crushedPurifiedIron"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Iron", 4.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustGold"));
        ores.addAll(OreDictionary.getOres("crushedGold"));
        ores.addAll(OreDictionary.getOres("crushedPurifiedGold"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Gold", 4.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustCopper"));
        ores.addAll(OreDictionary.getOres("crushedCopper"));
        ores.addAll(OreDictionary.getOres("crushedPurifiedCopper"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Copper", 4.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTin"));
        ores.addAll(OreDictionary.getOres("crushedTin"));
        ores.addAll(OreDictionary.getOres("crushedPurifiedTin"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Tin", 4.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustSilver"));
        ores.addAll(OreDictionary.getOres("crushedSilver"));
        ores.addAll(OreDictionary.getOres("crushedPurifiedSilver"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Silver", 4.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustLead"));
        ores.addAll(OreDictionary.getOres("crushedLead"));
        ores.addAll(OreDictionary.getOres("crushedPurifiedLead"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Lead", 4.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustNickel"));
        ores.addAll(OreDictionary.getOres("crushedNickel"));
        ores.addAll(OreDictionary.getOres("crushedPurifiedNickel"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Nickel", 4.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustPlatinum"));
        ores.addAll(OreDictionary.getOres("crushedPlatinum"));
        ores.addAll(OreDictionary.getOres("crushedPurifiedPlatinum"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Platinum", 4.0F));
            }
        }

        // Blocks count 36 units, nine times an ingot's 4.
        ores = OreDictionary.getOres("blockIron");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Iron", 36.0F));
            }
        }

        ores = OreDictionary.getOres("blockGold");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Gold", 36.0F));
            }
        }

        ores = OreDictionary.getOres("blockCopper");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Copper", 36.0F));
            }
        }

        ores = OreDictionary.getOres("blockTin");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Tin", 36.0F));
            }
        }

        ores = OreDictionary.getOres("blockSilver");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Silver", 36.0F));
            }
        }

        ores = OreDictionary.getOres("blockLead");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Lead", 36.0F));
            }
        }

        ores = OreDictionary.getOres("blockNickel");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Nickel", 36.0F));
            }
        }

        ores = OreDictionary.getOres("blockPlatinum");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Platinum", 36.0F));
            }
        }

        ores = OreDictionary.getOres("ingotBronze");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                // Bronze ingots and dusts hold 3 Copper and 1 Tin, the same 4 units as a pure
                // ingot; the bronze block below is nine times that, 27 and 9.
                AlchemyData.add(ore, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 3.0F), AlchemyUtil.getIngredient("Tin", 1.0F)));
            }
        }

        ores = OreDictionary.getOres("dustBronze");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 3.0F), AlchemyUtil.getIngredient("Tin", 1.0F)));
            }
        }

        ores = OreDictionary.getOres("blockBronze");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 27.0F), AlchemyUtil.getIngredient("Tin", 9.0F)));
            }
        }

        // Diamond dust and lapis dust match their vanilla counterparts: Config.diamondAmount
        // Carbon and 2 lapiz units.
        ores = OreDictionary.getOres("dustDiamond");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Carbon", Config.diamondAmount));
            }
        }

        ores = OreDictionary.getOres("dustLapis");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.lapiz.getIngredients(2.0F));
            }
        }

        // Steel ingot and dust both get 4 steel units and the block 36, on the same scale as the
        // metals above.
        ores = OreDictionary.getOres("ingotSteel");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.steel.getIngredients(4.0F));
            }
        }

        ores = OreDictionary.getOres("dustSteel");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.steel.getIngredients(4.0F));
            }
        }

        ores = OreDictionary.getOres("blockSteel");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.steel.getIngredients(36.0F));
            }
        }

        ores = OreDictionary.getOres("dustObsidian");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.obsidian.getIngredients(2.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyIron"));
        ores.addAll(OreDictionary.getOres("nuggetIron"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                // 4/9 ≈ 0.444 Iron, so nine nuggets or tiny dusts add up to one ingot's 4.
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Iron", 4.0F / 9.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyGold"));
        ores.addAll(OreDictionary.getOres("nuggetGold"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Gold", 4.0F / 9.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyCopper"));
        ores.addAll(OreDictionary.getOres("nuggetCopper"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Copper", 4.0F / 9.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyTin"));
        ores.addAll(OreDictionary.getOres("nuggetTin"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Tin", 4.0F / 9.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinySilver"));
        ores.addAll(OreDictionary.getOres("nuggetSilver"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Silver", 4.0F / 9.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyLead"));
        ores.addAll(OreDictionary.getOres("nuggetLead"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Lead", 4.0F / 9.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyNickel"));
        ores.addAll(OreDictionary.getOres("nuggetNickel"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Nickel", 4.0F / 9.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyPlatinum"));
        ores.addAll(OreDictionary.getOres("nuggetPlatinum"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Platinum", 4.0F / 9.0F));
            }
        }

        ores = OreDictionary.getOres("nuggetSteel");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.steel.getIngredients(4.0F / 9.0F));
            }
        }

        // Tiny lapis and tiny obsidian are one ninth of the dust amounts, 2/9 and 8/9.
        ores = OreDictionary.getOres("dustTinyLapis");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.lapiz.getIngredients(2.0F / 9.0F));
            }
        }

        ores = OreDictionary.getOres("dustTinyObsidian");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.obsidian.getIngredients(8.0F / 9.0F));
            }
        }

        // Coal dust gets the same 3 coal units as field_151044_h.
        ores = OreDictionary.getOres("dustCoal");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, CompoundData.coal.getIngredients(3.0F));
            }
        }

        ores = OreDictionary.getOres("dustTinySulfur");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Sulfur", 4.0F / 9.0F));
            }
        }

        ores = OreDictionary.getOres("dustSulfur");

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Sulfur", 4.0F));
            }

            // This recipe check runs once after the loop, not per stack. The stack passed is a
            // fresh count-1 stack built from the first dustSulfur entry's func_77973_b and
            // func_77960_j, with the whole list as chances.
            if (RecipeBook.getRecipe("pa_dust_sulfur") == null)
            {
                RecipeBook.addAndDeriveRecipe(new ItemStack(((ItemStack) ores.get(0)).func_77973_b(), 1, ((ItemStack) ores.get(0)).func_77960_j()), "pa_dust_sulfur", ores);
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustLithium"));
        ores.addAll(OreDictionary.getOres("ingotLithium"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Lithium", 4.0F));

                // Like aluminium, the first lithium dust or ingot found supplies the recipe's
                // stack and the combined list its chances.
                if (RecipeBook.getRecipe("lithium_dust") == null)
                {
                    RecipeBook.addAndDeriveRecipe(ore, "lithium_dust", ores);
                }
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyLithium"));
        ores.addAll(OreDictionary.getOres("nuggetLithium"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                AlchemyData.add(ore, AlchemyUtil.getIngredient("Lithium", 4.0F / 9.0F));
            }
        }

        ores = new ArrayList();
        ores.addAll(OreDictionary.getOres("dustTinyBronze"));
        ores.addAll(OreDictionary.getOres("nuggetBronze"));

        if (ores != null && ores.size() > 0)
        {
            Iterator iter = ores.iterator();

            while (iter.hasNext())
            {
                ItemStack ore = (ItemStack) iter.next();
                // 3/9 Copper and 1/9 Tin, one ninth of a bronze ingot's amounts.
                AlchemyData.add(ore, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 3.0F / 9.0F), "Tin", 1.0F / 9.0F));
            }
        }
    }

    /**
     * Only PAItems.resource metadata 5, whose element data is Oxygen, Sulfur and Carbon, returns
     * 3200. Every other stack, and null, returns 0, which tells Forge this handler supplies no
     * burn time.
     */
    @Override
    public int getBurnTime(ItemStack fuel)
    {
        return fuel != null && fuel.func_77973_b() == PAItems.resource && fuel.func_77960_j() == ItemResource.ALCHEMICOAL_META ? 3200 : 0;
    }

    /**
     * Adds a one-ingredient shapeless recipe from vellum metadata 0 to itself and a
     * VellumRedoRecipe in the crafting list, then an alchemy recipe whose stack is a
     * PABlocks.furnace item carrying a TileAlchemyFurnace's data.
     */
    private void addRecipes()
    {
        ProjectAlchemy.proxy.addShapelessRecipe(new ItemStack(PAItems.vellum, 1, ItemVellum.TYPE_NONE), new Object[]{new ItemStack(PAItems.vellum, 1, ItemVellum.TYPE_NONE)});
        CraftingManager.func_77594_a().func_77592_b().add(new VellumRedoRecipe());
        TileAlchemyFurnace furnace = new TileAlchemyFurnace();
        furnace.setColor(15);
        ItemStack furnaceStack = new ItemStack(PABlocks.furnace);
        // The stack gets a new compound first, so the func_77978_p read on the next line gives the
        // tile's func_145841_b a non-null compound; the tile's color of 15 is set before that
        // call.
        furnaceStack.func_77982_d(new NBTTagCompound());
        furnace.func_145841_b(furnaceStack.func_77978_p());
        HashMap ingredients = new HashMap();
        // Keys are the names returned by PeriodicTable's getName. The amounts total 50 units: 20
        // Carbon, 16 Iron, 10 Silicon and 4 Sulfur.
        ingredients.put(PeriodicTable.Carbon.getName(), 20.0F);
        ingredients.put(PeriodicTable.Iron.getName(), 16.0F);
        ingredients.put(PeriodicTable.Silicon.getName(), 10.0F);
        ingredients.put(PeriodicTable.Sulfur.getName(), 4.0F);
        ArrayList chances = new ArrayList();
        // The chances list holds only field_150460_al, a block given 16 stone units in
        // assignElements.
        chances.add(new ItemStack(Blocks.field_150460_al));
        RecipeBook.addRecipe(furnaceStack, ingredients, "alchemical_furnace", chances);
    }

    /**
     * Applies each Config.getElements entry, a key string mapped to an ingredient HashMap, to
     * AlchemyData.DATA. Existing entries for the same item and metadata are removed first and the
     * configured amounts added after, so the config wins over anything set in init.
     */
    private void loadUserElements()
    {
        int applied = 0;
        HashMap configured = Config.getElements();

        if (configured == null)
        {
            DebugUtils.print("Configured NULL!");
        }
        else
        {
            DebugUtils.print("Configured Size: " + configured.size());
        }

        if (configured != null && configured.size() > 0)
        {
            Iterator i = configured.keySet().iterator();

            while (i.hasNext())
            {
                // Keys are stored as "modName:itemName;meta"
                String stored = (String) i.next();
                // indexOf(58) and indexOf(59) find the first ':' and ';' in the key. For a key
                // such as abc:def;3 this gives modName abc, itemName def and meta 3.
                String modName = stored.substring(0, stored.indexOf(58));
                String itemName = stored.substring(stored.indexOf(58) + 1, stored.indexOf(59));
                int meta = 0;

                try
                {
                    // A metadata part that is not an integer makes parseInt throw, and continue
                    // skips that key without counting it.
                    meta = Integer.parseInt(stored.substring(stored.indexOf(59) + 1));
                }
                catch (Exception e)
                {
                    continue;
                }

                DebugUtils.print("Item: " + modName + ":" + itemName + ";" + meta);
                ItemStack stack = null;
                Item item = GameRegistry.findItem(modName, itemName);
                Block block = GameRegistry.findBlock(modName, itemName);

                // An item registered under the name is preferred over a block. If neither is
                // found, stack stays null and the entry is skipped below.
                if (item != null)
                {
                    stack = new ItemStack(item, 1, meta);
                }
                else if (block != null)
                {
                    stack = new ItemStack(block, 1, meta);
                }

                HashMap ingredients = (HashMap) configured.get(stored);

                // Keys whose ingredient map is null or empty are skipped, so they leave the
                // existing defaults in place.
                if (stack != null && ingredients != null && ingredients.size() > 0)
                {
                    ArrayList data = AlchemyData.DATA;

                    // Drop existing definitions for the same item and meta before adding the configured one
                    for (int j = 0; j < data.size(); ++j)
                    {
                        // Matches on item (func_77973_b) and metadata (func_77960_j) only; NBT and
                        // stack size are not compared.
                        if (data.get(j) != null && ((AlchemyData) data.get(j)).stack != null && ((AlchemyData) data.get(j)).stack.func_77973_b() == stack.func_77973_b() && ((AlchemyData) data.get(j)).stack.func_77960_j() == stack.func_77960_j())
                        {
                            data.remove(j);
                            // Stepping j back after remove keeps the element that shifted into
                            // index j from being skipped; without it, the second of two adjacent
                            // matching entries would stay.
                            --j;
                        }
                    }

                    AlchemyData.add(stack, ingredients);
                    ++applied;
                }
            }
        }

        // Printed even when configured was null or empty, reporting 0.
        DebugUtils.print("Loaded " + applied + " custom element definitions.");
    }
}
