/*
 * Runs hearthstone teleports from tick events. addCaster starts a per-player cast count keyed by
 * name and stores either the stone entity or the stone item. updateCasters advances every count at
 * the server's end of tick and teleports at 500. Separately, queueTeleport adds TPData that
 * checkTeleport applies on world ticks. The four static maps and lists are shared by all instances
 * and with RemoverThread, which clears a caster's entries off the tick thread.
 */
package pa.main.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import pa.data.TPData;
import pa.entity.EntityHearthstone;
import pa.item.ItemHearthstone;
import pa.main.ProjectAlchemy;
import pa.util.EntityUtils;
import pa.util.debug.DebugUtils;

public class HearthstoneHandler
{
	/**
	 * Pending teleports; each entry is applied once and dropped on the next world tick.
	 */
	public static ArrayList<TPData> data = new ArrayList<TPData>();
	public static ConcurrentHashMap<String, Integer> castTimes = new ConcurrentHashMap<String, Integer>();
	public static ConcurrentHashMap<String, EntityHearthstone> stones = new ConcurrentHashMap<String, EntityHearthstone>();
	public static ConcurrentHashMap<String, ItemStack> stoneItems = new ConcurrentHashMap<String, ItemStack>();
	
	public HearthstoneHandler(){}
	
	@SubscribeEvent
	public void checkTeleport(TickEvent event)
	{
		// Phase is not checked, so a queued teleport runs at the first world tick event of either
		// phase.
		if(event != null && event.type == TickEvent.Type.WORLD && data.size() > 0)
		{
			try
			{
				for(int i = 0; i < data.size(); i++)
				{
					TPData datum = data.get(i);
					// func_71027_c runs only when the stored dimID differs from the id read
					// through the player's world; the position is set afterwards either way.
					if(datum.dimID != datum.player.field_70170_p.field_73011_w.field_76574_g)
					{
						datum.player.func_71027_c(datum.dimID);
					}
					datum.player.func_70634_a(datum.x, datum.y, datum.z);
					if(ProjectAlchemy.proxy.isSimulating(datum.player.field_70170_p))
						datum.player.field_70170_p.func_72956_a(datum.player, "project_alchemy:hearthUse", 1F, 1F);
					// i-- keeps the index on the entry that shifted into place, so one pass
					// empties the list; an exception partway leaves the rest for the next tick.
					data.remove(i--);
				}
			}
			catch(Exception e){DebugUtils.printError(e);}
		}
	}
	
	@SubscribeEvent
	public void updateCasters(TickEvent event)
	{
		if(event != null && event.phase == TickEvent.Phase.END && event.side == Side.SERVER && event.type == TickEvent.Type.SERVER && castTimes.size() > 0)
		{
			try
			{
				Iterator<String> iter = castTimes.keySet().iterator();
				while(iter.hasNext())
				{
					String name = iter.next();
					// A null means the name was removed after the iterator was made;
					// ConcurrentHashMap iterators tolerate that, so the name is skipped.
					Integer castTime = castTimes.get(name);
					if(castTime == null)
						continue;
					// The casting sound replays at every multiple of 49, e.g. counts 49, 98 and
					// 147.
					if(++castTime % 49 == 0)
					{
						try
						{
							EntityPlayer player = EntityUtils.getPlayerByName(name);
							player.field_70170_p.func_72956_a(player, "project_alchemy:hearthCasting", 1F, 1F);
						}
						catch(Exception e){}
					}
					// At 500 the cast completes: a stone entity teleports only when isStoneValid
					// passes, and an item stone teleports through ItemHearthstone; a name in both
					// maps gets both.
					if(castTime >= 500)
					{
						try
						{
							EntityPlayer player = EntityUtils.getPlayerByName(name);
							if(stones.containsKey(name) && stones.get(name).isStoneValid())
								stones.get(name).teleportPlayer(player);
							if(stoneItems.containsKey(name))
							{
								ItemStack stoneStack = stoneItems.get(name);
								((ItemHearthstone)stoneStack.func_77973_b()).teleportPlayer(player, stoneStack, true);
								// The stored stack is written into the first slot holding the same
								// item with the same 'ID', so only one slot is replaced.
								for(int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
								{
									ItemStack invStack = player.field_71071_by.func_70301_a(i);
									if(invStack != null && invStack.func_77973_b() == stoneStack.func_77973_b() && invStack.func_77942_o() && invStack.func_77978_p().func_74762_e("ID") == stoneStack.func_77978_p().func_74762_e("ID"))
									{
										player.field_71071_by.func_70299_a(i, stoneStack);
										break;
									}
								}
							}
						}
						catch(Exception e){}
						// Removal runs on a separate thread, so it is not finished when this loop
						// moves on; the count goes now, so the cast cannot complete again.
						castTimes.remove(name);
						removeCaster(name);
					}
					else
						castTimes.put(name, castTime);
				}
			}
			catch(Exception e){DebugUtils.printError(e);}
		}
	}
	
	/**
	 * True when any item stone now casting shares stack's 'ID' value; stacks failing func_77942_o
	 * never match, and errors give false.
	 */
	public static boolean isStoneCasting(ItemStack stack)
	{
		try
		{
			if(stoneItems.size() > 0 && stack != null && stack.func_77942_o())
			{
				for(ItemStack stoneStack : stoneItems.values())
				{
					if(stoneStack != null && stoneStack.func_77942_o() && stoneStack.func_77978_p().func_74762_e("ID") == stack.func_77978_p().func_74762_e("ID"))
						return true;
				}
				return false;
			}
			return false;
		}
		catch(Exception e){DebugUtils.printError(e);}
		return false;
	}
	
	/**
	 * Starts a RemoverThread for name and returns without waiting for it.
	 */
	public static void removeCaster(String name)
	{
		RemoverThread remover = new RemoverThread(name);
		try{remover.start();}
		catch(Exception e){DebugUtils.printError(e);}
	}
	
	/**
	 * Resets the count to zero for the player's name, so calling again mid-cast restarts progress.
	 */
	public static void addCaster(EntityPlayer player, EntityHearthstone stone)
	{
		try
		{
			castTimes.put(player.func_70005_c_(), 0);
			stones.put(player.func_70005_c_(), stone);
			player.field_70170_p.func_72956_a(player, "project_alchemy:hearthCasting", 1F, 1F);
		}
		catch(ConcurrentModificationException e) {}
	}
	
	/**
	 * Like the entity overload, but stores the stack that updateCasters later writes back into the
	 * inventory.
	 */
	public static void addCaster(EntityPlayer player, ItemStack stack)
	{
		try
		{
			castTimes.put(player.func_70005_c_(), 0);
			stoneItems.put(player.func_70005_c_(), stack);
			player.field_70170_p.func_72956_a(player, "project_alchemy:hearthCasting", 1F, 1F);
		}
		catch(ConcurrentModificationException e) {}
	}
	
	public static void queueTeleport(EntityPlayer player, int dimID, double x, double y, double z)
	{
		try{data.add(new TPData(player, dimID, x, y, z));}
		catch(ConcurrentModificationException e) {}
	}
	
	/**
	 * Sums all four collections, so a caster counts once per map holding its name.
	 */
	public static int getDataSize()
	{
		int size = 0;
		if(data != null)
			size += data.size();
		if(castTimes != null)
			size += castTimes.size();
		if(stones != null)
			size += stones.size();
		if(stoneItems != null)
			size += stoneItems.size();
		return size;
	}
}
