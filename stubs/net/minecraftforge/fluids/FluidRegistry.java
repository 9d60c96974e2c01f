// Stand-in for Forge's FluidRegistry, written from the mod's callers.
package net.minecraftforge.fluids;

public class FluidRegistry {

	public static final Fluid WATER = new Fluid("water", 1);
	public static final Fluid LAVA = new Fluid("lava", 2);

}
