// Stand-in for Forge's FluidStack, written from the mod's callers.
package net.minecraftforge.fluids;

public class FluidStack {

	public int fluidID;

	public FluidStack(Fluid fluid, int amount) {
		this.fluidID = fluid.getID();
	}

}
