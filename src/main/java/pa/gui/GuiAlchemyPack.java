package pa.gui;

import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;

/**
 * Screen of an alchemy pack: the panel texture follows the number of rows of eight (1 to 5), with
 * the pack's name and the inventory label. It closes once the pack can no longer be found.
 */
public class GuiAlchemyPack extends GuiContainer
{
	private ContainerAlchemyPack container;
	private int rows;

	public GuiAlchemyPack(ContainerAlchemyPack pack)
	{
		super(pack);
		this.container = pack;
		this.rows = Math.max(1, Math.min(5, pack.contents.func_70302_i_() / 8));
		this.field_146999_f = 176;
		this.field_147000_g = 18 * this.rows + 118;
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		if (!this.container.canStayOpen(this.container.user))
			this.container.user.func_71053_j();
	}

	private String getTexture()
	{
		switch (this.rows)
		{
			case 1: return Constants.PACK0_PNG;
			case 2: return Constants.PACK1_PNG;
			case 3: return Constants.PACK2_PNG;
			case 4: return Constants.PACK3_PNG;
			default: return Constants.PACK4_PNG;
		}
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		if (this.container.originStack != null)
			this.field_146289_q.func_78276_b(this.container.originStack.func_82833_r(), 15, 7, 4210752);
		this.field_146289_q.func_78276_b("Inventory", 8, 18 * this.rows + 26, 4210752);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ProjectAlchemy.proxy.bindTexture(getTexture());
		func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
	}
}
