package pa.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.network.PacketHearthstone;

/**
 * Names a hearthstone's home and sets it where the player stands: Set Home (or Enter) sends
 * PacketHearthstone with the name, dimension and position.
 */
public class GuiHearthstone extends GuiScreen
{
	protected EntityPlayer player;
	protected ItemStack stone;
	protected GuiTextField nameField;
	protected GuiButton homeButton;
	protected int posX, posY;

	public GuiHearthstone(EntityPlayer player, ItemStack stone)
	{
		this.player = player;
		this.stone = stone;
	}

	@Override
	public void func_73866_w_()
	{
		this.posX = (this.field_146294_l - 176) / 2;
		this.posY = (this.field_146295_m - 66) / 2;
		this.nameField = new GuiTextField(this.field_146289_q, this.posX + 10, this.posY + 20, 156, 12);
		this.nameField.func_146203_f(32);
		this.nameField.func_146180_a(this.stone.func_77942_o() ? this.stone.func_77978_p().func_74779_i("name") : "");
		this.nameField.func_146195_b(true);
		this.homeButton = new GuiButton(0, this.posX + 53, this.posY + 38, 70, 20, "Set Home");
		this.field_146292_n.add(this.homeButton);
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		if (button == this.homeButton)
			confirm();
	}

	protected void confirm()
	{
		int id = this.stone.func_77942_o() ? this.stone.func_77978_p().func_74762_e("ID") : 0;
		ProjectAlchemy.proxy.sendPacketToServer(new PacketHearthstone(this.player, id, this.nameField.func_146179_b(),
				this.player.field_70170_p.field_73011_w.field_76574_g, this.player.field_70165_t, this.player.field_70163_u, this.player.field_70161_v));
		this.field_146297_k.func_147108_a(null);
	}

	@Override
	protected void func_73869_a(char c, int key)
	{
		if (key == 28)
			confirm();
		else if (!this.nameField.func_146201_a(c, key))
			super.func_73869_a(c, key);
	}

	@Override
	protected void func_73864_a(int x, int y, int button)
	{
		super.func_73864_a(x, y, button);
		this.nameField.func_146192_a(x, y, button);
	}

	@Override
	public void func_73876_c()
	{
		this.nameField.func_146178_a();
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ProjectAlchemy.proxy.bindTexture(Constants.RENAME_CARD_PNG);
		func_73729_b(this.posX, this.posY, 0, 0, 176, 66);
		this.field_146289_q.func_78276_b("Hearthstone", this.posX + 10, this.posY + 7, 4210752);
		this.nameField.func_146194_f();
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	@Override
	public boolean func_73868_f()
	{
		return false;
	}
}
