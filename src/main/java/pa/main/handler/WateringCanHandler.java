/*
 * Tracks watered blocks and entities. waterBlock queues a block's dimension and coordinates into
 * buffer; updateTick moves buffered entries into waterData at each server end tick and counts
 * their timeouts down; canWaterBlock refuses any position still in waterData. dryEntity counts an
 * entity's 'waterTime' value down on each living update.
 */
package pa.main.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;

import pa.main.Config;
import pa.util.EntityUtils;

public class WateringCanHandler
{
	private final static int REWATER_TIME = 400;
	public static WateringCanHandler instance = new WateringCanHandler();
	
	private static ArrayList<WaterData> waterData = new ArrayList<WaterData>();
	/**
	 * Staging list filled by waterBlock; entries join waterData only on the next server tick.
	 */
	private static ArrayList<WaterData> buffer = new ArrayList<WaterData>();
	
	public WateringCanHandler(){}
	
	@SubscribeEvent
	public void dryEntity(LivingEvent.LivingUpdateEvent event)
	{
		if(event == null || event.entityLiving == null)
			return;
		NBTTagCompound comp = EntityUtils.getModComp(event.entityLiving);
		if(comp.func_74764_b("waterTime"))
		{
			int waterTime = comp.func_74762_e("waterTime");
			// A value of 0 decrements to -1 and the key goes to func_82580_o; otherwise the
			// lowered value is stored back.
			if(--waterTime < 0)
				comp.func_82580_o("waterTime");
			else
				comp.func_74768_a("waterTime", waterTime);
		}
	}
	
	@SubscribeEvent
	public void updateTick(TickEvent event)
	{
		if(event == null || event.side != Side.SERVER || event.type != TickEvent.Type.SERVER || event.phase != TickEvent.Phase.END)
			return;
		
		if(buffer.size() >= 0)
		{
			try
			{
				for(int i = 0; i < buffer.size(); i++)
				{
					waterData.add(buffer.get(i));
					buffer.remove(i--);
				}
			}
			catch(Exception e) {}
		}
		
		if(waterData.size() > 0)
		{
			try
			{
				for(int i = 0; i < waterData.size(); i++)
				{
					WaterData data = waterData.get(i);
					// Timeouts count server ticks: a Config.waterTimeout of 2 gives 100, so the
					// entry leaves on its hundredth tick.
					if(--data.timeout <= 0)
					{
						waterData.remove(i--);
					}
				}
			}
			catch(Exception e) {}
		}
	}
	
	public boolean canWaterBlock(World world, int x, int y, int z)
	{
		try
		{
			if(waterData.size() > 0)
			{
				for(int i = 0; i < waterData.size(); i++)
				{
					WaterData data = waterData.get(i);
					// A match on dimension and all three coordinates blocks rewatering; an
					// exception also returns false.
					if(data.dim == world.field_73011_w.field_76574_g && data.x == x && data.y == y && data.z == z)
					{
						return false;
					}
				}
				return true;
			}
			else
				return true;
		}
		catch(Exception e) {return false;}
	}
	
	public void waterBlock(World world, int x, int y, int z)
	{
		try
		{
			// A waterTimeout of zero or less records nothing, so such blocks always stay
			// waterable.
			if(Config.waterTimeout > 0)
				buffer.add(new WaterData(world.field_73011_w.field_76574_g, x, y, z));
		}
		catch(Exception e) {}
	}
	
	private class WaterData
	{
		int dim, x, y, z, timeout;
		
		public WaterData(int dim, int x, int y, int z)
		{
			this.dim = dim;
			this.x = x;
			this.y = y;
			this.z = z;
			timeout = 50 * Config.waterTimeout;
		}
	}
	
	public static int getDataSize()
	{
		int size = 0;
		if(waterData != null)
			size += waterData.size();
		if(buffer != null)
			size += buffer.size();
		return size;
	}
}
