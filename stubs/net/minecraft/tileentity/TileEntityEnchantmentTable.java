// Stand-in for the game's TileEntityEnchantmentTable, written from the mod's callers.
package net.minecraft.tileentity;

public class TileEntityEnchantmentTable extends TileEntity {

}
