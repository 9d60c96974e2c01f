// Stand-in for the other mods' own start under FML (IC2, Forestry, BuildCraft, Railcraft, Thermal), written from the mod's callers.
package host;

import buildcraft.BuildCraftCore;
import buildcraft.BuildCraftEnergy;
import buildcraft.BuildCraftFactory;

import cofh.thermalexpansion.item.TEItems;
import cofh.thermalfoundation.item.Equipment;
import cofh.thermalfoundation.item.TFItems;

import cpw.mods.fml.common.registry.GameRegistry;

import forestry.apiculture.tiles.TileBeeHouse;

import ic2.api.item.ElectricItem;
import ic2.core.Ic2Items;
import ic2.core.crop.TileEntityCrop;
import ic2.core.item.ItemElectricTool;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import mods.railcraft.common.items.RailcraftToolItems;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/** Registers the items, blocks, ores and recipes of each installed other mod; the launcher calls it before the mod's preInit. */
public final class OtherMods {

	private static final String[] FORESTRY_ITEMS = { "logs", "planks", "slabs", "stairs", "fences", "logsFireproof",
			"planksFireproof", "stairsFireproof", "fencesFireproof", "slabsFireproof", "sapling", "leaves", "frameUntreated",
			"frameImpregnated", "frameProven", "beeswax", "beeDroneGE", "beeQueenGE", "beePrincessGE", "waxCast",
			"refractoryWax", "waxCapsule", "refractoryEmpty", "sturdyCasing", "apatite", "propolis", "apiaristBackpack",
			"lepidopteristBackpack", "minerBackpack", "diggerBackpack", "foresterBackpack", "hunterBackpack",
			"builderBackpack", "adventurerBackpack", "minerBackpackT2", "diggerBackpackT2", "foresterBackpackT2",
			"hunterBackpackT2", "builderBackpackT2", "adventurerBackpackT2" };

	private OtherMods() {}

	public static void start(Collection<String> mods) {
		if (mods.contains("IC2")) startIc2();
		if (mods.contains("Forestry")) startForestry();
		// One download holds every BuildCraft module.
		if (mods.contains("BuildCraft|Core")) {
			fill(BuildCraftCore.class, null, "", "BuildCraft|Core");
			fill(BuildCraftEnergy.class, null, "", "BuildCraft|Energy");
			fill(BuildCraftFactory.class, null, "", "BuildCraft|Factory");
		}
		if (mods.contains("Railcraft")) startRailcraft();
		// Thermal Expansion comes with Thermal Foundation.
		if (mods.contains("ThermalExpansion")) startThermal();
	}

	private static void startIc2() {
		Ic2Items.crop = new ItemStack(block("IC2", "blockCrop", new Block(Material.field_151575_d).withTile(TileEntityCrop.class)));
		Ic2Items.miningDrill = new ItemStack(item("IC2", "miningDrill", new ItemElectricTool(30000, 1)));
		Ic2Items.diamondDrill = new ItemStack(item("IC2", "diamondDrill", new ItemElectricTool(30000, 1)));
		Ic2Items.iridiumDrill = new ItemStack(item("IC2", "iridiumDrill", new ItemElectricTool(300000, 3)));
		Ic2Items.chainsaw = new ItemStack(item("IC2", "chainsaw", new ItemElectricTool(30000, 1)));
		// The forge hammer and the cutter wear down by one each time they are used in crafting.
		Ic2Items.ForgeHammer = new ItemStack(item("IC2", "ForgeHammer", new Item().func_77625_d(1).func_77656_e(80)));
		Ic2Items.cutter = new ItemStack(item("IC2", "cutter", new Item().func_77625_d(1).func_77656_e(60)));
		GameRegistry.registerTileEntity(TileEntityCrop.class, "TECrop");
		// Every other public static Item, Block or ItemStack field of Ic2Items that is still null
		// gets a plain registered item or block named after the field, with none of IC2's
		// behaviour.
		fill(Ic2Items.class, null, "", "IC2");
		ElectricItem.manager = new ElectricItem();
		ItemStack planks = new ItemStack(Blocks.field_150344_f);
		ItemStack diamond = new ItemStack(Items.field_151045_i);
		// IC2 gets just these four recipes here, and all are shapeless (see Recipe), unlike IC2's
		// shaped ones, so the inputs match in any grid position.
		recipe(new ItemStack(Ic2Items.scaffold.func_77973_b(), 4, 0), planks, planks, planks);
		recipe(new ItemStack(Ic2Items.glassFiberCableItem.func_77973_b(), 6, 0), new ItemStack(Blocks.field_150359_w), diamond, Ic2Items.energiumDust);
		recipe(Ic2Items.diamondDrill.func_77946_l(), Ic2Items.miningDrill, diamond, diamond);
		recipe(Ic2Items.iridiumDrill.func_77946_l(), Ic2Items.diamondDrill, Ic2Items.iridiumPlate);
	}

	private static void startForestry() {
		// Each Forestry item here is a plain Item with no behaviour of its own, registered under
		// Forestry's id with the listed name.
		for (String name : FORESTRY_ITEMS) item("Forestry", name, new Item());
		item("Forestry", "scoop", new Item().func_77625_d(1).func_77656_e(10));
		item("Forestry", "grafter", new Item().func_77625_d(1).func_77656_e(10));
		item("Forestry", "grafterProven", new Item().func_77625_d(1).func_77656_e(10));
		// Bog earth by meta: 1, 5 and 9 are ready to turn into peat (13).
		block("Forestry", "soil", new Block(Material.field_151576_e));
		block("Forestry", "beehives", new Block(Material.field_151576_e));
		block("Forestry", "apiculture", new Block(Material.field_151575_d).withTile(TileBeeHouse.class));
		GameRegistry.registerTileEntity(TileBeeHouse.class, "forestry.BeeHouse");
	}

	private static void startRailcraft() {
		OreDictionary.registerOre("ingotSteel", new ItemStack(item("Railcraft", "ingot", new Item())));
		item("Railcraft", "slab", new Item());
		item("Railcraft", "stair", new Item());
		for (String part : RailcraftToolItems.STEEL) item("Railcraft", "steel" + part, new Item().func_77625_d(1));
	}

	private static void startThermal() {
		fill(TFItems.class, null, "", "ThermalFoundation");
		for (Field field : TFItems.class.getFields()) {
			if (field.getName().matches("(ingot|nugget|dust|gear|block)[A-Z].*")) OreDictionary.registerOre(field.getName(), (ItemStack) get(field, null));
		}
		for (Equipment set : Equipment.values()) fill(Equipment.class, set, set.name() + ".", "ThermalFoundation");
		fill(TEItems.class, null, "", "ThermalExpansion");
	}

	/** Gives every empty public Item, Block or ItemStack field (static ones when owner is null) a new registered one named after it. */
	private static void fill(Class<?> type, Object owner, String prefix, String modId) {
		for (Field field : type.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) != (owner == null) || get(field, owner) != null) continue;
			String name = prefix + field.getName();
			Object value = null;
			if (field.getType() == Item.class) value = item(modId, name, new Item());
			// An ItemStack field gets a stack of a plain Item and never of a block, even where the
			// real mod's stack holds a block; fields of any other type stay null.
			if (field.getType() == ItemStack.class) value = new ItemStack(item(modId, name, new Item()));
			if (field.getType() == Block.class) value = block(modId, name, new Block(Material.field_151576_e));
			try {
				if (value != null) field.set(owner, value);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static Object get(Field field, Object owner) {
		try {
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Item item(String modId, String name, Item item) {
		GameRegistry.registerItem(item.func_77655_b(name), name, modId);
		return item;
	}

	private static Block block(String modId, String name, Block block) {
		GameRegistry.add(modId, name, block.func_149663_c(name), new ItemBlock(block));
		return block;
	}

	private static void recipe(ItemStack output, ItemStack... inputs) {
		CraftingManager.func_77594_a().func_77592_b().add(new Recipe(output, inputs));
	}

	/** A shapeless recipe: the grid holds exactly these stacks (a damage of 32767 takes any), anywhere. */
	private static class Recipe implements IRecipe {

		private final ItemStack output;
		private final List<ItemStack> inputs;

		Recipe(ItemStack output, ItemStack... inputs) {
			this.output = output;
			this.inputs = Arrays.asList(inputs);
		}

		@Override
		public boolean func_77569_a(InventoryCrafting grid, World world) {
			List<ItemStack> wanted = new ArrayList<ItemStack>(inputs);
			for (int i = 0; i < grid.func_70302_i_(); i++) {
				ItemStack stack = grid.func_70301_a(i);
				if (stack != null && !take(wanted, stack)) return false;
			}
			return wanted.isEmpty();
		}

		private static boolean take(List<ItemStack> wanted, ItemStack stack) {
			for (ItemStack input : wanted) {
				if (input.func_77973_b() == stack.func_77973_b() && (input.func_77960_j() == 32767 || input.func_77960_j() == stack.func_77960_j())) {
					return wanted.remove(input);
				}
			}
			return false;
		}

		@Override
		public ItemStack func_77572_b(InventoryCrafting grid) {
			return output.func_77946_l();
		}

		@Override
		public int func_77570_a() {
			return inputs.size();
		}

		@Override
		public ItemStack func_77571_b() {
			return output;
		}

	}

}
