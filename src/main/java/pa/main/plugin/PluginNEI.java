/*
 * Hooks the mod's recipe views into NotEnoughItems on the client. canRun reports whether that mod
 * is loaded, and postInit builds four handlers, keeps them in static fields and registers each one
 * for both recipe and usage lookups. It also registers an overlay handler for the clipboard GUI
 * under the crafting identifier.
 */
package pa.main.plugin;

import codechicken.nei.api.API;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import pa.gui.GuiClipboard;
import pa.main.integration.NEI.ClipboardOverlayHandler;
import pa.main.integration.NEI.FreezeHandler;
import pa.main.integration.NEI.GrindHandler;
import pa.main.integration.NEI.MisshapedPACraftingHandler;
import pa.main.integration.NEI.ShapedPACraftingHandler;

@SideOnly(Side.CLIENT)
public class PluginNEI extends Plugin
{
	/**
	 * Static so other code can reach the instances; they stay null until postInit has run.
	 */
	public static ShapedPACraftingHandler shapedHandler;
	public static MisshapedPACraftingHandler misshapenHandler;
	public static GrindHandler grindHandler;
	public static FreezeHandler freezeHandler;

	@Override
	public boolean canRun() 
	{
		return Loader.isModLoaded("NotEnoughItems");
	}

	@Override
	public void postInit() 
	{
		shapedHandler = new ShapedPACraftingHandler();
		misshapenHandler = new MisshapedPACraftingHandler();
		grindHandler = new GrindHandler();
		freezeHandler = new FreezeHandler();

		API.registerRecipeHandler(shapedHandler);
		API.registerUsageHandler(shapedHandler);
		API.registerRecipeHandler(misshapenHandler);
		API.registerUsageHandler(misshapenHandler);
		API.registerRecipeHandler(grindHandler);
		API.registerUsageHandler(grindHandler);
		API.registerRecipeHandler(freezeHandler);
		API.registerUsageHandler(freezeHandler);
		API.registerGuiOverlayHandler(GuiClipboard.class, new ClipboardOverlayHandler(), "crafting");
	}

}
