/*
 * Shows the clipboard's crafting screen with one button. A click finds the clipboard stack the
 * container came from, flips the flag in its tag, and sends the new value with the stack's "ID" to
 * the server. The button label is then read back from the container. Each tick, the screen closes
 * itself if the container no longer accepts the player.
 */
package pa.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.network.PacketClipButton;

/**
 * Screen of the clipboard's crafting grid. Its button switches the clipboard's "useInventory"
 * flag: the local copy at once, the server's through PacketClipButton.
 */
public class GuiClipboard extends GuiContainer
{
	private ContainerClipboard container;
	protected GuiButton inventoryButton;

	public GuiClipboard(ContainerClipboard container)
	{
		super(container);
		this.container = container;
		this.field_146999_f = 176;
		this.field_147000_g = 166;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		// Placed from the panel's left and top after the parent's setup; updateButton fills in the
		// label.
		this.inventoryButton = new GuiButton(0, this.field_147003_i + 96, this.field_147009_r + 60, 72, 16, "");
		this.field_146292_n.add(this.inventoryButton);
		updateButton();
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		if (!this.container.func_75145_c(this.container.user))
			this.container.user.func_71053_j();
	}

	private void updateButton()
	{
		this.inventoryButton.field_146126_j = this.container.useInventory() ? "Inventory: On" : "Inventory: Off";
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		ItemStack clip = this.container.inventory.findParent(this.container.user);
		// Without the clipboard stack there is no tag to flip, so the click does nothing.
		if (button != this.inventoryButton || clip == null)
			return;
		// The tag is read unchecked, so the stack found here must carry one.
		boolean useInventory = !clip.func_77978_p().func_74767_n("useInventory");
		clip.func_77978_p().func_74757_a("useInventory", useInventory);
		ProjectAlchemy.proxy.sendPacketToServer(new PacketClipButton(this.container.user, clip.func_77978_p().func_74762_e("ID"), useInventory));
		// The label comes from container.useInventory(), not from the local value.
		updateButton();
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		if (this.container.originStack != null)
			this.field_146289_q.func_78276_b(this.container.originStack.func_82833_r(), 28, 6, 4210752);
		this.field_146289_q.func_78276_b("Inventory", 8, this.field_147000_g - 94, 4210752);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ProjectAlchemy.proxy.bindTexture(Constants.CLIP_PNG);
		func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
	}
}
