// Stand-in for FML's FMLClientHandler, written from the mod's callers.
package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;

public class FMLClientHandler {

	private static final FMLClientHandler INSTANCE = new FMLClientHandler();

	public static FMLClientHandler instance() {
		return INSTANCE;
	}

	/** The client game, or null on a dedicated server. */
	public Minecraft getClient() {
		return Minecraft.func_71410_x();
	}
}
