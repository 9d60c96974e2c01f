// Stand-in for the game's GuiTextField, written from the mod's callers.
package net.minecraft.client.gui;

/** A one-line text box: typing appends at the end, backspace (key 14) deletes the last character. */
public class GuiTextField extends Gui {

	/**
	 * Unlike the game's text box, there is no cursor, selection, arrow keys or copy and paste, and
	 * drawing and cursor blinking do nothing.
	 */
	public int field_146209_f;
	public int field_146210_g;
	public int field_146218_h;
	public int field_146219_i;
	private String text = "";
	private int maxLength = 32;
	private boolean focused;

	public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
		this.field_146209_f = x;
		this.field_146210_g = y;
		this.field_146218_h = width;
		this.field_146219_i = height;
	}

	public void func_146180_a(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	public String func_146179_b() {
		return text;
	}

	public void func_146203_f(int maxLength) {
		this.maxLength = maxLength;
		func_146180_a(text);
	}

	public void func_146195_b(boolean focused) {
		this.focused = focused;
	}

	public boolean func_146201_a(char c, int key) {
		if (!focused) return false;
		if (key == 14) {
			if (text.length() > 0) text = text.substring(0, text.length() - 1);
			return true;
		}
		if (c < ' ' || c == 127) return false;
		func_146180_a(text + c);
		return true;
	}

	public void func_146192_a(int mouseX, int mouseY, int button) {
		focused = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g
				&& mouseY < field_146210_g + field_146219_i;
	}

	public void func_146178_a() {}

	public void func_146194_f() {}
}
