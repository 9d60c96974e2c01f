// Stand-in for the game's MinecraftServer, written from the mod's callers.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

/** The running server: worlds for dimensions 0, -1 and 1, and the logged-in players. */
public class MinecraftServer {

	private static MinecraftServer instance;

	public WorldServer[] field_71305_c;
	public final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();

	public MinecraftServer() {
		field_71305_c = new WorldServer[] { new WorldServer(0), new WorldServer(-1), new WorldServer(1) };
		instance = this;
	}

	public static MinecraftServer func_71276_C() {
		return instance;
	}

	public WorldServer func_71218_a(int dimension) {
		for (WorldServer world : field_71305_c)
			if (world.field_73011_w.field_76574_g == dimension) return world;
		return field_71305_c[0];
	}

	public void func_71245_h(boolean allow) {
	}

}
