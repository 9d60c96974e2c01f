/*
 * Builds the plugin list once, the first time it is needed. It reads class names from the
 * configured plugin file, loads each one that implements Plugin through its no-argument
 * constructor, and keeps those whose canRun returns true. preInit, init, postInit and
 * serverStarting each walk that same cached list in file order and call the matching phase on
 * every plugin that can still run.
 */
package pa.data;

import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import pa.main.Config;
import pa.main.plugin.Plugin;
import pa.util.debug.DebugUtils;

/**
 * Plugin registry.
 * 
 */
public class PluginRegistry
{
	private static ArrayList<Plugin> plugins;
	
	/**
	 * Default contents for the plugin file. Entries starting with "#" are skipped by getPlugins,
	 * and an empty entry fails Class.forName and is dropped by the catch there.
	 */
	protected static final String[] DEFAULT_PLUGINS =
		{
			"#Immutable plugins that must be enabled or the mod will crash.",
			"pa.main.plugin.PluginAtelier",
			"pa.main.plugin.PluginNEI",		
			"",
			"#Handles Alchemical Flasks and bottling of entities.",
			"pa.main.plugin.PluginBottles",
			"\n#Handles shearing of cows, chickens and pigs.",
			"pa.main.plugin.PluginShearing",
			"\n#Handles vellum crafting recipes.",
			"pa.main.plugin.PluginVellum",
			"pa.main.plugin.PluginMagnet",
			"pa.main.plugin.PluginWrench",
			"pa.main.plugin.PluginFreezing",
			"pa.main.plugin.PluginGrinding",
			"pa.main.plugin.PluginBombs",
			"pa.main.plugin.PluginWatch",
			"pa.main.plugin.PluginSaber",
			"pa.main.plugin.PluginSponge",
			"",
			"\n\n#Mod integration section.",
			
			"pa.main.integration.IC2Integration",
			"pa.main.integration.ForestryIntegration",
			"pa.main.integration.BuildCraftIntegration",
			"pa.main.integration.RailCraftIntegration",
			"pa.main.integration.ThermalIntegration",
			
		};

	public static String[] getDefaultPlugins()
	{
		return DEFAULT_PLUGINS;
	}
	
	
	/**
	 * The list is built on the first call only; later calls return the same list, even when
	 * loading failed and it stayed empty.
	 */
	protected static ArrayList<Plugin> getPlugins()
	{
		if(plugins == null)
		{
			plugins = new ArrayList();
			
			try
			{
				
				ArrayList<Class> classes = new ArrayList();
				
				/** Load plugin class names from the plugin file, skipping its header. */
				try
				{
					BufferedReader reader = new BufferedReader(new FileReader(Config.pluginFile));					

					// The first four lines are always discarded as a header, so a class name
					// placed there is never loaded.
					for(int i = 0; i < 4; i++)
					{
						reader.readLine();
					}
					
					String line = null;
					
					while((line = reader.readLine()) != null)
					{
						// Any other line is treated as a full class name, and one that cannot be
						// found is dropped silently by the empty catch.
						if(line != null && ! line.startsWith("#"))
						{
							try
							{
								Class cls = Class.forName(line);
								if(cls != null)
								{
									classes.add(cls);
								}
							}
								catch(Exception e)
							{
								
							}
						}
					}
					reader.close();
				}
					catch(Exception e)
				{
					e.printStackTrace();
				}
				
				for(Class cls : classes)
				{
					if(cls == null)
					{
						continue;
					}
					
					try
					{
						// Classes that do not implement Plugin are skipped. A missing public
						// no-argument constructor throws, which prints the class name and moves on
						// to the next one.
						if(Plugin.class.isAssignableFrom(cls))
						{
							Constructor con = cls.getConstructor();
							Plugin plugin = (Plugin) con.newInstance();
							
							/** Check if the plugin can run */
							if(plugin.canRun())
							{
								plugins.add(plugin);
							}
							// Printed whenever the instance was built, including when canRun was
							// false and the plugin was not kept.
							DebugUtils.print("Loaded plugin: " + cls.getName());
						}
					}
						catch(Exception e)
					{
						System.out.println("Error loading plugin: " + cls.getName());
					}
				}				
			}
			
				catch(Exception e)
			{
				DebugUtils.printError(e);
			}
		}
		return plugins;		
	}
	
	
	
	public static void preInit()
	{
		ArrayList<Plugin> plugins = getPlugins();
		
		for(int i = 0; i < plugins.size(); i++)
		{
			// canRun is checked again for each phase, so a kept plugin whose canRun later returns
			// false misses that phase.
			if(plugins.get(i) != null && plugins.get(i).canRun())
			{
				plugins.get(i).preInit();
			}
		}
	}
	
	

	public static void init()
	{
		ArrayList<Plugin> plugins = getPlugins();
		
		for(int i = 0; i < plugins.size(); i++)
		{
			if(plugins.get(i) != null && plugins.get(i).canRun())
			{
				plugins.get(i).init();
			}
		}		
	}

	

	public static void postInit()
	{
		ArrayList<Plugin> plugins = getPlugins();
		
		for(int i = 0; i < plugins.size(); i++)
		{
			if(plugins.get(i) != null && plugins.get(i).canRun())
			{
				plugins.get(i).postInit();
			}
		}		
	}
	
	
	
	public static void serverStarting(FMLServerStartingEvent event)
	{
		ArrayList<Plugin> plugins = getPlugins();
		
		for(int i = 0; i < plugins.size(); i++)
		{
			if(plugins.get(i) != null && plugins.get(i).canRun())
			{
				plugins.get(i).serverStarting(event);
			}
		}		
	}
}
