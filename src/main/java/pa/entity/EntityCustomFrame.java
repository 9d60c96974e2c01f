package pa.entity;

import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.world.World;

/**
 * The mod's item frame, drawn as a vanilla item frame by the client proxy.
 */
public class EntityCustomFrame extends EntityItemFrame
{
	public EntityCustomFrame(World world)
	{
		super(world);
	}
}
