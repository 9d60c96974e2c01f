// Stand-in for the game's MovingObjectPosition, written from the mod's callers.
package net.minecraft.util;

public class MovingObjectPosition {

	public enum MovingObjectType {
		BLOCK
	}

	public MovingObjectType field_72313_a;
	public int field_72311_b;
	public int field_72312_c;
	public int field_72309_d;

	/** A block hit at x, y, z. */
	public MovingObjectPosition(int x, int y, int z) {
		field_72313_a = MovingObjectType.BLOCK;
		field_72311_b = x;
		field_72312_c = y;
		field_72309_d = z;
	}

}
