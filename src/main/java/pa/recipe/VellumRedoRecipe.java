/*
 * Defines a crafting recipe that turns a lone damage-0 vellum into a new plain damage-0 vellum,
 * built without any tag, so nothing stored on the input is kept.
 */
package pa.recipe;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

import pa.data.PAItems;
import pa.item.ItemVellum;

public class VellumRedoRecipe implements IRecipe {

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        // Fails at the second non-empty stack, so only a grid holding exactly one damage-0 vellum
        // matches.
        int count = 0;
        boolean found = false;

        if (inv != null) {
            for (int i = 0; i < inv.func_70302_i_(); i++) {
                ItemStack invStack = inv.func_70301_a(i);
                if (invStack != null) {
                    count++;
                    if (invStack.func_77973_b() instanceof ItemVellum && invStack.func_77960_j() == 0) {
                        found = true;
                    }
                    if (count > 1) {
                        return false;
                    }
                }
            }
        }
        return found && count == 1;
    }

    @Override
    public int func_77570_a() {
        return 2;
    }

    @Override
    public ItemStack func_77571_b() {
        return new ItemStack(PAItems.vellum, 1, 0);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        // The result is the same stack as the recipe output, whatever else the grid holds.
        return new ItemStack(PAItems.vellum, 1, 0);
    }

}
