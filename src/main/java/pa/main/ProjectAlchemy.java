/*
 * Mod entry point that forwards each FML lifecycle event to the side-specific proxy. Pre-init
 * first opens the mod's network channel under ID, then hands the proxy the configuration directory
 * and this instance. Init runs the proxy's setup before registering the GUI handler. Post-init and
 * server start are passed straight on, and server stop does nothing.
 */
package pa.main;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import pa.main.handler.GuiHandler;

@Mod(modid = ProjectAlchemy.ID, name = ProjectAlchemy.NAME, version = ProjectAlchemy.VERSION, dependencies = ProjectAlchemy.DEPENDENCIES)
public class ProjectAlchemy {

    public static final String ID = "Project_Alchemy";
    public static final String VERSION = "1.0.16";
    public static final String NAME = "FullThrottle Alchemist";
    /**
     * FML ordering string: this mod loads before forestry and Railcraft when they are present.
     */
    public static final String DEPENDENCIES = "before:forestry;before:Railcraft;";

    public static SimpleNetworkWrapper channel;

    @Mod.Instance(ProjectAlchemy.ID)
    public static ProjectAlchemy INSTANCE;

    /**
     * FML replaces this default with the client or server proxy class for the running side.
     */
    @SidedProxy(clientSide = "pa.main.CommonProxyClient", serverSide = "pa.main.CommonProxy")
    public static CommonProxy proxy = new CommonProxy();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        channel = NetworkRegistry.INSTANCE.newSimpleChannel(ProjectAlchemy.ID);
        proxy.preInit(event.getModConfigurationDirectory(), this);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
        // Uses INSTANCE, which FML fills through the Mod.Instance annotation before init runs.
        NetworkRegistry.INSTANCE.registerGuiHandler(INSTANCE, new GuiHandler());
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        proxy.serverStarting(event);
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
    }

}
