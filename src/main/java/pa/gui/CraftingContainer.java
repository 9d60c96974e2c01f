package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

/**
 * A container with no slots, used only as the event handler of a crafting grid that matches
 * recipes off screen.
 */
public class CraftingContainer extends Container
{
	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return false;
	}
}
