// Stand-in for Forge's LivingDropsEvent, written from the mod's callers.
package net.minecraftforge.event.entity.living;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.DamageSource;

/**
 * Lacks Forge's lootingLevel, recentlyHit and cancelability.
 */
public class LivingDropsEvent extends LivingEvent {

	public final DamageSource source;
	public final ArrayList<EntityItem> drops;

	public LivingDropsEvent(EntityLivingBase entity, DamageSource source, ArrayList<EntityItem> drops)
	{
		super(entity);
		this.source = source;
		this.drops = drops;
	}
}
