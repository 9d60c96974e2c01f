// Stand-in for the game's Tessellator, written from the mod's callers.
package net.minecraft.client.renderer;

/** Collects nothing; drawing is a no-op. */
public class Tessellator {

	public static final Tessellator field_78398_a = new Tessellator();

	public void func_78382_b() {}

	public void func_78374_a(double x, double y, double z, double u, double v) {}

	public void func_78375_b(float x, float y, float z) {}

	public int func_78381_a() {
		return 0;
	}
}
