// Stand-in for the game's ScaledResolution, written from the mod's callers.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** Display size at a fixed GUI scale of 2. */
public class ScaledResolution {

	private int width;
	private int height;

	public ScaledResolution(Minecraft mc, int displayWidth, int displayHeight) {
		this.width = (displayWidth + 1) / 2;
		this.height = (displayHeight + 1) / 2;
	}

	public int func_78326_a() {
		return width;
	}

	public int func_78328_b() {
		return height;
	}
}
