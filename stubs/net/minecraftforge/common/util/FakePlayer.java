// Stand-in for Forge's FakePlayer (a simulated player), written from the mod's callers.
package net.minecraftforge.common.util;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

public class FakePlayer extends EntityPlayerMP {

	public FakePlayer(WorldServer world, String name) {
		super(world, name);
	}

}
