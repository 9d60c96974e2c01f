/*
 * Shows a centred 176 by 66 panel for one stack, with a name field, a colour button and a Done
 * button. The field starts from the stack's "name" tag, and the colour starts from its "color" tag
 * or its damage value. Both values are kept here until confirm, which closes the screen after
 * sending them. Subclasses swap the texture, limit the colours or replace confirm.
 */
package pa.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import pa.api.IRenamable;
import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.network.PacketRename;

/**
 * Renames an IRenamable item: a name field and, for items with colours, a button stepping the
 * colour below maxColor(). Done (or Enter) renames the local stack and sends PacketRename, which
 * renames the server's stack with the same "ID".
 */
public class GuiRename extends GuiScreen
{
	protected EntityPlayer player;
	protected ItemStack stack;
	protected GuiTextField nameField;
	protected GuiButton colorButton;
	protected GuiButton doneButton;
	protected int color;
	protected int maxColor;
	protected String texture = Constants.RENAME_PNG;
	protected int posX, posY;

	public GuiRename(EntityPlayer player, ItemStack stack)
	{
		this.player = player;
		this.stack = stack;
		// A stack whose item is not IRenamable gets maxColor 0.
		this.maxColor = stack.func_77973_b() instanceof IRenamable ? ((IRenamable)stack.func_77973_b()).maxColor() : 0;
		// Colour is kept in a "color" tag by some items and in the damage value by others.
		this.color = stack.func_77942_o() && stack.func_77978_p().func_74764_b("color") ? stack.func_77978_p().func_74762_e("color") : stack.func_77960_j();
	}

	@Override
	public void func_73866_w_()
	{
		// Centres the panel; for example, a 320 by 240 screen puts it at (72, 87).
		this.posX = (this.field_146294_l - 176) / 2;
		this.posY = (this.field_146295_m - 66) / 2;
		this.nameField = new GuiTextField(this.field_146289_q, this.posX + 10, this.posY + 20, 156, 12);
		// Names are capped at 32 characters.
		this.nameField.func_146203_f(32);
		// A stack without a tag starts with an empty field.
		this.nameField.func_146180_a(this.stack.func_77942_o() ? this.stack.func_77978_p().func_74779_i("name") : "");
		this.nameField.func_146195_b(true);
		this.colorButton = new GuiButton(0, this.posX + 10, this.posY + 38, 70, 20, "");
		// The colour button is shown only when the item has colours.
		this.colorButton.field_146125_m = this.maxColor > 0;
		this.doneButton = new GuiButton(1, this.posX + 96, this.posY + 38, 70, 20, "Done");
		this.field_146292_n.add(this.colorButton);
		this.field_146292_n.add(this.doneButton);
		updateColor();
	}

	private void updateColor()
	{
		this.colorButton.field_146126_j = "Colour: " + this.color;
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		if (button == this.colorButton)
		{
			// Cycles through 0 to maxColor - 1; for example, with maxColor 4 the colour steps from
			// 3 back to 0.
			this.color = (this.color + 1) % this.maxColor;
			updateColor();
		}
		else if (button == this.doneButton)
			confirm();
	}

	protected void confirm()
	{
		String name = this.nameField.func_146179_b();
		if (this.stack.func_77973_b() instanceof IRenamable)
			((IRenamable)this.stack.func_77973_b()).rename(this.stack, name, this.color);
		// An untagged stack sends ID 0.
		int id = this.stack.func_77942_o() ? this.stack.func_77978_p().func_74762_e("ID") : 0;
		ProjectAlchemy.proxy.sendPacketToServer(new PacketRename(this.player, id, name, this.color));
		this.field_146297_k.func_147108_a(null);
	}

	@Override
	protected void func_73869_a(char c, int key)
	{
		// Enter confirms before the text field sees the key. Other keys go to the field first, and
		// only keys it does not use reach the parent.
		if (key == Keyboard.KEY_RETURN)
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
		ProjectAlchemy.proxy.bindTexture(this.texture);
		func_73729_b(this.posX, this.posY, 0, 0, 176, 66);
		this.field_146289_q.func_78276_b(this.stack.func_82833_r(), this.posX + 10, this.posY + 7, 4210752);
		this.nameField.func_146194_f();
		// The parent draws the buttons last, over the panel and the field.
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	@Override
	public boolean func_73868_f()
	{
		return false;
	}
}
