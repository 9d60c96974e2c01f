/*
 * Gives the mod's shared proxy behavior and the default for hooks that need a client. Lifecycle
 * calls go preInit, init, postInit, serverStarting, and each passes on to the PluginMaster held in
 * masterPlugin and to PluginRegistry. It also routes packets to clients and adds recipes to the
 * global crafting list. Client-only hooks are empty here, isShiftDown is false and isSimulating is
 * true; CommonProxyClient overrides these.
 */
package pa.main;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.io.File;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

import pa.data.PluginRegistry;
import pa.entity.EntityHearthstone;
import pa.main.plugin.PluginMaster;
import pa.network.DartPacket;
import pa.recipe.MisshapenPACrafting;
import pa.recipe.ShapedPACrafting;
import pa.util.EntityUtils;
import pa.util.debug.DebugUtils;

public class CommonProxy {

	/**
	 * Set in preInit and static, so later code can reach the config folder without a proxy
	 * reference.
	 */
	public static File configDir;
	/**
	 * Created in preInit, so getEntityID and the later lifecycle methods need preInit to have run
	 * first.
	 */
	protected PluginMaster masterPlugin;
	
	public static Random rand = new Random();
	
	public Minecraft getClientInstance() {
		return FMLClientHandler.instance().getClient();
	}
	
	public void addLeafed(String name) {
		
	}
	
	public void removeLeafed(String name) {
		
	}
	
	public void setElementTooltip(ItemStack stack) {}
	
	public void setCustomHearthstone(EntityPlayer player, EntityHearthstone stone) {}
	
	public void sendChatToPlayer(EntityPlayer player, String message) {
		if(player == null || message == null) return;
		player.func_145747_a(new ChatComponentText(message));
	}
	
	public boolean isShiftDown() {
		return false;
	}
	
	public void sendPacketToServer(DartPacket packet) {}
	
	/**
	 * Picks one route in priority order: a dimension packet goes to its dimension, else a packet
	 * with a location goes to players around it, else a packet with a named receiver goes to that
	 * player; a packet with none of these is not sent.
	 */
	public void sendPacketToClient(DartPacket packet) {
		try {
			if(packet.isDimPacket()) {
				ProjectAlchemy.channel.sendToDimension(packet, packet.getDimID());
			}
			else if(packet.getLocation() != null) {
				ProjectAlchemy.channel.sendToAllAround(packet, packet.getLocation());
			}
			else if(packet.getReceiver() != null) {
				EntityPlayer receiver = EntityUtils.getPlayerByName(packet.getReceiver());
				ProjectAlchemy.channel.sendTo(packet, (EntityPlayerMP)receiver);
			}
		} catch (Exception e) {
			// Any failure while sending, such as a receiver that cannot be found, is logged and
			// not thrown, so the caller goes on.
			DebugUtils.printError(e);
		}
	}
	
	public boolean isSimulating(World world) {
		// Every world counts as simulating here, so ItemWateringCan acts on every call it gets.
		return true;
	}
	
	public void bindTexture(String name) {
		
	}
	
	public int getEntityID() {
		return masterPlugin.getNextEntityID();
	}
	
	public void addRecipe(ItemStack stack, Object[] obj) {
		// Appends to the end of the list, so existing recipes are matched before this one.
		List recipes = CraftingManager.func_77594_a().func_77592_b();
		recipes.add(new ShapedPACrafting(stack, obj));
	}
	
	public void addRecipeFirst(ItemStack stack, Object[] obj) {
		// Inserts at index 0, so this recipe is matched before every recipe already in the list.
		CraftingManager.func_77594_a().func_77592_b().add(0, new ShapedPACrafting(stack, obj));
	}

	public void addShapelessRecipe(ItemStack itemstack, Object[] obj) {
		CraftingManager.func_77594_a().func_77592_b().add(new MisshapenPACrafting(itemstack, obj));
	}
	
	public void preInit(File configDirectory, Object mod) {
		configDir = configDirectory;
		// Config is loaded before the plugin master is created, so the plugins can read settings
		// during their own preInit.
		Config.load(configDir);
		masterPlugin = new PluginMaster();
		masterPlugin.preInit();
		PluginRegistry.preInit();
	}

	public void init() {
		masterPlugin.init();
		PluginRegistry.init();
		// Items and blocks are registered only after both the plugin master and the registry have
		// finished init.
		masterPlugin.registerItems();
		masterPlugin.registerBlocks();
	}

	public void postInit() {
		masterPlugin.postInit();
		PluginRegistry.postInit();
	}
	
	public void serverStarting(FMLServerStartingEvent event) {
		masterPlugin.serverStarting(event);
		PluginRegistry.serverStarting(event);
		// Runs after both plugin hooks have handled the event.
		event.getServer().func_71245_h(true);
	}
}
