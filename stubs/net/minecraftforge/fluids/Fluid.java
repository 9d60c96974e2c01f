// Stand-in for Forge's Fluid, written from the mod's callers.
package net.minecraftforge.fluids;

public class Fluid {

	private final int id;

	Fluid(String name, int id) {
		this.id = id;
	}

	public int getID() {
		return id;
	}

}
