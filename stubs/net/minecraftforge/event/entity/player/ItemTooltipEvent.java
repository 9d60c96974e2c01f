// Stand-in for Forge's ItemTooltipEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Lacks showAdvancedItemTooltips; Forge takes the stack first.
 */
public class ItemTooltipEvent extends PlayerEvent {

	public final ItemStack itemStack;
	public final List<String> toolTip;

	public ItemTooltipEvent(EntityPlayer player, ItemStack itemStack, List<String> toolTip)
	{
		super(player);
		this.itemStack = itemStack;
		this.toolTip = toolTip;
	}
}
