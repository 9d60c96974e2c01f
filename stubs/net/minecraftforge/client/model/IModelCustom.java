// Stand-in for Forge's IModelCustom, written from the mod's callers.
package net.minecraftforge.client.model;

public interface IModelCustom {

	void renderAll();
}
