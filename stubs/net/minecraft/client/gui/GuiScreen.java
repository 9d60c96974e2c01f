// Stand-in for the game's GuiScreen, written from the mod's callers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

	public Minecraft field_146297_k;
	public int field_146294_l;
	public int field_146295_m;
	protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
	protected FontRenderer field_146289_q;

	/** Called by Minecraft.func_147108_a when the screen is shown. */
	public void func_146280_a(Minecraft mc, int width, int height) {
		this.field_146297_k = mc;
		this.field_146289_q = mc.field_71466_p;
		this.field_146294_l = width;
		this.field_146295_m = height;
		this.field_146292_n.clear();
		func_73866_w_();
	}

	public void func_73866_w_() {}

	public void func_73876_c() {}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		for (GuiButton button : field_146292_n) button.func_146112_a(field_146297_k, mouseX, mouseY);
	}

	/** Escape (key 1) closes the screen. */
	protected void func_73869_a(char c, int key) {
		if (key == 1) field_146297_k.func_147108_a(null);
	}

	/** A left click on a button calls func_146284_a with it. */
	protected void func_73864_a(int mouseX, int mouseY, int button) {
		if (button != 0) return;
		for (GuiButton b : new ArrayList<GuiButton>(field_146292_n)) {
			if (b.func_146116_c(field_146297_k, mouseX, mouseY)) {
				func_146284_a(b);
			}
		}
	}

	protected void func_146286_b(int mouseX, int mouseY, int button) {}

	protected void func_146284_a(GuiButton button) {}

	public void func_146281_b() {}

	public boolean func_73868_f() {
		return true;
	}

	/** Host: a key typed while this screen is shown. */
	public void typeKey(char c, int key) {
		func_73869_a(c, key);
	}

	/** Host: a mouse click on this screen (press, then release). */
	public void click(int mouseX, int mouseY, int button) {
		func_73864_a(mouseX, mouseY, button);
		func_146286_b(mouseX, mouseY, button);
	}
}
