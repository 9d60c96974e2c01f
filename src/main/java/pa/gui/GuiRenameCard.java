package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import pa.data.Constants;

/**
 * Renames a member card. A card has no colour: its damage value is its type, and is sent back
 * unchanged.
 */
public class GuiRenameCard extends GuiRename
{
	public GuiRenameCard(EntityPlayer player, ItemStack card)
	{
		super(player, card);
		this.maxColor = 0;
		this.color = card.func_77960_j();
		this.texture = Constants.RENAME_CARD_PNG;
	}
}
