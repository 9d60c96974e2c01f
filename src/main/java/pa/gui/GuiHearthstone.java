package pa.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.network.PacketHearthstone;

/**
 * Names a hearthstone's home and sets it where the player stands: Set Home (or Enter) sends
 * PacketHearthstone with the name, dimension and position.
 */
public class GuiHearthstone extends GuiRename
{
	public GuiHearthstone(EntityPlayer player, ItemStack stone)
	{
		super(player, stone);
		this.texture = Constants.RENAME_CARD_PNG;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		this.doneButton.field_146126_j = "Set Home";
	}

	@Override
	protected void confirm()
	{
		int id = this.stack.func_77942_o() ? this.stack.func_77978_p().func_74762_e("ID") : 0;
		ProjectAlchemy.proxy.sendPacketToServer(new PacketHearthstone(this.player, id, this.nameField.func_146179_b(),
				this.player.field_70170_p.field_73011_w.field_76574_g, this.player.field_70165_t, this.player.field_70163_u, this.player.field_70161_v));
		this.field_146297_k.func_147108_a(null);
	}
}
