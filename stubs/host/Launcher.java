// Stand-in for FML's mod loading and the game's start, written from the mod's callers.
package host;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Starts the mod once per JVM as FML would on one side: proxy and instance fields, the server with
 * worlds 0, -1 and 1 (and on a client the Minecraft with its world), then the mod's lifecycle events.
 * Usage: server|client [configDir] [mod,mod,...], or the properties pa.side, pa.config, pa.mods.
 */
public final class Launcher {

	public static final String MOD_CLASS = "pa.main.ProjectAlchemy";

	private static boolean started;

	private Launcher() {}

	public static void main(String[] args) {
		String side = args.length > 0 ? args[0] : System.getProperty("pa.side", "server");
		String config = args.length > 1 ? args[1] : System.getProperty("pa.config", "config");
		String mods = args.length > 2 ? args[2] : System.getProperty("pa.mods", "");
		if (!side.equals("server") && !side.equals("client")) {
			System.err.println("Usage: Launcher server|client [configDir] [mod,mod,...]");
			System.exit(2);
		}
		List<String> list = mods.trim().isEmpty() ? Collections.<String>emptyList() : Arrays.asList(mods.trim().split("\\s*,\\s*"));
		start(side.equals("client"), new File(config), list);
		System.exit(0);
	}

	/** Loads the mod on the given side; a second call does nothing. */
	public static synchronized void start(boolean client, File configDir, Collection<String> mods) {
		if (started) return;
		started = true;
		try {
			Class<?> modClass = Class.forName(MOD_CLASS);
			Mod info = modClass.getAnnotation(Mod.class);
			List<String> installed = new ArrayList<String>(mods);
			installed.add(info.modid());
			Loader.setMods(installed);
			// Every other mod's items, blocks and recipes are registered here all at once, before
			// this mod's preInit, while under FML each mod registers in its own lifecycle events.
			OtherMods.start(mods);
			GameRegistry.activeMod = info.modid();
			Object mod = modClass.newInstance();
			for (Field field : modClass.getDeclaredFields()) {
				SidedProxy proxy = field.getAnnotation(SidedProxy.class);
				field.setAccessible(true);
				if (proxy != null) field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).newInstance());
				if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
			}
			MinecraftServer server = new MinecraftServer();
			if (client) new Minecraft().field_71441_e = new World(0, true);
			fire(mod, new FMLPreInitializationEvent(configDir));
			fire(mod, new FMLInitializationEvent());
			fire(mod, new FMLPostInitializationEvent());
			// FML sends this event only when a server starts, after loading ends; here it follows
			// postInit at once, on a client too, with the server just made above.
			fire(mod, new FMLServerStartingEvent(server));
			System.out.println(info.name() + " (" + info.modid() + " " + info.version() + ") started on the " + (client ? "client" : "server") + " side, config in " + configDir.getAbsolutePath() + ", other mods: " + mods);
			String prefix = info.modid() + ":";
			int items = 0, blocks = 0, tiles = 0;
			for (Map.Entry<String, Item> item : Item.registered().entrySet())
				if (item.getKey().startsWith(prefix) && !(item.getValue() instanceof ItemBlock)) items++;
			for (String block : GameRegistry.blocks().keySet())
				if (block.startsWith(prefix)) blocks++;
			String modPackage = modClass.getName().substring(0, modClass.getName().indexOf('.') + 1);
			for (Class<?> tile : TileEntity.registered().values())
				if (tile.getName().startsWith(modPackage)) tiles++;
			System.out.println("Plugins: " + plugins());
			System.out.println("Items: " + items + ", blocks: " + blocks + ", tile entities: " + tiles + ", entities: " + EntityRegistry.modEntities.size());
			System.out.println("Messages: " + SimpleNetworkWrapper.registeredMessages());
			System.out.println("Recipes: " + CraftingManager.func_77594_a().func_77592_b().size() + " crafting, " + FurnaceRecipes.func_77602_a().size() + " smelting");
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot start " + MOD_CLASS, e);
		}
	}

	/** Calls the mod's @Mod.EventHandler methods that take this event. */
	private static void fire(Object mod, Object event) throws IllegalAccessException {
		// Only public methods, inherited ones included, are found here, so a handler that is not
		// public runs under FML but is never called here.
		for (Method method : mod.getClass().getMethods()) {
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(mod, event);
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					if (cause instanceof RuntimeException) throw (RuntimeException) cause;
					if (cause instanceof Error) throw (Error) cause;
					throw new RuntimeException(cause);
				}
			}
		}
	}

	/** The plugin classes the mod's PluginRegistry loaded, by simple name. */
	private static String plugins() throws ReflectiveOperationException {
		Field field = Class.forName("pa.data.PluginRegistry").getDeclaredField("plugins");
		field.setAccessible(true);
		List<?> loaded = (List<?>) field.get(null);
		List<String> names = new ArrayList<String>();
		if (loaded != null) for (Object plugin : loaded) names.add(plugin.getClass().getSimpleName());
		return names.size() + " " + names;
	}
}
