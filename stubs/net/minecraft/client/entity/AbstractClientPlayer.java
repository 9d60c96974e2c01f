// Stand-in for the game's AbstractClientPlayer, written from the mod's callers.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * Skin is always Steve's default, never downloaded.
 */
public abstract class AbstractClientPlayer extends EntityPlayer {

	private static final ResourceLocation SKIN = new ResourceLocation("minecraft", "textures/entity/steve.png");

	public AbstractClientPlayer(World world, String name) {
		super(world, name);
	}

	public ResourceLocation func_110306_p() {
		return SKIN;
	}
}
