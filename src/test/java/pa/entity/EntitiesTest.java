/*
 * Tests the mod's entities and BombExplosion in a started TestGame world: machine drops that
 * outlast blasts, hearthstone teleport, thrown bombs and bomb arrows, flask capture, bottle pickup
 * and shearing into cold animals, and then the Config switches for griefing, ore drops, bedrock
 * and player damage. Each test works at its own x. at() places the shared player, and away() parks
 * it far along z so the rule tests' blasts miss it. Tests that change a static Config field put it
 * back in finally. first, count and countBlocks read results straight from world.entities, the
 * inventory array and the world's blocks.
 */
package pa.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.TestGame;
import pa.api.IOwnedTile;
import pa.data.Constants;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.item.ItemHearthstone;
import pa.main.Config;

class EntitiesTest {

	// ---- jobs, through the started mod ----

	@Test
	void brokenMachineDropsAnItemThatOutlastsABlast() {
		// Breaking the placed storage block must leave an EntityInvincibleItem within 4 blocks of
		// it.
		EntityPlayerMP player = at(1000, 64, 0);
		World world = player.field_70170_p;
		Game.placeBlock(player, 1000, 60, 0, PABlocks.storage, 0);
		Game.breakBlock(player, 1000, 60, 0);
		EntityInvincibleItem lasting = first(world, EntityInvincibleItem.class, 1000, 60, 0);
		assertNotNull(lasting);
		EntityItem plain = new EntityItem(world, 1000.5, 61, 0.5, new ItemStack(Items.field_151116_aA));
		world.func_72838_d(plain);
		// The player is moved 50 blocks off before the strength-4 blast at the drop, which kills
		// the plain item and spares the lasting one.
		player.func_70634_a(1050, 64, 0);
		new BombExplosion(world, null, 1000.5, 61, 0.5, 4).explode();
		assertTrue(plain.field_70128_L);
		assertFalse(lasting.field_70128_L);
	}

	@Test
	void placedHearthstoneTeleportsItsCaster() {
		EntityPlayerMP player = at(2000, 64, 0);
		World world = player.field_70170_p;
		EntityHearthstone stone = new EntityHearthstone(world);
		// The stone entity is placed one block from the player.
		stone.func_70107_b(2001, 64, 0);
		world.func_72838_d(stone);
		ItemStack home = new ItemStack(PAItems.hearthstone);
		((ItemHearthstone) PAItems.hearthstone).setHearth(home, 0, 2100.5, 70, 0.5);
		// The stone is used once with the hearthstone held and once with an empty slot. Both uses
		// must succeed, and 501 ticks later the player stands at the stored hearth.
		player.func_70062_b(0, home);
		assertTrue(player.func_70998_m(stone));
		player.func_70062_b(0, null);
		assertTrue(player.func_70998_m(stone));
		Game.tick(501);
		assertEquals(2100.5, player.field_70165_t, 1e-6);
		assertEquals(70, player.field_70163_u, 1e-6);
	}

	@Test
	void thrownBombBreaksBlocksWithinItsStrength() {
		EntityPlayerMP player = at(3000.5, 64, 0.5);
		World world = player.field_70170_p;
		// Fills a 17 by 11 by 17 stone block, x and z ±8 around the bomb column and y 50 to 60.
		fill(world, 2992, 50, -8, 3008, 60, 8, Blocks.field_150348_b);
		player.field_70125_A = 90;
		player.func_70062_b(0, new ItemStack(PAItems.bomb));
		Game.useItem(player);
		player.func_70634_a(3100, 64, 0);
		// Waits the fuse time plus 5 ticks so the bomb has gone off.
		Game.tick(Config.bombFuseTime + 5);
		// The column under x 3000 is cleared down to 61 minus the strength and no lower. With
		// bombStrength 4, y 57 is air and y 56 is still stone.
		assertSame(Blocks.field_150350_a, world.func_147439_a(3000, 61 - Config.bombStrength, 0));
		assertSame(Blocks.field_150348_b, world.func_147439_a(3000, 60 - Config.bombStrength, 0));
	}

	@Test
	void bombArrowExplodesWhereItLands() {
		EntityPlayerMP player = at(4000.5, 61, 0.5);
		World world = player.field_70170_p;
		fill(world, 3990, 50, -2, 4010, 60, 40, Blocks.field_150348_b);
		ItemStack bow = new ItemStack(Items.field_151031_f);
		bow.func_77982_d(new NBTTagCompound());
		// pa_mode 1 on the held stack selects the bomb-arrow case this test checks.
		bow.func_77978_p().func_74768_a("pa_mode", 1);
		player.func_70062_b(0, bow);
		player.field_71071_by.func_70441_a(new ItemStack(PAItems.bomb, 2));
		player.field_71071_by.func_70441_a(new ItemStack(Items.field_151032_g, 2));
		player.field_70125_A = 30;
		Game.useItem(player);
		bow.func_77973_b().func_77615_a(bow, world, player, 72000 - 20);
		// Of the two bombs in the inventory, exactly one is used up by the shot.
		assertEquals(1, count(player, PAItems.bomb));
		// The baseline block count is taken before the ticks, and after 40 ticks fewer non-air
		// blocks must be left in the filled box.
		int stone = countBlocks(world, 3990, 50, -2, 4010, 60, 40);
		player.func_70634_a(4100, 64, 0);
		Game.tick(40);
		assertTrue(countBlocks(world, 3990, 50, -2, 4010, 60, 40) < stone);
	}

	@Test
	void thrownFlaskBottlesTheMobItHits() {
		EntityPlayerMP player = at(5000.5, 64, 0.5);
		World world = player.field_70170_p;
		EntityCow cow = new EntityCow(world);
		cow.func_70107_b(5000.5, 64, 3.5);
		world.func_72838_d(cow);
		player.func_70062_b(0, new ItemStack(PAItems.forceFlask, 1, 0));
		player.func_70095_a(true);
		Game.useItem(player);
		player.func_70095_a(false);
		// The thrown flask must exist near the player right after use. Five ticks later the cow is
		// dead and one bottle is in the inventory.
		assertNotNull(first(world, EntityFlyingFlask.class, 5000, 65, 0));
		Game.tick(5);
		assertTrue(cow.field_70128_L);
		assertEquals(1, count(player, PAItems.entityBottle));
	}

	@Test
	void droppedBottleIsPickedUpAgain() {
		EntityPlayerMP player = at(6000.5, 61, 0.5);
		World world = player.field_70170_p;
		// A one-block floor at y 59 under a player standing at 61 gives the dropped bottle
		// somewhere to land.
		fill(world, 5995, 59, -5, 6005, 59, 5, Blocks.field_150348_b);
		ItemStack bottle = new ItemStack(PAItems.entityBottle);
		bottle.func_77982_d(new NBTTagCompound());
		bottle.func_77978_p().func_74778_a("id", "Cow");
		player.func_71019_a(bottle, false);
		EntityBottle dropped = first(world, EntityBottle.class, 6000, 62, 0);
		assertNotNull(dropped);
		// After 60 ticks the dropped bottle entity is dead and the bottle is back in the
		// inventory.
		Game.tick(60);
		assertTrue(dropped.field_70128_L);
		assertEquals(1, count(player, PAItems.entityBottle));
	}

	@Test
	void shearingGivesDropsAndAColdAnimal() {
		EntityPlayerMP player = at(7000.5, 64, 0.5);
		World world = player.field_70170_p;
		Entity[] animals = { new EntityCow(world), new EntityChicken(world), new EntityPig(world) };
		// The three arrays run in parallel: index i pairs an animal with its cold class and its
		// expected drop.
		Class[] cold = { EntityColdCow.class, EntityColdChicken.class, EntityColdPig.class };
		Item[] drops = { Items.field_151116_aA, Items.field_151008_G, PAItems.resource };
		for (int i = 0; i < 3; i++) {
			animals[i].func_70107_b(7000.5, 64, 1.5);
			world.func_72838_d(animals[i]);
			ItemStack shears = new ItemStack(Items.field_151097_aZ);
			player.func_70062_b(0, shears);
			player.func_70998_m(animals[i]);
			assertTrue(animals[i].field_70128_L);
			assertNotNull(first(world, cold[i], 7000, 64, 1));
			assertNotNull(first(world, drops[i], 7000, 64, 1));
			// Fresh shears are handed over each round, so one shearing leaves exactly 1 damage.
			assertEquals(1, shears.func_77960_j());
			// Removes every non-player entity near the spot so the next animal's checks don't find
			// this one's leftovers.
			clear(world, 7000, 64, 1);
		}
	}

	// ---- rules ----

	@Test
	void withoutGriefingOnlySecretBlocksGoAndEntitiesAreStillHurt() {
		World world = away();
		fill(world, 7996, 56, -4, 8004, 60, 4, Blocks.field_150348_b);
		// The tile at 8001 marks its block as bombable by its owner name.
		world.func_147455_a(8001, 60, 0, new SecretTile());
		EntityCow cow = new EntityCow(world);
		cow.func_70107_b(8000.5, 61, 2.5);
		world.func_72838_d(cow);
		boolean griefing = Config.bombGriefing;
		Config.bombGriefing = false;
		try {
			new BombExplosion(world, new EntityBomb(world), 8000.5, 61, 0.5, 4).explode();
		} finally {
			Config.bombGriefing = griefing;
		}
		// With griefing off, ordinary stone stays, the marked block becomes air, and the cow still
		// loses health.
		assertSame(Blocks.field_150348_b, world.func_147439_a(8000, 60, 0));
		assertSame(Blocks.field_150350_a, world.func_147439_a(8001, 60, 0));
		assertTrue(cow.func_110143_aJ() < cow.func_110138_aP());
	}

	@Test
	void bowExplosionsBreakBlocksOnlyWithArrowGriefing() {
		World world = away();
		world.func_147449_b(8500, 60, 0, Blocks.field_150348_b);
		boolean arrows = Config.bombArrowGriefing;
		Config.bombArrowGriefing = false;
		try {
			// With the flag off, a blast with no exploding entity leaves the stone, while one from
			// an EntityBomb removes it.
			new BombExplosion(world, null, 8500.5, 61, 0.5, 4).explode();
			assertSame(Blocks.field_150348_b, world.func_147439_a(8500, 60, 0));
			new BombExplosion(world, new EntityBomb(world), 8500.5, 61, 0.5, 4).explode();
			assertSame(Blocks.field_150350_a, world.func_147439_a(8500, 60, 0));
		} finally {
			Config.bombArrowGriefing = arrows;
		}
	}

	@Test
	void oreDropsAsItemsOnlyForTheBombsConfigured() {
		World world = away();
		int ore = Config.bombOre;
		try {
			// {bombOre, super bomb, drops}
			int[][] cases = { { 1, 0, 1 }, { 1, 1, 0 }, { 2, 1, 1 }, { 0, 0, 0 } };
			for (int[] c : cases) {
				Config.bombOre = c[0];
				world.func_147449_b(9000, 60, 0, Blocks.field_150366_p);
				new BombExplosion(world, bomb(world, c[1] == 1), 9000.5, 61, 0.5, 4).explode();
				assertSame(Blocks.field_150350_a, world.func_147439_a(9000, 60, 0));
				assertEquals(c[2] == 1, first(world, Item.func_150898_a(Blocks.field_150366_p), 9000, 60, 0) != null, "bombOre " + c[0] + " super " + c[1]);
				clear(world, 9000, 60, 0);
			}
		} finally {
			Config.bombOre = ore;
		}
	}

	@Test
	void bedrockFallsOnlyToSuperBombsWhenAllowed() {
		World world = away();
		world.func_147449_b(9500, 60, 0, Blocks.field_150357_h);
		boolean superSuper = Config.superSuperBombs;
		try {
			Config.superSuperBombs = true;
			// Bedrock stays for a normal bomb even with the flag on, stays for a super bomb with
			// it off, and goes only for a super bomb with it on.
			new BombExplosion(world, bomb(world, false), 9500.5, 61, 0.5, 4).explode();
			assertSame(Blocks.field_150357_h, world.func_147439_a(9500, 60, 0));
			Config.superSuperBombs = false;
			new BombExplosion(world, bomb(world, true), 9500.5, 61, 0.5, 4).explode();
			assertSame(Blocks.field_150357_h, world.func_147439_a(9500, 60, 0));
			Config.superSuperBombs = true;
			new BombExplosion(world, bomb(world, true), 9500.5, 61, 0.5, 4).explode();
			assertSame(Blocks.field_150350_a, world.func_147439_a(9500, 60, 0));
		} finally {
			Config.superSuperBombs = superSuper;
		}
	}

	@Test
	void playersAreHurtOnlyWhenConfigured() {
		EntityPlayerMP player = at(10000.5, 64, 0.5);
		World world = player.field_70170_p;
		boolean damage = Config.bombsDamagePlayers;
		try {
			Config.bombsDamagePlayers = false;
			// A strength-1 blast one block away from the player is used for both settings.
			new BombExplosion(world, null, 10001.5, 64, 0.5, 1).explode();
			assertEquals(player.func_110138_aP(), player.func_110143_aJ(), 1e-6);
			Config.bombsDamagePlayers = true;
			new BombExplosion(world, null, 10001.5, 64, 0.5, 1).explode();
			assertTrue(player.func_110143_aJ() < player.func_110138_aP());
		} finally {
			Config.bombsDamagePlayers = damage;
			// Health is restored to full in finally so later tests start undamaged.
			player.func_70606_j(player.func_110138_aP());
		}
	}

	@Test
	void coldAnimalRevertsAfterRevertTime() {
		World world = away();
		EntityColdPig pig = new EntityColdPig(world);
		pig.func_70107_b(11000.5, 64, 5.5);
		pig.func_70606_j(7);
		world.func_72838_d(pig);
		// After REVERT_TIME ticks the pig is still alive, and one tick more turns it back.
		Game.tick(EntityColdPig.REVERT_TIME);
		assertFalse(pig.field_70128_L);
		Game.tick(1);
		assertTrue(pig.field_70128_L);
		EntityPig plain = first(world, EntityPig.class, 11000, 64, 5);
		assertNotNull(plain);
		// The replacement must be exactly EntityPig, not a subclass, and must keep the 7 health
		// set before.
		assertEquals(EntityPig.class, plain.getClass());
		assertEquals(7, plain.func_110143_aJ(), 1e-6);
	}

	// ---- helpers ----

	static class SecretTile extends TileEntity implements IOwnedTile {
		public String getOwner() {
			return Constants.BOMBABLE_USERNAME;
		}

		public int getAccessLevel() {
			return 0;
		}
	}

	private static EntityBomb bomb(World world, boolean superBomb) {
		EntityBomb bomb = new EntityBomb(world);
		NBTTagCompound nbt = new NBTTagCompound();
		// The Type tag is 2 for the super variant and 1 otherwise, and it is read into a fresh
		// EntityBomb.
		nbt.func_74768_a("Type", superBomb ? 2 : 1);
		bomb.func_70037_a(nbt);
		return bomb;
	}

	/** World 0 with the player far from the rule tests' blasts. */
	private static World away() {
		return at(0.5, 64, 50000.5).field_70170_p;
	}

	private static EntityPlayerMP at(double x, double y, double z) {
		EntityPlayerMP player = TestGame.player();
		player.func_70634_a(x, y, z);
		// Zeroes the angle and motion fields an earlier test may have set, so every throw and
		// blast starts from the same state.
		player.field_70125_A = 0;
		player.field_70177_z = 0;
		player.field_70159_w = player.field_70181_x = player.field_70179_y = 0;
		return player;
	}

	private static void fill(World world, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
		// All bounds are inclusive on every axis.
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					world.func_147449_b(x, y, z, block);
	}

	private static int countBlocks(World world, int x0, int y0, int z0, int x1, int y1, int z1) {
		int n = 0;
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					if (world.func_147439_a(x, y, z) != Blocks.field_150350_a)
						n++;
		return n;
	}

	private static boolean near(Entity entity, int x, int y, int z) {
		// Counts as near inside a cube reaching under 4 blocks along each axis, not a sphere.
		return Math.abs(entity.field_70165_t - x) < 4 && Math.abs(entity.field_70163_u - y) < 4 && Math.abs(entity.field_70161_v - z) < 4;
	}

	private static <T extends Entity> T first(World world, Class<T> type, int x, int y, int z) {
		// Returns the first live entity of the type near the point, or null when there is none.
		for (Entity entity : world.entities)
			if (type.isInstance(entity) && !entity.field_70128_L && near(entity, x, y, z))
				return type.cast(entity);
		return null;
	}

	private static EntityItem first(World world, Item item, int x, int y, int z) {
		for (Entity entity : world.entities)
			if (entity instanceof EntityItem && !entity.field_70128_L && near(entity, x, y, z) && ((EntityItem) entity).func_92059_d().func_77973_b() == item)
				return (EntityItem) entity;
		return null;
	}

	private static void clear(World world, int x, int y, int z) {
		// Iterates a copy, since removing entities changes world.entities during the loop.
		for (Entity entity : new ArrayList<Entity>(world.entities))
			if (!(entity instanceof EntityPlayer) && near(entity, x, y, z))
				world.func_72900_e(entity);
	}

	private static int count(EntityPlayer player, Item item) {
		int n = 0;
		// Adds up the stack sizes of the matching item across the main inventory array, so two
		// stacks of 1 count as 2.
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (stack != null && stack.func_77973_b() == item)
				n += stack.field_77994_a;
		return n;
	}
}
