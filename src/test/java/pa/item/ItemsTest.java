/*
 * Tests the mod's items in a running game through the server player: packs and the member cards
 * inside them, the belt, the powerup, flasks, the bottled mob and the hearthstone. Most tests
 * build packs and cards directly as tagged stacks with the pack() and card() helpers, put them in
 * inventory slot 5 and then tick the game, use the item or drop items, and read the result back
 * through contents(). fresh(x) places the player at a different x for each test. The ids counter
 * gives every built pack and card a new ID across the whole class.
 */
package pa.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.TestGame;
import pa.alchemy.PeriodicTable;
import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.gui.ContainerAlchemyPack;
import pa.gui.ContainerBelt;
import pa.gui.CraftingContainer;
import pa.main.Config;
import pa.main.plugin.PluginMaster;
import pa.util.EntityUtils;

class ItemsTest {

	/**
	 * Incremented before each use, so the first ID handed out is 1001. The counter is static and
	 * shared by all tests, so IDs depend on run order but do not repeat within a run.
	 */
	private static int ids = 1000;

	// ---- jobs, through the started mod ----

	@Test
	void packOpensFromTheHotbarAndKeepsWhatGoesIn() {
		EntityPlayerMP player = fresh(10000);
		ItemStack pack = new ItemStack(PAItems.pack, 1, 15);
		((ItemAlchemyPack) PAItems.pack).initCompound(pack);
		player.func_70062_b(0, pack);
		player.field_71071_by.field_70462_a[9] = new ItemStack(Blocks.field_150347_e, 20);
		Game.tick(1);
		Game.useItem(player);
		ContainerAlchemyPack container = (ContainerAlchemyPack) player.field_71070_bA;
		// Container slot Config.packSize is the first player slot after the pack's own slots,
		// inventory index 9, so all twenty items move into pack slot 0.
		container.func_82846_b(player, Config.packSize);
		player.func_71053_j();
		assertNull(player.field_71071_by.field_70462_a[9]);
		assertEquals(20, contents(pack).func_70301_a(0).field_77994_a);
		// Closing the pack sets checkCraft, which the crafting rounds of a later pack tick wait
		// for.
		assertTrue(pack.func_77978_p().func_74767_n("checkCraft"));
	}

	@Test
	void packUpgradeAddsEightSlotsAndKeepsContents() {
		InventoryCrafting grid = new InventoryCrafting(new CraftingContainer(), 3, 3);
		grid.func_70299_a(0, pack(new ItemStack(Blocks.field_150347_e, 5)));
		// The pack in cell 0 and the resource with damage 64 in the centre cell 4 make the upgrade
		// recipe.
		grid.func_70299_a(4, new ItemStack(PAItems.resource, 1, 64));
		ItemStack upgraded = CraftingManager.func_77594_a().func_82787_a(grid, TestGame.world());
		assertEquals(Config.packSize + 8, upgraded.func_77978_p().func_74762_e("size"));
		assertEquals(5, contents(upgraded).func_70301_a(0).field_77994_a);
	}

	@Test
	void cardsPullPickupsAndReplaceBrokenTools() {
		EntityPlayerMP player = fresh(11000);
		ItemStack pick = new ItemStack(Items.field_151035_b);
		// Pack contents are: index 0, a card pulling the block in mode 1; index 1, a mode 2 card;
		// index 2, a spare pick; index 3, the first free slot.
		ItemStack pack = pack(card(0, 1, new ItemStack(Blocks.field_150347_e)), card(0, 2, new ItemStack(Items.field_151035_b), new ItemStack(Blocks.field_150347_e)), pick);
		player.field_71071_by.field_70462_a[5] = pack;
		// All seven picked-up blocks go into the pack, at index 3.
		assertEquals(7, pickup(player, new ItemStack(Blocks.field_150347_e, 7)));
		assertEquals(7, contents(pack).func_70301_a(3).field_77994_a);
		ItemStack worn = new ItemStack(Items.field_151035_b);
		// The pick is at its maximum damage, so breaking one block breaks it, and the spare at
		// index 2 takes its place in the hand.
		worn.func_77964_b(worn.func_77958_k());
		player.func_70062_b(0, worn);
		player.field_70170_p.func_147449_b(11000, 62, 0, Blocks.field_150348_b);
		Game.breakBlock(player, 11000, 62, 0);
		assertSame(Items.field_151035_b, player.func_71045_bC().func_77973_b());
		assertNull(contents(pack).func_70301_a(2));
		// Placing the last block held takes the pack's stack into the hand.
		player.func_70062_b(0, new ItemStack(Blocks.field_150347_e));
		Game.rightClickBlock(player, 11000, 61, 0, 1);
		// The seven blocks from pack index 3 move into the hand, leaving that slot empty.
		assertEquals(7, player.func_71045_bC().field_77994_a);
		assertNull(contents(pack).func_70301_a(3));
	}

	@Test
	void cardsRestockCraftForgifyAndVoidWhenThePackTicks() {
		EntityPlayerMP player = fresh(12000);
		ItemStack pack = pack(card(0, 2, new ItemStack(Blocks.field_150347_e)), new ItemStack(Blocks.field_150347_e, 32));
		player.field_71071_by.field_70462_a[1] = new ItemStack(Blocks.field_150347_e, 10);
		player.field_71071_by.field_70462_a[5] = pack;
		// A mode 2 card restocks: 10 in hotbar slot 1 plus the pack's 32 gives 42, and pack index
		// 1 empties.
		Game.tick(Config.packCheckTime);
		assertEquals(42, player.field_71071_by.field_70462_a[1].field_77994_a);
		assertNull(contents(pack).func_70301_a(1));

		ItemStack planks = new ItemStack(Blocks.field_150344_f);
		ItemStack craft = card(1, 0, planks, planks, planks);
		ItemStack forge = card(2, 0, new ItemStack(Blocks.field_150344_f, 1, 0));
		ItemStack burn = card(3, 0, new ItemStack(Blocks.field_150347_e));
		pack = pack(forge, craft, burn, new ItemStack(Blocks.field_150344_f, 3, 1), new ItemStack(Blocks.field_150347_e, 9));
		// checkCraft is set by hand because crafting rounds only run once it is there, as
		// packTickOnlyRestocksUntilThePackWasClosed shows.
		pack.func_77978_p().func_74757_a("checkCraft", true);
		player.field_71071_by.field_70462_a[5] = pack;
		Game.tick(Config.packCheckTime);
		// After one check the pack holds six crafted blocks and none of the three planks or nine
		// other blocks, and checkCraft has been removed.
		assertEquals(6, count(contents(pack), Item.func_150898_a(Blocks.field_150376_bx)));
		assertEquals(0, count(contents(pack), Item.func_150898_a(Blocks.field_150344_f)));
		assertEquals(0, count(contents(pack), Item.func_150898_a(Blocks.field_150347_e)));
		assertFalse(pack.func_77978_p().func_74764_b("checkCraft"));
	}

	@Test
	void beltOpensItsEightSlots() {
		EntityPlayerMP player = fresh(14000);
		player.func_70062_b(0, new ItemStack(PAItems.belt, 1, 15));
		Game.tick(1);
		Game.useItem(player);
		// A belt with damage 15 opens with eight slots.
		assertEquals(8, ((ContainerBelt) player.field_71070_bA).contents.func_70302_i_());
		player.func_71053_j();
	}

	@Test
	void powerupGivesTheLeafOnceAndTheClientSeesIt() {
		EntityPlayerMP other = Game.login("Leafy2");
		other.func_70062_b(0, new ItemStack(PAItems.powerup, 2));
		// Using twice leaves one of the two in hand, so only the first use consumes one.
		Game.useItem(other);
		Game.useItem(other);
		assertEquals(1, other.func_71045_bC().field_77994_a);
		Game.tick(1);
		// After a tick, the client world's copy of the same entity id also has the leaf.
		assertTrue(EntityUtils.hasLeaf(Minecraft.func_71410_x().field_71441_e.func_73045_a(other.func_145782_y())));
	}

	@Test
	void bottledMobIsReleasedOnABlock() {
		EntityPlayerMP player = fresh(17000);
		World world = player.field_70170_p;
		EntityCow cow = new EntityCow(world);
		cow.func_70107_b(17001.5, 64, 0.5);
		world.func_72838_d(cow);
		player.func_70062_b(0, new ItemStack(PAItems.forceFlask, 1, 0));
		// Catching the cow kills it and turns the held flask into the entity bottle.
		PAItems.forceFlask.onLeftClickEntity(player.func_71045_bC(), player, cow);
		assertTrue(cow.field_70128_L);
		assertSame(PAItems.entityBottle, player.func_71045_bC().func_77973_b());
		world.func_147449_b(17003, 60, 0, Blocks.field_150348_b);
		// Releasing onto side 1 of the block at y 60 returns the flask, and the cow appears at x
		// 17003.5 and y 61, one above the block.
		assertTrue(Game.rightClickBlock(player, 17003, 60, 0, 1));
		assertSame(PAItems.forceFlask, player.func_71045_bC().func_77973_b());
		EntityCow released = null;
		for (Entity entity : world.entities)
			if (entity instanceof EntityCow && !entity.field_70128_L && Math.abs(entity.field_70165_t - 17003.5) < 0.01)
				released = (EntityCow) entity;
		assertNotNull(released);
		assertEquals(61, released.field_70163_u, 1e-6);
	}

	@Test
	void drinkingTheLastOfAStackOfFlasksLeavesEveryFlaskEmpty() {
		EntityPlayerMP player = fresh(16000);
		// The flasks hold oxygen, one unit in amount, with three in the stack.
		ItemStack flasks = new ItemStack(PAItems.forceFlask, 3, ItemFlask.ELEMENT_START_META + PeriodicTable.Oxygen.getNumber());
		flasks.func_77982_d(new NBTTagCompound());
		flasks.func_77978_p().func_74776_a("amount", 1F);
		player.func_70062_b(0, flasks);
		Game.useItem(player);
		// After 32 ticks of use, the whole stack of three is at EMPTY_META.
		Game.tick(32);
		assertEquals(ItemFlask.EMPTY_META, player.func_71045_bC().func_77960_j());
		assertEquals(3, player.func_71045_bC().field_77994_a);
	}

	// ---- rules ----

	@Test
	void packRefusesBlacklistedItemsAndOtherPacks() {
		EntityPlayerMP player = fresh(18000);
		ItemStack pack = new ItemStack(PAItems.pack, 1, 15);
		player.func_70062_b(0, pack);
		// Slot 9 holds three of the item to blacklist, and slot 10 holds an empty pack built by
		// pack().
		player.field_71071_by.field_70462_a[9] = new ItemStack(Items.field_151034_e, 3);
		player.field_71071_by.field_70462_a[10] = pack(new ItemStack[0]);
		Game.tick(1);
		Game.useItem(player);
		ContainerAlchemyPack container = (ContainerAlchemyPack) player.field_71070_bA;
		ItemStack apple = new ItemStack(Items.field_151034_e, 1, 32767);
		// The try/finally removes the blacklist entry even if the assert fails, so the shared list
		// is unchanged for later tests.
		PluginMaster.packBlacklist.add(apple);
		try {
			assertNull(container.func_82846_b(player, Config.packSize));
		} finally {
			PluginMaster.packBlacklist.remove(apple);
		}
		// Container slot packSize + 1 is inventory index 10, the other pack, which is refused.
		assertNull(container.func_82846_b(player, Config.packSize + 1));
		assertNotNull(container.func_82846_b(player, Config.packSize));
		player.func_71053_j();
	}

	@Test
	void cardEntriesPullOnlyInModeOneAndMatchDamageUnlessIgnored() {
		EntityPlayerMP player = fresh(19000);
		// Entry damage 3 against a pickup with damage 9 only matches because ignoreMeta is set on
		// the stored entry.
		ItemStack ignoring = card(0, 1, new ItemStack(Blocks.field_150325_L, 1, 3));
		ItemInventory entries = new ItemInventory(16, ignoring);
		entries.func_70301_a(0).func_77978_p().func_74757_a("ignoreMeta", true);
		entries.save();
		ItemStack[] cards = { card(0, 0, new ItemStack(Blocks.field_150347_e)), card(0, 1, new ItemStack(Blocks.field_150344_f, 1, 2)), ignoring };
		player.field_71071_by.field_70462_a[5] = pack(cards);
		// Worked cases: mode 0 takes nothing; mode 1 with damage 2 refuses damage 1; ignoreMeta
		// accepts damage 9, so all 4 are taken.
		assertEquals(0, pickup(player, new ItemStack(Blocks.field_150347_e, 4)));
		assertEquals(0, pickup(player, new ItemStack(Blocks.field_150344_f, 4, 1)));
		assertEquals(4, pickup(player, new ItemStack(Blocks.field_150325_L, 4, 9)));
	}

	@Test
	void packTickOnlyRestocksUntilThePackWasClosed() {
		EntityPlayerMP player = fresh(20000);
		ItemStack planks = new ItemStack(Blocks.field_150344_f);
		// pack() does not set checkCraft, so the craft card has nothing to act on, and all three
		// planks remain after a check.
		ItemStack pack = pack(card(1, 0, planks, planks, planks), new ItemStack(Blocks.field_150344_f, 3));
		player.field_71071_by.field_70462_a[5] = pack;
		Game.tick(Config.packCheckTime);
		assertEquals(3, count(contents(pack), Item.func_150898_a(Blocks.field_150344_f)));
	}

	@Test
	void craftShortOfAnIngredientKeepsWhatThatRoundTook() {
		EntityPlayerMP player = fresh(20500);
		ItemStack pack = pack(card(1, 2, new ItemStack(Items.field_151121_aF), new ItemStack(Items.field_151116_aA)), new ItemStack(Items.field_151121_aF, 3));
		pack.func_77978_p().func_74757_a("checkCraft", true);
		player.field_71071_by.field_70462_a[1] = new ItemStack(Items.field_151121_aF);
		player.field_71071_by.field_70462_a[5] = pack;
		Game.tick(Config.packCheckTime);
		// 1 in the slot plus the 3 from the pack gives 4: the ingredient taken for a craft that
		// lacked its second item is not lost.
		assertEquals(4, player.field_71071_by.field_70462_a[1].field_77994_a);
	}

	@Test
	void hearthstoneCastNeedsFuelAndNoCooldownAndCrossesDimensions() {
		EntityPlayerMP player = fresh(21000);
		ItemStack stone = fueledStone(player);
		((ItemHearthstone) PAItems.hearthstone).setHearth(stone, -1, 100.5, 80, 0.5);
		// While cooldown is 50, use does not start casting; after 50 ticks it does.
		stone.func_77978_p().func_74768_a("cooldown", 50);
		Game.useItem(player);
		assertFalse(stone.func_77978_p().func_74767_n("casting"));
		Game.tick(50);
		Game.useItem(player);
		assertTrue(stone.func_77978_p().func_74767_n("casting"));
		// The cast is not done 450 ticks after it starts, and it has moved the player to dimension
		// -1 at x 100.5 by 501.
		Game.tick(450);
		assertEquals(0, player.field_70170_p.field_73011_w.field_76574_g);
		Game.tick(51);
		assertEquals(-1, player.field_70170_p.field_73011_w.field_76574_g);
		assertEquals(100.5, player.field_70165_t, 1e-6);
		assertTrue(stone.func_77978_p().func_74762_e("cooldown") > 0);

		// A stone with a hearth but no fuel does not start casting.
		ItemStack empty = new ItemStack(PAItems.hearthstone);
		((ItemHearthstone) PAItems.hearthstone).setHearth(empty, 0, 0.5, 64, 0.5);
		player.func_70062_b(0, empty);
		Game.useItem(player);
		assertFalse(empty.func_77978_p().func_74767_n("casting"));
		// Returns the player to dimension 0 for the next test.
		player.func_71027_c(0);
	}

	// ---- helpers ----

	private static EntityPlayerMP fresh(double x) {
		// Unlike GuiTest.fresh, this resets only the server player and leaves the held stack and
		// client alone.
		EntityPlayerMP player = TestGame.player();
		if (player.field_71070_bA != player.field_71069_bz)
			player.func_71053_j();
		if (player.field_70170_p.field_73011_w.field_76574_g != 0)
			player.func_71027_c(0);
		java.util.Arrays.fill(player.field_71071_by.field_70462_a, null);
		player.field_71071_by.field_70461_c = 0;
		player.func_70634_a(x + 0.5, 64, 0.5);
		return player;
	}

	private static ItemStack fueledStone(EntityPlayer player) {
		ItemStack stone = new ItemStack(PAItems.hearthstone);
		player.func_70062_b(0, stone);
		Game.tick(1);
		// The flask with 250 amount is saved into the stone's one-slot inventory as fuel.
		ItemStack flask = new ItemStack(PAItems.forceFlask, 1, 32 + 14);
		flask.func_77982_d(new NBTTagCompound());
		flask.func_77978_p().func_74776_a("amount", 250F);
		ItemInventory fuel = new ItemInventory(1, stone);
		fuel.func_70299_a(0, flask);
		fuel.save();
		return stone;
	}

	private static ItemStack pack(ItemStack... contents) {
		ItemStack pack = new ItemStack(PAItems.pack, 1, 15);
		((ItemAlchemyPack) PAItems.pack).initCompound(pack);
		pack.func_77978_p().func_74768_a("ID", ++ids);
		ItemInventory inv = contents(pack);
		for (int i = 0; i < contents.length; i++)
			inv.func_70299_a(i, contents[i]);
		inv.save();
		// Every element must be non-null, or this loop throws; an empty array is fine. hasCard is
		// set if any content is a member card.
		for (ItemStack stack : contents)
			if (stack.func_77973_b() == PAItems.memberCard)
				pack.func_77978_p().func_74757_a("hasCard", true);
		return pack;
	}

	private static ItemStack card(int type, int mode, ItemStack... entries) {
		ItemStack card = new ItemStack(PAItems.memberCard, 1, type);
		card.func_77982_d(new NBTTagCompound());
		card.func_77978_p().func_74768_a("ID", ++ids);
		ItemInventory inv = new ItemInventory(16, card);
		for (int i = 0; i < entries.length; i++) {
			// The stored entry gets a new tag holding only mode, so anything else such as
			// ignoreMeta must be set later through an ItemInventory and saved.
			ItemStack entry = entries[i].func_77946_l();
			entry.func_77982_d(new NBTTagCompound());
			entry.func_77978_p().func_74774_a("mode", (byte) mode);
			inv.func_70299_a(i, entry);
		}
		inv.save();
		return card;
	}

	private static ItemInventory contents(ItemStack pack) {
		// Size comes from the pack's size tag. Each call builds a new inventory over the tag, so
		// reads are current and writes need save().
		return new ItemInventory(pack.func_77978_p().func_74762_e("size"), pack);
	}

	private static int count(ItemInventory inv, Item item) {
		int n = 0;
		for (int i = 0; i < inv.func_70302_i_(); i++)
			if (inv.func_70301_a(i) != null && inv.func_70301_a(i).func_77973_b() == item)
				n += inv.func_70301_a(i).field_77994_a;
		return n;
	}

	/** Drops the stack at the player's feet for a tick; returns how much of it went into the pack in slot 5. */
	private static int pickup(EntityPlayer player, ItemStack stack) {
		// The pack must be at inventory index 5. The stack is dropped at the player's position and
		// the count of its item is compared before and after one tick.
		int before = count(contents(player.field_71071_by.field_70462_a[5]), stack.func_77973_b());
		player.field_70170_p.func_72838_d(new EntityItem(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, stack));
		Game.tick(1);
		return count(contents(player.field_71071_by.field_70462_a[5]), stack.func_77973_b()) - before;
	}
}
