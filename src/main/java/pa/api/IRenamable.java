package pa.api;

import net.minecraft.item.ItemStack;

/**
 * Items whose name and colour can be changed by the renaming GUI; colour indices should stay below
 * maxColor().
 */
public interface IRenamable {
    
    /**
     * The GUI responsible for renaming objects will call this method after
     * changing the name of that object.
     * 
     * @param item The item our requested to be renamed.
     * @param nominative Nominative name. 
     * @param color Color.
     */
    public void rename(ItemStack item, String nominative, int color);
    
    /**
     * If we support colours, this provides the number of possible colours.
     * Zero, if colouring is not possible.
     * 
     * @return Returns the number of possible colours.
     */
    public int maxColor();
}
