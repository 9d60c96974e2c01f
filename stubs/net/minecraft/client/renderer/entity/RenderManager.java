// Stand-in for the game's RenderManager, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;

/** Entity class to renderer; RenderingRegistry adds the mod's. */
public class RenderManager {

	public static RenderManager field_78727_a = new RenderManager();

	public Map<Class<? extends Entity>, Render> field_78729_o = new HashMap<Class<? extends Entity>, Render>();

	private RenderManager() {
		field_78729_o.put(EntityItem.class, new RenderItem());
		field_78729_o.put(EntityPlayer.class, new RenderPlayer());
	}

	/** The renderer for the class or its nearest superclass that has one. */
	public Render func_78715_a(Class<? extends Entity> type) {
		Class<?> c = type;
		while (c != null && !field_78729_o.containsKey(c)) c = c.getSuperclass();
		return c == null ? null : field_78729_o.get(c);
	}
}
