/*
 * Drives the magnet and saber items in the shared test world, each test at its own x on the row Z.
 * Helpers build a tool with initCompound and store a force flask of a given element and amount in
 * the tool's one-slot ItemInventory; other helpers read that flask or its amount back the same
 * way. The tests then use the items, tick the game and check NBT flags, flask amounts and nearby
 * entities. The last test changes static Config fields and restores them in finally, because the
 * config and world are shared by every test in the JVM.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.api.inventory.ItemInventory;
import pa.data.PAItems;
import pa.item.tool.ItemMagnet;
import pa.item.tool.ItemSaber;
import pa.main.Config;

/** Magnet (pulling entities, block sort, fuel) and saber (toggle, upkeep, parry, smelting kills, zombies). */
class ToolsTest {

	/**
	 * All tests here share this z row; each uses its own x, so their blocks and entities stay
	 * apart.
	 */
	private static final int Z = 2400;

	@Test
	void activeMagnetInTheHotbarPullsItemsAndXpToItsHolder() {
		EntityPlayerMP player = MachinesTest.fresh(24000);
		floor(player.field_70170_p, 24000);
		// Centres the player on the block above the floor row; the item spawned next sits 6 blocks
		// east and the orb 6 blocks west.
		player.func_70634_a(24000.5, 64, Z + 0.5);
		ItemStack magnet = magnet(PeriodicTable.Iron, 50F);
		player.func_70062_b(0, magnet);
		player.func_70095_a(true);
		Game.useItem(player);
		player.func_70095_a(false);
		assertTrue(magnet.func_77978_p().func_74767_n("active"));

		World world = player.field_70170_p;
		EntityItem item = new EntityItem(world, 24006.5, 64, Z + 0.5, new ItemStack(Items.field_151042_j, 3));
		world.func_72838_d(item);
		EntityXPOrb orb = new EntityXPOrb(world, 23994.5, 64, Z + 0.5, 5);
		world.func_72838_d(orb);
		int xp = player.field_71067_cb;
		// After 40 ticks both must be gone: the 3 items land in slot 1, because slot 0 holds the
		// magnet, and the orb adds 5 xp.
		Game.tick(40);
		assertTrue(item.field_70128_L);
		assertTrue(orb.field_70128_L);
		assertEquals(3, player.field_71071_by.field_70462_a[1].field_77994_a);
		assertEquals(xp + 5, player.field_71067_cb);
		// Upkeep is 0.025 per active tick: 50 - 40 * 0.025 = 49.
		assertEquals(50F - 40 * 0.025F, flask(magnet).func_77978_p().func_74760_g("amount"), 0.01F);
	}

	@Test
	void magnetTogglesOnFuelRunsDryAndPullsOnlyFromTheHotbar() {
		EntityPlayerMP player = MachinesTest.fresh(24100);
		floor(player.field_70170_p, 24100);
		// 0.02 is less than one tick's 0.025 upkeep, and the use below must leave the magnet off.
		ItemStack magnet = magnet(PeriodicTable.Iron, 0.02F);
		player.func_70062_b(0, magnet);
		player.func_70095_a(true);
		Game.useItem(player);
		assertFalse(magnet.func_77978_p().func_74767_n("active"));

		flask(magnet, PeriodicTable.Iron, 0.06F);
		Game.useItem(player);
		player.func_70095_a(false);
		assertTrue(magnet.func_77978_p().func_74767_n("active"));
		// With 0.06 in the flask, two ticks take 0.05 and leave 0.01, which cannot pay a third
		// tick, so the third tick switches the magnet off with 0.01 left.
		Game.tick(2);
		assertTrue(magnet.func_77978_p().func_74767_n("active"));
		Game.tick(1);
		assertFalse(magnet.func_77978_p().func_74767_n("active"));
		assertEquals(0.01F, flask(magnet).func_77978_p().func_74760_g("amount"), 0.001F);

		ItemStack stored = magnet(PeriodicTable.Iron, 50F);
		stored.func_77978_p().func_74757_a("active", true);
		player.field_71071_by.field_70462_a[0] = null;
		// Slot 9 is the first slot past the hotbar; an active magnet stored there must leave the
		// item exactly where it spawned.
		player.field_71071_by.field_70462_a[9] = stored;
		EntityItem item = new EntityItem(player.field_70170_p, 24105.5, 64, Z + 0.5, new ItemStack(Items.field_151042_j));
		player.field_70170_p.func_72838_d(item);
		Game.tick(5);
		assertEquals(24105.5, item.field_70165_t, 0.001);
	}

	@Test
	void magnetUsedOnABlockStopsAtBedrock() {
		EntityPlayerMP player = MachinesTest.fresh(24200);
		World world = player.field_70170_p;
		for (int y = 51; y <= 60; y++)
			world.func_147449_b(24200, y, Z, Blocks.field_150348_b);
		world.func_147449_b(24200, 55, Z, Blocks.field_150357_h);
		// The column runs from y 51 to 60, with the stop block at y 55 and a different block at y
		// 57 above it.
		world.func_147449_b(24200, 57, Z, Blocks.field_150366_p);
		ItemStack magnet = magnet(PeriodicTable.Iron, 2F);
		player.func_70062_b(0, magnet);
		// Clicking the top of the column at y 60 must leave the block at y 57 in place and the
		// flask at 2, so nothing is moved and no fuel is spent.
		Game.rightClickBlock(player, 24200, 60, Z, 1);
		assertSame(Blocks.field_150366_p, world.func_147439_a(24200, 57, Z));
		assertEquals(2F, flask(magnet).func_77978_p().func_74760_g("amount"), 0.001F);
	}

	@Test
	void saberTogglesOnItsFlaskAfterTheCooldown() {
		EntityPlayerMP player = MachinesTest.fresh(24300);
		ItemStack saber = saber(PeriodicTable.Neon, 250F);
		player.func_70062_b(0, saber);
		Game.useItem(player);
		NBTTagCompound tag = saber.func_77978_p();
		assertTrue(tag.func_74767_n("active"));
		assertEquals(PeriodicTable.Neon.getColor(), tag.func_74762_e("color"));
		// Lighting adds one enchantment entry; switching off removes the ench list entirely.
		assertEquals(1, tag.func_150295_c("ench", 10).func_74745_c());
		// A second use straight away changes nothing because of the cooldown; after 20 ticks the
		// next use switches it off.
		Game.useItem(player);
		assertTrue(tag.func_74767_n("active"));
		Game.tick(20);
		Game.useItem(player);
		assertFalse(tag.func_74767_n("active"));
		assertFalse(tag.func_74764_b("ench"));

		// A saber whose flask holds 0 cannot be lit.
		ItemStack empty = saber(PeriodicTable.Neon, 0F);
		player.func_70062_b(0, empty);
		Game.useItem(player);
		assertFalse(empty.func_77978_p().func_74767_n("active"));
	}

	@Test
	void activeSaberDrainsPerTickAndHitAndSwitchesOffWhenEmptyOrDropped() {
		EntityPlayerMP player = MachinesTest.fresh(24400);
		ItemStack saber = saber(PeriodicTable.Gold, 1F);
		player.func_70062_b(0, saber);
		Game.useItem(player);
		Game.tick(20);
		// Upkeep is 0.0005 per tick: 1 - 20 * 0.0005 = 0.99.
		assertEquals(1F - 20 * 0.0005F, amount(saber), 0.0001F);
		EntityCow cow = new EntityCow(player.field_70170_p);
		// A hit returns false, so the attack goes ahead, and it costs another 0.05, leaving 0.94.
		assertFalse(PAItems.saber.onLeftClickEntity(saber, player, cow));
		assertEquals(1F - 20 * 0.0005F - 0.05F, amount(saber), 0.0001F);
		assertTrue(player.func_71045_bC().func_77978_p().func_74767_n("active"));

		// 0.0004 is less than one tick's 0.0005: the next tick empties the flask, whose tag
		// becomes null, and the tick after that switches the saber off.
		flask(saber, PeriodicTable.Gold, 0.0004F);
		Game.tick(1);
		assertNull(flask(saber).func_77978_p());
		Game.tick(1);
		assertFalse(saber.func_77978_p().func_74767_n("active"));

		ItemStack held = saber(PeriodicTable.Gold, 10F);
		player.func_70062_b(0, held);
		Game.useItem(player);
		assertTrue(held.func_77978_p().func_74767_n("active"));
		// Dropping returns true, so the drop goes ahead, and it leaves the dropped saber unlit.
		assertTrue(PAItems.saber.onDroppedByPlayer(held, player));
		assertFalse(held.func_77978_p().func_74767_n("active"));
	}

	@Test
	void activeSaberParriesShotsAndSabersAndSmeltsItsKills() {
		EntityPlayerMP player = MachinesTest.fresh(24500);
		World world = player.field_70170_p;
		ItemStack saber = saber(PeriodicTable.Neon, 250F);
		player.func_70062_b(0, saber);
		Game.useItem(player);
		float health = player.func_110143_aJ();
		// While the saber is lit, a source from func_76353_a with no entities is refused.
		assertFalse(player.func_70097_a(DamageSource.func_76353_a(null, null), 4));
		EntityZombie duelist = new EntityZombie(world);
		duelist.func_70062_b(0, saber(PeriodicTable.Neon, 250F));
		duelist.func_71124_b(0).func_77978_p().func_74757_a("active", true);
		// A mob source whose attacker holds a lit saber is parried with no health lost; a source
		// from an unarmed zombie goes through and takes exactly 1.
		assertFalse(player.func_70097_a(new DamageSource("mob", duelist, duelist, false), 4));
		assertEquals(health, player.func_110143_aJ());
		assertTrue(player.func_70097_a(new DamageSource("mob", new EntityZombie(world), new EntityZombie(world), false), 1));
		assertEquals(health - 1, player.func_110143_aJ());
		// Restores health so that later tests on the shared player start full.
		player.func_70606_j(health);

		EntityCow cow = new EntityCow(world);
		cow.func_70107_b(24502.5, 64, Z + 0.5);
		world.func_72838_d(cow);
		// 100 damage from a player source while the saber is lit must kill the cow and leave
		// Items.field_151083_be within 1.5 blocks of it.
		cow.func_70097_a(new DamageSource("player", player, player, false), 100);
		assertTrue(dropped(world, 24502, Items.field_151083_be));
	}

	@Test
	void zombiesAwakenWithAFakeSaberThatLightsOnATargetAndDropsAsAStick() {
		// Saves both static settings so the finally block can restore them for the other tests in
		// this JVM.
		boolean awakens = Config.theForceAwakens;
		float chance = Config.forceAwakenChance;
		try {
			Config.theForceAwakens = true;
			Config.forceAwakenChance = 1F;
			EntityPlayerMP player = MachinesTest.fresh(24600);
			World world = player.field_70170_p;
			floor(world, 24600);
			EntityZombie zombie = new EntityZombie(world);
			zombie.func_70107_b(24604.5, 64, Z + 0.5);
			world.func_72838_d(zombie);
			// One tick lets the spawn handling run; at chance 1 the zombie must get the saber.
			Game.tick(1);
			ItemStack saber = zombie.func_70694_bm();
			assertTrue(saber.func_77973_b() instanceof ItemSaber);
			assertTrue(saber.func_77978_p().func_74767_n("fakeSaber"));
			// The fake saber comes with a flask of 250 and starts unlit; setting an attack target
			// lights it on the next tick, and clearing the target puts it out.
			assertEquals(250F, amount(saber), 0.001F);
			assertFalse(saber.func_77978_p().func_74767_n("active"));
			zombie.func_70624_b(player);
			Game.tick(1);
			assertTrue(saber.func_77978_p().func_74767_n("active"));
			zombie.func_70624_b(null);
			Game.tick(1);
			assertFalse(saber.func_77978_p().func_74767_n("active"));

			// Killed by 100 damage, the zombie must drop Items.field_151055_y and no saber.
			zombie.func_70097_a(DamageSource.field_76377_j, 100);
			assertTrue(dropped(world, 24604, Items.field_151055_y));
			assertFalse(dropped(world, 24604, PAItems.saber));

			// The zombie ticks once at chance 0 and then once at chance 1, yet stays empty-handed,
			// so the roll is not repeated after its first tick.
			Config.forceAwakenChance = 0F;
			EntityZombie plain = new EntityZombie(world);
			plain.func_70107_b(24606.5, 64, Z + 0.5);
			world.func_72838_d(plain);
			Game.tick(1);
			Config.forceAwakenChance = 1F;
			Game.tick(1);
			assertNull(plain.func_70694_bm());
		} finally {
			Config.theForceAwakens = awakens;
			Config.forceAwakenChance = chance;
		}
	}

	/**
	 * Twenty-one blocks at y 63 around x on row Z give entities spawned at y 64 ground to stand
	 * on.
	 */
	private static void floor(World world, int x) {
		for (int dx = -10; dx <= 10; dx++)
			world.func_147449_b(x + dx, 63, Z, Blocks.field_150348_b);
	}

	private static ItemStack magnet(Element element, float amount) {
		ItemStack magnet = new ItemStack(PAItems.magnet);
		((ItemMagnet) PAItems.magnet).initCompound(magnet);
		flask(magnet, element, amount);
		return magnet;
	}

	private static ItemStack saber(Element element, float amount) {
		ItemStack saber = new ItemStack(PAItems.saber);
		((ItemSaber) PAItems.saber).initCompound(saber);
		flask(saber, element, amount);
		return saber;
	}

	private static void flask(ItemStack tool, Element element, float amount) {
		// Flask damage is 32 plus the element number; its amount is a float in the flask's NBT.
		ItemStack flask = new ItemStack(PAItems.forceFlask, 1, 32 + element.getNumber());
		flask.func_77982_d(new NBTTagCompound());
		flask.func_77978_p().func_74776_a("amount", amount);
		ItemInventory inv = new ItemInventory(1, tool);
		inv.func_70299_a(0, flask);
		// save() runs after slot 0 is set, so the flask is written back into the tool's own stack.
		inv.save();
	}

	private static ItemStack flask(ItemStack tool) {
		// Wraps the tool again, so it reads what the last save wrote and not a stale copy.
		return new ItemInventory(1, tool).func_70301_a(0);
	}

	private static float amount(ItemStack tool) {
		return flask(tool).func_77978_p().func_74760_g("amount");
	}

	private static boolean dropped(World world, int x, Object item) {
		// Matches a live item entity within 1.5 blocks of the block centre on both x and z,
		// comparing its stack's item by identity.
		for (Entity entity : world.entities)
			if (entity instanceof EntityItem && !entity.field_70128_L && Math.abs(entity.field_70165_t - x - 0.5) < 1.5
					&& Math.abs(entity.field_70161_v - Z - 0.5) < 1.5 && ((EntityItem) entity).func_92059_d().func_77973_b() == item)
				return true;
		return false;
	}
}
