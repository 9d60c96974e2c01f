/*
 * Maps an item stack to element amounts, keyed by element name.
 */
package pa.api.alchemy;

import java.util.HashMap;

import net.minecraft.item.ItemStack;

public interface IElementProvider {
	public HashMap<String,Float> getElements(ItemStack stack);
}
