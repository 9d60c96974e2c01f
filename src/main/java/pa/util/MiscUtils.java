/*
 * Static helpers for the mod: a randomized sound pitch, a lookup of a loaded server world by
 * dimension id, and a spawner stack whose tag records an entity name.
 */
package pa.util;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import pa.main.CommonProxy;

public class MiscUtils
{
	public static float randomPitch()
	{
		// nextFloat lies in [0, 1), so the pitch falls in [0.85, 1.10); a draw of 0.4 gives 0.95.
		return ((CommonProxy.rand.nextFloat() * 0.25f) + 0.85f);
	}
	
	public static boolean isHoldingWrench(EntityPlayer player)
	{
		return false;
	}
	
	public static World getDimension(int dimID)
	{
		WorldServer[] worlds = MinecraftServer.func_71276_C().field_71305_c;
		for(int i = 0; i < worlds.length; i++)
		{
			WorldServer world = worlds[i];
			// Null slots are skipped, the first world whose provider id matches is returned, and
			// null comes back when none matches.
			if(world != null)
			{
				if(world.field_73011_w.field_76574_g == dimID)
				{
					return world;
				}
			}
		}
		return null;
	}
	
	public static ItemStack getSpawnerStack(String entityName, String username)
	{
		ItemStack spawner = new ItemStack(Blocks.field_150474_ac);
		
		// An unknown entity name leaves a plain spawner stack
		try
		{
    		// The name maps to a class and the class to an Integer id; a miss on either lookup
    		// unboxes null and throws into the empty catch.
    		int meta = (Integer) EntityList.field_75624_e.get(EntityList.field_75625_b.get(entityName));
	    	spawner.func_77964_b(meta);
	    	spawner.func_77982_d(new NBTTagCompound());
	    	spawner.func_77978_p().func_74782_a("DartCraft", new NBTTagCompound());
	    	NBTTagCompound dartTag = spawner.func_77978_p().func_74775_l("DartCraft");
	    	dartTag.func_74778_a("entityName", entityName);
		}
		catch(Exception e)
		{}
		return spawner;
	}
}
