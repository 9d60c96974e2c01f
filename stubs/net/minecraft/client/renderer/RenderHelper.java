// Stand-in for the game's RenderHelper, written from the mod's callers.
package net.minecraft.client.renderer;

public class RenderHelper {

	public static void func_74520_c() {}
}
