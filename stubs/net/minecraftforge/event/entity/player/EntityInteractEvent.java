// Stand-in for Forge's EntityInteractEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.Entity;

public class EntityInteractEvent extends PlayerEvent {

	public final Entity target;

	public EntityInteractEvent(EntityPlayer player, Entity target)
	{
		super(player);
		this.target = target;
	}
}
