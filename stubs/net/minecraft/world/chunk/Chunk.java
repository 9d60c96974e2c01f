// Stand-in for the game's Chunk, written from the mod's callers.
package net.minecraft.world.chunk;

/** Every chunk of the stand-in world counts as loaded. */
public class Chunk {

	public boolean field_76636_d = true;

}
