/*
 * Tests the alchemy furnace and the atelier tile entities in the running game, by placing blocks
 * through Game, clicking them, ticking the world and reading tile fields and slots directly. Every
 * test works on the row at z 2300 with an x of its own, and fresh first clears the shared player's
 * open container and inventory and then moves them there. The asserts use furnace slot 0 for
 * input, 1 for fuel, 2 for output and 3 for the socketed upgrade. drain measures one working
 * tick's energy use by calling runSmeltLogic directly rather than waiting for ticks.
 */
package pa;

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
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.Test;

import pa.data.PABlocks;
import pa.data.PAItems;
import pa.gui.ContainerAlchemyFurnace;
import pa.gui.GuiAlchemyFurnace;
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileAtelier;

/** Alchemy furnace (smelt, upgrades, automation, energy) and atelier power, from the start on real input. */
class MachinesTest {

	/**
	 * The z that every machine shares; tests differ only in x, so their blocks and drops do not
	 * meet.
	 */
	private static final int Z = 2300;

	@Test
	void furnaceSmeltsWithFuelFromTheGuiAndGivesTheXpOnTaking() {
		EntityPlayerMP player = fresh(23000);
		TileAlchemyFurnace furnace = furnace(player, 23000);
		Game.tick(1);
		Game.rightClickBlock(player, 23000, 64, Z, 1);
		Container container = player.field_71070_bA;
		assertTrue(container instanceof ContainerAlchemyFurnace);
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiAlchemyFurnace);
		// seen is the client world's copy of the same tile, so comparing it with furnace checks
		// what reached the client.
		TileAlchemyFurnace seen = (TileAlchemyFurnace) Minecraft.func_71410_x().field_71441_e.func_147438_o(23000, 64, Z);
		// Placing the block through the player records them as owner, and the client copy carries
		// that name.
		assertEquals("Tester", seen.getOwner());
		player.field_71071_by.field_70462_a[0] = new ItemStack(Blocks.field_150366_p, 2);
		player.field_71071_by.field_70462_a[1] = new ItemStack(Items.field_151044_h, 1);
		// Shift-clicking container slots 31 and 32, which hold the player's first two inventory
		// stacks in this container, sends them to furnace input and fuel according to their items.
		container.func_82846_b(player, 31);
		container.func_82846_b(player, 32);
		assertEquals(2, furnace.func_70301_a(0).field_77994_a);
		assertSame(Items.field_151044_h, furnace.func_70301_a(1).func_77973_b());

		// After 20 ticks cooking has begun, and the client copy must show the same cook time,
		// energy and input count as the server.
		Game.tick(20);
		assertTrue(seen.cookTime > 0);
		assertEquals(furnace.cookTime, seen.cookTime);
		assertEquals(furnace.stored, seen.stored);
		assertEquals(furnace.func_70301_a(0).field_77994_a, seen.func_70301_a(0).field_77994_a);
		// With the 20 ticks before, 200 ticks have passed, enough to smelt both items and use up
		// the fuel.
		Game.tick(180);
		assertNull(furnace.func_70301_a(0));
		assertNull(furnace.func_70301_a(1));
		assertEquals(2, furnace.func_70301_a(2).field_77994_a);
		assertSame(Items.field_151042_j, furnace.func_70301_a(2).func_77973_b());
		// Stored energy is one fuel item's 6400 less 200 working ticks at 8 each, 6400 - 1600 =
		// 4800.
		assertEquals(1600 * 4 - 200 * 8, furnace.stored);
		assertFalse(furnace.active);

		int xp = player.field_71067_cb;
		// Taking the output from container slot 2 hands the player the whole XP point, and the
		// fraction 0.4 stays in storedXP.
		container.func_82846_b(player, 2);
		assertEquals(xp + 1, player.field_71067_cb);
		assertEquals(0.4F, furnace.storedXP, 0.001F);
		assertEquals(2, count(player, Items.field_151042_j));
		// The container is closed so the next test starts from the player's own.
		player.func_71053_j();
	}

	@Test
	void socketedUpgradesSetTheModeCycleAndDrain() {
		EntityPlayerMP player = fresh(23010);
		TileAlchemyFurnace furnace = furnace(player, 23010);
		Game.rightClickBlock(player, 23010, 64, Z, 1);
		Container container = player.field_71070_bA;
		// Two upgrade items of damage 67 go into the player's first slot, while the ore is put
		// straight into the furnace input.
		player.field_71071_by.field_70462_a[0] = new ItemStack(PAItems.resource, 2, 67);
		furnace.func_70299_a(0, new ItemStack(Blocks.field_150366_p));
		container.func_82846_b(player, 31);
		assertEquals(67, furnace.func_70301_a(3).func_77960_j());
		assertEquals(1, player.field_71071_by.field_70462_a[0].field_77994_a);
		// A second shift-click moves nothing, since the socket already holds one and the player
		// keeps the other.
		container.func_82846_b(player, 31);
		assertEquals(1, player.field_71071_by.field_70462_a[0].field_77994_a);
		player.func_71053_j();

		// The socket is read on the periodic check; the ore cannot be frozen and is thrown out.
		Game.tick(100);
		assertTrue(furnace.freeze);
		// The frozen mode halves the cook time from 100 to 50.
		assertEquals(50, furnace.maxCookTime);
		assertNull(furnace.func_70301_a(0));
		assertTrue(dropNear(player.field_70170_p, 23010, Item.func_150898_a(Blocks.field_150366_p)));
		// The frozen mode uses 4 energy a tick on this input.
		assertEquals(4, drain(furnace, new ItemStack(Items.field_151131_as)));

		furnace.func_70299_a(3, new ItemStack(PAItems.resource, 1, 66));
		// computeUpgrades is called directly, so the new socket takes effect without waiting for
		// the periodic check.
		furnace.computeUpgrades();
		assertTrue(furnace.grind);
		assertFalse(furnace.freeze);
		// Damage 66 switches grinding on and freezing off, and a tick then uses 16.
		assertEquals(16, drain(furnace, new ItemStack(Blocks.field_150366_p)));

		furnace.func_70299_a(3, new ItemStack(PAItems.resource, 1, 68));
		furnace.computeUpgrades();
		assertFalse(furnace.grind || furnace.freeze);
		assertEquals(100, furnace.maxCookTime);
		// Damage 68 sets neither mode, and the cook time and the 8 a tick match the plain smelt of
		// the first test.
		assertEquals(8, drain(furnace, new ItemStack(Blocks.field_150366_p)));

		furnace.func_70299_a(3, new ItemStack(PAItems.resource, 1, 67));
		furnace.computeUpgrades();
		// Desocketing empties slot 3 and brings the cook time from the frozen 50 back to 100.
		furnace.desocket();
		assertNull(furnace.func_70301_a(3));
		assertEquals(100, furnace.maxCookTime);
	}

	@Test
	void furnacePushesItsOutputIntoTheLargestNeighbourButNotAHopper() {
		EntityPlayerMP player = fresh(23020);
		World world = player.field_70170_p;
		// The block at x - 1 is the neighbour the output must not go to; the chest is at z + 1.
		world.func_147465_d(23019, 64, Z, Blocks.field_150438_bZ, 0, 3);
		world.func_147465_d(23020, 64, Z + 1, Blocks.field_150486_ae, 0, 3);
		TileAlchemyFurnace furnace = furnace(player, 23020);
		// A pipe fills input and fuel from the side.
		assertTrue(furnace.func_102007_a(0, null, 2) && furnace.func_102007_a(1, null, 2) && !furnace.func_102007_a(2, null, 2));
		furnace.func_70299_a(0, new ItemStack(Blocks.field_150366_p));
		furnace.func_70299_a(1, new ItemStack(Items.field_151044_h));
		// 100 ticks cover one 100-tick smelt, after which the output has left slot 2.
		Game.tick(100);
		assertNull(furnace.func_70301_a(2));
		TileEntityChest chest = (TileEntityChest) world.func_147438_o(23020, 64, Z + 1);
		assertSame(Items.field_151042_j, chest.func_70301_a(0).func_77973_b());
		// The neighbour at x - 1 is read as a plain IInventory, and its first slot stays empty.
		assertNull(((net.minecraft.inventory.IInventory) world.func_147438_o(23019, 64, Z)).func_70301_a(0));
	}

	@Test
	void aBonusPushedToTheNeighbourLeavesTheOutputThatDidNotFit() {
		EntityPlayerMP player = fresh(23050);
		World world = player.field_70170_p;
		world.func_147465_d(23051, 64, Z, Blocks.field_150486_ae, 0, 3);
		TileEntityChest chest = (TileEntityChest) world.func_147438_o(23051, 64, Z);
		// Slots 0 to 25 hold full stacks, leaving only slot 26 and its single item, so the chest
		// can take nothing but more of that item.
		for (int i = 0; i < 26; i++)
			chest.func_70299_a(i, new ItemStack(Blocks.field_150347_e, 64));
		chest.func_70299_a(26, new ItemStack(Items.field_151133_ar));
		TileAlchemyFurnace furnace = furnace(player, 23050);
		// The socket is filled before the ticks, so the periodic check has read it by the time
		// water goes in.
		furnace.func_70299_a(3, new ItemStack(PAItems.resource, 1, 67));
		furnace.func_70299_a(1, new ItemStack(Items.field_151044_h));
		Game.tick(100);
		// Freezing water gives ice, which the full chest refuses, and the bucket back, which it takes.
		furnace.func_70299_a(0, new ItemStack(Items.field_151131_as));
		Game.tick(50);
		// The chest's last stack grows from 1 to 2 when the container comes back, while the ice
		// stays in the furnace output.
		assertEquals(2, chest.func_70301_a(26).field_77994_a);
		assertNotNull(furnace.func_70301_a(2));
		assertSame(Item.func_150898_a(Blocks.field_150432_aD), furnace.func_70301_a(2).func_77973_b());
	}

	@Test
	void onlyAnOpenFurnaceTakesItemsAndFeedsItsNeighbour() {
		EntityPlayerMP player = fresh(23030);
		World world = player.field_70170_p;
		TileAlchemyFurnace furnace = furnace(player, 23030);
		// Input takes the ore but not the fuel, and fuel the other way round.
		assertTrue(furnace.func_94041_b(0, new ItemStack(Blocks.field_150366_p)));
		assertFalse(furnace.func_94041_b(0, new ItemStack(Items.field_151044_h)));
		assertTrue(furnace.func_94041_b(1, new ItemStack(Items.field_151044_h)));
		assertFalse(furnace.func_94041_b(1, new ItemStack(Blocks.field_150366_p)));

		// Restricted access refuses input even of the ore that was accepted a moment before.
		furnace.setAccessLevel("Tester", TileAlchemyFurnace.ACCESS_RESTRICTED);
		assertFalse(furnace.func_94041_b(0, new ItemStack(Blocks.field_150366_p)));
		world.func_147465_d(23031, 64, Z, Blocks.field_150486_ae, 0, 3);
		furnace.func_70299_a(2, new ItemStack(Items.field_151042_j));
		Game.tick(100);
		// A chest at x + 1 does not receive the output while access is restricted, so the stack of
		// 1 is still in slot 2 after 100 ticks.
		assertEquals(1, furnace.func_70301_a(2).field_77994_a);
	}

	@Test
	void furnaceEnergyTakesWholeFuelAndCappedRf() {
		EntityPlayerMP player = fresh(23040);
		TileAlchemyFurnace furnace = furnace(player, 23040);
		// At most 40 is taken per call; a simulated call reports that amount but stores nothing.
		assertEquals(40, furnace.receiveEnergy(ForgeDirection.UP, 100, true));
		assertEquals(0, furnace.stored);
		assertEquals(40, furnace.receiveEnergy(ForgeDirection.UP, 100, false));
		assertEquals(40, furnace.stored);

		furnace.stored = TileAlchemyFurnace.MAX_STORED - 400;
		// With MAX_STORED - 400 stored, 20 still fit, leaving 380 of room.
		assertEquals(20, furnace.receiveEnergy(ForgeDirection.UP, 20, false));
		furnace.func_70299_a(1, new ItemStack(Items.field_151044_h));
		Game.tick(1);
		// 380 of room cannot hold the 6400 the fuel gives, so the fuel stays unburnt.
		assertEquals(1, furnace.func_70301_a(1).field_77994_a);
		furnace.stored = 0;
		Game.tick(1);
		assertNull(furnace.func_70301_a(1));
		// With stored at zero the fuel burns in one tick and adds its whole 6400.
		assertEquals(6400, furnace.stored);
	}

	@Test
	void atelierRunsOnTheFurnaceBelowAndOnRf() {
		EntityPlayerMP player = fresh(23100);
		World world = player.field_70170_p;
		int x = 23100;
		world.func_147465_d(x, 63, Z, Blocks.field_150460_al, 0, 3);
		TileEntityFurnace below = (TileEntityFurnace) world.func_147438_o(x, 63, Z);
		// The furnace below gets two fuel items and no input.
		below.func_70299_a(1, new ItemStack(Items.field_151044_h, 2));
		Game.placeBlock(player, x, 64, Z, Blocks.field_150462_ai, 0);
		Game.placeBlock(player, x + 1, 64, Z, Blocks.field_150383_bp, 0);
		for (int dx = -1; dx <= 1; dx++) {
			Game.placeBlock(player, x + dx, 64, Z - 1, Blocks.field_150342_X, 0);
			Game.placeBlock(player, x + dx, 64, Z + 1, Blocks.field_150342_X, 0);
		}
		TileAtelier atelier = (TileAtelier) world.func_147438_o(x, 64, Z);
		assertEquals(0, atelier.stored);

		// After 11 ticks one fuel item is gone from the furnace below and the atelier holds 20.
		Game.tick(11);
		assertEquals(1, below.func_70301_a(1).field_77994_a);
		assertEquals(20, atelier.stored);

		// A furnace with something to smelt keeps its heat to itself.
		below.func_70299_a(0, new ItemStack(Blocks.field_150366_p));
		Game.tick(5);
		// With input in the furnace below, five more ticks add nothing to the atelier.
		assertEquals(20, atelier.stored);

		// A real call also stops at 40 of the 500 offered, and a simulated one leaves stored as it
		// was.
		assertEquals(40, atelier.receiveEnergy(ForgeDirection.DOWN, 500, false));
		assertEquals(60, atelier.stored);
		assertEquals(40, atelier.receiveEnergy(ForgeDirection.DOWN, 500, true));
		assertEquals(60, atelier.stored);
		atelier.stored = TileAtelier.MAX_STORED - 10;
		// Only the 10 left below MAX_STORED is accepted.
		assertEquals(10, atelier.receiveEnergy(ForgeDirection.DOWN, 500, false));
		assertEquals(TileAtelier.MAX_STORED, atelier.getEnergyStored(ForgeDirection.DOWN));
	}

	@Test
	void atelierBurnsAFurnaceItemOnlyWhenHalfItsShortfallCoversIt() {
		EntityPlayerMP player = fresh(23200);
		World world = player.field_70170_p;
		world.func_147465_d(23200, 63, Z, Blocks.field_150460_al, 0, 3);
		TileEntityFurnace below = (TileEntityFurnace) world.func_147438_o(23200, 63, Z);
		below.func_70299_a(1, new ItemStack(Items.field_151044_h));
		// The atelier is made and attached to the world directly, not placed, so only the furnace
		// below and stored affect it.
		TileAtelier atelier = new TileAtelier();
		world.func_147455_a(23200, 64, Z, atelier);
		// A shortfall of 3000 halves to 1500, and the item is not burnt; 3200 halves to 1600, and
		// it is.
		atelier.stored = TileAtelier.MAX_STORED - 3000;
		Game.tick(1);
		assertEquals(1, below.func_70301_a(1).field_77994_a);
		atelier.stored = TileAtelier.MAX_STORED - 3200;
		Game.tick(1);
		assertNull(below.func_70301_a(1));
		// The furnace below is burning once its fuel has been taken.
		assertTrue(below.func_145950_i());
	}

	static EntityPlayerMP fresh(int x) {
		EntityPlayerMP player = TestGame.player();
		// Any container left open by an earlier test is closed first.
		if (player.field_71070_bA != player.field_71069_bz)
			player.func_71053_j();
		java.util.Arrays.fill(player.field_71071_by.field_70462_a, null);
		// The selected hotbar slot goes back to 0 after the inventory is emptied.
		player.field_71071_by.field_70461_c = 0;
		player.func_70095_a(false);
		player.func_70634_a(x + 0.5, 64, Z + 0.5);
		return player;
	}

	private static TileAlchemyFurnace furnace(EntityPlayerMP player, int x) {
		// Placing through Game goes through the player, which is how the owner gets recorded.
		Game.placeBlock(player, x, 64, Z, PABlocks.furnace, 0);
		return (TileAlchemyFurnace) player.field_70170_p.func_147438_o(x, 64, Z);
	}

	/** Energy one working tick of the furnace takes for this input. */
	private static int drain(TileAlchemyFurnace furnace, ItemStack input) {
		// The output is cleared so that what an earlier call produced cannot affect this one, and
		// stored starts at 1000 so the difference is the energy used.
		furnace.func_70299_a(0, input);
		furnace.func_70299_a(2, null);
		furnace.cookTime = furnace.maxCookTime;
		furnace.stored = 1000;
		furnace.runSmeltLogic();
		// The input is removed afterward so the next call or tick sees an empty furnace.
		furnace.func_70299_a(0, null);
		return 1000 - furnace.stored;
	}

	private static boolean dropNear(World world, int x, Item item) {
		// An item entity counts only if it is still alive and within one block of the column
		// centre, x + 0.5 and Z + 0.5.
		for (Entity entity : world.entities)
			if (entity instanceof EntityItem && !entity.field_70128_L && Math.abs(entity.field_70165_t - x - 0.5) < 1
					&& Math.abs(entity.field_70161_v - Z - 0.5) < 1 && ((EntityItem) entity).func_92059_d().func_77973_b() == item)
				return true;
		return false;
	}

	private static int count(EntityPlayerMP player, Item item) {
		int n = 0;
		// Stack sizes are added, so two stacks of the same item count together.
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (stack != null && stack.func_77973_b() == item)
				n += stack.field_77994_a;
		return n;
	}
}
