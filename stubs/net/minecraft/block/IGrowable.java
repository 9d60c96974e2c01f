// Stand-in for the game's IGrowable, written from the mod's callers.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.world.World;

public interface IGrowable {

	boolean func_149851_a(World world, int x, int y, int z, boolean client);

	void func_149853_b(World world, Random rand, int x, int y, int z);

}
