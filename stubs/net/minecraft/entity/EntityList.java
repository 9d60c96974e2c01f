// Stand-in for the game's EntityList, written from the mod's callers.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityEgg;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityList {

	public static Map<String, Class<? extends Entity>> field_75625_b = new HashMap<String, Class<? extends Entity>>();
	public static Map<Class<? extends Entity>, String> field_75626_c = new HashMap<Class<? extends Entity>, String>();
	public static Map<Class<? extends Entity>, Integer> field_75624_e = new HashMap<Class<? extends Entity>, Integer>();

	public static void func_75618_a(Class<? extends Entity> type, String name, int id)
	{
		field_75625_b.put(name, type);
		field_75626_c.put(type, name);
		field_75624_e.put(type, id);
	}

	public static String func_75621_b(Entity entity)
	{
		return field_75626_c.get(entity.getClass());
	}

	public static Entity func_75620_a(String name, World world)
	{
		Class<? extends Entity> type = field_75625_b.get(name);
		if (type == null)
			return null;
		try
		{
			return type.getConstructor(World.class).newInstance(world);
		}
		catch (Exception e)
		{
			// Throws when construction fails, where the game prints the exception and returns
			// null.
			throw new RuntimeException("Cannot create entity " + name, e);
		}
	}

	public static Entity func_75615_a(NBTTagCompound nbt, World world)
	{
		Entity entity = func_75620_a(nbt.func_74779_i("id"), world);
		if (entity != null)
			entity.func_70020_e(nbt);
		return entity;
	}

	/**
	 * Registers only these entities; the game registers every vanilla type, so other vanilla names
	 * give null here.
	 */
	static
	{
		func_75618_a(EntityItem.class, "Item", 1);
		func_75618_a(EntityXPOrb.class, "XPOrb", 2);
		func_75618_a(EntityArrow.class, "Arrow", 10);
		func_75618_a(EntityEgg.class, "ThrownEgg", 7);
		func_75618_a(EntityZombie.class, "Zombie", 54);
		func_75618_a(EntityGhast.class, "Ghast", 56);
		func_75618_a(EntityBat.class, "Bat", 65);
		func_75618_a(EntityPig.class, "Pig", 90);
		func_75618_a(EntityCow.class, "Cow", 92);
		func_75618_a(EntityChicken.class, "Chicken", 93);
		func_75618_a(EntityIronGolem.class, "VillagerGolem", 99);
	}
}
