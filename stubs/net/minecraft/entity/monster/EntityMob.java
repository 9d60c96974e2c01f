// Stand-in for the game's EntityMob, written from the mod's callers.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityMob extends EntityLiving {

	public EntityMob(World world)
	{
		super(world);
	}
}
