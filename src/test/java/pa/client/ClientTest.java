/*
 * Runs the mod's client side on a started TestGame and checks each client job: the renderers, key
 * bindings and NEI handlers it registers, the three mod keys, the tooltip and debug overlay
 * handlers, the hearthstone cast bar, the leaf flutter, NEI filling the clipboard grid, and the
 * version check. Most tests begin with fresh(x), which resets the shared server player and puts
 * the server and client players at their own x, so tests don't meet each other's blocks or
 * entities. hold and press drive input the way the game does, and Game.tick moves both sides on so
 * server changes reach the client player. releaseKeys lets go of the keys after each test.
 */
package pa.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codechicken.nei.api.API;
import codechicken.nei.recipe.TemplateRecipeHandler;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import host.Game;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import pa.TestGame;
import pa.api.inventory.ItemInventory;
import pa.client.render.entity.RenderEntityBottle;
import pa.client.render.item.RenderItemBomb;
import pa.client.render.item.RenderItemForceFlask;
import pa.client.render.tile.RenderTileStorage;
import pa.client.ticker.ClientLeafHandler;
import pa.client.ticker.ElementTooltipHandler;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.entity.EntityBottle;
import pa.entity.EntityFlyingFlask;
import pa.gui.ContainerClipboard;
import pa.gui.ContainerConsumer;
import pa.gui.GuiClipboard;
import pa.item.ItemHearthstone;
import pa.main.handler.HearthstoneHandler;
import pa.main.integration.NEI.ClipboardOverlayHandler;
import pa.main.integration.NEI.FreezeHandler;
import pa.main.integration.NEI.GrindHandler;
import pa.main.integration.NEI.MisshapedPACraftingHandler;
import pa.main.integration.NEI.ShapedPACraftingHandler;
import pa.recipe.MisshapenPACrafting;
import pa.recipe.ShapedPACrafting;
import pa.tile.TileStorage;
import pa.util.EntityUtils;

class ClientTest {

	// ---- jobs, through the started mod ----

	@Test
	void clientStartsWithEveryRendererKeyBindingAndHandlerRegistered() {
		// Starting the game fills the registries read below. containsAll passes whatever the
		// binding order and whatever other bindings exist.
		TestGame.start();
		List<String> keys = new ArrayList<String>();
		for (KeyBinding key : ClientRegistry.keyBindings) keys.add(key.func_151464_g());
		assertTrue(keys.containsAll(Arrays.asList("Clipboard", "Open Consumer GUI", "Ender Pack")));

		// One renderer instance draws both the flask item and the bottle item.
		assertSame(RenderItemForceFlask.instance, MinecraftForgeClient.itemRenderers.get(PAItems.forceFlask));
		assertSame(RenderItemForceFlask.instance, MinecraftForgeClient.itemRenderers.get(PAItems.entityBottle));
		assertTrue(MinecraftForgeClient.itemRenderers.get(PAItems.bomb) instanceof RenderItemBomb);
		assertTrue(MinecraftForgeClient.itemRenderers.get(Item.func_150898_a(PABlocks.storage)) instanceof RenderTileStorage);
		// The storage block's item renderer is the very object registered as the tile renderer for
		// TileStorage.
		assertSame(MinecraftForgeClient.itemRenderers.get(Item.func_150898_a(PABlocks.storage)), ClientRegistry.tileRenderers.get(TileStorage.class));
		// The exact count means adding a tile renderer elsewhere makes this test fail.
		assertEquals(3, ClientRegistry.tileRenderers.size());
		assertTrue(RenderManager.field_78727_a.field_78729_o.get(EntityBottle.class) instanceof RenderEntityBottle);
		assertSame(RenderManager.field_78727_a.field_78729_o.get(EntityBottle.class), RenderManager.field_78727_a.field_78729_o.get(EntityFlyingFlask.class));

		List<Class<?>> handlers = new ArrayList<Class<?>>();
		for (TemplateRecipeHandler handler : API.recipeHandlers) handlers.add(handler.getClass());
		// List equality fixes the handler order as well as the set: shaped, misshapen, grind,
		// freeze.
		assertEquals(Arrays.asList(ShapedPACraftingHandler.class, MisshapedPACraftingHandler.class, GrindHandler.class, FreezeHandler.class), handlers);
		assertEquals(API.recipeHandlers, API.usageHandlers);
		assertTrue(API.overlayHandlers.get(GuiClipboard.class).get("crafting") instanceof ClipboardOverlayHandler);
	}

	@Test
	void theThreeKeysSendTheirMessagesWithTheRightItem() {
		// Each test uses its own x (17000, 17100, …), and each clipboard its own ID tag, so state
		// left by one test stays out of the others.
		EntityPlayerMP player = fresh(17000);
		hold(player, 0, clipboard(71));
		press("Clipboard");
		assertTrue(player.field_71070_bA instanceof ContainerClipboard);
		close(player);

		hold(player, 0, new ItemStack(Items.field_151031_f));
		press("Open Consumer GUI");
		// Both players are checked with no tick after the press, so the mode must change on the
		// client stack and on the server stack during the press itself.
		assertEquals(1, client().func_71045_bC().func_77978_p().func_74762_e("pa_mode"));
		assertEquals(1, player.func_71045_bC().func_77978_p().func_74762_e("pa_mode"));

		// Slot 4 shows the pack is found away from slot 0.
		hold(player, 4, new ItemStack(PAItems.enderPack));
		press("Ender Pack");
		// Any open container other than field_71069_bz counts as the pack having opened.
		assertTrue(player.field_71070_bA != player.field_71069_bz);
		close(player);
	}

	@Test
	void tooltipTakesTheHoveredStackWhileShiftIsHeld() throws Exception {
		fresh(17100);
		ItemStack iron = new ItemStack(Items.field_151042_j);
		// The handler reads the shift state that TestGame.key sets. tooltipItem reads the result
		// from the handler's private static field.
		TestGame.key(Keyboard.KEY_LSHIFT, true);
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(client(), iron, new ArrayList<String>()));
		assertSame(iron, tooltipItem());

		TestGame.key(Keyboard.KEY_LSHIFT, false);
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(client(), iron, new ArrayList<String>()));
		// The same event with shift released sets the stored stack back to null.
		assertNull(tooltipItem());
	}

	@Test
	void castBarFollowsTheCastAndInterruptsItWhenThePlayerMoves() throws InterruptedException {
		EntityPlayerMP player = fresh(17200);
		ItemStack stone = new ItemStack(PAItems.hearthstone);
		hold(player, 0, stone);
		Game.tick(1);
		((ItemHearthstone) PAItems.hearthstone).setHearth(stone, 0, 17300.5, 70, 0.5);
		ItemInventory fuel = new ItemInventory(1, stone);
		ItemStack flask = new ItemStack(PAItems.forceFlask, 1, 32 + 14);
		flask.func_77982_d(new NBTTagCompound());
		flask.func_77978_p().func_74776_a("amount", 250F);
		fuel.func_70299_a(0, flask);
		fuel.save();
		client().func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
		Game.tick(1);

		// The count is taken first because other tests may leave casters behind, so only the rise
		// matters.
		int casters = HearthstoneHandler.getDataSize();
		Game.useItem(player);
		Game.useItem(client());
		assertTrue(HearthstoneHandler.getDataSize() > casters);
		// One point of the cast every 5 ticks.
		Game.tick(10);
		// Ten ticks at one point per 5 ticks give 2. A delta of 0 asks for exact float equality.
		assertEquals(2, DebugOverlay.ONE, 0);

		client().func_70107_b(client().field_70165_t + 2, client().field_70163_u, client().field_70161_v);
		Game.tick(1);
		// The server drops the caster on its own thread.
		Thread.sleep(100);
		// The value after the sleep is the stopped value. Ten more ticks must leave it unchanged,
		// and the caster count must fall back to where it started.
		float stopped = DebugOverlay.ONE;
		Game.tick(10);
		assertEquals(stopped, DebugOverlay.ONE, 0);
		assertEquals(casters, HearthstoneHandler.getDataSize());
	}

	@Test
	void debugOverlayTogglesOnTheGraveKey() {
		DebugOverlay overlay = new DebugOverlay();
		// enabled is static and survives other tests, so the test checks that it flips from
		// whatever it was before.
		boolean before = DebugOverlay.enabled;
		TestGame.key(Keyboard.KEY_GRAVE, true);
		overlay.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertEquals(!before, DebugOverlay.enabled);
		// Held down, it does not flip back until the delay has run out.
		for (int i = 0; i < 19; i++) overlay.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertEquals(!before, DebugOverlay.enabled);
		// The first tick flips it and the next 19 held ticks don't, so the 21st tick is the first
		// that flips it again.
		overlay.onClientTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertEquals(before, DebugOverlay.enabled);
	}

	@Test
	void leafedPlayerFluttersInTheAir() {
		EntityPlayerMP player = fresh(17400);
		// The leaf is taken away at the end so that later tests don't run with it.
		EntityUtils.giveLeaf(player);
		Game.tick(1);
		// The client is set airborne and falling at -0.8 with the server fall distance at 5. One
		// tick with key 57 held must zero that distance and raise the velocity above -0.8.
		client().field_70122_E = false;
		client().field_70181_x = -0.8;
		player.field_70143_R = 5;
		TestGame.key(57, true);
		Game.tick(1);
		assertEquals(0, player.field_70143_R, 0);
		assertTrue(client().field_70181_x > -0.8);
		EntityUtils.takeLeaf(player);
	}

	@Test
	void neiListsTheModsRecipesAndFillsTheClipboard() {
		EntityPlayerMP player = fresh(17500);
		MisshapenPACrafting shapeless = null;
		ShapedPACrafting shaped = null;
		for (Object recipe : CraftingManager.func_77594_a().func_77592_b()) {
			// Takes the first misshapen recipe and the first shaped recipe whose hidden flag is
			// false.
			if (recipe instanceof MisshapenPACrafting && shapeless == null) shapeless = (MisshapenPACrafting) recipe;
			if (recipe instanceof ShapedPACrafting && shaped == null && !((ShapedPACrafting) recipe).hidden) shaped = (ShapedPACrafting) recipe;
		}
		assertTrue(handlersOf(API.recipesOf(shaped.func_77571_b())).contains(ShapedPACraftingHandler.class));
		assertTrue(handlersOf(API.recipesOf(shapeless.func_77571_b())).contains(MisshapedPACraftingHandler.class));
		// The grinding handler is looked up by uses of the block, and the freezing handler by
		// recipes for the other block.
		assertTrue(handlersOf(API.usesOf(new ItemStack(Blocks.field_150366_p))).contains(GrindHandler.class));
		assertTrue(handlersOf(API.recipesOf(new ItemStack(Blocks.field_150432_aD))).contains(FreezeHandler.class));

		// The clipboard grid takes the recipe's items from the player's inventory.
		hold(player, 0, clipboard(72));
		press("Clipboard");
		ContainerClipboard clip = (ContainerClipboard) player.field_71070_bA;
		TemplateRecipeHandler handler = recipeOf(shaped);
		List<ItemStack> needed = new ArrayList<ItemStack>();
		// Copies of recipe 0's ingredients go into the main inventory from slot 9 on. needed keeps
		// one copy per ingredient.
		for (int i = 0; i < handler.getIngredientStacks(0).size(); i++) {
			ItemStack stack = handler.getIngredientStacks(0).get(i).item.func_77946_l();
			player.field_71071_by.field_70462_a[9 + i] = stack;
			needed.add(stack);
		}
		// The overlay is called with no GUI and shift false. The grid must draw its items from the
		// inventory filled above.
		API.overlayHandlers.get(GuiClipboard.class).get("crafting").overlayRecipe(null, handler, 0, false);
		int filled = 0;
		// Counts the non-empty slots of the nine-slot matrix. They must match the number of
		// ingredient stacks, and the result slot must hold the recipe's output item.
		for (int i = 0; i < 9; i++) if (clip.craftMatrix.func_70301_a(i) != null) filled++;
		assertEquals(needed.size(), filled);
		assertSame(shaped.func_77571_b().func_77973_b(), clip.craftResult.func_70301_a(0).func_77973_b());
		close(player);
	}

	@Test
	void versionCheckReportsANewerVersionAsChatAndNothingWhenEqual() throws Exception {
		fresh(17600);
		// Chat is counted first so that lines from earlier tests don't matter.
		int chat = client().chat.size();
		check("1.0.16");
		// A file naming 1.0.16 gets one leaf-handler tick, and the chat count must not change.
		new ClientLeafHandler().onTick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertEquals(chat, client().chat.size());

		check("1.1.0");
		Game.tick(1);
		// A file naming 1.1.0 adds exactly two lines: the notice with the version and the text
		// after the bar, then the changelog entry for that version.
		assertEquals(chat + 2, client().chat.size());
		assertTrue(client().chat.get(chat).contains("1.1.0 is available: the downloads page"));
		assertEquals("Bigger flasks.", client().chat.get(chat + 1));
	}

	// ---- rules: which key does what with which item ----

	@Test
	void clipboardKeyOpensNothingForTwoClipboards() {
		EntityPlayerMP player = fresh(17700);
		hold(player, 0, clipboard(73));
		hold(player, 1, clipboard(74));
		press("Clipboard");
		// With a clipboard in two slots the key opens nothing, and the open container stays
		// field_71069_bz.
		assertSame(player.field_71069_bz, player.field_71070_bA);
	}

	@Test
	void consumerKeyOpensAConsumerAndCyclesTheBowMode() {
		EntityPlayerMP player = fresh(17800);
		ItemStack magnet = new ItemStack(PAItems.magnet);
		hold(player, 0, magnet);
		press("Open Consumer GUI");
		assertTrue(player.field_71070_bA instanceof ContainerConsumer);
		close(player);

		hold(player, 0, new ItemStack(Items.field_151031_f));
		// Three presses give modes 1, 2, 0. After 2 the mode wraps back to 0.
		int[] modes = new int[3];
		for (int i = 0; i < 3; i++) {
			press("Open Consumer GUI");
			modes[i] = client().func_71045_bC().func_77978_p().func_74762_e("pa_mode");
		}
		assertEquals(Arrays.asList(1, 2, 0), Arrays.asList(modes[0], modes[1], modes[2]));
	}

	@Test
	void enderKeySkipsLinkedPacksAndFindsOnesInABelt() {
		EntityPlayerMP player = fresh(17900);
		ItemStack linked = new ItemStack(PAItems.enderPack);
		linked.func_77982_d(new NBTTagCompound());
		// A pack with a dimID tag is passed over, so nothing opens.
		linked.func_77978_p().func_74768_a("dimID", 0);
		hold(player, 0, linked);
		press("Ender Pack");
		assertSame(player.field_71069_bz, player.field_71070_bA);

		ItemStack belt = new ItemStack(PAItems.belt);
		belt.func_77982_d(new NBTTagCompound());
		// The pack is put into slot 3 of an eight-slot belt inventory and saved before the belt is
		// held. The key must still find a pack inside a held belt.
		ItemInventory inside = new ItemInventory(8, belt);
		inside.func_70299_a(3, new ItemStack(PAItems.enderPack));
		inside.save();
		hold(player, 0, belt);
		press("Ender Pack");
		assertTrue(player.field_71070_bA != player.field_71069_bz);
		close(player);
	}

	@AfterEach
	void releaseKeys() {
		// Releases every key code the tests press. A test that fails while holding one then can't
		// leave it held for the next test.
		for (int code : new int[] { 57, Keyboard.KEY_LSHIFT, Keyboard.KEY_GRAVE }) TestGame.key(code, false);
	}

	// ---- helpers ----

	private static EntityPlayerMP fresh(double x) {
		EntityPlayerMP player = TestGame.player();
		// Closing first clears any container a failed test left open.
		close(player);
		if (player.field_70170_p.field_73011_w.field_76574_g != 0) player.func_71027_c(0);
		// The inventory is emptied and then ticked, so the client player sees the empty slots
		// before the slot fields are zeroed on both sides.
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		Game.tick(1);
		player.field_71071_by.field_70461_c = 0;
		client().field_71071_by.field_70461_c = 0;
		// The server and client positions are set separately to the same point, x+0.5, 64, 0.5.
		player.func_70634_a(x + 0.5, 64, 0.5);
		client().func_70107_b(x + 0.5, 64, 0.5);
		client().field_70122_E = true;
		client().func_70095_a(false);
		return player;
	}

	private static void close(EntityPlayerMP player) {
		player.func_71053_j();
	}

	private static EntityPlayer client() {
		return Minecraft.func_71410_x().field_71439_g;
	}

	/** The stack in the server player's slot, and after a tick in the client player's. */
	private static void hold(EntityPlayerMP player, int slot, ItemStack stack) {
		player.field_71071_by.field_70462_a[slot] = stack;
		Game.tick(1);
	}

	private static ItemStack clipboard(int id) {
		ItemStack clip = new ItemStack(PAItems.clipboard, 1, 3);
		clip.func_77982_d(new NBTTagCompound());
		// The ID tag comes from the caller, and each test passes its own number.
		clip.func_77978_p().func_74768_a("ID", id);
		return clip;
	}

	/**
	 * Presses the mod's key binding as the game does: with no screen open, the binding counts the
	 * press, then the input event goes out.
	 */
	private static void press(String name) {
		// With a screen open, pressing does nothing at all.
		if (Minecraft.func_71410_x().field_71462_r != null) return;
		for (KeyBinding key : ClientRegistry.keyBindings) {
			if (key.func_151464_g().equals(name)) {
				// Every binding with a matching name is pressed for just the span of the posted
				// event, then released, so a press never carries into the next call.
				key.press();
				FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
				key.release();
			}
		}
	}

	private static Object tooltipItem() throws Exception {
		// The field is static, so get takes null as its target.
		Field item = ElementTooltipHandler.class.getDeclaredField("tooltipItem");
		item.setAccessible(true);
		return item.get(null);
	}

	private static List<Class<?>> handlersOf(List<TemplateRecipeHandler> found) {
		List<Class<?>> list = new ArrayList<Class<?>>();
		for (TemplateRecipeHandler handler : found) list.add(handler.getClass());
		return list;
	}

	private static TemplateRecipeHandler recipeOf(ShapedPACrafting shaped) {
		// Returns the first shaped handler NEI lists for the recipe's output, or null when there
		// is none.
		for (TemplateRecipeHandler handler : API.recipesOf(shaped.func_77571_b()))
			if (handler instanceof ShapedPACraftingHandler) return handler;
		return null;
	}

	/** Writes the update file the check reads and runs the check to its end. */
	private static void check(String version) throws Exception {
		// Each version gets its own file in TestGame.CONFIG, so the two calls in one test don't
		// overwrite each other.
		File file = new File(TestGame.CONFIG, "version-" + version + ".xml");
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
				+ "<properties>\n<entry key=\"Minecraft 1.7.10\">" + version + "|the downloads page</entry>\n<entry key=\"" + version + "\">Bigger flasks.</entry>\n</properties>\n";
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		// The check reads its source from this system property, here pointed at the local file's
		// URI.
		System.setProperty("pa.versionUrl", file.toURI().toString());
		VersionChecker.load();
		// Polls every 10 ms while the status is still STATUS_NONE, for at most 200 tries, about 2
		// s in all. After that the check must have reached STATUS_FOUND.
		for (int i = 0; i < 200 && VersionChecker.status == VersionChecker.STATUS_NONE; i++) Thread.sleep(10);
		assertEquals(VersionChecker.STATUS_FOUND, VersionChecker.status);
	}
}
