// Stand-in for FML's ClientRegistry, written from the mod's callers.
package cpw.mods.fml.client.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {

	public static final List<KeyBinding> keyBindings = new ArrayList<KeyBinding>();
	public static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> tileRenderers = new LinkedHashMap<Class<? extends TileEntity>, TileEntitySpecialRenderer>();

	public static void registerKeyBinding(KeyBinding key) {
		keyBindings.add(key);
	}

	/**
	 * Renderers only go into this map, while FML also hands them to the game's tile entity
	 * renderer dispatcher.
	 */
	public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> type, TileEntitySpecialRenderer renderer) {
		tileRenderers.put(type, renderer);
	}
}
