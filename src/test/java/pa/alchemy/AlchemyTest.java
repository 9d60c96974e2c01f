/*
 * Tests the alchemy jobs in the shared started game, together with the lookup and recipe rules
 * those jobs rest on. The atelier helper builds the multiblock around a table at a given x on row
 * Z, fills four flask slots and sets stored; go() then presses the start button through a client
 * packet and ticks until the work ends. The vellum and flask helpers build the stacks that the
 * jobs read. Tests that add to AlchemyData.DATA or RecipeBook.list remove their additions in
 * finally, so later tests see the stock data.
 */
package pa.alchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.Arrays;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.TestGame;
import pa.api.inventory.ItemInventory;
import pa.api.recipe.Recipe;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.item.tool.ItemMagnet;
import pa.main.ProjectAlchemy;
import pa.network.PacketAtelierGo;
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileAtelier;

class AlchemyTest {

	/**
	 * Every test builds on this z row at its own x.
	 */
	private static final int Z = 300;

	// ---- jobs, through the started mod ----

	@Test
	void elementDatabaseKnowsOreDictionaryAndWildcardItems() {
		TestGame.start();
		assertEquals(map("Iron", 4F), AlchemyUtil.getElements(new ItemStack(Items.field_151042_j)));
		// A planks stack at damage 9 must resolve, through a wildcard entry, to the same elements
		// as damage 0.
		HashMap<String, Float> planks = AlchemyUtil.getElements(new ItemStack(Blocks.field_150344_f, 1, 9));
		assertFalse(planks.isEmpty());
		assertEquals(AlchemyUtil.getElements(new ItemStack(Blocks.field_150344_f, 1, 0)), planks);
	}

	@Test
	void atelierBreaksAnItemIntoFlasksAndWritesARecipeOnBlankVellum() {
		TileAtelier atelier = atelier(3300);
		atelier.func_70299_a(0, new ItemStack(PAItems.vellum));
		atelier.func_70299_a(1, new ItemStack(Items.field_151120_aE));
		go(atelier, false);
		// Slot 1 is the input, and breaking it down consumes it.
		assertNull(atelier.func_70301_a(1));
		// Sugar cane is only tied to its own recipe, so the discovery roll always picks it.
		assertEquals("sugar_cane", atelier.func_70301_a(0).func_77978_p().func_74779_i("recipeID"));
		HashMap<String, Float> elements = AlchemyUtil.getElements(new ItemStack(Items.field_151120_aE));
		// Flasks fill from slot 2 upward in getSortedNames order, each at damage 32 plus its
		// element number and holding that element's amount.
		int slot = 2;
		for (String name : AlchemyData.getSortedNames(elements)) {
			ItemStack flask = atelier.func_70301_a(slot++);
			assertEquals(32 + PeriodicTable.getElement(name).getNumber(), flask.func_77960_j());
			assertEquals(elements.get(name), flask.func_77978_p().func_74760_g("amount"), 1e-6);
		}
	}

	@Test
	void atelierCraftsFromWrittenVellumAndDrainsTheFlasks() {
		TileAtelier atelier = atelier(3320);
		atelier.func_70299_a(0, vellum("iron_dust"));
		atelier.func_70299_a(2, flask(PeriodicTable.Iron.getNumber(), 8F));
		// iron_dust takes 4 Iron: the flask drops from 8 to 4 and one resource at meta 32 goes to
		// slot 1; a second run uses the last 4, so the flask falls back to damage 0 and slot 1
		// holds 2.
		go(atelier, false);
		assertEquals(4F, atelier.func_70301_a(2).func_77978_p().func_74760_g("amount"), 1e-6);
		assertSame(PAItems.resource, atelier.func_70301_a(1).func_77973_b());
		assertEquals(32, atelier.func_70301_a(1).func_77960_j());
		go(atelier, false);
		assertEquals(0, atelier.func_70301_a(2).func_77960_j());
		assertEquals(2, atelier.func_70301_a(1).field_77994_a);
	}

	@Test
	void threeStonesBrokenDownCraftBackIntoThreeStones() {
		TileAtelier atelier = atelier(3340);
		// Three single stones broken down in turn leave three stones' worth of elements in the
		// flasks.
		for (int i = 0; i < 3; i++) {
			atelier.func_70299_a(1, new ItemStack(Blocks.field_150348_b));
			go(atelier, false);
		}
		atelier.func_70299_a(0, vellum("stone_block"));
		// A single run crafts one stone; the multi run then crafts as many as the rest allows, 2
		// here, for 3 in all.
		go(atelier, false);
		assertEquals(1, atelier.func_70301_a(1).field_77994_a);
		go(atelier, true);
		assertEquals(2, atelier.craftAmount);
		assertEquals(3, atelier.func_70301_a(1).field_77994_a);
	}

	@Test
	void atelierCraftsNothingWhenSlotOneCannotTakeTheResult() {
		TileAtelier atelier = atelier(3360);
		atelier.func_70299_a(0, vellum("iron_dust"));
		atelier.func_70299_a(2, flask(PeriodicTable.Iron.getNumber(), 8F));
		// A furnace beside it finishes smelting while the job runs and pushes its ingot into slot 1.
		Game.placeBlock(TestGame.player(), 3359, 64, Z, PABlocks.furnace, 0);
		TileAlchemyFurnace furnace = (TileAlchemyFurnace) TestGame.world().func_147438_o(3359, 64, Z);
		furnace.func_70299_a(0, new ItemStack(Blocks.field_150366_p));
		furnace.func_70299_a(1, new ItemStack(Items.field_151044_h));
		Game.tick(97);
		go(atelier, false);
		// Slot 1 holds only the furnace's one ingot and the flask still holds all 8, so the job
		// took nothing when it had nowhere to put its result.
		assertSame(Items.field_151042_j, atelier.func_70301_a(1).func_77973_b());
		assertEquals(1, atelier.func_70301_a(1).field_77994_a);
		assertEquals(8F, atelier.func_70301_a(2).func_77978_p().func_74760_g("amount"), 1e-6);

		// A recipe another mod adds without an item of its own.
		RecipeBook.addRecipe(null, map("Iron", 4F), "no_item");
		try {
			atelier.func_70299_a(0, vellum("no_item"));
			atelier.func_70299_a(1, null);
			go(atelier, false);
			// With no item to give, the job leaves slot 1 empty and the flask untouched.
			assertNull(atelier.func_70301_a(1));
			assertEquals(8F, atelier.func_70301_a(2).func_77978_p().func_74760_g("amount"), 1e-6);
		} finally {
			// Removes the added recipe so lookups in other tests cannot find it.
			RecipeBook.list.remove(RecipeBook.getRecipe("no_item"));
		}
	}

	@Test
	void magnetPullsWildcardAndListedMetaOresOnly() {
		EntityPlayerMP player = fresh();
		World world = player.field_70170_p;
		int x = 3400;
		// Block and meta pairs, listed from y 70 downward.
		Object[] column = { Blocks.field_150348_b, 0, Blocks.field_150369_x, 1, Blocks.field_150348_b, 0, Blocks.field_150366_p, 3, Blocks.field_150369_x, 0 };
		for (int i = 0; i < column.length / 2; i++)
			world.func_147465_d(x, 70 - i, Z, (Block) column[2 * i], (Integer) column[2 * i + 1], 3);
		ItemStack magnet = new ItemStack(PAItems.magnet);
		((ItemMagnet) PAItems.magnet).initCompound(magnet);
		ItemInventory inv = new ItemInventory(1, magnet);
		inv.func_70299_a(0, flask(PeriodicTable.Carbon.getNumber(), 100F));
		inv.save();
		player.func_70062_b(0, magnet);
		assertTrue(Game.rightClickBlock(player, x, 70, Z, 1));
		// Lapis ore is listed for meta 0 only, iron ore for every meta; pulled blocks go first.
		Object[] sorted = { Blocks.field_150369_x, 0, Blocks.field_150366_p, 3, Blocks.field_150348_b, 0, Blocks.field_150369_x, 1, Blocks.field_150348_b, 0 };
		for (int i = 0; i < sorted.length / 2; i++) {
			assertSame(sorted[2 * i], world.func_147439_a(x, 70 - i, Z), "y " + (70 - i));
			assertEquals(sorted[2 * i + 1], world.func_72805_g(x, 70 - i, Z), "y " + (70 - i));
		}
		// The use cost 0.25 Carbon: 100 - 99.75.
		assertEquals(99.75F, new ItemInventory(1, magnet).func_70301_a(0).func_77978_p().func_74760_g("amount"), 1e-4);
	}

	@Test
	void brokenFurnaceIsPlacedAgainWithContentsColourAndAccess() {
		EntityPlayerMP player = fresh();
		World world = player.field_70170_p;
		Game.placeBlock(player, 3500, 64, Z, PABlocks.furnace, 0);
		// Right-clicking with Items.field_151100_aR at damage 4 gives the furnace the colour 4
		// asserted after it is placed again.
		player.func_70062_b(0, new ItemStack(Items.field_151100_aR, 1, 4));
		Game.rightClickBlock(player, 3500, 64, Z, 1);
		TileAlchemyFurnace furnace = (TileAlchemyFurnace) world.func_147438_o(3500, 64, Z);
		furnace.func_70299_a(2, new ItemStack(Blocks.field_150348_b, 7));
		furnace.setAccessLevel("Tester", 2);
		Game.breakBlock(player, 3500, 64, Z);
		ItemStack drop = null;
		// Takes the last live item within 2 blocks of the broken furnace as its drop.
		for (Entity entity : world.entities)
			if (entity instanceof EntityItem && !entity.field_70128_L && Math.abs(entity.field_70165_t - 3500) < 2 && Math.abs(entity.field_70161_v - Z) < 2)
				drop = ((EntityItem) entity).func_92059_d();
		assertSame(Item.func_150898_a(PABlocks.furnace), drop.func_77973_b());

		player.func_70062_b(0, drop);
		// Clicking the top face of the block at y 63 places the drop at y 64; the new tile must
		// keep the stack of 7, the colour, the owner and the access level.
		Game.rightClickBlock(player, 3510, 63, Z, 1);
		TileAlchemyFurnace placed = (TileAlchemyFurnace) world.func_147438_o(3510, 64, Z);
		assertEquals(7, placed.func_70301_a(2).field_77994_a);
		assertEquals(4, placed.getColor());
		assertEquals("Tester", placed.getOwner());
		assertEquals(2, placed.getAccessLevel());
	}

	// ---- rules the jobs rest on ----

	@Test
	void lookupTakesTheFirstExactDamageBeforeTheFirstWildcard() {
		TestGame.start();
		ItemStack bedrock = new ItemStack(Blocks.field_150357_h, 1, 2);
		assertTrue(AlchemyUtil.getElements(bedrock).isEmpty());
		assertTrue(AlchemyUtil.getElements(null).isEmpty());
		// Records the size so the finally block can cut the four added entries off the end.
		int size = AlchemyData.DATA.size();
		try {
			// Entries are added in the order wildcard 1, exact 2, exact 3, wildcard 4: damage 2
			// gets the first exact match, 2, and damage 5 falls to the first wildcard, 1.
			AlchemyData.add(new ItemStack(Blocks.field_150357_h, 1, 32767), map("Iron", 1F));
			AlchemyData.add(bedrock, map("Iron", 2F));
			AlchemyData.add(bedrock, map("Iron", 3F));
			AlchemyData.add(new ItemStack(Blocks.field_150357_h, 1, 32767), map("Iron", 4F));
			assertEquals(map("Iron", 2F), AlchemyUtil.getElements(bedrock));
			assertEquals(map("Iron", 1F), AlchemyUtil.getElements(new ItemStack(Blocks.field_150357_h, 1, 5)));
			// Changing the returned map must not affect later lookups, which still give 2.
			AlchemyUtil.getElements(bedrock).put("Iron", 9F);
			assertEquals(map("Iron", 2F), AlchemyUtil.getElements(bedrock));
		} finally {
			AlchemyData.DATA.subList(size, AlchemyData.DATA.size()).clear();
		}
	}

	@Test
	void discoveryWeightCountsTheItemsListEntries() {
		TestGame.start();
		Recipe magnet = RecipeBook.getRecipe("item_magnet"), dust = RecipeBook.getRecipe("iron_dust");
		// item_magnet weighs field_150371_ca at 3 and field_150347_e at 0, while iron_dust weighs
		// field_150347_e at 1; a null stack gives 0.
		assertEquals(3F, magnet.getDiscoveryModifier(new ItemStack(Blocks.field_150371_ca)), 0);
		assertEquals(0F, magnet.getDiscoveryModifier(new ItemStack(Blocks.field_150347_e)), 0);
		assertEquals(1F, dust.getDiscoveryModifier(new ItemStack(Blocks.field_150347_e)), 0);
		assertEquals(0F, dust.getDiscoveryModifier(null), 0);
	}

	@Test
	void recipeMatchesOnlyWithEnoughOfEveryElement() {
		TestGame.start();
		Recipe dust = RecipeBook.getRecipe("iron_dust");
		// Exactly 4 Iron matches, 3.9 falls short, and a large amount of another element does not
		// stand in for Iron.
		assertTrue(dust.matches(map("Iron", 4F), null));
		assertFalse(dust.matches(map("Iron", 3.9F), null));
		assertFalse(dust.matches(map("Carbon", 40F), null));
	}

	// ---- helpers ----

	/** A fresh atelier formed by the player at x: table placed last among shelves and a cauldron. */
	private static TileAtelier atelier(int x) {
		EntityPlayerMP player = fresh();
		World world = player.field_70170_p;
		Game.placeBlock(player, x + 1, 64, Z, Blocks.field_150383_bp, 0);
		for (int dx = -1; dx <= 1; dx++) {
			Game.placeBlock(player, x + dx, 64, Z - 1, Blocks.field_150342_X, 0);
			Game.placeBlock(player, x + dx, 64, Z + 1, Blocks.field_150342_X, 0);
		}
		// Placing the table last forms the atelier, which the following assert checks through the
		// block at x.
		Game.placeBlock(player, x, 64, Z, Blocks.field_150462_ai, 0);
		assertSame(PABlocks.atelier, world.func_147439_a(x, 64, Z));
		TileAtelier atelier = (TileAtelier) world.func_147438_o(x, 64, Z);
		assertEquals("Tester", atelier.getOwner());
		// Slots 2 to 5 get empty flasks, and stored is raised to 1000 before any job runs.
		for (int i = 2; i < 6; i++)
			atelier.func_70299_a(i, new ItemStack(PAItems.forceFlask));
		atelier.stored = 1000;
		return atelier;
	}

	/** Opens the atelier's screen, presses its start button (shift-clicked for multi mode) on the client, lets the work run out and closes it. */
	private static void go(TileAtelier atelier, boolean multi) {
		Game.rightClickBlock(TestGame.player(), atelier.field_145851_c, atelier.field_145848_d, atelier.field_145849_e, 1);
		ProjectAlchemy.proxy.sendPacketToServer(new PacketAtelierGo(atelier, multi));
		assertTrue(atelier.active);
		// maxWorkTime + 1 ticks lets the work run out, after which active must be false.
		Game.tick(atelier.maxWorkTime + 1);
		assertFalse(atelier.active);
		TestGame.player().func_71053_j();
	}

	private static ItemStack vellum(String recipeID) {
		ItemStack vellum = new ItemStack(PAItems.vellum);
		vellum.func_77982_d(new NBTTagCompound());
		vellum.func_77978_p().func_74778_a("recipeID", recipeID);
		return vellum;
	}

	private static ItemStack flask(int number, float amount) {
		ItemStack flask = new ItemStack(PAItems.forceFlask, 1, 32 + number);
		flask.func_77982_d(new NBTTagCompound());
		flask.func_77978_p().func_74776_a("amount", amount);
		return flask;
	}

	private static HashMap<String, Float> map(String element, float amount) {
		return AlchemyUtil.getIngredient(element, amount);
	}

	private static EntityPlayerMP fresh() {
		EntityPlayerMP player = TestGame.player();
		// Clears the shared player's inventory and selects slot 0, because one player serves every
		// test in the JVM.
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		player.field_71071_by.field_70461_c = 0;
		return player;
	}
}
