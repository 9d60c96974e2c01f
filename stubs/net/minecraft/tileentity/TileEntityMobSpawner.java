// Stand-in for the game's TileEntityMobSpawner, written from the mod's callers.
package net.minecraft.tileentity;

public class TileEntityMobSpawner extends TileEntity {

}
