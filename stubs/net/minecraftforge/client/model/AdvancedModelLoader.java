// Stand-in for Forge's AdvancedModelLoader, written from the mod's callers.
package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;

public class AdvancedModelLoader {

	/** Finds assets/<domain>/<path> on the classpath; a missing file throws. Drawing is a no-op. */
	public static IModelCustom loadModel(ResourceLocation resource) {
		if (AdvancedModelLoader.class.getResource(resource.classpathName()) == null) {
			throw new IllegalArgumentException("Model not found: " + resource.classpathName());
		}
		return new IModelCustom() {
			public void renderAll() {}
		};
	}
}
