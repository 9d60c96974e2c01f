// Stand-in for the game's MathHelper, written from the mod's callers.
package net.minecraft.util;

public class MathHelper {

	public static float func_76126_a(float value) {
		return (float) Math.sin(value);
	}

	public static double func_151237_a(double value, double min, double max) {
		return value < min ? min : value > max ? max : value;
	}

}
