// Stand-in for the game's TileEntityBeacon, written from the mod's callers.
package net.minecraft.tileentity;

public class TileEntityBeacon extends TileEntity {

}
