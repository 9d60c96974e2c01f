/*
 * Tests the mod's plugins in two ways. Some tests launch the game as a separate server or client
 * process with its own config folder and read its printed output. The rest drive one shared
 * in-process game through TestGame and host.Game, using crafting grids, block clicks, breaking,
 * ticks and logins. Tests under "jobs" check that each feature does its work. Tests under "rules"
 * check settings and limits, and each one restores the static config or recipe list it changes in
 * a finally block, so later tests see the defaults.
 */
package pa.main.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.common.event.FMLServerStartingEvent;

import host.Game;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.FakePlayer;

import org.junit.jupiter.api.Test;

import pa.TestGame;
import pa.alchemy.PeriodicTable;
import pa.api.inventory.ItemInventory;
import pa.api.recipe.IFreezeRecipe;
import pa.data.PAItems;
import pa.gui.CraftingContainer;
import pa.item.ItemFlask;
import pa.item.ItemResource;
import pa.item.ItemVellum;
import pa.item.tool.ItemWatch;
import pa.main.Config;
import pa.tile.TileAlchemyFurnace;
import pa.util.ItemUtils;

class PluginsTest {

	/**
	 * Static and incremented before use, so each login in this class gets its own name:
	 * PluginTester1, PluginTester2, and so on.
	 */
	private static int logins;

	// ---- jobs, through the started mod ----

	@Test
	void pluginFileLoadsItsPluginsAndLeavesOutDisabledOnesAndRecipes() throws Exception {
		File dir = new File("target/test-config-plugins");
		// Starts from an empty folder so the first launch writes the default plugins.txt and
		// main.cfg, which edit() then expects to find.
		TestGame.delete(dir.toPath());
		// The first launch gives the baseline crafting recipe count that the second launch is
		// compared against.
		String first = TestGame.launch("server", dir, "");
		// The leading newline in both strings means only a whole line beginning with the watch
		// plugin's name gets the '#' put in front of it.
		edit(new File(dir, "PA/plugins.txt").toPath(), "\npa.main.plugin.PluginWatch", "\n#pa.main.plugin.PluginWatch");
		edit(new File(dir, "PA/main.cfg").toPath(), "\"tool vellums\"=true", "\"tool vellums\"=false");
		String second = TestGame.launch("server", dir, "");
		assertFalse(line(second, "Plugins:").contains("PluginWatch"));
		assertTrue(line(second, "Plugins:").contains("PluginVellum"));
		// Together the two edits must cost exactly one crafting recipe, so a first launch with N
		// recipes must be followed by one with N - 1.
		assertEquals(crafting(first) - 1, crafting(second));
		// A listed plugin's server start runs in single player too.
		Files.write(new File(dir, "PA/plugins.txt").toPath(), (ServerStart.class.getName() + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		// The client launch must print the marker from ServerStart.serverStarting, so a listed
		// plugin's server hook runs there as well.
		assertTrue(TestGame.launch("client", dir, "").contains("Server start seen"));
	}

	@Test
	void vellumIsCraftedTypedAndPassesItsEnchantmentsOn() {
		// craft fills the grid from slot 0 in argument order, so these two stacks sit in the first
		// two slots.
		ItemStack blank = craft(new ItemStack(Items.field_151121_aF), new ItemStack(Items.field_151116_aA));
		assertSame(PAItems.vellum, blank.func_77973_b());
		ItemStack mine = craft(blank, new ItemStack(Items.field_151039_o));
		// The vellum's kind is carried in its damage value, so combining the blank with this item
		// must give TYPE_MINE.
		assertEquals(ItemVellum.TYPE_MINE, mine.func_77960_j());

		Map<Integer, Integer> enchants = new LinkedHashMap<Integer, Integer>();
		// The level-2 enchantment is put on the mine vellum, and it must come through on the
		// crafted tool at the same level.
		enchants.put(Enchantment.field_77349_p.field_77352_x, 2);
		EnchantmentHelper.func_82782_a(enchants, mine);
		ItemStack pick = craft(mine, new ItemStack(Items.field_151035_b));
		assertSame(Items.field_151035_b, pick.func_77973_b());
		assertEquals(2, EnchantmentHelper.func_77506_a(Enchantment.field_77349_p.field_77352_x, pick));
	}

	@Test
	void tileBoxPlacesItsChestWithContents() {
		// Each call gives a fresh player in the shared world, which starts once.
		EntityPlayerMP player = login();
		World world = player.field_70170_p;
		// A block at y 60 is clicked on side 1, its top, so the chest must appear one block above
		// at y 61.
		world.func_147449_b(300, 60, 300, Blocks.field_150348_b);
		ArrayList<ItemStack> items = new ArrayList<ItemStack>();
		items.add(new ItemStack(Items.field_151042_j, 5));
		player.func_70062_b(0, ItemUtils.getBoxedChest(items));
		Game.rightClickBlock(player, 300, 60, 300, 1);
		assertSame(Blocks.field_150486_ae, world.func_147439_a(300, 61, 300));
		// Slot 0 of the placed chest must hold all 5 items that were boxed.
		assertEquals(5, ((TileEntityChest) world.func_147438_o(300, 61, 300)).func_70301_a(0).field_77994_a);
		// Placing uses up the held box, leaving the player's hand empty.
		assertNull(player.func_71045_bC());
	}

	@Test
	void furnaceGrindsAndFreezesAndDustSmeltsBack() {
		TileAlchemyFurnace furnace = new TileAlchemyFurnace();
		TestGame.world().func_147455_a(310, 60, 310, furnace);
		// grind and freeze are plain fields set directly, and getResult is called without ticking
		// the furnace.
		furnace.grind = true;
		ArrayList<ItemStack> ground = furnace.getResult(new ItemStack(Blocks.field_150366_p));
		// Grinding one ore block must give 2 dust at DUST_START_META.
		assertStack(PAItems.resource, ItemResource.DUST_START_META, 2, ground.get(0));
		// Grind is turned off before freeze is turned on, so only one mode applies to the next
		// getResult.
		furnace.grind = false;
		furnace.freeze = true;
		ArrayList<ItemStack> frozen = furnace.getResult(new ItemStack(Items.field_151131_as));
		// Freezing gives two stacks: the frozen block at index 0 and a second item at index 1.
		assertStack(Item.func_150898_a(Blocks.field_150432_aD), 0, 1, frozen.get(0));
		assertStack(Items.field_151133_ar, 0, 1, frozen.get(1));
		// The dust must also smelt back to the ingot item in the ordinary furnace recipes.
		ItemStack ingot = FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(PAItems.resource, 1, ItemResource.DUST_START_META));
		assertSame(Items.field_151042_j, ingot.func_77973_b());
	}

	@Test
	void areaToolWithGrindingDropsDust() {
		EntityPlayerMP player = login();
		World world = player.field_70170_p;
		world.func_147449_b(320, 60, 320, Blocks.field_150366_p);
		world.func_147449_b(321, 60, 320, Blocks.field_150366_p);
		ItemStack tool = new ItemStack(Items.field_151035_b);
		// Both the area and the grind tags are added to one plain tool, so a single break uses
		// both.
		ItemUtils.addArea(tool);
		ItemUtils.addGrind(tool);
		player.func_70062_b(0, tool);
		Game.breakBlock(player, 320, 60, 320);
		// Only the block at x 320 is broken directly; the area effect must also clear its
		// neighbour at x 321.
		assertSame(Blocks.field_150350_a, world.func_147439_a(321, 60, 320));
		int dust = 0;
		for (Entity entity : world.entities) {
			// Only item entities with x between 319 and 322 are counted, which covers both broken
			// blocks and leaves out drops that other tests left in the shared world.
			if (entity instanceof EntityItem && entity.field_70165_t > 319 && entity.field_70165_t < 322) {
				ItemStack stack = ((EntityItem) entity).func_92059_d();
				assertStack(PAItems.resource, ItemResource.DUST_START_META, stack.field_77994_a, stack);
				dust += stack.field_77994_a;
			}
		}
		// Two ore blocks at 2 dust each gives 4, the same yield per block as the furnace's grind.
		assertEquals(4, dust);
	}

	@Test
	void watchStopsTimeAndSpeedsUpTiles() {
		EntityPlayerMP player = login();
		World world = player.field_70170_p;
		ItemStack watch = watch(ItemWatch.MODE_STOP);
		// watch() puts a full copper flask inside, and the watch works from hotbar slot 8.
		player.field_71071_by.field_70462_a[8] = watch;
		// One tick first lets the watch take hold before the time is read; the 20 ticks after that
		// must not move it.
		Game.tick(1);
		long stopped = world.func_72820_D();
		Game.tick(20);
		assertEquals(stopped, world.func_72820_D());

		// The mode is changed on the tag of the stack already in the slot, so no new stack is
		// needed.
		watch.func_77978_p().func_74768_a("mode", ItemWatch.MODE_FAST);
		Counter counter = new Counter();
		// The counting tile sits 2 blocks from the player, within the watch's reach.
		world.func_147455_a((int) player.field_70165_t + 2, (int) player.field_70163_u, (int) player.field_70161_v, counter);
		Game.tick(1);
		// One tick must give 5 updates: the single normal update, as seen when the watch is off,
		// plus 4 more from the watch.
		assertEquals(5, counter.updates);
		// Emptied so this watch stops acting on the shared world in later tests.
		player.field_71071_by.field_70462_a[8] = null;
	}

	@Test
	void twoBottlesOfTheSameMobMesh() {
		EntityPlayerMP player = login();
		World world = player.field_70170_p;
		// All 4 empty flasks are held as one stack, and each hit below fills one.
		ItemStack flasks = new ItemStack(PAItems.forceFlask, 4, ItemFlask.EMPTY_META);
		player.func_70062_b(0, flasks);
		for (Entity mob : new Entity[] { new EntityCow(world), new EntityCow(world), new EntityPig(world) }) {
			mob.func_70107_b(player.field_70165_t + 1, player.field_70163_u, player.field_70161_v);
			world.func_72838_d(mob);
			// Each mob is put 1 block from the player and spawned before it is hit with the flask
			// stack.
			flasks.func_77973_b().onLeftClickEntity(flasks, player, mob);
		}
		ArrayList<ItemStack> bottles = new ArrayList<ItemStack>();
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (stack != null && stack.func_77973_b() == PAItems.entityBottle)
				bottles.add(stack);
		// Three captures must give two bottle stacks: the two cows merged into one stack of 2,
		// stored under the "id" tag as "Cow", and the pig alone as a stack of 1.
		assertEquals(2, bottles.size());
		assertEquals("Cow", bottles.get(0).func_77978_p().func_74779_i("id"));
		assertEquals(2, bottles.get(0).field_77994_a);
		assertEquals(1, bottles.get(1).field_77994_a);
	}

	// ---- rules ----

	@Test
	void simulatedPlayersPlaceTileBoxesOnlyWhenAllowed() {
		World world = TestGame.world();
		// A FakePlayer with this name acts as the simulated player.
		FakePlayer machine = new FakePlayer((WorldServer) world, "[Machine]");
		world.func_147449_b(330, 60, 330, Blocks.field_150348_b);
		machine.func_70062_b(0, ItemUtils.getBoxedChest(new ArrayList<ItemStack>()));
		Game.rightClickBlock(machine, 330, 60, 330, 1);
		// With wrenchSimulated at its default of false, the click places nothing and the box stays
		// held.
		assertSame(Blocks.field_150350_a, world.func_147439_a(330, 61, 330));
		Config.wrenchSimulated = true;
		try {
			// The same held box is clicked again, and with the setting on the chest must now be
			// placed.
			Game.rightClickBlock(machine, 330, 60, 330, 1);
			assertSame(Blocks.field_150486_ae, world.func_147439_a(330, 61, 330));
		} finally {
			Config.wrenchSimulated = false;
		}
	}

	@Test
	void swordAndToolVellumsTakeOnlyTheirKindAndListedItems() {
		ItemStack mine = new ItemStack(PAItems.vellum, 1, ItemVellum.TYPE_MINE);
		ItemStack sword = new ItemStack(PAItems.vellum, 1, ItemVellum.TYPE_SWORD);
		// Neither vellum takes an item outside its kind; for the sword vellum that holds until the
		// item is listed.
		assertNull(craft(mine, new ItemStack(Items.field_151041_m)));
		assertNull(craft(sword, new ItemStack(Items.field_151055_y)));
		// Damage 32767 is the wildcard, so this entry matches the item at any damage, such as 3
		// below.
		PluginVellum.swords.add(new ItemStack(Items.field_151055_y, 1, 32767));
		try {
			assertNotNull(craft(sword, new ItemStack(Items.field_151055_y, 1, 3)));
			// Listing an item for swords must not let the mine vellum take it.
			assertNull(craft(mine, new ItemStack(Items.field_151055_y)));
		} finally {
			// Removes the entry added above, which is the last one in the list.
			PluginVellum.swords.remove(PluginVellum.swords.size() - 1);
		}
	}

	@Test
	void quartzFreezesOnlyWhenItsSettingIsOn() {
		ItemStack glassDust = new ItemStack(PAItems.resource, 1, ItemResource.GLASS_DUST_META);
		assertSame(Items.field_151128_bU, PluginFreezing.getFreezable(glassDust).getOutput().func_77973_b());
		// A copy of the recipes is kept so the list can be emptied, rebuilt by postInit, and then
		// put back as it was.
		ArrayList<IFreezeRecipe> kept = new ArrayList<IFreezeRecipe>(PluginFreezing.freezables);
		PluginFreezing.freezables.clear();
		Config.freezeQuartz = false;
		try {
			// postInit refills the list while freezeQuartz is false: the glass dust recipe must be
			// missing, but other recipes must still be there.
			new PluginFreezing().postInit();
			assertNull(PluginFreezing.getFreezable(glassDust));
			assertNotNull(PluginFreezing.getFreezable(new ItemStack(Items.field_151129_at)));
		} finally {
			Config.freezeQuartz = true;
			PluginFreezing.freezables.clear();
			PluginFreezing.freezables.addAll(kept);
		}
	}

	@Test
	void watchDoesNothingWithItsSettingsOff() {
		EntityPlayerMP player = login();
		World world = player.field_70170_p;
		Counter counter = new Counter();
		// The counting tile is placed 2 blocks on the other side of the player this time.
		world.func_147455_a((int) player.field_70165_t - 2, (int) player.field_70163_u, (int) player.field_70161_v, counter);
		Config.stopEnabled = false;
		Config.hasteEnabled = false;
		try {
			player.field_71071_by.field_70462_a[7] = watch(ItemWatch.MODE_STOP);
			long before = world.func_72820_D();
			Game.tick(3);
			// With stopping off, time must move one step per tick, so 3 ticks give before + 3.
			assertEquals(before + 3, world.func_72820_D());
			player.field_71071_by.field_70462_a[7] = watch(ItemWatch.MODE_FAST);
			counter.updates = 0;
			Game.tick(1);
			// With haste off, the tile gets only its single normal update in the tick.
			assertEquals(1, counter.updates);
		} finally {
			Config.stopEnabled = true;
			Config.hasteEnabled = true;
			player.field_71071_by.field_70462_a[7] = null;
		}
	}

	// ---- helpers ----

	/** Counts its updates. */
	public static final class ServerStart extends Plugin {
		/**
		 * Prints the marker that the client launch test looks for in its output.
		 */
		@Override
		public void serverStarting(FMLServerStartingEvent event) {
			System.out.println("Server start seen");
		}
	}

	/**
	 * A tile that counts how many times it is updated, so the watch tests can measure the extra
	 * updates in one tick.
	 */
	static class Counter extends TileEntity {
		int updates;

		@Override
		public void func_145845_h() {
			updates++;
		}
	}

	private static EntityPlayerMP login() {
		TestGame.start();
		return Game.login("PluginTester" + (++logins));
	}

	/** A watch in the given mode holding a full copper flask. */
	private static ItemStack watch(int mode) {
		ItemStack watch = new ItemStack(PAItems.watch);
		((ItemWatch) PAItems.watch).initCompound(watch);
		// A copper flask's damage is ELEMENT_START_META plus copper's number from the periodic
		// table, and its "amount" tag is set to 100.
		ItemStack flask = new ItemStack(PAItems.forceFlask, 1, ItemFlask.ELEMENT_START_META + PeriodicTable.Copper.getNumber());
		flask.func_77982_d(new NBTTagCompound());
		flask.func_77978_p().func_74776_a("amount", 100F);
		// The flask goes into slot 0 of a one-slot ItemInventory backed by the watch, and save()
		// is called after the slot is filled.
		ItemInventory inv = new ItemInventory(1, watch);
		inv.func_70299_a(0, flask);
		inv.save();
		watch.func_77978_p().func_74768_a("mode", mode);
		return watch;
	}

	private static ItemStack craft(ItemStack... stacks) {
		TestGame.start();
		// The 3x3 grid needs a container, and CraftingContainer serves as it.
		InventoryCrafting grid = new InventoryCrafting(new CraftingContainer(), 3, 3);
		for (int i = 0; i < stacks.length; i++)
			grid.func_70299_a(i, stacks[i]);
		// Returns the match for the grid in the shared world, or null when nothing matches, as the
		// rules tests check.
		return CraftingManager.func_77594_a().func_82787_a(grid, TestGame.world());
	}

	/**
	 * Checks that the stack has the same item object, the given damage and the given count.
	 */
	private static void assertStack(Object item, int meta, int size, ItemStack stack) {
		assertSame(item, stack.func_77973_b());
		assertEquals(meta, stack.func_77960_j());
		assertEquals(size, stack.field_77994_a);
	}

	private static String line(String out, String start) {
		// Returns the first output line that starts with the given text, and fails the test
		// showing the whole output if there is none.
		for (String line : out.split("\n"))
			if (line.startsWith(start))
				return line;
		throw new AssertionError(start + " missing in:\n" + out);
	}

	private static int crafting(String out) {
		// Reads N from the first "Recipes: N crafting" in the output, and fails showing the output
		// if it is not there.
		Matcher m = Pattern.compile("Recipes: (\\d+) crafting").matcher(out);
		assertTrue(m.find(), out);
		return Integer.parseInt(m.group(1));
	}

	private static void edit(Path file, String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// The text to replace must be present, so a changed default file fails the test instead of
		// being left unedited.
		assertTrue(text.contains(from), from);
		Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
