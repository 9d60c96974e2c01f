/*
 * Drives the bow, bomb, chain armour and vellum rules through the started game, one test per rule,
 * each on its own strip of x so that arrows and blocks from one test stay out of another's
 * searches. Most tests begin with fresh, which resets the shared test player to an empty
 * inventory, full health, no motion and a fixed spot at y 61. shoot then puts a tagged bow in
 * hand, starts using it and releases it after a chosen draw. The helpers count items, blocks and
 * live arrows near the test's x. Several tests call fresh again at the end so that the next test
 * does not inherit armour or items.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.data.PAItems;
import pa.item.ItemVellum;
import pa.main.Config;
import pa.util.EntityUtils;

class ArrowsArmourTest {

	/**
	 * Item form of the torch block, so that count can compare inventory stacks against it.
	 */
	private static final Item TORCH = Item.func_150898_a(Blocks.field_150478_aa);

	// ---- jobs, through the started mod ----

	@Test
	void torchArrowLeavesATorchWhereItLands() {
		EntityPlayerMP player = fresh(32000);
		World world = player.field_70170_p;
		// Solid blocks from y 55 to 60 under and ahead of the player give the arrow ground to
		// strike and the torch a surface to stand on.
		fill(world, 31995, 55, -2, 32005, 60, 40, Blocks.field_150348_b);
		ItemStack bow = bow(2);
		player.field_71071_by.field_70462_a[1] = new ItemStack(Blocks.field_150478_aa, 2);
		player.field_71071_by.field_70462_a[2] = new ItemStack(Items.field_151032_g, 2);
		// A pitch of 30 aims the shot down into that floor, so it lands inside the area counted
		// afterwards.
		player.field_70125_A = 30;
		shoot(player, bow, 20);
		// One shot takes one torch and one arrow, each from a stack of two, and wears the bow by
		// one.
		assertEquals(1, count(player, TORCH));
		assertEquals(1, count(player, Items.field_151032_g));
		assertEquals(1, bow.func_77960_j());
		// Forty ticks let the arrow land; exactly one torch must then stand on the floor top
		// within z 2 to 40, and the arrow must be gone.
		Game.tick(40);
		assertEquals(1, countBlocks(world, 31995, 61, 2, 32005, 62, 40, Blocks.field_150478_aa));
		assertNull(arrow(world, 32000));
	}

	@Test
	void bombFusesTakeTheirTicksWithTwoPlayersOn() {
		EntityPlayerMP player = fresh(32700), bomber = Game.login("Bomber");
		World world = player.field_70170_p;
		// Shot up, the arrow blows after the fuse time less the draw.
		player.field_71071_by.field_70462_a[1] = new ItemStack(PAItems.bomb);
		player.field_71071_by.field_70462_a[2] = new ItemStack(Items.field_151032_g);
		player.field_70125_A = -90;
		// A draw of the fuse time less ten plus nine ticks of flight is one tick short, so the
		// arrow is still there; the tenth tick completes the fuse and it is gone.
		shoot(player, bow(1), Config.bombFuseTime - 10);
		Game.tick(9);
		assertNotNull(arrow(world, 32700));
		Game.tick(1);
		assertNull(arrow(world, 32700));
		// Held drawn, the bomb goes off in hand after the fuse time.
		bomber.func_70634_a(32800.5, 61, 0.5);
		bomber.field_71071_by.field_70462_a[1] = new ItemStack(PAItems.bomb);
		bomber.field_71071_by.field_70462_a[2] = new ItemStack(Items.field_151032_g);
		// The bomber draws but never releases, so the bomb can only go off from the held draw.
		bomber.func_70062_b(0, bow(1));
		Game.useItem(bomber);
		// One tick short of the fuse the bomb is still in the inventory, and the next tick uses it
		// up.
		Game.tick(Config.bombFuseTime - 1);
		assertEquals(1, count(bomber, PAItems.bomb));
		Game.tick(1);
		assertEquals(0, count(bomber, PAItems.bomb));
		// Resets the first player for later tests; the bomber stays logged in.
		fresh(32700);
	}

	@Test
	void chainArmourLastsFourTimesLongerAndTakesSixtyPercentOffDamage() {
		EntityPlayerMP player = fresh(32100);
		Item[] chain = { Items.field_151020_U, Items.field_151023_V, Items.field_151022_W, Items.field_151029_X };
		for (int i = 0; i < 4; i++)
			assertEquals(4 * new ItemArmor(ItemArmor.ArmorMaterial.CHAIN, i).func_77612_l(), chain[i].func_77612_l());
		for (int i = 0; i < 4; i++)
			player.func_70062_b(4 - i, new ItemStack(chain[i]));
		player.func_70097_a(DamageSource.field_76377_j, 10);
		// Ten damage leaves the player four short of full health, so the full set takes sixty
		// percent off.
		assertEquals(player.func_110138_aP() - 4, player.func_110143_aJ(), 1e-4);
		fresh(32100);
	}

	@Test
	void blankTypedVellumTakesAnEnchantmentAndIsThenEatenForALevel() {
		EntityPlayerMP player = fresh(32200);
		ItemStack vellum = new ItemStack(PAItems.vellum, 1, ItemVellum.TYPE_SWORD);
		int level = player.field_71068_ca;
		player.func_70062_b(0, vellum);
		// Blank, it has no use time, so using it eats nothing.
		Game.useItem(player);
		Game.tick(1);
		// After a tick of use the very same stack instance is still held.
		assertTrue(player.func_71045_bC() == vellum);
		assertTrue(PAItems.vellum.func_77616_k(vellum));
		// While blank it accepts enchanting at enchantability 30; once it carries an enchantment
		// that drops to 0.
		assertEquals(30, PAItems.vellum.getItemEnchantability(vellum));
		Map<Integer, Integer> enchants = new LinkedHashMap<Integer, Integer>();
		enchants.put(Enchantment.field_77349_p.field_77352_x, 2);
		// Writes one enchantment at level 2 straight onto the vellum.
		EnchantmentHelper.func_82782_a(enchants, vellum);
		assertEquals(0, PAItems.vellum.getItemEnchantability(vellum));

		// Now enchanted, using it for forty ticks eats the stack and adds exactly one experience
		// level.
		Game.useItem(player);
		Game.tick(40);
		assertNull(player.func_71045_bC());
		assertEquals(level + 1, player.field_71068_ca);
	}

	// ---- rules ----

	@Test
	void torchArrowSetsTheMobItHitsOnFire() {
		EntityPlayerMP player = fresh(32300);
		World world = player.field_70170_p;
		EntityCow cow = new EntityCow(world);
		// The cow stands six blocks ahead along z, the way a yaw of 0 faces, one block above the
		// player's feet.
		cow.func_70107_b(32300.5, 62, 6.5);
		world.func_72838_d(cow);
		player.field_71071_by.field_70462_a[1] = new ItemStack(Blocks.field_150478_aa);
		player.field_71071_by.field_70462_a[2] = new ItemStack(Items.field_151032_g);
		shoot(player, bow(2), 15);
		Game.tick(10);
		// Ten ticks cover the short flight; the hit must leave the cow burning and below full
		// health.
		assertTrue(cow.func_70027_ad());
		assertTrue(cow.func_110143_aJ() < cow.func_110138_aP());
		// The cow is removed so that later tests do not find it.
		cow.func_70106_y();
	}

	@Test
	void withoutTorchOrModeTheBowShootsAPlainArrow() {
		EntityPlayerMP player = fresh(32400);
		World world = player.field_70170_p;
		player.field_71071_by.field_70462_a[2] = new ItemStack(Items.field_151032_g, 2);
		// The first shot has a torch-mode bow but no torch; the second has a torch but mode 0.
		// Both must fire plain arrows.
		shoot(player, bow(2), 20);
		player.field_71071_by.field_70462_a[1] = new ItemStack(Blocks.field_150478_aa);
		shoot(player, bow(0), 20);
		// The torch is left over, and both arrows are used.
		assertEquals(1, count(player, TORCH));
		assertEquals(0, count(player, Items.field_151032_g));
		int plain = 0;
		// Every live arrow near the strip must lack the torch flag in its mod compound; each is
		// removed as it is counted, so that two arrows are found and not one arrow twice.
		for (Entity entity : world.entities)
			if (entity instanceof EntityArrow && !entity.field_70128_L && Math.abs(entity.field_70165_t - 32400) < 40) {
				assertFalse(EntityUtils.getModComp(entity).func_74767_n("torch"));
				entity.func_70106_y();
				plain++;
			}
		assertEquals(2, plain);
	}

	@Test
	void infinityKeepsTheArrowCreativeUsesNothingAndSpeedIsCapped() {
		EntityPlayerMP player = fresh(32500);
		World world = player.field_70170_p;
		ItemStack bow = bow(2);
		Map<Integer, Integer> infinity = new LinkedHashMap<Integer, Integer>();
		infinity.put(Enchantment.field_77342_w.field_77352_x, 1);
		// Infinity at level 1 is written onto the bow before any shot.
		EnchantmentHelper.func_82782_a(infinity, bow);
		player.field_71071_by.field_70462_a[1] = new ItemStack(Blocks.field_150478_aa, 2);
		player.field_71071_by.field_70462_a[2] = new ItemStack(Items.field_151032_g);
		shoot(player, bow, 15);
		// Infinity keeps the single arrow, while the torch and one point of wear are still spent.
		assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(count(player, TORCH), count(player, Items.field_151032_g), bow.func_77960_j()));
		// charge / 15 gives 1 here, shot at 1.5 blocks a tick.
		assertEquals(1.5, speed(arrow(world, 32500)), 1e-4);
		// Removed so that the next arrow search finds only the second shot.
		arrow(world, 32500).func_70106_y();

		// With no arrow in the inventory and creative mode on, a draw of 60 spends nothing: the
		// torch count and the wear stay at 1.
		player.field_71071_by.field_70462_a[2] = null;
		player.field_71075_bZ.field_75098_d = true;
		shoot(player, bow, 60);
		assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(count(player, TORCH), count(player, Items.field_151032_g), bow.func_77960_j()));
		// charge 60 would give 4, held to 2.5.
		assertEquals(3.75, speed(arrow(world, 32500)), 1e-4);
		arrow(world, 32500).func_70106_y();
		// Creative mode is turned back off because the player is shared by every test.
		player.field_71075_bZ.field_75098_d = false;
	}

	@Test
	void otherArmourTakesNothingOff() {
		EntityPlayerMP player = fresh(32600);
		// A single non-chain piece in slot 4.
		player.func_70062_b(4, new ItemStack(Items.field_151028_Y));
		player.func_70097_a(DamageSource.field_76377_j, 10);
		// The full ten damage is lost.
		assertEquals(player.func_110138_aP() - 10, player.func_110143_aJ(), 1e-4);
		fresh(32600);
	}

	// ---- helpers ----

	private static EntityPlayerMP fresh(int x) {
		// The same player object is reused by every test, so anything a test may have left behind
		// is reset here.
		EntityPlayerMP player = TestGame.player();
		// When the player's world has a dimension id other than 0, func_71027_c(0) brings it back.
		if (player.field_70170_p.field_73011_w.field_76574_g != 0)
			player.func_71027_c(0);
		// Empties the main and armour inventories and selects slot 0, so the bow that shoot places
		// in slot 0 is the held item.
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		Arrays.fill(player.field_71071_by.field_70460_b, null);
		player.field_71071_by.field_70461_c = 0;
		// Full health, the block centre at y 61, a level view at yaw 0 and zero velocity give
		// every shot and hit the same starting state.
		player.func_70606_j(player.func_110138_aP());
		player.func_70634_a(x + 0.5, 61, 0.5);
		player.field_70125_A = 0;
		player.field_70177_z = 0;
		player.field_70159_w = player.field_70181_x = player.field_70179_y = 0;
		return player;
	}

	private static ItemStack bow(int mode) {
		// A new bow with its own tag carrying pa_mode; these tests use 2 with torches, 1 with
		// bombs and 0 for a plain shot.
		ItemStack bow = new ItemStack(Items.field_151031_f);
		bow.func_77982_d(new NBTTagCompound());
		bow.func_77978_p().func_74768_a("pa_mode", mode);
		return bow;
	}

	/** Draws the bow from the hotbar and lets go after the given charge. */
	private static void shoot(EntityPlayer player, ItemStack bow, int charge) {
		// Putting the bow in slot 0 and calling useItem starts the draw.
		player.func_70062_b(0, bow);
		Game.useItem(player);
		// The release is called directly with 72000 less the charge, so the bow reads a draw of
		// charge ticks without the test waiting them out.
		bow.func_77973_b().func_77615_a(bow, player.field_70170_p, player, 72000 - charge);
	}

	/**
	 * Returns the first live arrow within 40 blocks of x. The test strips lie at least 100 apart,
	 * so it finds only the calling test's arrow.
	 */
	private static EntityArrow arrow(World world, int x) {
		for (Entity entity : world.entities)
			if (entity instanceof EntityArrow && !entity.field_70128_L && Math.abs(entity.field_70165_t - x) < 40)
				return (EntityArrow) entity;
		return null;
	}

	private static double speed(Entity entity) {
		// Length of the motion vector, in blocks a tick.
		return Math.sqrt(entity.field_70159_w * entity.field_70159_w + entity.field_70181_x * entity.field_70181_x + entity.field_70179_y * entity.field_70179_y);
	}

	private static void fill(World world, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
		// Sets every block in the box; both corners are included on each axis.
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					world.func_147449_b(x, y, z, block);
	}

	private static int countBlocks(World world, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
		int n = 0;
		// Counts matching blocks over the same inclusive box.
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					if (world.func_147439_a(x, y, z) == block)
						n++;
		return n;
	}

	private static int count(EntityPlayer player, Item item) {
		int n = 0;
		// Sums stack sizes over the main inventory only, so armour slots are never counted.
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (stack != null && stack.func_77973_b() == item)
				n += stack.field_77994_a;
		return n;
	}
}
