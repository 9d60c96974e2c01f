// Stand-in for FML's Loader, written from the mod's callers.
package cpw.mods.fml.common;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Loader {

	private static final Loader INSTANCE = new Loader();
	private static final Set<String> mods = new HashSet<String>();

	public static Loader instance() {
		return INSTANCE;
	}

	/** The launcher lists the installed mod ids here. */
	public static void setMods(Collection<String> ids) {
		mods.clear();
		mods.addAll(ids);
	}

	public static boolean isModLoaded(String modid) {
		return mods.contains(modid);
	}

	public String getMCVersionString() {
		return "Minecraft 1.7.10";
	}
}
