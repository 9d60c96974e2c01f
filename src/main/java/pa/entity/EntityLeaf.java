package pa.entity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/**
 * A leaf powerup in the world, drawn by RenderEntityLeaf as the powerup item.
 */
public class EntityLeaf extends EntityLiving
{
	public EntityLeaf(World world)
	{
		super(world);
	}
}
