/*
 * Creates the flask and entity-bottle items, registers EntityBottle and EntityFlyingFlask, and
 * loads the entity whitelist from Config in init; postInit then adds the flask recipe.
 */
package pa.main.plugin;

import cpw.mods.fml.common.registry.EntityRegistry;

import java.util.ArrayList;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

import pa.data.PAItems;
import pa.entity.EntityBottle;
import pa.entity.EntityFlyingFlask;
import pa.item.ItemEntityBottle;
import pa.item.ItemFlask;
import pa.main.Config;
import pa.main.ProjectAlchemy;

public class PluginBottles extends Plugin
{
    /**
     * Set to true only at the end of init, after the items, entities and whitelist are in place;
     * hasLoaded reports it.
     */
    protected static boolean loaded = false;

    public static boolean hasLoaded()
    {
        return loaded;
    }

    /**
     * Replaced in init by the list from Config.getEntities(), and empty until then.
     */
    public static ArrayList<String> whitelist = new ArrayList();

    @Override
    public void init()
    {
        PAItems.forceFlask = new ItemFlask();
        PAItems.entityBottle = new ItemEntityBottle();
        EntityRegistry.registerModEntity(EntityBottle.class, "entityBottleItem", ProjectAlchemy.proxy.getEntityID(), ProjectAlchemy.INSTANCE, 40, 1, true);
        EntityRegistry.registerModEntity(EntityFlyingFlask.class, "entityFlyingFlask", ProjectAlchemy.proxy.getEntityID(), ProjectAlchemy.INSTANCE, 40, 1, true);
        whitelist = Config.getEntities();
        loaded = true;
    }

    @Override
    public void postInit()
    {
        // Gives 2 flasks of metadata ItemFlask.EMPTY_META from one "plankWood" entry in the top
        // middle and three Blocks.field_150359_w below it.
        ProjectAlchemy.proxy.addRecipeFirst(new ItemStack(PAItems.forceFlask, 2, ItemFlask.EMPTY_META), new Object[] {" P ", "G G", " G ", 'P', "plankWood", 'G', Blocks.field_150359_w});
    }
}
