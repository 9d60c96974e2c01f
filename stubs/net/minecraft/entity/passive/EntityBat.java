// Stand-in for the game's EntityBat, written from the mod's callers.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityBat extends EntityLiving {

	public EntityBat(World world)
	{
		super(world);
	}
}
