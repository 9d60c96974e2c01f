// Stand-in for the game's EntityIronGolem, written from the mod's callers.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityIronGolem extends EntityLiving {

	public EntityIronGolem(World world)
	{
		super(world);
	}
}
