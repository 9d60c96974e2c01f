// Stand-in for Forge's LivingEvent, written from the mod's callers.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {

	public final EntityLivingBase entityLiving;

	public LivingEvent(EntityLivingBase entity)
	{
		super(entity);
		entityLiving = entity;
	}

	/**
	 * Cancelable in Forge; this stub omits that mark.
	 */
	public static class LivingUpdateEvent extends LivingEvent {

		public LivingUpdateEvent(EntityLivingBase entity)
		{
			super(entity);
		}
	}
}
