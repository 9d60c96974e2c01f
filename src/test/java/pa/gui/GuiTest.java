/*
 * Drives the mod's screens and containers end to end in a running game, on the server player and
 * the client player together. Each test starts with fresh() to reset both players. It then sets up
 * tagged items or placed blocks and opens a screen through the gui handler, a key event, a
 * right-click or an item use. It drives the screen with simulated clicks and typed characters, and
 * reads results back from the server container, the current client screen and the tags stored on
 * the item stacks. Tests use separate x coordinates and item IDs, from 8000 upward.
 */
package pa.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.InputEvent;

import host.Game;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntityEnchantmentTable;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

import pa.TestGame;
import pa.api.inventory.ItemInventory;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.item.ItemAlchemyPack;
import pa.main.ItemCraftingInventory;
import pa.main.ProjectAlchemy;
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileMachine;
import pa.util.EntityUtils;

class GuiTest {

	/**
	 * count() compares stacks to these items by item identity only, so any damage value on a stack
	 * is ignored.
	 */
	private static final Item LOG = Item.func_150898_a(Blocks.field_150364_r);
	private static final Item PLANKS = Item.func_150898_a(Blocks.field_150344_f);

	// ---- jobs, through the started mod ----

	@Test
	void everyGuiOpensOnTheServerAndTheClient() {
		EntityPlayerMP player = fresh();
		EntityPlayer client = client();
		World world = player.field_70170_p;
		// The blocks sit at x 8100 to 8103, which are the x values in column two of the guis table
		// below: atelier 8100, storage 8101, the vanilla block at 8102 for the enchantment row and
		// the furnace at 8103.
		world.func_147465_d(8100, 64, 0, PABlocks.atelier, 0, 3);
		world.func_147465_d(8101, 64, 0, PABlocks.storage, 0, 3);
		world.func_147449_b(8102, 64, 0, Blocks.field_150381_bn);
		world.func_147465_d(8103, 64, 0, PABlocks.furnace, 0, 3);
		// The ender pack's xCoord and yCoord point at the storage block (8101, 64); no z is
		// written, and the storage block itself sits at z 0.
		ItemStack ender = tagged(PAItems.enderPack, 0, 8013);
		ender.func_77978_p().func_74768_a("xCoord", 8101);
		ender.func_77978_p().func_74768_a("yCoord", 64);
		ItemStack pack = new ItemStack(PAItems.pack, 1, 15);
		((ItemAlchemyPack) PAItems.pack).initCompound(pack);
		// initCompound runs first and the ID is set after it, so the ID is 8002 and matches the
		// toOpen value of the pack row.
		pack.func_77978_p().func_74768_a("ID", 8002);
		// The hotbar items carry IDs 8000, 8002, 8006 and 8010, which are the toOpen values used
		// in the table rows.
		ItemStack[] hotbar = { ender, tagged(PAItems.clipboard, 3, 8000), pack, tagged(PAItems.memberCard, 0, 8006),
				tagged(PAItems.belt, 15, 8009), tagged(PAItems.hearthstone, 0, 8010) };
		for (int i = 0; i < hotbar.length; i++)
			player.field_71071_by.field_70462_a[i] = hotbar[i];
		// One tick, as furnace() does for blocks, before any screen opens.
		Game.tick(1);
		// Each row is {toOpen value, x, expected server container class or null, expected client
		// screen class}, and the row index is the gui id passed to openGui. Other tests open id 0
		// (clipboard), 7 (enchanting) and 12 (workbench) directly, so inserting or reordering rows
		// changes those ids.
		Object[][] guis = {
				{ 8000, 0, ContainerClipboard.class, GuiClipboard.class },
				{ 0, 0, null, GuiRename.class },
				{ 8002, 0, ContainerAlchemyPack.class, GuiAlchemyPack.class },
				{ 0, 8100, ContainerAtelier.class, GuiAtelier.class },
				{ 0, 8101, ContainerStorage.class, GuiStorage.class },
				{ 8006, 0, null, GuiRenameCard.class },
				{ 8006, 0, ContainerMemberCard.class, GuiMemberCard.class },
				{ 0, 8102, ContainerCustomEnchantment.class, GuiCustomEnchantment.class },
				{ 0, 8103, ContainerAlchemyFurnace.class, GuiAlchemyFurnace.class },
				{ 0, 0, ContainerBelt.class, GuiBelt.class },
				{ 8010, 0, ContainerConsumer.class, GuiConsumer.class },
				{ 8010, 0, null, GuiHearthstone.class },
				{ 0, 0, ContainerWorkbench.class, GuiCraftingBasic.class },
				{ 0, 8101, ContainerStorageEnder.class, GuiStorage.class } };
		for (int id = 0; id < guis.length; id++) {
			int x = (Integer) guis[id][1];
			for (EntityPlayer p : new EntityPlayer[] { player, client })
				EntityUtils.getModComp(p).func_74768_a("toOpen", (Integer) guis[id][0]);
			player.openGui(ProjectAlchemy.INSTANCE, id, player.field_70170_p, x, 64, 0);
			// Rows without a container must leave the server's container field unchanged, and the
			// screen then needs its own openGui call on the client. Rows with a container open on
			// the client from the server call alone.
			if (guis[id][2] == null) {
				assertSame(player.field_71069_bz, player.field_71070_bA, "server " + id);
				client.openGui(ProjectAlchemy.INSTANCE, id, client.field_70170_p, x, 64, 0);
			} else {
				assertEquals(guis[id][2], player.field_71070_bA.getClass(), "server " + id);
				assertEquals(guis[id][2], client.field_71070_bA.getClass(), "client container " + id);
			}
			GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
			assertEquals(guis[id][3], screen == null ? null : screen.getClass(), "client " + id);
			// A container screen must wrap the very container object the client player holds, not
			// just one of the same class.
			if (screen instanceof GuiContainer)
				assertSame(((GuiContainer) screen).field_147002_h, client.field_71070_bA);
			// Closing on the server must also clear the client screen, so the next row starts with
			// no screen.
			player.func_71053_j();
			assertNull(Minecraft.func_71410_x().field_71462_r);
		}
	}

	@Test
	void clipboardCraftsAndKeepsItsGridInTheItem() {
		EntityPlayerMP player = fresh();
		// Untagged, as its recipe gives it: its first tick writes nine entries with no item.
		ItemStack clip = new ItemStack(PAItems.clipboard, 1, 3);
		// Slot 0 plus a tick lets the item write its empty nine-entry grid before it is used.
		player.func_70062_b(0, clip);
		Game.tick(1);
		Game.useItem(player);
		ContainerClipboard container = (ContainerClipboard) player.field_71070_bA;
		// Slots 1 to 9 are the grid and slot 0 is the result, so all nine grid slots start empty.
		for (int i = 1; i < 10; i++) assertNull(container.func_75139_a(i).func_75211_c());
		// Worked example: the three held logs are put into grid slot 1, and taking the result
		// leaves four planks held and two logs in the grid.
		player.field_71071_by.func_70437_b(new ItemStack(Blocks.field_150364_r, 3));
		container.func_75144_a(1, 0, 0, player);
		container.func_75144_a(0, 0, 0, player);
		assertEquals(4, player.field_71071_by.func_70445_o().field_77994_a);
		player.func_71053_j();
		// The grid is read back from the item's own tag after closing, which shows that the
		// container saved it into the stack.
		assertEquals(2, new ItemCraftingInventory(9, clip).func_70301_a(0).field_77994_a);
		assertEquals(4, count(player, PLANKS));
		// The two remaining logs live in the clipboard's tag, and count() only looks at the
		// inventory and the held stack, so it finds none.
		assertEquals(0, count(player, LOG));

		// On reopening, the result slot shows four planks again, computed from the saved grid.
		Game.useItem(player);
		assertEquals(4, player.field_71070_bA.func_75139_a(0).func_75211_c().field_77994_a);
		player.func_71053_j();
	}

	@Test
	void cKeyWithACraftingTableInHandOpensThePortableGridThatCrafts() {
		EntityPlayerMP player = fresh();
		player.func_70062_b(0, new ItemStack(Blocks.field_150462_ai));
		Game.tick(1);
		KeyBinding clipboardKey = null;
		// If no binding matches "Clipboard", clipboardKey stays null and the press below throws a
		// NullPointerException.
		for (KeyBinding key : ClientRegistry.keyBindings)
			if (key.func_151464_g().equals("Clipboard"))
				clipboardKey = key;
		clipboardKey.press();
		// The handler reacts to the event posted on the FML bus while the key is pressed; the key
		// is released afterwards so it is not left down for later tests.
		FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
		clipboardKey.release();
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiCraftingBasic);
		ContainerWorkbench container = (ContainerWorkbench) player.field_71070_bA;
		// Two logs go into grid slot 5. One craft makes four planks and leaves one log, which
		// comes back to the player on close, unlike with the clipboard, so the log count is 1.
		player.field_71071_by.func_70437_b(new ItemStack(Blocks.field_150364_r, 2));
		container.func_75144_a(5, 0, 0, player);
		container.func_75144_a(0, 0, 0, player);
		player.func_71053_j();
		assertEquals(4, count(player, PLANKS));
		assertEquals(1, count(player, LOG));
	}

	@Test
	void onlyTheOwnerStepsEachMachinesAccessFromItsScreen() {
		EntityPlayerMP player = fresh(), bob = Game.login("Bob");
		// Both players place the same three machines, the player's at 9300 and Bob's at 9400. Each
		// list holds the three x values returned by machines().
		int[] own = machines(player, 9300), others = machines(bob, 9400);
		String[] labels = { "Restricted", "Closed", "Open" };
		for (int x : own) {
			TileMachine tile = (TileMachine) player.field_70170_p.func_147438_o(x, 64, 0);
			GuiMachine screen = openMachine(player, x);
			for (int level = 1; level <= 3; level++) {
				// Each press steps the level: press 1 gives 1 "Restricted", press 2 gives 2
				// "Closed", press 3 gives 0 "Open". That is level % 3, with the label read from
				// the labels array.
				press(screen, screen.accessButton);
				// The tick lets the press reach the server before Bob tries the block.
				Game.tick(1);
				Game.rightClickBlock(bob, x, 64, 0, 1);
				Game.tick(1);
				// Only at level 2 does Bob's right-click leave his container field unchanged, so
				// Bob is refused only when the machine is "Closed".
				assertEquals(level == 2, bob.field_71070_bA == bob.field_71069_bz);
				bob.func_71053_j();
				// Bob's attempt must not replace the owner's client screen, which stays the same
				// object across all three presses.
				assertSame(screen, Minecraft.func_71410_x().field_71462_r);
				assertEquals(level % 3, tile.getAccessLevel());
				assertEquals(labels[level - 1], screen.accessButton.field_146126_j);
			}
			player.func_71053_j();
		}
		for (int x : others) {
			GuiMachine screen = openMachine(player, x);
			// On another player's machine the button's flag is false, and a press must leave the
			// owner as "Bob".
			assertFalse(screen.accessButton.field_146124_l);
			press(screen, screen.accessButton);
			assertEquals("Bob", ((TileMachine) player.field_70170_p.func_147438_o(x, 64, 0)).getOwner());
			player.func_71053_j();
		}
	}

	@Test
	void removeUpgradeButtonDropsTheFurnaceUpgrade() {
		EntityPlayerMP player = fresh();
		TileAlchemyFurnace furnace = furnace(player, 8400);
		// Slot 3 is where the test puts the upgrade, resource damage 66, before the screen opens.
		furnace.func_70299_a(3, new ItemStack(PAItems.resource, 1, 66));
		GuiMachine screen = openMachine(player, 8400);
		press(screen, screen.upgradeButton);
		assertNull(furnace.func_70301_a(3));
		boolean dropped = false;
		// The drop is found as a live EntityItem within one block of the furnace centre (x 8400.5)
		// whose damage is 66.
		for (Entity entity : player.field_70170_p.entities)
			if (entity instanceof EntityItem && !entity.field_70128_L && Math.abs(entity.field_70165_t - 8400.5) < 1
					&& ((EntityItem) entity).func_92059_d().func_77960_j() == 66)
				dropped = true;
		assertTrue(dropped);
	}

	@Test
	void memberCardIsEditedAndRenamedFromItsScreens() {
		EntityPlayerMP player = fresh();
		ItemStack card = tagged(PAItems.memberCard, 2, 8501);
		player.func_70062_b(0, card);
		// Twelve items in inventory slot 9 are the source for the card's entry.
		player.field_71071_by.field_70462_a[9] = new ItemStack(Blocks.field_150347_e, 12);
		Game.useItem(player);
		ContainerMemberCard container = (ContainerMemberCard) player.field_71070_bA;
		// Of the sixteen card slots, 0 to 15 are entries, and the first click targets slot 16.
		container.func_75144_a(16, 0, 1, player);
		container.func_75144_a(0, 0, 1, player);
		container.func_75144_a(0, 1, 0, player);
		player.func_71053_j();
		// After the three clicks, entry 0 holds a count of 1 with ignoreMeta true and mode 1, and
		// slot 9 still has all twelve, so the entry never takes the items.
		ItemStack entry = new ItemInventory(16, card).func_70301_a(0);
		assertEquals(1, entry.field_77994_a);
		assertTrue(entry.func_77978_p().func_74767_n("ignoreMeta"));
		assertEquals(1, entry.func_77978_p().func_74771_c("mode"));
		assertEquals(12, player.field_71071_by.field_70462_a[9].field_77994_a);

		Game.tick(1);
		EntityPlayer client = client();
		// With the flag that fresh() clears set on the client, using the card opens the rename
		// screen instead of the card container.
		client.func_70095_a(true);
		Game.useItem(client);
		GuiRenameCard screen = (GuiRenameCard) Minecraft.func_71410_x().field_71462_r;
		type(screen, "Ores");
		// Enter, as character '\r' with key code 28, confirms. The name lands in the tag of the
		// stack the server player holds, the damage stays 2 and the screen closes.
		screen.typeKey('\r', 28);
		assertEquals("Ores", card.func_77978_p().func_74779_i("name"));
		assertEquals(2, card.func_77960_j());
		assertNull(Minecraft.func_71410_x().field_71462_r);
	}

	@Test
	void renameScreenRenamesAndRecoloursAnItem() {
		EntityPlayerMP player = fresh();
		ItemStack clip = tagged(PAItems.clipboard, 3, 8601);
		player.func_70062_b(0, clip);
		Game.tick(1);
		EntityPlayer client = client();
		client.func_70095_a(true);
		Game.useItem(client);
		GuiRename screen = (GuiRename) Minecraft.func_71410_x().field_71462_r;
		type(screen, "Notes");
		// Worked numbers: the clipboard starts at damage 3, and two colour presses bring it to 5.
		press(screen, screen.colorButton);
		press(screen, screen.colorButton);
		press(screen, screen.doneButton);
		assertEquals("Notes", clip.func_77978_p().func_74779_i("name"));
		assertEquals(5, clip.func_77960_j());
		// The client's held stack shows the new name, so the rename reached both sides.
		assertEquals("Notes", client.func_71045_bC().func_82833_r());
	}

	@Test
	void hearthstoneScreenNamesTheHomeWhereThePlayerStands() {
		EntityPlayerMP player = fresh();
		ItemStack stone = tagged(PAItems.hearthstone, 0, 8701);
		player.func_70062_b(0, stone);
		Game.tick(1);
		EntityPlayer client = client();
		// Both sides are moved to the same spot, because the screen takes the home from where the
		// player stands.
		player.func_70634_a(8712.5, 70, 3.5);
		client.func_70107_b(8712.5, 70, 3.5);
		client.func_70095_a(true);
		Game.useItem(client);
		GuiHearthstone screen = (GuiHearthstone) Minecraft.func_71410_x().field_71462_r;
		type(screen, "Camp");
		press(screen, screen.doneButton);
		assertEquals("Camp", stone.func_77978_p().func_74779_i("name"));
		assertEquals(0, stone.func_77978_p().func_74762_e("dimID"));
		// homeX is the stored x of 8712.5, and dimID 0 is the dimension the player was in.
		assertEquals(8712.5, stone.func_77978_p().func_74769_h("homeX"), 1e-6);
	}

	// ---- rules: slots and shift-click moves ----

	@Test
	void workbenchResultRefusesItemsAndShiftClicksCraftIntoTheHotbarEnd() {
		EntityPlayerMP player = fresh();
		player.field_71071_by.field_70462_a[9] = new ItemStack(Blocks.field_150364_r, 3);
		// Id 12 is the workbench row of the guis table, opened directly without placing a block at
		// 8800.
		player.openGui(ProjectAlchemy.INSTANCE, 12, player.field_70170_p, 8800, 64, 0);
		ContainerWorkbench container = (ContainerWorkbench) player.field_71070_bA;
		assertFalse(container.func_75139_a(0).func_75214_a(new ItemStack(Blocks.field_150364_r)));
		// These moves imply a slot layout: container slot 10 is inventory index 9 and slot 45 is
		// hotbar index 8, after the result at 0 and the grid at 1 to 9.
		container.func_82846_b(player, 10);
		assertEquals(3, container.craftMatrix.func_70301_a(0).field_77994_a);
		assertEquals(4, container.craftResult.func_70301_a(0).field_77994_a);
		// A shift-click on the result crafts all three logs, 3 × 4 = 12 planks, and the planks
		// land in hotbar index 8, the end of the hotbar.
		container.func_75144_a(0, 0, 1, player);
		assertEquals(12, player.field_71071_by.field_70462_a[8].field_77994_a);
		assertNull(container.craftMatrix.func_70301_a(0));
		assertNull(container.craftResult.func_70301_a(0));
		// Shift-clicking from the hotbar puts all twelve planks into grid cell 0, and
		// shift-clicking that grid slot sends them back to inventory index 9.
		container.func_82846_b(player, 45);
		assertEquals(12, container.craftMatrix.func_70301_a(0).field_77994_a);
		container.func_82846_b(player, 1);
		assertEquals(12, player.field_71071_by.field_70462_a[9].field_77994_a);
		player.func_71053_j();
	}

	@Test
	void clipboardRefusesClipboardsAndItsButtonMakesCraftingUseTheInventory() {
		EntityPlayerMP player = fresh();
		EntityPlayer client = client();
		ItemStack clip = tagged(PAItems.clipboard, 3, 8901);
		player.func_70062_b(0, clip);
		player.field_71071_by.field_70462_a[9] = new ItemStack(Blocks.field_150364_r, 5);
		player.field_71071_by.field_70462_a[10] = tagged(PAItems.clipboard, 3, 8902);
		Game.tick(1);
		for (EntityPlayer p : new EntityPlayer[] { player, client })
			EntityUtils.getModComp(p).func_74768_a("toOpen", 8901);
		// Id 0 is the clipboard row. toOpen 8901 picks the clipboard in hand and not the second
		// one, 8902, in slot 10.
		player.openGui(ProjectAlchemy.INSTANCE, 0, player.field_70170_p, 8900, 64, 0);
		ContainerClipboard container = (ContainerClipboard) player.field_71070_bA;
		assertFalse(container.func_75139_a(1).func_75214_a(player.field_71071_by.field_70462_a[10]));
		// Slot 11 is inventory index 10, the second clipboard, so the shift-click moves nothing
		// and returns null.
		assertNull(container.func_82846_b(player, 11));

		GuiClipboard screen = (GuiClipboard) Minecraft.func_71410_x().field_71462_r;
		// The button sets useInventory in the held clipboard's own tag.
		press(screen, screen.inventoryButton);
		assertTrue(clip.func_77978_p().func_74767_n("useInventory"));
		container.craftMatrix.func_70299_a(0, new ItemStack(Blocks.field_150364_r, 1));
		// With useInventory set, taking the result leaves the grid at one log and the result at
		// four. The log comes from inventory slot 9, which drops from 5 to 4.
		container.func_75144_a(0, 0, 0, player);
		assertEquals(4, player.field_71071_by.func_70445_o().field_77994_a);
		assertEquals(1, container.craftMatrix.func_70301_a(0).field_77994_a);
		assertEquals(4, container.craftResult.func_70301_a(0).field_77994_a);
		assertEquals(4, player.field_71071_by.field_70462_a[9].field_77994_a);

		// grabItems lays out the given pattern: cell 0 is cleared, cell 1 holds one log, and the
		// player's logs total 4 afterwards.
		container.grabItems(new ItemStack[] { null, new ItemStack(Blocks.field_150364_r) });
		assertNull(container.craftMatrix.func_70301_a(0));
		assertEquals(1, container.craftMatrix.func_70301_a(1).field_77994_a);
		assertEquals(4, count(player, LOG));

		player.func_70062_b(0, null);
		// Once the clipboard is gone from slot 0, the container reports that it can no longer be
		// used.
		assertFalse(container.func_75145_c(player));
		player.func_71053_j();
	}

	@Test
	void memberCardEntriesClearOnClickNeverGiveItemsAndCloseWithoutTheCard() {
		EntityPlayerMP player = fresh();
		ItemStack card = tagged(PAItems.memberCard, 0, 9001);
		ItemInventory entries = new ItemInventory(16, card);
		entries.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 1));
		entries.func_70299_a(1, new ItemStack(Blocks.field_150348_b, 1));
		// Both entries are written to the card's tag before the card is handed to the player.
		entries.save();
		player.func_70062_b(0, card);
		Game.useItem(player);
		ContainerMemberCard container = (ContainerMemberCard) player.field_71070_bA;
		// Clicking an entry clears it in the card's tag, and the cursor stays empty, so no item is
		// handed out.
		container.func_75144_a(0, 0, 0, player);
		assertNull(player.field_71071_by.func_70445_o());
		assertNull(new ItemInventory(16, card).func_70301_a(0));

		player.func_70062_b(0, null);
		// With the card no longer in hand, any click makes the container close itself: the server
		// is back on the container it had before.
		container.func_75144_a(1, 0, 1, player);
		assertSame(player.field_71069_bz, player.field_71070_bA);
	}

	@Test
	void enchantingSlotHoldsOneItemAndGivesItBack() {
		EntityPlayerMP player = fresh();
		player.field_70170_p.func_147455_a(9100, 64, 0, new TileEntityEnchantmentTable());
		player.func_70634_a(9100.5, 64, 0.5);
		player.func_70062_b(0, new ItemStack(Items.field_151034_e, 3));
		// Id 7 is the enchanting row of the guis table, with the table tile placed by hand at
		// 9100.
		player.openGui(ProjectAlchemy.INSTANCE, 7, player.field_70170_p, 9100, 64, 0);
		ContainerCustomEnchantment container = (ContainerCustomEnchantment) player.field_71070_bA;
		// Container slot 28 is the item in hand. The first shift-click moves one item into the
		// table slot and leaves two; the second returns null because the slot already holds one.
		container.func_82846_b(player, 28);
		assertNull(container.func_82846_b(player, 28));
		assertEquals(1, container.tableInventory.func_70301_a(0).field_77994_a);
		assertEquals(2, player.func_71045_bC().field_77994_a);
		// Shift-clicking table slot 0 returns the item to the hand, back to 3.
		container.func_82846_b(player, 0);
		assertEquals(3, player.func_71045_bC().field_77994_a);

		container.func_82846_b(player, 28);
		assertTrue(container.func_75145_c(player));
		// Nine blocks away from the table the container reports that it can no longer be used.
		player.func_70634_a(9109.5, 64, 0.5);
		assertFalse(container.func_75145_c(player));
		player.func_71053_j();
		// Closing gives the item in the table back, so the hand holds 3 again.
		assertEquals(3, player.func_71045_bC().field_77994_a);
	}

	@Test
	void machineButtonsShowOnlyInTheOpenTab() {
		EntityPlayerMP player = fresh();
		furnace(player, 9200);
		Game.rightClickBlock(player, 9200, 64, 0, 1);
		GuiMachine screen = (GuiMachine) Minecraft.func_71410_x().field_71462_r;
		// Right after opening, the access button is hidden until the info tab is opened.
		assertFalse(screen.accessButton.field_146125_m);
		screen = openMachine(player, 9200);
		assertTrue(screen.accessButton.field_146125_m);
		assertTrue(screen.upgradeButton.field_146125_m);
		// The upgrade button shows but is disabled while the furnace holds no upgrade.
		assertFalse(screen.upgradeButton.field_146124_l);

		// Clicking the info tab again at the same point closes it; after 10 ticks both buttons are
		// hidden.
		screen.click(screen.getTabX(screen.infoTab) + 1, screen.accessButton.field_146129_i - 43, 0);
		Game.tick(10);
		assertFalse(screen.accessButton.field_146125_m);
		assertFalse(screen.upgradeButton.field_146125_m);
	}

	// ---- helpers ----

	private static EntityPlayerMP fresh() {
		EntityPlayerMP player = TestGame.player();
		// Both players are reset: any open container is closed, the inventory and held stack are
		// emptied, the selected slot goes back to 0 and the flag used for the rename screens is
		// cleared.
		for (EntityPlayer p : new EntityPlayer[] { player, client() }) {
			if (p.field_71070_bA != p.field_71069_bz)
				p.func_71053_j();
			Arrays.fill(p.field_71071_by.field_70462_a, null);
			p.field_71071_by.func_70437_b(null);
			p.field_71071_by.field_70461_c = 0;
			p.func_70095_a(false);
		}
		// The client screen is cleared too, so a screen left by an earlier test cannot satisfy a
		// screen check.
		Minecraft.func_71410_x().func_147108_a(null);
		// A player left in another dimension, for example by a hearthstone test, is brought back
		// to dimension 0.
		if (player.field_70170_p.field_73011_w.field_76574_g != 0)
			player.func_71027_c(0);
		// Both sides are placed at the same point, 8000.5, 64, 0.5, so distance checks agree on
		// the two sides.
		player.func_70634_a(8000.5, 64, 0.5);
		client().func_70107_b(8000.5, 64, 0.5);
		return player;
	}

	private static EntityPlayer client() {
		return Minecraft.func_71410_x().field_71439_g;
	}

	/**
	 * Builds one item with the given damage, an ID and an empty contents list, ready for the gui
	 * handler to find by toOpen.
	 */
	private static ItemStack tagged(Item item, int meta, int id) {
		ItemStack stack = new ItemStack(item, 1, meta);
		stack.func_77982_d(new NBTTagCompound());
		stack.func_77978_p().func_74768_a("ID", id);
		stack.func_77978_p().func_74782_a("contents", new NBTTagList());
		return stack;
	}

	/** A furnace placed by the player, and a tick for the client world to have it too. */
	private static TileAlchemyFurnace furnace(EntityPlayerMP player, int x) {
		Game.placeBlock(player, x, 64, 0, PABlocks.furnace, 0);
		Game.tick(1);
		return (TileAlchemyFurnace) player.field_70170_p.func_147438_o(x, 64, 0);
	}

	/** A furnace at x, a storage unit at x + 10 and an atelier formed at x + 20, placed by the player; then a tick. */
	private static int[] machines(EntityPlayerMP by, int x) {
		// The furnace is placed in its default state and the storage block with meta 8.
		Game.placeBlock(by, x, 64, 0, PABlocks.furnace, 0);
		Game.placeBlock(by, x + 10, 64, 0, PABlocks.storage, 8);
		Game.placeBlock(by, x + 21, 64, 0, Blocks.field_150383_bp, 0);
		// The six blocks at z -1 and z +1 for dx 19 to 21 ring the centre, and the block placed
		// last at x + 20 forms the atelier.
		for (int dx = 19; dx <= 21; dx++) {
			Game.placeBlock(by, x + dx, 64, -1, Blocks.field_150342_X, 0);
			Game.placeBlock(by, x + dx, 64, 1, Blocks.field_150342_X, 0);
		}
		Game.placeBlock(by, x + 20, 64, 0, Blocks.field_150462_ai, 0);
		Game.tick(1);
		return new int[] { x, x + 10, x + 20 };
	}

	/** Right-clicks the furnace, clicks the info tab and waits until it is fully open. */
	private static GuiMachine openMachine(EntityPlayerMP player, int x) {
		// If a machine screen is already showing, it is reused without right-clicking again. The
		// tab click toggles, so calling this on a screen whose tab is open closes it.
		if (!(Minecraft.func_71410_x().field_71462_r instanceof GuiMachine))
			Game.rightClickBlock(player, x, 64, 0, 1);
		GuiMachine screen = (GuiMachine) Minecraft.func_71410_x().field_71462_r;
		screen.click(screen.getTabX(screen.infoTab) + 1, screen.accessButton.field_146129_i - 43, 0);
		// It waits 15 ticks before returning.
		Game.tick(15);
		return screen;
	}

	private static void press(GuiScreen screen, GuiButton button) {
		// Clicks one pixel inside the button's top-left corner with mouse button 0.
		screen.click(button.field_146128_h + 1, button.field_146129_i + 1, 0);
	}

	private static void type(GuiScreen screen, String text) {
		for (char c : text.toCharArray())
			screen.typeKey(c, 0);
	}

	/**
	 * Sums the main inventory and the held stack. Items in armour slots, open grids or item tags
	 * are not counted.
	 */
	private static int count(EntityPlayer player, Item item) {
		int n = 0;
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (stack != null && stack.func_77973_b() == item)
				n += stack.field_77994_a;
		ItemStack held = player.field_71071_by.func_70445_o();
		return n + (held != null && held.func_77973_b() == item ? held.field_77994_a : 0);
	}
}
