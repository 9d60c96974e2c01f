// Stand-in for Forge's Fluid, written from the mod's callers.
package net.minecraftforge.fluids;

public class Fluid {

	private final String name;
	private final int id;

	Fluid(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getID() {
		return id;
	}

}
