// Stand-in for the game's Gui, written from the mod's callers.
package net.minecraft.client.gui;

public class Gui {

	/** Draws part of the bound texture (no-op here). */
	public void func_73729_b(int x, int y, int u, int v, int width, int height) {}
}
