// Stand-in for Forge's RenderGameOverlayEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {

	public enum ElementType {
		TEXT
	}

	public final ElementType type;

	public RenderGameOverlayEvent(ElementType type, float partialTicks) {
		this.type = type;
	}
}
