/*
 * Tests the storage unit block: opening it and shift-clicking items both ways, raising its tier by
 * item and by crafting, dyeing it, what breaking it drops, and the ender pack that opens a linked
 * unit from far away. Each test places a fresh unit with place() in the shared world, using the
 * shared player from TestGame. Several tests run a tick and then read the client world's tile at
 * the same spot to check that a change reached the client. The helpers gather item entities lying
 * near a unit and pick out the unit's own block from the other drops.
 */
package pa.tile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.TestGame;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.gui.ContainerStorage;
import pa.gui.ContainerStorageEnder;
import pa.gui.CraftingContainer;
import pa.gui.GuiStorage;

class StorageTest {

	/**
	 * Each place() call takes x = 7000 + 4 * next, giving 7000, 7004 and so on, so no two units in
	 * the shared world touch.
	 */
	private static int next = 0;

	// ---- jobs, through the started mod ----

	@Test
	void unitOpensAndShiftClicksBothWays() {
		EntityPlayerMP player = TestGame.player();
		TileStorage unit = place(player);
		// Puts 20 items in main inventory slot 9, the slot the shift-click below moves them from.
		player.field_71071_by.field_70462_a[9] = new ItemStack(Blocks.field_150347_e, 20);
		Game.rightClickBlock(player, unit.field_145851_c, unit.field_145848_d, unit.field_145849_e, 1);
		ContainerStorage container = (ContainerStorage) player.field_71070_bA;
		assertEquals(1, unit.numUsingPlayers);
		// A tier 0 unit has 27 slots, so container slot 27 is the first player slot after the
		// unit's slots; shift-clicking it must move all 20 into unit slot 0.
		container.func_82846_b(player, 27);
		assertEquals(20, unit.func_70301_a(0).field_77994_a);
		assertNull(player.field_71071_by.field_70462_a[9]);
		// Shift-clicking unit slot 0 must send the 20 back to the player, where they land in slot
		// 8.
		container.func_82846_b(player, 0);
		assertNull(unit.func_70301_a(0));
		assertEquals(20, player.field_71071_by.field_70462_a[8].field_77994_a);
		// Closing the container brings the unit's count of players using it back down from 1 to 0.
		player.func_71053_j();
		assertEquals(0, unit.numUsingPlayers);
	}

	@Test
	void tierRisesByItemAndByRecipesKeepingContents() {
		EntityPlayerMP player = TestGame.player();
		TileStorage unit = place(player);
		// A tick first lets the client learn about the new unit before it is upgraded.
		Game.tick(1);
		// Slot 26 is the last of tier 0's 27 slots; the stack in it must survive each tier change
		// below.
		unit.func_70299_a(26, new ItemStack(Items.field_151045_i, 3));
		// Holds 2 upgrade items; the click uses exactly 1, so 1 must be left.
		player.func_70062_b(0, new ItemStack(PAItems.resource, 2, 65));
		Game.rightClickBlock(player, unit.field_145851_c, unit.field_145848_d, unit.field_145849_e, 1);
		Game.tick(1);
		// After a tick, the client's tile at the same position must also show tier 1.
		assertEquals(1, ((TileStorage) Minecraft.func_71410_x().field_71441_e.func_147438_o(unit.field_145851_c, 64, 7000)).tier);
		assertEquals(1, unit.tier);
		// Tier 1 has 54 slots, twice tier 0's 27.
		assertEquals(54, unit.func_70302_i_());
		assertEquals(3, unit.func_70301_a(26).field_77994_a);
		assertEquals(1, player.func_71045_bC().field_77994_a);

		InventoryCrafting grid = new InventoryCrafting(new CraftingContainer(), 3, 3);
		// The unit as an item, with its tile data in the tag, plus one more upgrade item crafts
		// into tier 2; the result is loaded back from the crafted tag to check it.
		grid.func_70299_a(0, unit.getDropStack());
		grid.func_70299_a(1, new ItemStack(PAItems.resource, 1, 65));
		ItemStack crafted = CraftingManager.func_77594_a().func_82787_a(grid, TestGame.world());
		TileStorage loaded = (TileStorage) TileEntity.func_145827_c(crafted.func_77978_p());
		assertEquals(2, loaded.tier);
		assertEquals(3, loaded.func_70301_a(26).field_77994_a);

		// Alternating blocks fill all 9 slots, with the even slots 0, 2, 4, 6 and 8 getting one
		// kind, and then the tier 2 unit takes the centre slot 4; this shaped recipe must give
		// tier 3 with slot 26 kept.
		for (int i = 0; i < 9; i++)
			grid.func_70299_a(i, new ItemStack(i % 2 == 0 ? Blocks.field_150347_e : Blocks.field_150348_b));
		grid.func_70299_a(4, crafted);
		ItemStack shaped = CraftingManager.func_77594_a().func_82787_a(grid, TestGame.world());
		assertEquals(3, shaped.func_77978_p().func_74762_e("tier"));
		assertEquals(3, ((TileStorage) TileEntity.func_145827_c(shaped.func_77978_p())).func_70301_a(26).field_77994_a);
	}

	@Test
	void ownerDyesTheUnit() {
		EntityPlayerMP player = TestGame.player();
		TileStorage unit = place(player);
		Game.tick(1);
		// Holds a single dye at damage 4, which the click must use up, leaving a count of 0.
		player.func_70062_b(0, new ItemStack(Items.field_151100_aR, 1, 4));
		Game.rightClickBlock(player, unit.field_145851_c, unit.field_145848_d, unit.field_145849_e, 1);
		Game.tick(1);
		// After a tick, the client's copy must also read color 4 through TileMachine.
		assertEquals(4, ((TileMachine) Minecraft.func_71410_x().field_71441_e.func_147438_o(unit.field_145851_c, 64, 7000)).getColor());
		assertEquals(4, unit.getColor());
		assertEquals(0, player.func_71045_bC().field_77994_a);
		// The unit's dropped form carries its color in its damage value.
		assertEquals(4, unit.getDropStack().func_77960_j());
	}

	@Test
	void brokenTierZeroUnitDropsItsContents() {
		EntityPlayerMP player = TestGame.player();
		TileStorage unit = place(player);
		unit.func_70299_a(3, new ItemStack(Blocks.field_150347_e, 5));
		Game.breakBlock(player, unit.field_145851_c, unit.field_145848_d, unit.field_145849_e);
		List<ItemStack> drops = drops(player.field_70170_p, unit);
		// Breaking a tier 0 unit must give 2 drops: its block, with slot 3 empty in its saved
		// data, and the 5 items lying loose.
		assertEquals(2, drops.size());
		ItemStack block = find(drops, true);
		// 8 is the same damage value that place() puts the unit down with.
		assertEquals(8, block.func_77960_j());
		assertNull(((TileStorage) TileEntity.func_145827_c(block.func_77978_p())).func_70301_a(3));
		assertEquals(5, find(drops, false).field_77994_a);
	}

	@Test
	void enderPackLinksAndOpensTheUnitFromAfar() {
		EntityPlayerMP player = TestGame.player();
		TileStorage unit = place(player);
		unit.func_70299_a(0, new ItemStack(PAItems.enderPack));
		// Putting an ender pack into a unit slot and taking it out again links it: the pack's tag
		// now holds the unit's coordinates and dimension 0.
		ItemStack pack = unit.func_70304_b(0);
		assertEquals(unit.field_145851_c, pack.func_77978_p().func_74762_e("xCoord"));
		assertEquals(0, pack.func_77978_p().func_74762_e("dimID"));

		player.func_70062_b(0, new ItemStack(PAItems.resource, 1, 65));
		// The unit is raised to tier 1 after the pack was linked, and that order matters for the
		// slot counts below.
		Game.rightClickBlock(player, unit.field_145851_c, unit.field_145848_d, unit.field_145849_e, 1);
		unit.func_70299_a(8, new ItemStack(Blocks.field_150348_b, 4));
		player.field_71071_by.field_70462_a[9] = new ItemStack(Blocks.field_150359_w, 16);
		// Moved to x and z 5000, so the unit can only be reached through the link, not by being
		// close to it.
		player.func_70107_b(5000, 64, 5000);
		player.func_70062_b(0, pack);
		Game.tick(1);
		EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
		Game.useItem(player);
		assertTrue(player.field_71070_bA instanceof ContainerStorageEnder);
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiStorage);
		ContainerStorageEnder view = (ContainerStorageEnder) client.field_71070_bA;
		// The pack still tells the tier it was linked at; both sides size the view from it.
		assertEquals(63, view.field_75151_b.size());
		// 63 is tier 0's 27 slots plus the player's 36.
		assertEquals(63, player.field_71070_bA.field_75151_b.size());

		// Slot 8 of the view's storage shows the 4 items put straight into the unit.
		assertEquals(4, view.storage.func_70301_a(8).field_77994_a);
		// Clicking container slot 27 picks up the 16 items in player slot 9, and clicking slot 2
		// puts them into unit slot 2.
		Game.windowClick(27, 0, 0);
		Game.windowClick(2, 0, 0);
		unit.func_70299_a(5, new ItemStack(Items.field_151045_i, 12));
		// A change made on the unit shows in the view's storage at once, with no tick.
		assertEquals(12, view.storage.func_70301_a(5).field_77994_a);
		// Click mode 1 on slot 5 must move the 12 items out of the unit into player slot 8, which
		// is checked on both the server and client players after a tick.
		Game.windowClick(5, 0, 1);
		Game.tick(1);
		assertEquals(16, unit.func_70301_a(2).field_77994_a);
		assertEquals(16, view.storage.func_70301_a(2).field_77994_a);
		assertNull(unit.func_70301_a(5));
		assertNull(view.storage.func_70301_a(5));
		assertEquals(12, player.field_71071_by.field_70462_a[8].field_77994_a);
		assertEquals(12, client.field_71071_by.field_70462_a[8].field_77994_a);
		assertEquals(1, unit.numUsingPlayers);
		player.func_71053_j();
		assertEquals(0, unit.numUsingPlayers);
		// Closing must remove the player from the unit's viewers as well as from its user count.
		assertTrue(unit.viewers.isEmpty());

		Game.useItem(player);
		// Opened again after the close, the view has 90 slots, tier 1's 54 plus 36, so the pack
		// now reflects the raised tier.
		assertEquals(90, client.field_71070_bA.field_75151_b.size());
		assertEquals(90, player.field_71070_bA.field_75151_b.size());
		player.func_71053_j();
		// Puts the shared player back in place and empties its hands and inventory for the tests
		// that follow.
		player.func_70107_b(0.5, 64, 0.5);
		player.func_70062_b(0, null);
		Arrays.fill(player.field_71071_by.field_70462_a, null);
	}

	// ---- rules ----

	@Test
	void tierStopsAtThree() {
		EntityPlayerMP player = TestGame.player();
		TileStorage unit = place(player);
		// The tier is set straight to the top value.
		unit.setTier(3);
		player.func_70062_b(0, new ItemStack(PAItems.resource, 1, 65));
		Game.rightClickBlock(player, unit.field_145851_c, unit.field_145848_d, unit.field_145849_e, 1);
		assertEquals(3, unit.tier);
		// At tier 3 the upgrade item is refused and not used up, and the crafting recipe that
		// would raise the tier matches nothing.
		assertEquals(1, player.func_71045_bC().field_77994_a);
		InventoryCrafting grid = new InventoryCrafting(new CraftingContainer(), 3, 3);
		grid.func_70299_a(0, unit.getDropStack());
		grid.func_70299_a(1, new ItemStack(PAItems.resource, 1, 65));
		assertNull(CraftingManager.func_77594_a().func_82787_a(grid, TestGame.world()));
	}

	@Test
	void onlyTheOwnerUpgrades() {
		EntityPlayerMP owner = TestGame.player();
		TileStorage unit = place(owner);
		// A second player, who did not place the unit, tries to upgrade it.
		EntityPlayerMP other = Game.login("Stranger");
		other.func_70062_b(0, new ItemStack(PAItems.resource, 1, 65));
		Game.rightClickBlock(other, unit.field_145851_c, unit.field_145848_d, unit.field_145849_e, 1);
		assertEquals(0, unit.tier);
		assertEquals(1, other.func_71045_bC().field_77994_a);
		// Closes anything the click may have opened, so the second player is not left in a
		// container.
		other.func_71053_j();
	}

	@Test
	void brokenHigherTierKeepsPackableItemsInTheBlock() {
		EntityPlayerMP player = TestGame.player();
		TileStorage unit = place(player);
		unit.setTier(1);
		// Slots 40 and 41 only exist above tier 0's 27 slots, which is why the unit is set to tier
		// 1 first.
		unit.func_70299_a(40, new ItemStack(Blocks.field_150347_e, 5));
		unit.func_70299_a(41, new ItemStack(PAItems.pack, 1, 15));
		Game.breakBlock(player, unit.field_145851_c, unit.field_145848_d, unit.field_145849_e);
		List<ItemStack> drops = drops(player.field_70170_p, unit);
		TileStorage kept = (TileStorage) TileEntity.func_145827_c(find(drops, true).func_77978_p());
		assertEquals(1, kept.tier);
		assertEquals(5, kept.func_70301_a(40).field_77994_a);
		// The loose stack from the pack item is not kept in the block: slot 41 is empty there and
		// the pack item drops on its own instead.
		assertNull(kept.func_70301_a(41));
		assertSame(PAItems.pack, find(drops, false).func_77973_b());
	}

	private static TileStorage place(EntityPlayer player) {
		int x = 7000 + 4 * next++;
		// The unit is put down at y 64, z 7000, and the held stack is cleared afterwards.
		Game.placeBlock(player, x, 64, 7000, PABlocks.storage, 8);
		player.func_70062_b(0, null);
		return (TileStorage) player.field_70170_p.func_147438_o(x, 64, 7000);
	}

	private static List<ItemStack> drops(World world, TileEntity tile) {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		// Keeps item entities that are still alive and within 2 blocks of the tile in both x and
		// z.
		for (Entity entity : world.entities)
			if (entity instanceof EntityItem && !entity.field_70128_L && Math.abs(entity.field_70165_t - tile.field_145851_c) < 2 && Math.abs(entity.field_70161_v - tile.field_145849_e) < 2)
				drops.add(((EntityItem) entity).func_92059_d());
		return drops;
	}

	private static ItemStack find(List<ItemStack> drops, boolean unit) {
		for (ItemStack stack : drops)
			if ((stack.func_77973_b() == Item.func_150898_a(PABlocks.storage)) == unit) return stack;
		return null;
	}
}
