// Stand-in for the game's EntityRegistry, written from the mod's callers.
package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import cpw.mods.fml.common.Mod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

public class EntityRegistry {

	/** Registered mod entities by their full name ("modid.name"), in registration order. */
	public static final Map<String, Class<? extends Entity>> modEntities = new LinkedHashMap<String, Class<? extends Entity>>();

	public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates)
	{
		String name = mod.getClass().getAnnotation(Mod.class).modid() + "." + entityName;
		modEntities.put(name, entityClass);
		EntityList.field_75625_b.put(name, entityClass);
		EntityList.field_75626_c.put(entityClass, name);
	}
}
