// Stand-in for Forge's ArrowNockEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ArrowNockEvent extends PlayerEvent {

	public ItemStack result;

	public ArrowNockEvent(EntityPlayer player, ItemStack result)
	{
		super(player);
		this.result = result;
	}
}
