/*
 * Implements a two-slot crafting recipe that merges the enchantments on a vellum into one other
 * item. func_77569_a demands exactly two stacks: an ItemVellum, and a single item whose type fits
 * the vellum's damage value. func_77572_b finds the same pair again, adds the enchantment levels
 * with a cap, and returns one copy of the target that keeps its tag and carries the merged
 * enchantments.
 */
package pa.recipe;

import java.util.LinkedHashMap;
import java.util.Set;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemFishingRod;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemShears;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import pa.item.ItemVellum;
import pa.main.integration.IC2Integration;
import pa.main.plugin.PluginVellum;

public class VellumRecipe implements IRecipe {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {

        // A null inventory or world, or a grid with no slots, never matches.
        if (inv == null || world == null || inv.func_70302_i_() < 1) {
            return false;
        }

        // Occupied slots are counted first, so any grid with more or fewer than two stacks is
        // rejected before any type check.
        int count = 0;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            if (inv.func_70301_a(i) != null) {
                count++;
            }
        }

        if (count != 2) {
            return false;
        }

        ItemStack vellum = null;
        ItemStack other = null;

        // A vellum goes into vellum and any other item into other. Two vellums leave other null
        // and two non-vellums leave vellum null, and both cases fail below.
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack invStack = inv.func_70301_a(i);
            if (invStack != null && invStack.func_77973_b() != null) {
                if (invStack.func_77973_b() instanceof ItemVellum) {
                    vellum = invStack;
                } else {
                    other = invStack;
                }
            }
        }

        // The target must be a single item, so a stack of 2 swords is refused, because the result
        // is one item.
        if (vellum == null || other == null || other.field_77994_a > 1) {// too big
            return false;
        }

        // The vellum's damage value picks the item kinds it accepts: 1 to 3 take armor, 4 weapons,
        // 5 tools, 6 bows and 7 fishing rods. Any other value, 0 included, reaches default and
        // accepts any item.
        switch (vellum.func_77960_j()) {

            case 1:
                if (!(other.func_77973_b() instanceof ItemArmor)) {
                    return false;
                }
                break;

            case 2:
                if (!(other.func_77973_b() instanceof ItemArmor)) {
                    return false;
                }
                break;

            case 3:
                if (!(other.func_77973_b() instanceof ItemArmor)) {
                    return false;
                }
                break;

            case 4:// weapons
                if (!(other.func_77973_b() instanceof ItemSword) && !IC2Integration.isChainsaw(other)
                        && !PluginVellum.isSword(other)) {
                    return false;
                }
                break;

            case 5:// tools
                if (!(other.func_77973_b() instanceof ItemPickaxe)
                        && !(other.func_77973_b() instanceof ItemSpade)
                        && !(other.func_77973_b() instanceof ItemAxe)
                        && !(other.func_77973_b() instanceof ItemShears) && !IC2Integration.isDrill(other)
                        && !IC2Integration.isChainsaw(other) && !PluginVellum.isTool(other)) {
                    return false;
                }
                break;

            case 6:// bow
                if (!(other.func_77973_b() instanceof ItemBow)) {
                    return false;
                }
                break;

            case 7:// rod
                if (!(other.func_77973_b() instanceof ItemFishingRod)) {
                    return false;
                }
                break;

            default:
                break;
        }

        return true;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        // This method gets only the grid, so it finds the pair again and stops as soon as both
        // stacks are seen. If no pair is found, null is returned.
        ItemStack toUpgrade = null;
        ItemStack vellum = null;
        ItemStack upgraded = null;
        NBTTagCompound prevComp = new NBTTagCompound();

        if (inv != null && inv.func_70302_i_() >= 2) {
            for (int i = 0; i < inv.func_70302_i_(); i++) {
                ItemStack invStack = inv.func_70301_a(i);
                if (invStack != null && invStack.func_77973_b() != null) {
                    if (invStack.func_77973_b() instanceof ItemVellum) {
                        vellum = invStack;
                    } else {
                        toUpgrade = invStack;
                    }
                }
                if (vellum != null && toUpgrade != null) {
                    break;
                }
            }
        }

        if (vellum != null && toUpgrade != null) {
            LinkedHashMap previousEnchants = (LinkedHashMap) EnchantmentHelper.func_82781_a(toUpgrade);
            LinkedHashMap vellumEnchants = (LinkedHashMap) EnchantmentHelper.func_82781_a(vellum);
            // The output starts from the target's own tag, or an empty one, so data besides
            // enchantments carries over.
            prevComp = toUpgrade.func_77942_o() ? toUpgrade.func_77978_p() : new NBTTagCompound();
            prevComp = (NBTTagCompound) prevComp.func_74737_b();
            if (previousEnchants == null) {
                previousEnchants = new LinkedHashMap();
            }

            // Levels are summed per enchantment id and capped at the enchantment's max level, or
            // at max plus one for the two enchantments compared below. For example, target level 2
            // plus vellum level 3 with max 4 gives 5, which is cut to 4. Ids found only on the
            // target keep their level.
            for (Integer i : (Set<Integer>) vellumEnchants.keySet()) {
                Integer prev = (Integer) previousEnchants.get(i);
                Integer toAdd = (Integer) vellumEnchants.get(i);
                int value = prev != null ? prev.intValue() : 0;
                value += toAdd != null ? toAdd.intValue() : 0;
                Enchantment enchant = Enchantment.field_77331_b[i.intValue()];
                int max = enchant != Enchantment.field_77346_s && enchant != Enchantment.field_77335_o ? enchant
                        .func_77325_b() : enchant.func_77325_b() + 1;
                if (value > max) {
                    value = max;
                }
                previousEnchants.put(i, new Integer(value));

            }

            // The output has size 1 and the target's item and damage. The merged map is written
            // after the tag, so it replaces the enchantment list copied from the tag.
            upgraded = new ItemStack(toUpgrade.func_77973_b(), 1, toUpgrade.func_77960_j());
            upgraded.func_77982_d(prevComp);
            EnchantmentHelper.func_82782_a(previousEnchants, upgraded);
        }

        return upgraded;
    }

    @Override
    public int func_77570_a() {
        return 2;
    }

    @Override
    public ItemStack func_77571_b() {
        // There is no fixed output, since the result depends on both inputs.
        return null;
    }

}
