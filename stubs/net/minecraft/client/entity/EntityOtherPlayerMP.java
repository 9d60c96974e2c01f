// Stand-in for the game's EntityOtherPlayerMP, another player as the client world holds it.
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityOtherPlayerMP extends AbstractClientPlayer {

	/** Made by host.Game.login for a player logged in after the client's own. */
	public EntityOtherPlayerMP(World world, String name) {
		super(world, name);
	}
}
