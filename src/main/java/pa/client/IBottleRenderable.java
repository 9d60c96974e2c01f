/*
 * Lets a renderer read and replace the item stack an object carries.
 */
package pa.client;

import net.minecraft.item.ItemStack;

public interface IBottleRenderable 
{
    public ItemStack getEntityItem();
    public void setEntityItem(ItemStack stack);
}
