// Stand-in for the game's EntityRenderer, written from the mod's callers.
package net.minecraft.client.renderer;

public class EntityRenderer {

	/** Sets up 2D drawing (no-op). */
	public void func_78478_c() {}
}
