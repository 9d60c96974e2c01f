/*
 * Gives the block field_150360_v, which the code treats as the sponge, an alchemy composition and
 * a recipe. A server-side place handler attaches a TileSponge to each sponge block when it is
 * placed.
 */
package pa.main.plugin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.RecipeBook;
import pa.main.ProjectAlchemy;
import pa.tile.TileSponge;
import pa.util.debug.DebugUtils;

public class PluginSponge extends Plugin
{
    @Override
    public void preInit()
    {
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(this);
    }
    
    @Override
    public void init(){}
    
    @Override
    public void postInit()
    {
        // The sponge's elements are four times those of field_150325_L at metadata 0, plus those
        // of one field_150346_d.
        AlchemyData.add(new ItemStack(Blocks.field_150360_v), AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150325_L), 4), AlchemyUtil.getElements(new ItemStack(Blocks.field_150346_d))));
        ArrayList<ItemStack> chances = new ArrayList();
        for (int i = 0; i < 16; ++i)
            chances.add(new ItemStack(Blocks.field_150325_L, 1, i));
        // All 16 metadata variants of field_150325_L are passed to addAndDeriveRecipe as the list
        // under the "pa_sponge" key.
        RecipeBook.addAndDeriveRecipe(new ItemStack(Blocks.field_150360_v), "pa_sponge", chances);
    }
    
    @SubscribeEvent
    public void spongePlaced(BlockEvent.PlaceEvent event)
    {
        if (event != null && event.world != null && ProjectAlchemy.proxy.isSimulating(event.world))
        {
            // Only this block gets a tile. Each placement prints a debug line and sets a new
            // TileSponge at the placed coordinates.
            if (event.block == Blocks.field_150360_v)
            {
                DebugUtils.print("Sponge placed!");
                event.world.func_147455_a(event.x, event.y, event.z, new TileSponge(event.world, event.x, event.y, event.z));
            }
        }
    }
}
