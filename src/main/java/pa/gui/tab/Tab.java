package pa.gui.tab;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;

import org.lwjgl.opengl.GL11;

import pa.data.Constants;
import pa.main.ProjectAlchemy;
import pa.util.FXUtils;

/**
 * A panel that slides out beside a screen: clicking it toggles it, and each tick its size moves 8
 * pixels toward its full size while open, or toward its minimum while closed.
 */
public abstract class Tab
{
	protected Gui gui;
	protected FontRenderer tabFontRenderer;

	public boolean leftSide = true;
	public int overlayColor = 0xFFFFFF;
	public int minWidth = 22, minHeight = 22;
	public int maxWidth = 124, maxHeight = 22;
	public int currentWidth, currentHeight;
	protected boolean open;

	public Tab(Gui gui)
	{
		this.gui = gui;
		this.tabFontRenderer = Minecraft.func_71410_x().field_71466_p;
		this.currentWidth = minWidth;
		this.currentHeight = minHeight;
	}

	public abstract void draw(int x, int y);

	public String getTooltip()
	{
		return null;
	}

	public void toggleOpen()
	{
		this.open = !this.open;
	}

	public void update()
	{
		this.currentWidth = step(this.currentWidth, this.open ? this.maxWidth : this.minWidth);
		this.currentHeight = step(this.currentHeight, this.open ? this.maxHeight : this.minHeight);
	}

	private int step(int value, int target)
	{
		return value < target ? Math.min(value + 8, target) : Math.max(value - 8, target);
	}

	public boolean isFullyOpened()
	{
		return this.open && this.currentWidth >= this.maxWidth && this.currentHeight >= this.maxHeight;
	}

	/**
	 * x and y are the tab's top left corner on the screen.
	 */
	public boolean contains(int mouseX, int mouseY, int x, int y)
	{
		return mouseX >= x && mouseX < x + this.currentWidth && mouseY >= y && mouseY < y + this.currentHeight;
	}

	public void drawBackground(int x, int y)
	{
		ProjectAlchemy.proxy.bindTexture(this.leftSide ? Constants.TAB_LEFT : Constants.TAB_RIGHT);
		FXUtils.bindGlColor(this.overlayColor, 1.0F);
		this.gui.func_73729_b(x, y, this.leftSide ? 256 - this.currentWidth : 0, 0, this.currentWidth, this.currentHeight - 4);
		this.gui.func_73729_b(x, y + this.currentHeight - 4, this.leftSide ? 256 - this.currentWidth : 0, 252, this.currentWidth, 4);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * The icon sheet holds 16 icons of 16 by 16 pixels a row.
	 */
	public void drawIcon(String texture, int iconIndex, int x, int y)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		ProjectAlchemy.proxy.bindTexture(texture);
		this.gui.func_73729_b(x, y, iconIndex % 16 * 16, iconIndex / 16 * 16, 16, 16);
	}
}
