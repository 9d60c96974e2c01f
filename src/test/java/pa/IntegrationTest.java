/*
 * Runs each cross-mod feature in a game started with the other mods installed, plus one case in a
 * separate JVM with none of them. Tests that touch blocks move the shared test player to their own
 * x strip through at, set up crops, tools and machines with the helpers, and act through Game's
 * click, break and tick calls. They then read back crop sizes, block counts, metadata and stored
 * energy. Data-only cases just start the game and query elements, recipes and pack rules for the
 * other mods' items. IntegrationRulesTest reuses these helpers.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atomicstryker.dynamiclights.client.DynamicLights;
import atomicstryker.dynamiclights.client.IDynamicLightSource;

import buildcraft.BuildCraftCore;
import buildcraft.BuildCraftEnergy;

import cofh.thermalexpansion.item.TEItems;
import cofh.thermalfoundation.item.Equipment;
import cofh.thermalfoundation.item.TFItems;

import cpw.mods.fml.common.registry.GameRegistry;

import forestry.apiculture.tiles.TileBeeHouse;

import host.Game;
import host.Launcher;

import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.api.event.PaintEvent;
import ic2.api.item.ElectricItem;
import ic2.core.Ic2Items;
import ic2.core.crop.TileEntityCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mods.railcraft.common.items.RailcraftToolItems;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

import pa.alchemy.AlchemyUtil;
import pa.alchemy.RecipeBook;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.gui.CraftingContainer;
import pa.main.Config;
import pa.main.plugin.PluginGrinding;
import pa.main.plugin.PluginVellum;
import pa.tile.TileMachine;
import pa.util.ItemUtils;

/** Each integration job, through the mod as the launcher starts it (every other mod installed, and none). */
class IntegrationTest {



	@Test
	void ic2ItemsGetElementsRecipesAndEnchantedDrills() {
		TestGame.start();
		assertTrue(AlchemyUtil.getElements(Ic2Items.platecopper).containsKey("Copper"));
		assertFalse(RecipeBook.getRecipe("ic2_circuit").getIngredients().isEmpty());
		assertSame(Ic2Items.grinPowder.func_77973_b(), PluginGrinding.getForceGrindable(new ItemStack(Items.field_151070_bp)).getOutput().func_77973_b());
		ItemStack diamond = new ItemStack(Items.field_151045_i);
		// A mining drill crafted with two diamonds gets a first enchantment at level 2; a diamond
		// drill crafted with an iridium plate gets two, at levels 4 and 3.
		assertEquals(2, craft(Ic2Items.miningDrill, diamond, diamond).func_77978_p().func_150295_c("ench", 10).func_150305_b(0).func_74765_d("lvl"));
		NBTTagList ench = craft(Ic2Items.diamondDrill, Ic2Items.iridiumPlate).func_77978_p().func_150295_c("ench", 10);
		assertEquals(2, ench.func_74745_c());
		assertEquals(4, ench.func_150305_b(0).func_74765_d("lvl"));
		assertEquals(3, ench.func_150305_b(1).func_74765_d("lvl"));
	}

	@Test
	void wateringCanGrowsIc2Crops() {
		EntityPlayerMP player = at(11000);
		TileEntityCrop crop = crop(player, 11000, 64, 0, "IrriCane");
		holdCan(player);
		assertTrue(Game.rightClickBlock(player, 11000, 64, 0, 1));
		// Tier 8: 160 ticks of 10 points fill sizes 1..5 (100 + 4 * 200) and stop at the full size 6.
		assertEquals(6, crop.getSize());
		// One watering takes one unit of water from the can's ten.
		assertEquals(9, player.func_71045_bC().func_77978_p().func_74762_e("water"));
		// The crop refuses another watering until 50 * waterTimeout ticks have passed: ten ticks
		// short it fails, and at the full time it succeeds.
		Game.tick(50 * Config.waterTimeout - 10);
		assertFalse(Game.rightClickBlock(player, 11000, 64, 0, 1));
		Game.tick(10);
		assertTrue(Game.rightClickBlock(player, 11000, 64, 0, 1));
	}

	@Test
	void ic2PainterRecoloursMachines() {
		EntityPlayerMP player = at(11100);
		Game.placeBlock(player, 11100, 64, 0, PABlocks.furnace, 0);
		TileMachine machine = (TileMachine) player.field_70170_p.func_147438_o(11100, 64, 0);
		// A colour three steps on, wrapped to 0..15, always differs from the current one.
		int color = (machine.getColor() + 3) % 16;
		PaintEvent paint = new PaintEvent(player.field_70170_p, 11100, 64, 0, 1, color);
		MinecraftForge.EVENT_BUS.post(paint);
		assertTrue(paint.painted);
		assertEquals(color, machine.getColor());
		// Painting with the colour the machine already has is refused.
		PaintEvent again = new PaintEvent(player.field_70170_p, 11100, 64, 0, 1, color);
		MinecraftForge.EVENT_BUS.post(again);
		assertFalse(again.painted);
	}

	@Test
	void drillPaysEnergyForAreaMining() {
		EntityPlayerMP player = at(11200);
		World world = player.field_70170_p;
		fill(world, 11199, 62, -1, 11201, 64, 1, Blocks.field_150348_b);
		// The charged diamond drill crafted with the resource of damage 68 gives the drill used
		// for area mining here.
		ItemStack drill = craft(charged(Ic2Items.diamondDrill, 30000), new ItemStack(PAItems.resource, 1, 68));
		player.func_70062_b(0, drill);
		Game.breakBlock(player, 11200, 63, 0);
		assertEquals(0, count(world, 11199, 62, -1, 11201, 64, 1));
		// All 27 blocks are paid at 75 each from the 30000 charge, and the durability damage stays
		// 0.
		assertEquals(30000 - 27 * 75, ElectricItem.manager.getCharge(drill), 0.01);
		assertEquals(0, drill.func_77960_j());
	}

	@Test
	void chainsawShearsOnlyWhileItHasEnergy() {
		EntityPlayerMP player = at(11300);
		// The charge of 100 is spent entirely on the first cow; with nothing left, the second cow
		// is unaffected.
		ItemStack chainsaw = charged(Ic2Items.chainsaw, 100);
		player.func_70062_b(0, chainsaw);
		EntityCow cow = cow(player.field_70170_p, 11300);
		player.func_70998_m(cow);
		assertTrue(cow.field_70128_L);
		assertEquals(0, ElectricItem.manager.getCharge(chainsaw), 0.01);
		EntityCow second = cow(player.field_70170_p, 11302);
		player.func_70998_m(second);
		assertFalse(second.field_70128_L);
	}

	@Test
	void wateringCanSpeedsBeesAndMakesPeat() {
		EntityPlayerMP player = at(11400);
		World world = player.field_70170_p;
		Game.placeBlock(player, 11400, 64, 0, GameRegistry.findBlock("Forestry", "apiculture"), 0);
		Game.placeBlock(player, 11402, 64, 0, GameRegistry.findBlock("Forestry", "soil"), 5);
		holdCan(player);
		assertTrue(Game.rightClickBlock(player, 11400, 64, 0, 1));
		// One watering adds 3000 work done to the bee house.
		assertEquals(3000, ((TileBeeHouse) world.func_147438_o(11400, 64, 0)).getBeekeepingLogic().workDone);
		assertTrue(Game.rightClickBlock(player, 11402, 64, 0, 1));
		// The soil goes from metadata 5 to 13.
		assertEquals(13, world.func_72805_g(11402, 64, 0));
	}

	@Test
	void forestryItemsGetElementsAndBackpacksStayOutOfPacks() {
		TestGame.start();
		assertTrue(AlchemyUtil.getElements(new ItemStack(GameRegistry.findItem("Forestry", "logs"), 1, 28)).containsKey("Carbon"));
		assertFalse(RecipeBook.getRecipe("forestry_apatite").getIngredients().isEmpty());
		// A backpack is kept out of packs, while plain apatite is allowed.
		assertFalse(ItemUtils.isAllowedInPack(new ItemStack(GameRegistry.findItem("Forestry", "minerBackpackT2"))));
		assertTrue(ItemUtils.isAllowedInPack(new ItemStack(GameRegistry.findItem("Forestry", "apatite"))));
		ItemStack[] ring = new ItemStack[9];
		// Eight bronze casings around an empty centre craft a sturdy casing.
		for (int i = 0; i < 9; i++) ring[i] = i == 4 ? null : Ic2Items.casingbronze.func_77946_l();
		assertSame(GameRegistry.findItem("Forestry", "sturdyCasing"), craft(ring).func_77973_b());
	}

	@Test
	void buildCraftItemsGetElementsAndRecipes() {
		TestGame.start();
		assertTrue(AlchemyUtil.getElements(new ItemStack(BuildCraftCore.ironGearItem)).containsKey("Iron"));
		assertFalse(AlchemyUtil.getElements(new ItemStack(BuildCraftEnergy.engineBlock, 1, 2)).isEmpty());
		assertFalse(RecipeBook.getRecipe("buildcraft_oil_bucket").getIngredients().isEmpty());
	}

	@Test
	void railcraftSteelGetsElementsAndARecipe() {
		TestGame.start();
		assertFalse(AlchemyUtil.getElements(RailcraftToolItems.getSteelSword()).isEmpty());
		assertFalse(AlchemyUtil.getElements(new ItemStack(GameRegistry.findItem("Railcraft", "slab"), 1, 0x2b)).isEmpty());
		assertFalse(RecipeBook.getRecipe("railcraft_steel").getIngredients().isEmpty());
	}

	@Test
	void thermalItemsGetElementsRecipesAndVellumTools() {
		TestGame.start();
		assertTrue(AlchemyUtil.getElements(TFItems.ingotInvar).containsKey("Iron"));
		assertFalse(RecipeBook.getRecipe("te_ingot_enderium").getIngredients().isEmpty());
		assertFalse(AlchemyUtil.getElements(Equipment.Invar.toolPickaxe).isEmpty());
		// A bronze sickle at damage 7 still counts as a vellum tool.
		assertTrue(PluginVellum.isTool(new ItemStack(Equipment.Bronze.toolSickle.func_77973_b(), 1, 7)));
		// A satchel at damage 3 is refused by packs.
		assertFalse(ItemUtils.isAllowedInPack(new ItemStack(TEItems.satchelBasic.func_77973_b(), 1, 3)));
	}

	@Test
	void litSaberLightsItsHolder() {
		// The server player holds the saber, while the light is looked up for the client's player.
		EntityPlayer player = TestGame.player(), client = Minecraft.func_71410_x().field_71439_g;
		List<ItemStack> sabers = new ArrayList<ItemStack>();
		PAItems.saber.func_150895_a(PAItems.saber, null, sabers);
		// Takes the first saber from the item's sub-item list, which is expected to be lit.
		ItemStack saber = sabers.get(0);
		player.func_70062_b(0, saber);
		Game.tick(1);
		IDynamicLightSource light = source(client);
		assertNotNull(light);
		assertEquals(15, light.getLightLevel());
		// Clearing the active flag removes the light after one tick.
		saber.func_77978_p().func_74757_a("active", false);
		Game.tick(1);
		assertNull(source(client));
		// Empties the hand so that later tests do not hold the saber.
		player.func_70062_b(0, null);
	}

	@Test
	void withNoOtherModTheCanAndAreaMiningSkipTheirHooks() throws Exception {
		File dir = new File("target/test-config-integration-tools");
		TestGame.delete(dir.toPath());
		// Runs NoMods in its own JVM with a freshly deleted config dir and reads its printed
		// output.
		String out = TestGame.run(NoMods.class, dir.getPath());
		// Expects the farmland at metadata 7, all 27 blocks mined and the pick worn.
		assertTrue(out.contains("Result: farmland=7 left=0 worn=true"), out);
		// No stack frame from the integration package may appear, so no error came from those
		// hooks.
		assertFalse(out.contains("at pa.main.integration"), out);
	}

	/** Test-only start on the server side with no other mod: waters farmland and area-mines with a plain pickaxe. */
	public static final class NoMods {

		public static void main(String[] args) {
			// The config dir comes from the first argument.
			Launcher.start(false, new File(args[0]), Collections.<String>emptyList());
			EntityPlayerMP player = Game.login("Tester");
			World world = player.field_70170_p;
			world.func_147449_b(0, 60, 5, Blocks.field_150458_ak);
			holdCan(player);
			Game.rightClickBlock(player, 0, 60, 5, 1);
			// A 3 by 3 by 3 cube of stone centred on the block broken at 10, 60, 0.
			fill(world, 9, 59, -1, 11, 61, 1, Blocks.field_150348_b);
			ItemStack pick = new ItemStack(Items.field_151046_w);
			ItemUtils.addArea(pick);
			player.func_70062_b(0, pick);
			Game.breakBlock(player, 10, 60, 0);
			// The printed line is what the outer test matches.
			System.out.println("Result: farmland=" + world.func_72805_g(0, 60, 5) + " left=" + count(world, 9, 59, -1, 11, 61, 1) + " worn=" + (pick.func_77960_j() > 0));
		}
	}

	// ---- helpers ----

	static EntityPlayerMP at(int x) {
		EntityPlayerMP player = TestGame.player();
		// Placed at y 66 over z 3.5, away from the blocks the tests set around z 0, with a level
		// view and an empty hand.
		player.func_70634_a(x + 0.5, 66, 3.5);
		player.field_70125_A = 0;
		player.field_70177_z = 0;
		player.func_70062_b(0, null);
		return player;
	}

	static TileEntityCrop crop(EntityPlayer player, int x, int y, int z, String name) {
		// Places the crop block, then sets the card whose name matches; assertNotNull fails right
		// here when no card has that name.
		Game.placeBlock(player, x, y, z, Block.func_149634_a(Ic2Items.crop.func_77973_b()), 0);
		TileEntityCrop tile = (TileEntityCrop) player.field_70170_p.func_147438_o(x, y, z);
		for (CropCard card : Crops.instance.crops)
			if (card.name().equals(name)) tile.setCrop(card);
		assertNotNull(tile.getCrop(), name);
		return tile;
	}

	static void holdCan(EntityPlayer player) {
		ItemStack can = new ItemStack(PAItems.can);
		can.func_77982_d(new NBTTagCompound());
		// Ten units of water, so that one use shows as a drop to nine.
		can.func_77978_p().func_74768_a("water", 10);
		player.func_70062_b(0, can);
	}

	static ItemStack charged(ItemStack tool, double energy) {
		ItemStack stack = tool.func_77946_l();
		// Drops the copied tag before charging, so the stack holds only the given energy.
		stack.func_77982_d(null);
		ElectricItem.manager.charge(stack, energy);
		return stack;
	}

	static EntityCow cow(World world, int x) {
		EntityCow cow = new EntityCow(world);
		cow.func_70107_b(x + 0.5, 64, 5.5);
		world.func_72838_d(cow);
		return cow;
	}

	static ItemStack craft(ItemStack... stacks) {
		InventoryCrafting grid = new InventoryCrafting(new CraftingContainer(), 3, 3);
		// Stacks fill the 3 by 3 grid in row order from slot 0; slots past the array stay empty.
		for (int i = 0; i < stacks.length; i++) grid.func_70299_a(i, stacks[i]);
		// Returns the matching recipe's result, or null when no recipe matches.
		return CraftingManager.func_77594_a().func_82787_a(grid, TestGame.world());
	}

	static IDynamicLightSource source(EntityPlayer player) {
		// Searches DynamicLights' registered sources for the one attached to this entity; returns
		// null if there is none.
		for (IDynamicLightSource source : DynamicLights.sources)
			if (source.getAttachmentEntity() == player) return source;
		return null;
	}

	static void fill(World world, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
		// Sets every block in the box; both corners are included.
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					world.func_147449_b(x, y, z, block);
	}

	static int count(World world, int x0, int y0, int z0, int x1, int y1, int z1) {
		int n = 0;
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					if (world.func_147439_a(x, y, z) != Blocks.field_150350_a) n++;
		return n;
	}
}
