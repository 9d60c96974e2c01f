/*
 * Client-side proxy that swaps the common proxy's empty hooks for real ones. isSimulating is true
 * only for a non-null world whose field_72995_K flag is false, and leaf, tooltip and hearthstone
 * calls go to their client handlers. preInit first runs the common setup, which loads Config, and
 * then registers the client event listeners. init runs the common init, which registers items and
 * blocks, and then binds renderers to the results, so the order of super calls matters.
 */
package pa.main;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.io.File;

import net.minecraft.client.renderer.tileentity.RenderItemFrame;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

import pa.client.DebugOverlay;
import pa.client.VersionChecker;
import pa.client.keys.KeyListener;
import pa.client.render.entity.RenderColdChicken;
import pa.client.render.entity.RenderColdCow;
import pa.client.render.entity.RenderColdPig;
import pa.client.render.entity.RenderEntityBomb;
import pa.client.render.entity.RenderEntityBottle;
import pa.client.render.entity.RenderEntityHearthstone;
import pa.client.render.entity.RenderEntityLeaf;
import pa.client.render.item.RenderItemBomb;
import pa.client.render.item.RenderItemDartPack;
import pa.client.render.item.RenderItemForceFlask;
import pa.client.render.item.RenderItemHearthstone;
import pa.client.render.item.RenderItemTileBox;
import pa.client.render.item.RenderItemVellum;
import pa.client.render.item.RenderItemWateringCan;
import pa.client.render.item.RenderSaber;
import pa.client.render.tile.RenderTileAtelier;
import pa.client.render.tile.RenderTileFurnace;
import pa.client.render.tile.RenderTileStorage;
import pa.client.ticker.ClientLeafHandler;
import pa.client.ticker.ElementTooltipHandler;
import pa.client.ticker.HearthstoneCastbarHandler;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.entity.EntityBomb;
import pa.entity.EntityBottle;
import pa.entity.EntityColdChicken;
import pa.entity.EntityColdCow;
import pa.entity.EntityColdPig;
import pa.entity.EntityCustomFrame;
import pa.entity.EntityFlyingFlask;
import pa.entity.EntityHearthstone;
import pa.entity.EntityLeaf;
import pa.main.plugin.PluginAtelier;
import pa.main.plugin.PluginBottles;
import pa.main.plugin.PluginShearing;
import pa.network.DartPacket;
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileAtelier;
import pa.tile.TileStorage;
import pa.util.debug.DebugUtils;

public class CommonProxyClient extends CommonProxy {
	
	@Override
	public boolean isSimulating(World world) {
		// A null world is treated as not simulating, so a caller with no world does nothing.
		return world != null ? !world.field_72995_K : false;
	}
	
	@Override
	public void bindTexture(String tex) {
		if(tex == null) return;
		// The texture path is resolved in the "project_alchemy" resource domain, so
		// "textures/x.png" maps to project_alchemy:textures/x.png; a null name is ignored.
		getClientInstance().func_110434_K().func_110577_a(new ResourceLocation("project_alchemy", tex));
	}
	
	@Override
	public void addLeafed(String name) {
		ClientLeafHandler.addLeafed(name);
	}
	
	@Override
	public void removeLeafed(String name) {
		ClientLeafHandler.removeLeafed(name);
	}
	
	@Override
	public void setElementTooltip(ItemStack stack) {
		ElementTooltipHandler.setItem(stack);
	}
	
	@Override
	public void setCustomHearthstone(EntityPlayer player, EntityHearthstone stone) {
		try {
			// The castbar changes only when the player's name equals the local client player's
			// name; any exception, including one from a missing local player, is swallowed and the
			// stone is not set.
			if(player != null && player.func_70005_c_().equals(getClientInstance().field_71439_g.func_70005_c_())) {
				HearthstoneCastbarHandler.setStone(stone);
			}
		} catch (Exception e) {}
	}
	
	@Override
	public boolean isShiftDown() {
		// Only the left shift key counts; right shift returns false.
		return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT);
	}
	
	@Override
	public void sendPacketToServer(DartPacket packet) {
		try {
			// Send failures are logged, not thrown.
			ProjectAlchemy.channel.sendToServer(packet);
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
	}
	
	@Override
	public void preInit(File configDirectory, Object mod) {
		// Must run first: it loads Config, which the debugMode check below reads.
		super.preInit(configDirectory, mod);
		
		KeyListener listener = new KeyListener();
		// Each listener goes on both the Forge bus and the FML bus, so its handlers for either
		// kind of event are called.
		MinecraftForge.EVENT_BUS.register(listener);
		FMLCommonHandler.instance().bus().register(listener);
		
		ClientLeafHandler leafListener = new ClientLeafHandler();
		MinecraftForge.EVENT_BUS.register(leafListener);
		FMLCommonHandler.instance().bus().register(leafListener);
		
		HearthstoneCastbarHandler hearthHandler = new HearthstoneCastbarHandler();
		MinecraftForge.EVENT_BUS.register(hearthHandler);
		FMLCommonHandler.instance().bus().register(hearthHandler);
		
		// The debug overlay exists only if debug mode was on when preInit ran; turning it on later
		// has no effect until restart.
		if (Config.debugMode) {
			DebugOverlay debug = new DebugOverlay();
			MinecraftForge.EVENT_BUS.register(debug);
			FMLCommonHandler.instance().bus().register(debug);
		}	
		
		ElementTooltipHandler tooltipHandler = new ElementTooltipHandler();
		MinecraftForge.EVENT_BUS.register(tooltipHandler);
		FMLCommonHandler.instance().bus().register(tooltipHandler);
	}

	@Override
	public void init() {
		// Common init registers items and blocks, which the renderer methods below read from
		// PAItems and PABlocks.
		super.init();
		registerItemRenderers();
		registerBlockRenderers();
		registerEntityRenderers();
		// Runs after every renderer is registered.
		VersionChecker.load();
	}

	@Override
	public void postInit() {
		super.postInit();
	}
	
	/**
	 * The integrated server of single player starts here, so the common server-start hook runs.
	 */
	@Override
	public void serverStarting(FMLServerStartingEvent event) {
		super.serverStarting(event);
	}
	
	protected void registerItemRenderers() {
		// Bottle renderers are bound only when that plugin loaded; one shared instance serves both
		// bottle items.
		if(PluginBottles.hasLoaded())
		{
			MinecraftForgeClient.registerItemRenderer(PAItems.forceFlask, RenderItemForceFlask.instance);
			MinecraftForgeClient.registerItemRenderer(PAItems.entityBottle, RenderItemForceFlask.instance);
		}
		// These items may not exist, so each binding is guarded by a null check.
		if(PAItems.vellum != null) {
			MinecraftForgeClient.registerItemRenderer(PAItems.vellum, new RenderItemVellum());
		}
		if(PAItems.tileBox != null) {
			MinecraftForgeClient.registerItemRenderer(PAItems.tileBox, new RenderItemTileBox());
		}
		if(PAItems.bomb != null) {
			MinecraftForgeClient.registerItemRenderer(PAItems.bomb, new RenderItemBomb());
		}
		// The saber, hearthstone, watering can and both packs are bound without a check, so those
		// items must exist by this point.
		MinecraftForgeClient.registerItemRenderer(PAItems.saber, new RenderSaber());
		MinecraftForgeClient.registerItemRenderer(PAItems.hearthstone, new RenderItemHearthstone());
		MinecraftForgeClient.registerItemRenderer(PAItems.can, new RenderItemWateringCan());
		
		// A single renderer instance serves both pack items.
		RenderItemDartPack packRenderer = new RenderItemDartPack();
		MinecraftForgeClient.registerItemRenderer(PAItems.pack, packRenderer);
		MinecraftForgeClient.registerItemRenderer(PAItems.enderPack, packRenderer);
	}
	
	protected void registerBlockRenderers() {
		// Nothing is registered unless the atelier plugin loaded and its block exists; the three
		// render IDs are then taken from the registry in turn and stored in Config.
		if(PluginAtelier.hasLoaded() && PABlocks.atelier != null) {
			Config.machineRenderID = RenderingRegistry.getNextAvailableRenderId();
			Config.storageRenderID = RenderingRegistry.getNextAvailableRenderId();
			Config.furnaceRenderID = RenderingRegistry.getNextAvailableRenderId();
			
			RenderTileStorage renderStorage = new RenderTileStorage();
			RenderTileFurnace renderFurnace = new RenderTileFurnace();
			RenderTileAtelier renderAtelier = new RenderTileAtelier();
			// Each renderer instance is used both for the block's item form and, below, for its
			// tile entity, so one object draws both forms.
			MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(PABlocks.storage), renderStorage);
			MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(PABlocks.furnace), renderFurnace);
			MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(PABlocks.atelier), renderAtelier);
			
			ClientRegistry.bindTileEntitySpecialRenderer(TileAtelier.class, renderAtelier);
			ClientRegistry.bindTileEntitySpecialRenderer(TileStorage.class, renderStorage);
			ClientRegistry.bindTileEntitySpecialRenderer(TileAlchemyFurnace.class, renderFurnace);
		}
	}
	
	protected void registerEntityRenderers() {
		if(PluginBottles.hasLoaded())
		{
			RenderEntityBottle bottleRenderer = new RenderEntityBottle();
			RenderingRegistry.registerEntityRenderingHandler(EntityBottle.class, bottleRenderer);
			RenderingRegistry.registerEntityRenderingHandler(EntityFlyingFlask.class, bottleRenderer);
		}
		if(PluginShearing.hasLoaded())
		{
			RenderingRegistry.registerEntityRenderingHandler(EntityColdCow.class, new RenderColdCow());
			RenderingRegistry.registerEntityRenderingHandler(EntityColdChicken.class, new RenderColdChicken());
			RenderingRegistry.registerEntityRenderingHandler(EntityColdPig.class, new RenderColdPig());
		}
		// Leaf, bomb, hearthstone and frame entities always get renderers, whatever plugins
		// loaded.
		RenderingRegistry.registerEntityRenderingHandler(EntityLeaf.class, new RenderEntityLeaf());
		RenderingRegistry.registerEntityRenderingHandler(EntityBomb.class, new RenderEntityBomb());
		RenderingRegistry.registerEntityRenderingHandler(EntityHearthstone.class, new RenderEntityHearthstone());
		// EntityCustomFrame is drawn with the stock item frame renderer.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustomFrame.class, new RenderItemFrame());
	}
}
