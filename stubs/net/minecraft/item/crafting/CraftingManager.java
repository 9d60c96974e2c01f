// Stand-in for the game's CraftingManager, written from the mod's callers.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager {

	private static final CraftingManager INSTANCE = new CraftingManager();

	private final List<IRecipe> recipes = new ArrayList<IRecipe>();

	private CraftingManager() {
		// A few of the game's wooden recipes, so there is something to find, replace and craft.
		for (int meta = 0; meta < 4; meta++)
			recipes.add(new Grid(new ItemStack(Blocks.field_150344_f, 4, meta), 1, new ItemStack(Blocks.field_150364_r, 1, meta)));
		ItemStack plank = new ItemStack(Blocks.field_150344_f, 1, 32767);
		recipes.add(new Grid(new ItemStack(Items.field_151055_y, 4), 1, plank, plank));
		recipes.add(new Grid(new ItemStack(Blocks.field_150462_ai), 2, plank, plank, plank, plank));
		recipes.add(new Grid(new ItemStack(Blocks.field_150486_ae), 3, plank, plank, plank, plank, null, plank, plank, plank, plank));
		for (int meta = 0; meta < 6; meta++) {
			ItemStack p = new ItemStack(Blocks.field_150344_f, 1, meta);
			recipes.add(new Grid(new ItemStack(Blocks.field_150376_bx, 6, meta), 3, p, p, p));
		}
	}

	public static CraftingManager func_77594_a() {
		return INSTANCE;
	}

	/** The live, ordered recipe list. */
	public List func_77592_b() {
		return recipes;
	}

	/** The result of the first recipe matching the grid, or null. */
	public ItemStack func_82787_a(InventoryCrafting inv, World world) {
		// Unlike the game, this skips the repair check for two damaged items of one kind that runs
		// before the recipe list.
		for (IRecipe recipe : recipes)
			if (recipe.func_77569_a(inv, world)) return recipe.func_77572_b(inv);
		return null;
	}

	/** A fixed pattern (width given, rows from the cell count) anywhere in the grid; damage 32767 takes any. */
	private static class Grid implements IRecipe {

		private final ItemStack output;
		private final int width, height;
		private final ItemStack[] cells;

		Grid(ItemStack output, int width, ItemStack... cells) {
			this.output = output;
			this.width = width;
			this.height = cells.length / width;
			this.cells = cells;
		}

		public boolean func_77569_a(InventoryCrafting inv, World world) {
			int size = (int) Math.round(Math.sqrt(inv.func_70302_i_()));
			// Patterns are not tried mirrored here, unlike the game's shaped recipes.
			for (int ox = 0; ox + width <= size; ox++)
				for (int oy = 0; oy + height <= size; oy++)
					if (matchesAt(inv, size, ox, oy)) return true;
			return false;
		}

		private boolean matchesAt(InventoryCrafting inv, int size, int ox, int oy) {
			for (int x = 0; x < size; x++)
				for (int y = 0; y < size; y++) {
					ItemStack want = x >= ox && x < ox + width && y >= oy && y < oy + height ? cells[(y - oy) * width + x - ox] : null;
					ItemStack have = inv.func_70301_a(y * size + x);
					if (want == null || have == null) {
						if (want != have) return false;
					} else if (want.func_77973_b() != have.func_77973_b() || (want.func_77960_j() != 32767 && want.func_77960_j() != have.func_77960_j())) {
						return false;
					}
				}
			return true;
		}

		public ItemStack func_77572_b(InventoryCrafting inv) {
			return output.func_77946_l();
		}

		public int func_77570_a() {
			return cells.length;
		}

		public ItemStack func_77571_b() {
			return output;
		}
	}

}
