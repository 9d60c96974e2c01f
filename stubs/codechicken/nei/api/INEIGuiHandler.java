// Stand-in for NEI's INEIGuiHandler, written from the mod's callers.
package codechicken.nei.api;

import codechicken.nei.VisiblityData;

import net.minecraft.client.gui.inventory.GuiContainer;

public interface INEIGuiHandler {

	VisiblityData modifyVisiblity(GuiContainer gui, VisiblityData currentVisibility);

}
