// Stand-in for the game's FontRenderer, written from the mod's callers.
package net.minecraft.client.gui;

/** Draws nothing; widths count 6 pixels a character. */
public class FontRenderer {

	public int func_78276_b(String text, int x, int y, int color) {
		return x + func_78256_a(text);
	}

	public int func_78261_a(String text, int x, int y, int color) {
		return x + func_78256_a(text);
	}

	public void func_78279_b(String text, int x, int y, int wrapWidth, int color) {}

	public int func_78256_a(String text) {
		return text == null ? 0 : text.length() * 6;
	}
}
