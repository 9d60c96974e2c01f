// Stand-in for the game's WorldServer, written from the mod's callers.
package net.minecraft.world;

public class WorldServer extends World {

	public WorldServer(int dimension) {
		super(dimension, false);
	}

}
