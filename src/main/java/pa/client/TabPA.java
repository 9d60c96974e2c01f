/*
 * Creative inventory tab named "paTab", with one shared instance created when the class loads;
 * both icon methods return the clipboard item.
 */
package pa.client;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import pa.data.PAItems;

public class TabPA extends CreativeTabs
{
    public static TabPA instance = new TabPA();

    protected TabPA()
    {
        super("paTab");
    }

    @Override
    public ItemStack func_151244_d()
    {
        return new ItemStack(PAItems.clipboard);
    }

    @Override
    public Item func_78016_d()
    {
        return PAItems.clipboard;
    }

}
