// Stand-in for Forge's EntityItemPickupEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.item.EntityItem;

public class EntityItemPickupEvent extends PlayerEvent {

	public final EntityItem item;

	public EntityItemPickupEvent(EntityPlayer player, EntityItem item)
	{
		super(player);
		this.item = item;
	}
}
