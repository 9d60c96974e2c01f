package pa.main.plugin;

import cpw.mods.fml.common.event.FMLServerStartingEvent;

/**
 * Base class for optional plugins, with lifecycle hooks that do nothing unless overridden.
 */
public abstract class Plugin {

	/** whether or not this plugin can run **/
	public boolean canRun(){
		// By default a plugin can always run.
		return true;
	}
	
	public void preInit(){
		
	}
	
	public void init(){
		
	}
	
	public void postInit(){
		
	}
	
	public void serverStarting(FMLServerStartingEvent event){
		
	}
}
