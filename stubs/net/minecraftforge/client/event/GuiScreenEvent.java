// Stand-in for Forge's GuiScreenEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.client.gui.GuiScreen;

public class GuiScreenEvent extends Event {

	public GuiScreenEvent(GuiScreen gui) {
	}

	public static class DrawScreenEvent extends GuiScreenEvent {

		public final int mouseX;
		public final int mouseY;

		/**
		 * The screen and partialTicks are dropped; Forge keeps them as gui and renderPartialTicks.
		 */
		public DrawScreenEvent(GuiScreen gui, int mouseX, int mouseY, float partialTicks) {
			super(gui);
			this.mouseX = mouseX;
			this.mouseY = mouseY;
		}

		public static class Post extends DrawScreenEvent {

			public Post(GuiScreen gui, int mouseX, int mouseY, float partialTicks) {
				super(gui, mouseX, mouseY, partialTicks);
			}
		}
	}
}
