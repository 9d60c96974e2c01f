/*
 * Registers alchemy element data, recipe-book entries, grinding entries and item tweaks for
 * Forestry items, and drives Forestry machines and bee housings through reflection. postInit runs
 * a fixed sequence. setUp resolves Forestry's registry classes and machine methods. getItems fills
 * the static ItemStack fields, using those handles or GameRegistry. addElements, addMisc and
 * blacklistPacks then read those fields. The static helpers loadWoodGrinding, growPeat, speedTile
 * and isBee read the same shared fields, so they find nothing to work with until postInit has
 * filled them.
 */
package pa.main.integration;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;

import forestry.api.farming.IFarmable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.CompoundData;
import pa.alchemy.RecipeBook;
import pa.api.util.ReflectionHelper;
import pa.data.PAItems;
import pa.gui.CraftingContainer;
import pa.item.ItemResource;
import pa.main.ProjectAlchemy;
import pa.main.plugin.Plugin;
import pa.main.plugin.PluginGrinding;
import pa.main.plugin.PluginMaster;
import pa.main.plugin.PluginWrench;
import pa.util.debug.DebugUtils;

public class ForestryIntegration extends Plugin {
	/**
	 * Item stacks resolved by getItems, each null when Forestry exposes nothing under its name.
	 * The wood stacks are used only for their item: addElements and loadWoodGrinding build fresh
	 * stacks from it with their own metadata or NBT.
	 */
	public static ItemStack log, plank, slab, stair, sapling, leaves, fence, fireLog, firePlank, fireSlab, fireStair,
			fireFence, beehive, frameUntreated, frameImpregnated, frameProven, grafter, provenGrafter, wax, drone, waxCast,
			refractoryWax, waxCapsule, refractoryEmpty, scoop, sturdyCasing, bogEarth, peatBlock, queen, princess,
			apiaristBackpack, lepidopteristBackpack, minerBackpack, diggerBackpack, foresterBackpack, hunterBackpack,
			builderBackpack, adventurerBackpack, minerBackpackT2, hunterBackpackT2, adventurerBackpackT2,
			diggerBackpackT2, builderBackpackT2, foresterBackpackT2, propolis, apatite;

	/**
	 * Reflection handles set by setUp. itemClass and blockClass fall back to a second registry
	 * class name when the first lookup returns null.
	 */
	public static Class itemClass, blockClass, poweredClass, powerHandlerClass;
	/**
	 * Method handles resolved in setUp. The getItemStack pair is invoked on registry fields in
	 * getItem, and the rest are invoked on powered tiles and their energy manager in speedTile.
	 */
	public static Method getItemStackBlock, getItemStackItem, cycleMethod, hasWorkMethod, getPowerHandlerMethod,
			getStoredMethod, getActivationMethod, useEnergy;
	public static Object itemRegistryObject, blockRegistryObject;
	public static HashMap<String, Collection<IFarmable>> farmables;

	/**
	 * The plugin only runs when Forestry is loaded.
	 */
	public boolean canRun() {
		return Loader.isModLoaded("Forestry");
	}

	/**
	 * Order matters here: getItem consults the handles from setUp, and every later step reads the
	 * item fields that getItems fills.
	 */
	public void postInit() {
		setUp();
		getItems();
		addElements();
		addMisc();
		blacklistPacks();
	}

	/**
	 * Writes the integer WoodType into the stack's NBT, first attaching an empty compound when the
	 * stack has none so the write has a target.
	 */
	public void setWoodType(ItemStack stack, int type) {
		if (!stack.func_77942_o()) {
			stack.func_77982_d(new NBTTagCompound());
		}
		stack.func_77978_p().func_74768_a("WoodType", type);
	}

	private void setUp() {
		// If any lookup throws, the error is printed and the method stops there, so every handle
		// after that point stays null.
		try {
			itemClass = ReflectionHelper.getClass("forestry.core.config.ForestryItem");
			if (itemClass == null) {
				itemClass = ReflectionHelper.getClass("forestry.core.items.ItemRegistryCore");
			}
			blockClass = ReflectionHelper.getClass("forestry.core.config.ForestryBlock");
			if (blockClass == null) {
				blockClass = ReflectionHelper.getClass("forestry.core.blocks.BlockRegistryCore");
			}
			// getItem treats a null handle here as the signal to look items up through
			// GameRegistry instead.
			getItemStackBlock = ReflectionHelper.getMethod(blockClass, "getItemStack", new Class[0]);
			getItemStackItem = ReflectionHelper.getMethod(itemClass, "getItemStack", new Class[0]);
			poweredClass = ReflectionHelper.getClass("forestry.core.tiles.TilePowered");
			cycleMethod = ReflectionHelper.getMethod(poweredClass, "workCycle", new Class[0]);
			hasWorkMethod = ReflectionHelper.getMethod(poweredClass, "hasWork", new Class[0]);
			getPowerHandlerMethod = ReflectionHelper.getMethod(poweredClass, "getEnergyManager", new Class[0]);
			powerHandlerClass = ReflectionHelper.getClass("forestry.energy.EnergyManager");
			getStoredMethod = ReflectionHelper.getMethod(powerHandlerClass, "getTotalEnergyStored", new Class[0]);
			useEnergy = ReflectionHelper.getMethod(powerHandlerClass, "consumeEnergyToDoWork",
					new Class[] { int.class, int.class });
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
	}

	/**
	 * Each field comes from getItem by name and is null when neither registry nor GameRegistry
	 * yields a stack.
	 */
	private void getItems() {
		log = getItem("logs");
		plank = getItem("planks");
		slab = getItem("slabs");
		stair = getItem("stairs");
		fence = getItem("fences");

		fireLog = getItem("logsFireproof");
		firePlank = getItem("planksFireproof");
		fireStair = getItem("stairsFireproof");
		fireFence = getItem("fencesFireproof");
		fireSlab = getItem("slabsFireproof");
		sapling = getItem("sapling");
		leaves = getItem("leaves");
		beehive = getItem("beehives");
		frameUntreated = getItem("frameUntreated");
		frameImpregnated = getItem("frameImpregnated");
		frameProven = getItem("frameProven");
		grafter = getItem("grafter");
		provenGrafter = getItem("grafterProven");
		wax = getItem("beeswax");
		drone = getItem("beeDroneGE");
		waxCast = getItem("waxCast");
		refractoryWax = getItem("refractoryWax");
		waxCapsule = getItem("waxCapsule");
		refractoryEmpty = getItem("refractoryEmpty");
		scoop = getItem("scoop");
		sturdyCasing = getItem("sturdyCasing");
		bogEarth = getItem("soil");
		// peatBlock reuses the soil item with metadata 13, the same value growPeat writes into the
		// world.
		ItemStack tempStack = getItem("soil");
		if (tempStack != null) {
			peatBlock = new ItemStack(tempStack.func_77973_b(), 1, 13);
		}
		queen = getItem("beeQueenGE");
		princess = getItem("beePrincessGE");
		apiaristBackpack = getItem("apiaristBackpack");
		lepidopteristBackpack = getItem("lepidopteristBackpack");
		minerBackpack = getItem("minerBackpack");
		diggerBackpack = getItem("diggerBackpack");
		foresterBackpack = getItem("foresterBackpack");
		hunterBackpack = getItem("hunterBackpack");
		builderBackpack = getItem("builderBackpack");
		adventurerBackpack = getItem("adventurerBackpack");
		diggerBackpackT2 = getItem("diggerBackpackT2");
		minerBackpackT2 = getItem("minerBackpackT2");
		hunterBackpackT2 = getItem("hunterBackpackT2");
		adventurerBackpackT2 = getItem("adventurerBackpackT2");
		foresterBackpackT2 = getItem("foresterBackpackT2");
		builderBackpackT2 = getItem("builderBackpackT2");
		apatite = getItem("apatite");
		propolis = getItem("propolis");
	}

	private void addElements() {
		// Every loop runs i from 0 to woodCount inclusive, so each wood item gets 29 metadata
		// variants registered with identical elements.
		int woodCount = 28;
		if (stair != null) {
			for (int i = 0; i <= woodCount; i++) {
				// The amounts scale the wood compound: a log counts 18, a plank 3, a slab 1.5, a
				// stair 4.5 and a fence 5.
				AlchemyData.add(new ItemStack(stair.func_77973_b(), 1, i), CompoundData.wood.getIngredients(4.5F));
			}
		}
		if (fireStair != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(fireStair.func_77973_b(), 1, i),
						CompoundData.wood.getIngredients(4.5F));
			}
		}
		if (leaves != null) {
			AlchemyData.add(leaves, CompoundData.plant.getIngredients(2F));
		}
		if (sapling != null) {
			AlchemyData.add(sapling, CompoundData.plant.getIngredients(3F));
		}
		if (log != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(log.func_77973_b(), 1, i), CompoundData.wood.getIngredients(18F));
			}
		}
		if (fireLog != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(fireLog.func_77973_b(), 1, i), CompoundData.wood.getIngredients(18F));
			}
		}
		if (plank != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(plank.func_77973_b(), 1, i), CompoundData.wood.getIngredients(3F));
			}
		}
		if (firePlank != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(firePlank.func_77973_b(), 1, i), CompoundData.wood.getIngredients(3F));
			}
		}
		if (slab != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(slab.func_77973_b(), 1, i), CompoundData.wood.getIngredients(1.5F));
			}
		}
		if (fireSlab != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(fireSlab.func_77973_b(), 1, i), CompoundData.wood.getIngredients(1.5F));
			}
		}
		float fenceAmount = 5F;
		if (fence != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(fence.func_77973_b(), 1, i), CompoundData.wood.getIngredients(fenceAmount));
			}
		}
		if (fireFence != null) {
			for (int i = 0; i <= woodCount; i++) {
				AlchemyData.add(new ItemStack(fireFence.func_77973_b(), 1, i), CompoundData.wood.getIngredients(fenceAmount));
			}
		}

		// The untreated frame is 1 cotton plus 12 wood; the impregnated frame adds 8 plant on top
		// of that same mix.
		if (frameUntreated != null) {
			AlchemyData.add(
					frameUntreated,
					AlchemyUtil.addElements(CompoundData.cotton.getIngredients(1F),
							CompoundData.wood.getIngredients(12F)));
		}

		if (frameImpregnated != null) {
			AlchemyData.add(
					frameImpregnated,
					AlchemyUtil.addElements(
							AlchemyUtil.addElements(CompoundData.cotton.getIngredients(1F),
									CompoundData.wood.getIngredients(12F)), CompoundData.plant.getIngredients(8F)));
		}
		// The proven frame copies the impregnated frame's registered elements and adds 4 Gold, so
		// frameImpregnated must already be registered above; its recipe entry is keyed
		// forestry_proven_frame and passes frameUntreated.
		if (frameProven != null && frameImpregnated != null) {
			AlchemyData.add(frameProven, AlchemyUtil.addElements(AlchemyUtil.getElements(frameImpregnated), "Gold", 4F));
			RecipeBook.addAndDeriveRecipe(frameProven, "forestry_proven_frame", frameUntreated);
		}

		// The grafter is 3 wood plus 3 Copper plus 1 Tin, built by nesting addElements.
		if (grafter != null) {
			AlchemyData.add(
					grafter,
					AlchemyUtil.addElements(
							AlchemyUtil.addElements(CompoundData.wood.getIngredients(3F), "Copper", 3F),
							"Tin", 1F));
		}

		// The proven grafter replaces the metals with 4 steel and gets a recipe entry that passes
		// the plain grafter.
		if (provenGrafter != null) {
			AlchemyData.add(
					provenGrafter,
					AlchemyUtil.addElements(CompoundData.wood.getIngredients(3F),
							CompoundData.steel.getIngredients(4F)));
			RecipeBook.addAndDeriveRecipe(provenGrafter, "forestry_proven_grafter", grafter);
		}

		if (wax != null) {
			AlchemyData.add(wax, CompoundData.wax.getIngredients(4F));
		}
		// Queen and princess copy the drone's registered elements, so they are only registered
		// when drone exists.
		if (drone != null) {
			AlchemyData.add(drone,
					AlchemyUtil.addElements(CompoundData.wax.getIngredients(1.5F), CompoundData.meat.getIngredients(1F)));
			if (queen != null) {
				AlchemyData.add(queen, AlchemyUtil.getElements(drone));
			}
			if (princess != null) {
				AlchemyData.add(princess, AlchemyUtil.getElements(drone));
			}
		}
		if (waxCast != null) {
			AlchemyData.add(waxCast, CompoundData.wax.getIngredients(32F));
		}
		if (refractoryWax != null) {
			AlchemyData.add(refractoryWax,
					AlchemyUtil.addElements(CompoundData.wax.getIngredients(2F), CompoundData.lava.getIngredients(2F)));
		}
		// Both capsules read elements already registered above with a factor of 3, from wax and
		// from refractoryWax respectively, so this must run after those entries.
		if (waxCapsule != null) {
			AlchemyData.add(waxCapsule, AlchemyUtil.getElements(wax, 3F));
		}
		if (refractoryEmpty != null) {
			AlchemyData.add(refractoryEmpty, AlchemyUtil.getElements(refractoryWax, 3F));
		}
		if (sturdyCasing != null) {
			AlchemyData.add(sturdyCasing,
					AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 12F), "Tin", 4F));
		}
		// The six hive metadata values are gathered first so that every hive's recipe entry
		// receives the full list. Each hive's elements are the drone's taken with factor 2, plus 8
		// wax.
		if (beehive != null && drone != null) {
			ArrayList<ItemStack> discoveries = new ArrayList();
			for (int i : new int[] { 1, 2, 3, 4, 6, 7 }) {
				discoveries.add(new ItemStack(beehive.func_77973_b(), 1, i));
			}
			for (int i : new int[] { 1, 2, 3, 4, 6, 7 }) {
				AlchemyData.add(new ItemStack(beehive.func_77973_b(), 1, i),
						AlchemyUtil.addElements(AlchemyUtil.getElements(drone, 2F), CompoundData.wax.getIngredients(8F)));
				RecipeBook.addAndDeriveRecipe(new ItemStack(beehive.func_77973_b(), 1, i), "forestry_beehive_"
						+ i, discoveries);
			}
		}

		if (apatite != null) {
			AlchemyData.add(apatite, CompoundData.shit.getIngredients(3F));
			// The apatite entry passes both apatite and this mod's resource item at
			// SHIT_NUGGET_META.
			ArrayList<ItemStack> chances = new ArrayList();
			chances.add(apatite);
			chances.add(new ItemStack(PAItems.resource, 1, ItemResource.SHIT_NUGGET_META));
			RecipeBook.addAndDeriveRecipe(apatite, "forestry_apatite", chances);
		}

		if (propolis != null) {
			// Propolis metadata 0, 1 and 3 each get 1 wax, 0.25 plant and 0.05 Beryllium.
			for (int i : new int[] { 0, 1, 3 }) {
				AlchemyData.add(
						new ItemStack(propolis.func_77973_b(), 1, i),
						AlchemyUtil.addElements(
								AlchemyUtil.addElements(CompoundData.wax.getIngredients(1F),
										CompoundData.plant.getIngredients(0.25F)), "Beryllium", 0.05F));
			}
		}
	}

	/**
	 * Adds the backpack stacks from getItems to PluginMaster.packBlacklist.
	 */
	private void blacklistPacks() {
		PluginMaster.packBlacklist.add(apiaristBackpack);
		PluginMaster.packBlacklist.add(lepidopteristBackpack);
		PluginMaster.packBlacklist.add(minerBackpack);
		PluginMaster.packBlacklist.add(diggerBackpack);
		PluginMaster.packBlacklist.add(foresterBackpack);
		PluginMaster.packBlacklist.add(hunterBackpack);
		PluginMaster.packBlacklist.add(builderBackpack);
		PluginMaster.packBlacklist.add(adventurerBackpack);
		PluginMaster.packBlacklist.add(minerBackpackT2);
		PluginMaster.packBlacklist.add(hunterBackpackT2);
		PluginMaster.packBlacklist.add(adventurerBackpackT2);
		PluginMaster.packBlacklist.add(builderBackpackT2);
		PluginMaster.packBlacklist.add(adventurerBackpackT2);
		PluginMaster.packBlacklist.add(foresterBackpackT2);
		PluginMaster.packBlacklist.add(diggerBackpackT2);
	}

	/**
	 * These calls change shared Item objects, so the effect reaches every stack of that item. The
	 * multiplications also compound if the method runs more than once.
	 */
	private void addMisc() {
		if (beehive != null && PAItems.wrench != null) {
			// Beehive blocks become dismantleable only when this mod's wrench item exists.
			PluginWrench.addDismantleable(Block.func_149634_a(beehive.func_77973_b()));
		}
		if (scoop != null) {
			// Scales the item's stored maximum damage, so a value of 10 becomes 50 for the scoop,
			// and 40 for the grafters below.
			scoop.func_77973_b().func_77656_e(scoop.func_77973_b().func_77612_l() * 5);
		}
		if (grafter != null) {
			grafter.func_77973_b().func_77656_e(grafter.func_77973_b().func_77612_l() * 4);
		}
		if (provenGrafter != null) {
			provenGrafter.func_77973_b().func_77656_e(provenGrafter.func_77973_b().func_77612_l() * 4);
		}
		if (sturdyCasing != null && IC2Integration.casingbronze != null) {
			// The pattern puts a bronze casing in every slot except the center, eight in total, to
			// make one sturdy casing.
			ProjectAlchemy.proxy.addRecipe(sturdyCasing, new Object[] { "CCC", "C C", "CCC", 'C',
					IC2Integration.casingbronze });
		}
	}

	/**
	 * For each EnumWoodType constant index, builds a log tagged with that WoodType, asks the
	 * crafting manager what a single log in a 1x1 grid yields, and registers a forced grind from
	 * the log to that output. Any exception ends the whole loop silently, including a null log
	 * when postInit has not filled the fields.
	 */
	public static void loadWoodGrinding(World world) {
		try {
			Class woodTypeClass = ReflectionHelper.getClass("forestry.api.arboriculture.EnumWoodType");
			Object[] constants = woodTypeClass.getEnumConstants();
			int types = constants.length;
			ItemStack result = null;
			for (int i = 0; i < types; i++) {
				ItemStack logStack = new ItemStack(log.func_77973_b());
				logStack.func_77982_d(new NBTTagCompound());
				logStack.func_77978_p().func_74768_a("WoodType", i);
				InventoryCrafting inv = new InventoryCrafting(new CraftingContainer(), 1, 1);
				inv.func_70299_a(0, logStack);
				result = CraftingManager.func_77594_a().func_82787_a(inv, world);
				if (result != null) {
					// The count is multiplied by 1.5 and truncated: a recipe giving 4 planks
					// grinds to 6, and one giving 3 grinds to 4. The metadata is kept, along with
					// a copy of any NBT.
					ItemStack output = new ItemStack(result.func_77973_b(), (int) (result.field_77994_a * 1.5F),
							result.func_77960_j());
					if (result.func_77942_o()) {
						output.func_77982_d((NBTTagCompound) (result.func_77978_p().func_74737_b()));
					}
					PluginGrinding.addForceGrindable(logStack, output);
				}
				// Cleared so the fireproof lookup can't reuse the regular log's output.
				result = null;
				// Fireproof logs get the same per-type treatment only when that item exists.
				if (fireLog == null) {
					continue;
				}
				logStack = new ItemStack(fireLog.func_77973_b());
				logStack.func_77982_d(new NBTTagCompound());
				logStack.func_77978_p().func_74768_a("WoodType", i);
				inv = new InventoryCrafting(new CraftingContainer(), 1, 1);
				inv.func_70299_a(0, logStack);
				result = CraftingManager.func_77594_a().func_82787_a(inv, world);
				if (result != null) {
					ItemStack output = new ItemStack(result.func_77973_b(), (int) (result.field_77994_a * 1.5F),
							result.func_77960_j());
					if (result.func_77942_o()) {
						output.func_77982_d((NBTTagCompound) (result.func_77978_p().func_74737_b()));
					}
					PluginGrinding.addForceGrindable(logStack, output);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only after setting a bog earth block whose metadata is 9, 5 or 1 to metadata
	 * 13. Any other block or metadata leaves the world untouched and returns false, and an
	 * exception such as a null bogEarth also returns false.
	 */
	public static boolean growPeat(World world, int x, int y, int z) {
		try {
			Block block = world.func_147439_a(x, y, z);
			if (block != Block.func_149634_a(bogEarth.func_77973_b())) {
				return false;
			}
			int meta = world.func_72805_g(x, y, z);
			if (meta != 9 && meta != 5 && meta != 1) {
				return false;
			}
			world.func_72921_c(x, y, z, 13, 2);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Handles only apiculture tiles. It fetches the beekeeping logic through getBeekeepingLogic
	 * and, when canWork reports true, calls doWork amount times. A reflection failure is printed
	 * and returns false, as does a missing tile, a foreign tile or a logic that can't work.
	 */
	public static boolean pissOffBees(World world, int x, int y, int z, int amount, ArrayList<Object> beeLogics) {
		try {
			TileEntity tile = world.func_147438_o(x, y, z);
			if (tile == null) {
				return false;
			}
			String name = tile.getClass().getCanonicalName();
			// Because && binds tighter than ||, this rejects a null name, or a name containing
			// neither package.
			if (name == null || !name.contains("forestry.apiculture.tiles") && !name.contains("forestry.apiculture.multiblock")) {
				return false;
			}
			Class tileClass = tile.getClass();
			Method getLogicMethod = tileClass.getMethod("getBeekeepingLogic");
			Object beeLogic = getLogicMethod.invoke(tile);
			Class logicClass = ReflectionHelper.getClass("forestry.api.apiculture.IBeekeepingLogic");
			Method canWorkMethod = logicClass.getMethod("canWork");
			Method doWorkMethod = logicClass.getMethod("doWork");
			boolean canWork = (Boolean) canWorkMethod.invoke(beeLogic);
			if (!canWork) {
				return false;
			}

			for (int i = 0; i < amount; i++) {
				doWorkMethod.invoke(beeLogic);
			}
			return true;
		} catch (Exception e) {
			DebugUtils.printError(e);
			return false;
		}
	}

	/**
	 * Tries the block registry first. With no block handle it searches GameRegistry under the
	 * Forestry mod id and returns that result, possibly null. Otherwise it reads the static field
	 * of that name from blockClass and invokes getItemStack on it. When that throws, for example
	 * because no such field exists, the same lookup repeats against the item registry, and a
	 * second failure returns null.
	 */
	private ItemStack getItem(String name) {
		try {
			if (getItemStackBlock == null) {
				ItemStack stack = null;
				Item temp = GameRegistry.findItem("Forestry", name);
				if (temp != null) {
					stack = new ItemStack(temp);
				}
				return stack;
			} else {
				return (ItemStack) getItemStackBlock.invoke(blockClass.getField(name).get(null));
			}
		} catch (Exception e) {
			try {
				if (getItemStackItem == null) {
					ItemStack stack = null;
					Item temp = GameRegistry.findItem("Forestry", name);
					if (temp != null) {
						stack = new ItemStack(temp);
					}
					return stack;
				} else {
					return (ItemStack) getItemStackItem.invoke(itemClass.getField(name).get(null));
				}
			} catch (Exception e1) {
				return null;
			}
		}
	}

	/**
	 * Compares only the item, so any metadata or NBT counts as a bee. A null stack throws inside
	 * the try and yields false.
	 */
	public static boolean isBee(ItemStack stack) {
		try {
			if (drone != null && stack.func_77973_b() == drone.func_77973_b()) {
				return true;
			}
			if (queen != null && stack.func_77973_b() == queen.func_77973_b()) {
				return true;
			}
			if (princess != null && stack.func_77973_b() == princess.func_77973_b()) {
				return true;
			}
			return false;

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Tries bee housings first: alveary multiblock parts get one doWork per call, and other
	 * apiculture tiles get 27. Any other tile is treated as powered, and when it has work and
	 * positive stored energy it runs ten work cycles. The method returns true whenever nothing
	 * throws, even if no cycle ran. A missing tile, or one without these methods, throws and
	 * returns false.
	 */
	public static boolean speedTile(World world, int x, int y, int z, ArrayList<Object> beeLogics) {
		try {
			TileEntity tile = world.func_147438_o(x, y, z);
			String name = tile.getClass().getCanonicalName();
			boolean alveary = name.contains("forestry.apiculture.multiblock");
			int beeAmount = alveary ? 1 : 27;
			if (pissOffBees(world, x, y, z, beeAmount, beeLogics)) {
				return true;
			}
			String[] valid = new String[] { "forestry.factory.tiles.TileCentrifuge", "forestry.factory.tiles.TileCarpenter",
					"forestry.factory.tiles.TileSqueezer", "forestry.factory.tiles.TileFermenter",
					"forestry.factory.tiles.TileMoistener" };
			boolean isTile = false;
			for (String check : valid) {
				if (name.equals(check)) {
					isTile = true;
					break;
				}
			}
			Object powerHandler = getPowerHandlerMethod.invoke(tile);
			float power = (Float) getStoredMethod.invoke(powerHandler);
			if ((Boolean) hasWorkMethod.invoke(tile)) {
				if (power > 0) {
					for (int i = 0; i < 10; i++) {
						cycleMethod.invoke(tile);
					}
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
