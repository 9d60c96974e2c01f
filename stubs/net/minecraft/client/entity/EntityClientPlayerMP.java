// Stand-in for the game's client player, written from the mod's callers.
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityClientPlayerMP extends AbstractClientPlayer {

	/** Made by host.Game.login on the client side, in the client world. */
	public EntityClientPlayerMP(World world, String name) {
		super(world, name);
	}
}
