// Stand-in for Forge's RenderPlayerEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;

public class RenderPlayerEvent extends Event {

	public final EntityPlayer entityPlayer;
	public final RenderPlayer renderer;

	/**
	 * partialRenderTick is dropped; Forge keeps it as a public field.
	 */
	public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer, float partialRenderTick) {
		this.entityPlayer = player;
		this.renderer = renderer;
	}

	public static class Pre extends RenderPlayerEvent {

		public Pre(EntityPlayer player, RenderPlayer renderer, float partialRenderTick) {
			super(player, renderer, partialRenderTick);
		}
	}
}
