// Stand-in for the game's EntityLiving, written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {

	private EntityLivingBase attackTarget;

	public EntityLiving(World world)
	{
		super(world);
	}

	public EntityLivingBase func_70638_az()
	{
		return attackTarget;
	}

	public void func_70624_b(EntityLivingBase target)
	{
		attackTarget = target;
	}

	/**
	 * Drops every equipped stack whole; the game drops a random count of the mob's drop item
	 * instead.
	 */
	protected void func_70628_a(boolean recentlyHit, int looting)
	{
		for (int i = 0; i < 5; i++)
			func_70099_a(func_71124_b(i), 0.0F);
	}
}
