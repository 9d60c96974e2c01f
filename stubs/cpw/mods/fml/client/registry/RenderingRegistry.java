// Stand-in for FML's RenderingRegistry, written from the mod's callers.
package cpw.mods.fml.client.registry;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {

	/** The game's own render types end below this. */
	private static int nextRenderId = 42;

	public static int getNextAvailableRenderId() {
		return nextRenderId++;
	}

	/** Entity renderers go into RenderManager's map, where the launcher counts them. */
	public static void registerEntityRenderingHandler(Class<? extends Entity> type, Render renderer) {
		RenderManager.field_78727_a.field_78729_o.put(type, renderer);
	}
}
