package pa.api;

import net.minecraft.entity.EntityLivingBase;

/**
 * This Interface is used to properly emulate PA behaviour.
 * 
 *
 */
public interface ISheared {
	
	/**
	 * Instances which list this interface shall react to PAD contact
	 * or be shot by harpoons, by harvesting the mob and reverting,
	 * this is why we need this method. Does not make
	 * sense to store that flag since it depends on the player's
	 * research.
	 * @return Should we change into the scarecrow again?
	 */
	public boolean shouldRevert();
	
	/**
	 * Used for entity replacement.
	 * Should return a complete instance of the expected entity,
	 * ie: The Villager should have a good enough profession etc.
	 */
	public EntityLivingBase getReplacement();
	
	/**
	 * Called when right-clicked by a player, unless the implementing entity
	 * overrides that.
	 */
	public void setFleeing();
}
