// Stand-in for the game's TileEntityDropper, written from the mod's callers.
package net.minecraft.tileentity;

public class TileEntityDropper extends TileEntityDispenser {

}
