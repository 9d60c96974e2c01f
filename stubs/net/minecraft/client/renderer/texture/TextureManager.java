// Stand-in for the game's TextureManager, written from the mod's callers.
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** Binding draws nothing; a mod texture missing from the classpath is logged once. */
public class TextureManager {

	private final Set<String> missing = new HashSet<String>();

	public void func_110577_a(ResourceLocation texture) {
		if (texture == null || "minecraft".equals(texture.domain)) return;
		String name = texture.classpathName();
		if (TextureManager.class.getResource(name) == null && missing.add(name)) {
			System.err.println("Missing texture: " + name);
		}
	}
}
