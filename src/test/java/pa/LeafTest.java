/*
 * Tests a leaf that entities can hold, in the running game from TestGame and Game: breaking blocks
 * sometimes drops PAItems.powerup, holding the leaf lowers fall damage, enough damage removes it
 * on both server and client, and the client's ClientLeafHandler list of leaf holders follows
 * dimension changes. All the tests share one test player, and fresh resets it at an x of its own
 * so their blocks and dropped items stay apart. The rules section counts drops by posting harvest
 * events on the Forge event bus directly, without breaking any block.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

import org.junit.jupiter.api.Test;

import pa.client.ticker.ClientLeafHandler;
import pa.data.PAItems;
import pa.util.EntityUtils;

class LeafTest {

	// ---- jobs, through the started mod ----

	@Test
	void brokenLeavesNowAndThenDropTheLeaf() {
		// The player stands at x 30000.5, y 64, so the block set below sits two blocks above their
		// feet in the same column.
		EntityPlayerMP player = fresh(30000);
		World world = player.field_70170_p;
		int breaks = 0;
		boolean dropped = false;
		// The loop ends at the first powerup or after 10000 breaks, so a drop that never comes
		// fails the assert below instead of running forever.
		while (!dropped && breaks < 10000) {
			// The block is set again before each break so that every pass has one to break.
			world.func_147449_b(30000, 66, 0, Blocks.field_150362_t);
			Game.breakBlock(player, 30000, 66, 0);
			breaks++;
			// A copy of the entity list is walked, so removing entities inside the loop cannot
			// disturb the iteration.
			for (Entity entity : new ArrayList<Entity>(world.entities)) {
				// Only item entities within one block of the column centre, x 30000.5, count.
				if (!(entity instanceof EntityItem) || Math.abs(entity.field_70165_t - 30000.5) > 1) continue;
				// With |=, dropped stays true once any pass has seen the powerup.
				dropped |= ((EntityItem) entity).func_92059_d().func_77973_b() == PAItems.powerup;
				world.func_72900_e(entity);
			}
		}
		assertTrue(dropped, "no leaf in " + breaks + " breaks");
	}

	@Test
	void leafSoftensALongFall() {
		EntityPlayerMP player = fresh(30100);
		// The attribute goes to 100 before health is set to 100, and the end of the test puts both
		// back to 20 for the tests that follow.
		player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a).func_111128_a(100);
		// Blocks fallen, then the damage without and with the leaf, which keeps (distance - 10) / 8
		// of the fall: 2 blocks hurt nothing, 5 hurt 2.
		for (int[] fall : new int[][] { { 26, 23, 0 }, { 50, 47, 2 } }) {
			// Pass 0 measures the fall without the leaf and pass 1 with it, and fall[1 + leaf]
			// picks the expected damage; for the first row, health must end at 77 and then at 100.
			for (int leaf = 0; leaf < 2; leaf++) {
				if (leaf == 1) EntityUtils.giveLeaf(player);
				player.func_70606_j(100);
				land(player, fall[0]);
				assertEquals(100 - fall[1 + leaf], player.func_110143_aJ(), 0);
				// The leaf is taken after each pass, so every fall row starts without one.
				EntityUtils.takeLeaf(player);
			}
		}
		player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a).func_111128_a(20);
		player.func_70606_j(20);
	}

	@Test
	void threeHeartsOfDamageTakeTheLeafAndItsSpeedOnBothSides() throws InterruptedException {
		EntityPlayerMP player = fresh(30200);
		// client is the client-side player; its walk speed and movement attribute are recorded
		// here so the end can require that both return exactly to these values.
		EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
		float walk = client.field_71075_bZ.func_75094_b();
		double speed = client.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
		EntityUtils.giveLeaf(player);
		// Sprinting on the ground for a second and a half fills the bar and gives the speed boost.
		client.field_70122_E = true;
		client.func_70031_b(true);
		Game.tick(1);
		// The wait is 1.6 seconds of real time between two ticks, a margin over the one and a half
		// seconds in the comment above.
		Thread.sleep(1600);
		Game.tick(1);
		assertTrue(client.field_71075_bZ.func_75094_b() > walk);
		// 7 points is more than the 6 of three hearts at two points a heart; the fading test shows
		// that 5 keeps the leaf.
		player.func_70097_a(DamageSource.field_76377_j, 7);
		// One tick passes before the leaf and the speed are checked on both sides.
		Game.tick(1);
		assertFalse(EntityUtils.hasLeaf(player));
		assertFalse(EntityUtils.hasLeaf(client));
		assertEquals(walk, client.field_71075_bZ.func_75094_b(), 1e-6);
		assertEquals(speed, client.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-6);
		client.func_70031_b(false);
		// Health is restored to the maximum so the next test starts unhurt.
		player.func_70606_j(player.func_110138_aP());
	}

	@Test
	void changingDimensionTellsThePlayerWhoElseHasTheLeaf() throws Exception {
		EntityPlayerMP player = fresh(30300);
		// A second player is logged in to be the other leaf holder that the first player should
		// learn about.
		EntityPlayerMP other = Game.login("Leafy");
		EntityUtils.giveLeaf(other);
		// The trip to dimension -1 and back to 0 is the only thing that happens between giving the
		// leaf and reading the client's list.
		player.func_71027_c(-1);
		player.func_71027_c(0);
		assertTrue(tanukiPlayers().contains("Leafy"));

		EntityUtils.takeLeaf(other);
		player.func_71027_c(-1);
		player.func_71027_c(0);
		assertFalse(tanukiPlayers().contains("Leafy"));
		// The extra player is removed from its world so later tests meet only the test player.
		other.field_70170_p.func_72900_e(other);
	}

	// ---- rules ----

	@Test
	void onlyLeavesWithoutSilkTouchDropTheLeafAboutOnceIn400() {
		World world = TestGame.world();
		// At about one in 400, 40000 harvests expect 100 powerups; the delta of 40 accepts
		// anything from 60 to 140.
		assertEquals(100, leaves(world, Blocks.field_150362_t, false, 40000), 40);
		assertTrue(leaves(world, Blocks.field_150361_u, false, 4000) > 0);
		// The same block harvested with the silk flag set must never add a powerup.
		assertEquals(0, leaves(world, Blocks.field_150362_t, true, 4000));
		assertEquals(0, leaves(world, Blocks.field_150348_b, false, 4000));
	}

	@Test
	void shortFallsOfLeafedPlayersAndAnyFallOfOtherLeafedMobsHurtNothing() {
		EntityPlayerMP player = fresh(30400);
		// Eight blocks without the leaf cost 5 health, the usual fall damage of distance minus 3.
		land(player, 8);
		assertEquals(player.func_110138_aP() - 5, player.func_110143_aJ(), 0);
		player.func_70606_j(player.func_110138_aP());

		EntityUtils.giveLeaf(player);
		land(player, 8);
		assertEquals(player.func_110138_aP(), player.func_110143_aJ(), 0);
		EntityUtils.takeLeaf(player);
		player.func_70606_j(player.func_110138_aP());

		// A cow shows that for entities other than players the leaf cancels even a fall of 100
		// blocks.
		EntityCow cow = new EntityCow(player.field_70170_p);
		player.field_70170_p.func_72838_d(cow);
		EntityUtils.giveLeaf(cow);
		land(cow, 100);
		assertEquals(cow.func_110138_aP(), cow.func_110143_aJ(), 0);
		cow.func_70106_y();
	}

	@Test
	void damageFadesWithTimeAndUnderThreeHeartsKeepsTheLeaf() {
		EntityPlayerMP player = fresh(30500);
		EntityUtils.giveLeaf(player);
		Game.tick(1);
		// The hit is taken one tick after the leaf is given.
		player.func_70097_a(DamageSource.field_76377_j, 4);
		Game.tick(1);
		NBTTagCompound comp = EntityUtils.getModComp(player);
		// The damage that counts toward losing the leaf is kept under "damageTaken" in the
		// entity's mod compound.
		assertEquals(4, comp.func_74760_g("damageTaken"), 0.05);
		// Half the fading window halves what was taken; the whole window clears it.
		comp.func_74772_a("lastHealthTime", System.currentTimeMillis() - 5000);
		Game.tick(1);
		assertEquals(2, comp.func_74760_g("damageTaken"), 0.05);
		comp.func_74772_a("lastHealthTime", System.currentTimeMillis() - 10000);
		Game.tick(1);
		// Once the window has passed, the key is removed rather than set to zero.
		assertFalse(comp.func_74764_b("damageTaken"));
		// 5 points taken after the total was cleared stay under three hearts, so the leaf remains.
		player.func_70097_a(DamageSource.field_76377_j, 5);
		Game.tick(1);
		assertTrue(EntityUtils.hasLeaf(player));
		EntityUtils.takeLeaf(player);
		player.func_70606_j(player.func_110138_aP());
	}

	// ---- helpers ----

	private static EntityPlayerMP fresh(int x) {
		EntityPlayerMP player = TestGame.player();
		// A player left in another dimension by an earlier test is brought back to dimension 0.
		if (player.field_70170_p.field_73011_w.field_76574_g != 0)
			player.func_71027_c(0);
		EntityUtils.takeLeaf(player);
		// Slots 1 to 4 are cleared; slot 0 is left as it is.
		for (int i = 1; i < 5; i++)
			player.func_70062_b(i, null);
		player.func_70606_j(player.func_110138_aP());
		player.field_71075_bZ.field_75098_d = false;
		// The 0.5 offsets put the player at the centre of the block column.
		player.func_70634_a(x + 0.5, 64, 0.5);
		// Motion on all three axes is zeroed so nothing left from earlier movement carries into
		// the test.
		player.field_70159_w = player.field_70181_x = player.field_70179_y = 0;
		return player;
	}

	/** The entity falls the given number of blocks onto stone, moving down a block at a time. */
	private static void land(EntityLivingBase entity, int distance) {
		World world = entity.field_70170_p;
		// Math.floor before the cast keeps negative coordinates in the right block; a plain cast
		// rounds them toward zero.
		int x = (int) Math.floor(entity.field_70165_t), z = (int) Math.floor(entity.field_70161_v);
		// The stone's top face is at y 63, so starting at 63 + distance puts the entity exactly
		// distance blocks above it.
		world.func_147449_b(x, 62, z, Blocks.field_150348_b);
		entity.func_70107_b(x + 0.5, 63 + distance, z + 0.5);
		// Each step moves the entity down one block, and the loop stops on the first move after
		// which it is on the ground.
		do entity.func_70091_d(0, -1, 0);
		while (!entity.field_70122_E);
	}

	/** Powerups that n harvests of the block add. */
	private static int leaves(World world, Block block, boolean silk, int n) {
		int found = 0;
		for (int i = 0; i < n; i++) {
			// Each harvest starts with an empty drops list, so found counts only what listeners
			// added.
			ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
			// Every harvest is posted at the same place, x 30600, away from the other tests'
			// columns.
			MinecraftForge.EVENT_BUS.post(new BlockEvent.HarvestDropsEvent(30600, 64, 0, world, block, 0, drops, null, silk));
			for (ItemStack drop : drops)
				if (drop.func_77973_b() == PAItems.powerup) found++;
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	private static List<String> tanukiPlayers() throws Exception {
		// ClientLeafHandler keeps the list in a private static field, so reflection reads it and
		// get(null) needs no instance.
		Field field = ClientLeafHandler.class.getDeclaredField("tanukiPlayers");
		field.setAccessible(true);
		return (List<String>) field.get(null);
	}
}
