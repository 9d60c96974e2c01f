package pa.api.alchemy;

import net.minecraft.item.ItemStack;

/**
 * Items that burn element fuel; amounts are scaled by the item's efficiency for that element.
 */
public interface IElementConsumer {

	/**
	 * Gives the (derived) efficiency of this item will have with a given element.
	 * 
	 * @return Efficiency with this Element.
	 */
	public float getEfficiency(ItemStack item, Element element);
	
	/**
	 * Tries to consume the given amount of fuel of the item, taking into account its efficiency
	 * from getEfficiency().
	 * 
	 * @return Returns true if the given amount of fuel is available.
	 * 		False otherwise.
	 */
	public boolean use(ItemStack item, float amount, boolean simulate);
}
