package pa.main.plugin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

import pa.data.PAItems;
import pa.data.TimeData;
import pa.item.tool.ItemWatch;
import pa.main.Config;

/**
 * The alchemist watch: stopping a world's time and weather, and speeding up what is around it.
 */
public class PluginWatch extends Plugin
{
	/** Stopped worlds by dimension. */
	private static HashMap<Integer, TimeData> stopped = new HashMap<Integer, TimeData>();

	@Override
	public void preInit()
	{
		PAItems.watch = new ItemWatch();
		FMLCommonHandler.instance().bus().register(this);
	}

	public static int getDataSize()
	{
		return stopped.size();
	}

	/**
	 * Holds the world's time and rain where they are for the given number of ticks; a call while
	 * stopped only renews the duration.
	 */
	public static void stopTime(World world, int duration)
	{
		if (!Config.stopEnabled || world == null)
			return;
		int dim = world.field_73011_w.field_76574_g;
		TimeData data = stopped.get(dim);
		if (data == null)
			stopped.put(dim, new TimeData((int) world.func_72820_D(), duration, world.field_73004_o));
		else if (data.duration < duration)
			data.duration = duration;
	}

	@SubscribeEvent
	public void holdTime(TickEvent.WorldTickEvent event)
	{
		if (event.phase != TickEvent.Phase.END || event.world.field_72995_K)
			return;
		int dim = event.world.field_73011_w.field_76574_g;
		TimeData data = stopped.get(dim);
		if (data == null)
			return;
		event.world.func_72877_b(data.time);
		event.world.field_73004_o = data.rain;
		if (--data.duration <= 0)
			stopped.remove(dim);
	}

	/**
	 * Within range blocks of x, y, z: tile entities and entities other than players get speed extra
	 * updates, and speed random block ticks land in the area.
	 */
	public static void SpeedUp(World world, int x, int y, int z, int range, int speed)
	{
		if (!Config.hasteEnabled || world == null)
			return;
		for (Object obj : new ArrayList(world.field_147482_g))
		{
			TileEntity tile = (TileEntity) obj;
			if (Math.abs(tile.field_145851_c - x) <= range && Math.abs(tile.field_145848_d - y) <= range && Math.abs(tile.field_145849_e - z) <= range)
			{
				for (int i = 0; i < speed && !tile.func_145837_r() && tile.canUpdate(); i++)
					tile.func_145845_h();
			}
		}
		AxisAlignedBB box = AxisAlignedBB.func_72330_a(x - range, y - range, z - range, x + range + 1, y + range + 1, z + range + 1);
		for (Object obj : world.func_72872_a(Entity.class, box))
		{
			Entity entity = (Entity) obj;
			for (int i = 0; i < speed && !entity.field_70128_L && !(entity instanceof EntityPlayer); i++)
				entity.func_70071_h_();
		}
		for (int i = 0; i < speed; i++)
		{
			int bx = x + world.field_73012_v.nextInt(range * 2 + 1) - range;
			int by = y + world.field_73012_v.nextInt(range * 2 + 1) - range;
			int bz = z + world.field_73012_v.nextInt(range * 2 + 1) - range;
			Block block = world.func_147439_a(bx, by, bz);
			if (block.func_149653_t())
				block.func_149674_a(world, bx, by, bz, world.field_73012_v);
		}
	}
}
