// Stand-in for the game's ResourceLocation, written from the mod's callers.
package net.minecraft.util;

public class ResourceLocation {

	public final String domain;
	public final String path;

	public ResourceLocation(String domain, String path) {
		this.domain = domain;
		this.path = path;
	}

	/** Where the resource sits on the classpath. */
	public String classpathName() {
		return "/assets/" + domain + "/" + path;
	}

	public String toString() {
		return domain + ":" + path;
	}

}
