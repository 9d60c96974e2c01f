/*
 * Checks the mod's crafting recipes by filling an InventoryCrafting grid and asking the vanilla
 * CraftingManager for a result, or by asking one recipe whether it matches. Stacks fill the grid
 * by row, so craft's nine arguments run left to right and top to bottom, and shorter lists leave
 * the later cells empty. modRecipe finds a recipe of the mod's own ShapedPACrafting or
 * MisshapenPACrafting types by its output item, so the matching rules of one recipe are tested
 * apart from the rest. Each helper starts the game first through TestGame.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

import pa.data.PABlocks;
import pa.data.PAItems;
import pa.gui.CraftingContainer;
import pa.main.Config;
import pa.recipe.MisshapenPACrafting;
import pa.recipe.ShapedPACrafting;

class RecipeTest {

	/**
	 * A short name for an empty cell, so grids line up in the source.
	 */
	private static final ItemStack N = null;

	// ---- job: every shaped and shapeless recipe the mod registers crafts its result ----

	@Test
	void everyRecipeOfTheModCraftsItsResult() {
		// Oak and spruce are the same block with damage 0 and 1, and the first recipe needs both
		// in set places.
		ItemStack oak = planks(0), spruce = planks(1), iron = item(Items.field_151042_j), paper = item(Items.field_151121_aF);
		ItemStack leather = item(Items.field_151116_aA), wool = new ItemStack(Blocks.field_150325_L, 1, 4), chest = new ItemStack(Blocks.field_150486_ae);
		ItemStack cobble = new ItemStack(Blocks.field_150347_e), stone = new ItemStack(Blocks.field_150348_b), glass = new ItemStack(Blocks.field_150359_w);

		// assertStack takes the item, the damage and the count: here damage 3 and one item.
		assertStack(PAItems.clipboard, 3, 1, craft(oak, iron, spruce, oak, paper, oak, spruce, paper, oak));
		ItemStack pack = craft(leather, wool, leather, wool, chest, wool, leather, wool, leather);
		assertStack(PAItems.pack, 15, 1, pack);
		assertStack(PAItems.mitts, 0, 1, craft(cobble, cobble, cobble, leather, iron, leather, N, leather, N));
		assertStack(Item.func_150898_a(PABlocks.storage), 8, 1, craft(cobble, stone, cobble, stone, N, stone, cobble, stone, cobble));
		assertStack(PAItems.memberCard, 0, 1, craft(paper, dye(11), paper, paper, leather, paper, paper, dye(1), paper));
		assertStack(PAItems.can, 0, 1, craft(stone, N, stone, stone, item(Items.field_151133_ar), stone, stone, stone, stone));
		assertStack(PAItems.forceFlask, 0, 2, craft(N, spruce, N, glass, N, glass, N, glass, N));
		// Three in a row give 6.
		assertStack(Item.func_150898_a(Blocks.field_150376_bx), 0, 6, craft(oak, oak, oak));

		ItemStack written = new ItemStack(PAItems.vellum);
		written.func_77982_d(new NBTTagCompound());
		written.func_77978_p().func_74778_a("recipe", "item_magnet");
		// Five arguments put the written vellum in the centre cell, index 4; the result is a
		// vellum without any tag.
		ItemStack wiped = craft(N, N, N, N, written);
		assertStack(PAItems.vellum, 0, 1, wiped);
		assertFalse(wiped.func_77942_o());
	}

	@Test
	void nothingCraftsFromAWrongGrid() {
		ItemStack oak = planks(0), iron = item(Items.field_151042_j), paper = item(Items.field_151121_aF), leather = item(Items.field_151116_aA);
		ItemStack cobble = new ItemStack(Blocks.field_150347_e);
		// The clipboard grid with one oak plank moved and the last cell empty gives nothing.
		assertNull(craft(oak, iron, oak, oak, paper, oak, oak, paper, N));
		assertNull(craft(cobble, cobble, cobble, leather, iron, leather, leather, leather, N));
		assertNull(craft(N, N, N, N, leather, paper, paper, N, N));
		assertNull(craft(N, N, N, N, leather, N, N, N, N));
		// A two-item grid using damage 69 of the resource gives nothing.
		assertNull(craft(item(Items.field_151035_b), new ItemStack(PAItems.resource, 1, 69)));
	}

	@Test
	void renamedFurnaceAndStorageUnitTakeTheDyesColour() {
		for (Block block : new Block[] { PABlocks.furnace, PABlocks.storage }) {
			ItemStack named = new ItemStack(block);
			NBTTagCompound display = new NBTTagCompound();
			display.func_74778_a("Name", "Mine");
			named.func_77982_d(new NBTTagCompound());
			named.func_77978_p().func_74782_a("display", display);
			// The result's damage 4 equals the dye's damage 4, for both blocks.
			assertStack(Item.func_150898_a(block), 4, 1, craft(named, dye(4)));
		}
	}

	// ---- rules of the shaped and shapeless recipes ----

	@Test
	void shapedPatternFitsAnywhereInTheGridButKeepsItsShape() {
		IRecipe slabs = modRecipe(Item.func_150898_a(Blocks.field_150376_bx));
		ItemStack oak = planks(0);
		// The three planks fit in the bottom row, cells 6 to 8.
		assertTrue(fits(slabs, 3, N, N, N, N, N, N, oak, oak, oak));
		// Starting at cell 1 of a 3-wide grid, cells 1, 2 and 3 fall into two rows, so the row is
		// broken.
		assertFalse(fits(slabs, 3, N, oak, oak, oak));
		// A 2-wide grid is too narrow for a row of three, and the third plank wraps onto the next
		// row.
		assertFalse(fits(slabs, 2, oak, oak, oak));
	}

	@Test
	void oreNamesTakeEveryRegisteredStackAndItemStacksTheirExactMetadata() {
		ItemStack paper = item(Items.field_151121_aF), leather = item(Items.field_151116_aA);
		// Dye damage 2 where the recipe wants 1 is refused.
		assertFalse(fits(modRecipe(PAItems.memberCard), 3, paper, dye(11), paper, paper, leather, paper, paper, dye(2), paper));
		ItemStack stone = new ItemStack(Blocks.field_150348_b), odd = new ItemStack(Blocks.field_150348_b, 1, 3), cobble = new ItemStack(Blocks.field_150347_e);
		// Damage 3 of the same block is refused where the recipe names the plain stack.
		assertFalse(fits(modRecipe(Item.func_150898_a(PABlocks.storage)), 3, cobble, odd, cobble, stone, N, stone, cobble, stone, cobble));
		// The same damage-3 stack is accepted all through the can recipe.
		assertTrue(fits(modRecipe(PAItems.can), 3, odd, N, odd, odd, item(Items.field_151133_ar), odd, odd, odd, odd));
	}

	@Test
	void craftedResultIsACopyWithTheRecipesTag() {
		ItemStack leather = item(Items.field_151116_aA), wool = new ItemStack(Blocks.field_150325_L);
		ItemStack chest = new ItemStack(Blocks.field_150486_ae);
		ItemStack first = craft(leather, wool, leather, wool, chest, wool, leather, wool, leather);
		// The first result's tag is changed so the second can show it was not affected.
		first.func_77978_p().func_74768_a("size", 99);
		ItemStack second = craft(leather, wool, leather, wool, chest, wool, leather, wool, leather);
		assertNotSame(first.func_77978_p(), second.func_77978_p());
		// A fresh craft carries the configured pack size, not the 99 written on the first.
		assertEquals(Config.packSize, second.func_77978_p().func_74762_e("size"));
		assertTrue(second.func_77978_p().func_74764_b("contents"));
	}

	// ---- helpers ----

	private static ItemStack craft(ItemStack... stacks) {
		return craft(3, stacks);
	}

	private static ItemStack craft(int size, ItemStack... stacks) {
		return CraftingManager.func_77594_a().func_82787_a(grid(size, stacks), TestGame.world());
	}

	private static boolean fits(IRecipe recipe, int size, ItemStack... stacks) {
		return recipe.func_77569_a(grid(size, stacks), TestGame.world());
	}

	private static InventoryCrafting grid(int size, ItemStack... stacks) {
		// The game is started before any grid is built, since recipes are registered there.
		TestGame.start();
		InventoryCrafting grid = new InventoryCrafting(new CraftingContainer(), size, size);
		for (int i = 0; i < stacks.length; i++)
			grid.func_70299_a(i, stacks[i] == null ? null : stacks[i].func_77946_l());
		return grid;
	}

	/** The first shaped or shapeless recipe of the mod giving that item. */
	private static IRecipe modRecipe(Item output) {
		TestGame.start();
		// Only the mod's two recipe types are looked at, and the first one with a matching output
		// item wins.
		for (Object recipe : CraftingManager.func_77594_a().func_77592_b())
			if ((recipe instanceof ShapedPACrafting || recipe instanceof MisshapenPACrafting) && ((IRecipe) recipe).func_77571_b().func_77973_b() == output)
				return (IRecipe) recipe;
		// A missing recipe fails the test with the output named, rather than with a null later.
		throw new AssertionError("no recipe for " + output);
	}

	private static ItemStack item(Item item) {
		return new ItemStack(item);
	}

	private static ItemStack planks(int meta) {
		return new ItemStack(Blocks.field_150344_f, 1, meta);
	}

	private static ItemStack dye(int meta) {
		return new ItemStack(Items.field_151100_aR, 1, meta);
	}

	private static void assertStack(Item item, int meta, int size, ItemStack stack) {
		// The item is checked first, then the damage, then the count.
		assertSame(item, stack.func_77973_b());
		assertEquals(meta, stack.func_77960_j());
		assertEquals(size, stack.field_77994_a);
	}
}
