/*
 * Draws a member card's screen. Over each of the first ENTRIES slots that holds a tagged stack, it
 * writes a short white mark built from that entry's tag. Each tick, the screen closes itself once
 * the container says it may not stay open.
 */
package pa.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;

/**
 * Screen of a member card: its entries marked with their mode (P pulls pickups, R restocks) and a
 * star when metadata is ignored.
 */
public class GuiMemberCard extends GuiContainer
{
	/**
	 * Indexed by an entry's "mode" byte; mode 0 has no letter.
	 */
	private static final String[] MODES = { "", "P", "R" };

	private ContainerMemberCard container;

	public GuiMemberCard(ContainerMemberCard card)
	{
		super(card);
		this.container = card;
		this.field_146999_f = 176;
		this.field_147000_g = 154;
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		if (!this.container.canStayOpen(this.container.user))
			this.container.user.func_71053_j();
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		if (this.container.originStack != null)
			this.field_146289_q.func_78276_b(this.container.originStack.func_82833_r(), 15, 7, 4210752);
		this.field_146289_q.func_78276_b("Inventory", 8, 60, 4210752);
		// Only the first ENTRIES container slots are read as entries.
		for (int i = 0; i < ContainerMemberCard.ENTRIES; i++)
		{
			Slot slot = this.container.func_75139_a(i);
			ItemStack entry = slot.func_75211_c();
			if (entry == null || !entry.func_77942_o())
				continue;
			int mode = entry.func_77978_p().func_74771_c("mode");
			// Modes outside 1 and 2 show no letter, so no mode byte can index past the array. For
			// example, mode 2 with ignoreMeta set gives "R*".
			String mark = (mode > 0 && mode < 3 ? MODES[mode] : "") + (entry.func_77978_p().func_74767_n("ignoreMeta") ? "*" : "");
			// Drawn with a shadow, one pixel inside the slot's top-left corner.
			this.field_146289_q.func_78261_a(mark, slot.field_75223_e + 1, slot.field_75221_f + 1, 16777215);
		}
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ProjectAlchemy.proxy.bindTexture(Constants.PACK1_PNG);
		func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
	}
}
