// Stand-in for the game's WorldProvider, written from the mod's callers.
package net.minecraft.world;

public class WorldProvider {

	public int field_76574_g;

	public WorldProvider(int dimension) {
		field_76574_g = dimension;
	}

}
