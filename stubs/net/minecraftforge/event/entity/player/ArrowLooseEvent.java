// Stand-in for Forge's ArrowLooseEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class ArrowLooseEvent extends PlayerEvent {

	public int charge;

	public ArrowLooseEvent(EntityPlayer player, int charge)
	{
		super(player);
		this.charge = charge;
	}
}
