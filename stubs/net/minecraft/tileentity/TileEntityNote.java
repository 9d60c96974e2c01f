// Stand-in for the game's TileEntityNote, written from the mod's callers.
package net.minecraft.tileentity;

public class TileEntityNote extends TileEntity {

}
