/*
 * Connects the alchemy mod to IC2 when that mod is loaded. During post-init it looks up IC2
 * classes and methods by reflection, copies IC2 item stacks into the public static fields of the
 * same names, gives those items element compositions and alchemy recipes, adjusts a few IC2
 * crafting outputs, and registers two extra crop cards. The order setUp, grabItems, addElements
 * matters because each step reads what the one before it stored. The filled fields and the
 * reflected handles are shared static state. The public static helpers read that state to grow
 * crops, recognise IC2 tools and draw energy from electric items. An event handler lets IC2
 * painting recolour this mod's machines.
 */
package pa.main.integration;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import ic2.api.event.PaintEvent;
import ic2.api.item.IElectricItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;

import pa.alchemy.AlchemyData;
import pa.alchemy.AlchemyUtil;
import pa.alchemy.CompoundData;
import pa.alchemy.RecipeBook;
import pa.api.recipe.GrindStack;
import pa.api.util.ReflectionHelper;
import pa.data.PAItems;
import pa.item.ItemResource;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.main.plugin.Plugin;
import pa.main.plugin.PluginGrinding;
import pa.tile.TileMachine;
import pa.util.debug.DebugUtils;

public class IC2Integration extends Plugin
{

	/**
	 * Every public static ItemStack here is filled by grabItems from the Ic2Items field with
	 * exactly the same name. Renaming one breaks that lookup silently, and the field stays null
	 * whenever IC2 has no such entry.
	 */
	public static ItemStack rubberSapling;
	
	public static ItemStack rubberLeaves;
	
	public static ItemStack resin;

	public static ItemStack ironFence;

	public static ItemStack reinforcedStone;

	public static ItemStack reinforcedGlass;

	public static ItemStack scaffold;

	public static ItemStack ironScaffold;

	public static ItemStack stoneDust;

	public static ItemStack clayDust;

	public static ItemStack terraWart;

	public static ItemStack coffeeBeans;
	
	public static ItemStack hops;

	//Plates

	public static ItemStack platecopper;

	public static ItemStack platetin;

	public static ItemStack platebronze;

	public static ItemStack plategold;

	public static ItemStack plateiron;

	public static ItemStack platelead;
	
	public static ItemStack platelapi;

	public static ItemStack plateobsidian;

	public static ItemStack plateadviron;

	//DensePlates

	public static ItemStack denseplatecopper;

	public static ItemStack denseplatetin;

	public static ItemStack denseplatebronze;

	public static ItemStack denseplategold;

	public static ItemStack denseplateiron;

	public static ItemStack denseplatelead;

	public static ItemStack denseplatelapi;

	public static ItemStack denseplateobsidian;

	public static ItemStack denseplateadviron;

	//Casing 

	public static ItemStack casingadviron;

	public static ItemStack casingcopper;

	public static ItemStack casingtin;

	public static ItemStack casingbronze;

	public static ItemStack casinggold;

	public static ItemStack casingiron;

	public static ItemStack casinglead;

	//Components

	public static ItemStack mixedMetalIngot;

	public static ItemStack advancedAlloy;

	public static ItemStack electronicCircuit;	

	public static ItemStack advancedCircuit;	

	public static ItemStack copperCableItem;

	public static ItemStack insulatedCopperCableItem;

	public static ItemStack goldCableItem;

	public static ItemStack insulatedGoldCableItem;

	public static ItemStack ironCableItem;

	public static ItemStack insulatedIronCableItem;

	public static ItemStack tinCableItem;

	public static ItemStack insulatedTinCableItem;

	public static ItemStack glassFiberCableItem;

	public static ItemStack doubleInsulatedGoldCableItem;

	public static ItemStack reBattery;

	public static ItemStack advBattery;

	public static ItemStack suBattery;

	public static ItemStack energyCrystal;

	public static ItemStack lapotronCrystal;

	//Tools

	public static ItemStack ironshaft;

	public static ItemStack steelshaft;

	public static ItemStack bronzePickaxe;

	public static ItemStack bronzeAxe;

	public static ItemStack bronzeSword;

	public static ItemStack bronzeShovel;

	public static ItemStack bronzeHoe;

	public static ItemStack bronzeHelmet;

	public static ItemStack bronzeChestplate;

	public static ItemStack bronzeLeggings;

	public static ItemStack bronzeBoots;

	public static ItemStack woodrotor;

	public static ItemStack ironrotor;

	public static ItemStack steelrotor;

	public static ItemStack carbonrotor;

	public static ItemStack woodrotorblade;

	public static ItemStack ironrotorblade;

	public static ItemStack steelrotorblade;

	public static ItemStack carbonrotorblade;

	//Plant

	public static ItemStack crop;

	//Blocks

	public static ItemStack rubberWood;

	public static ItemStack machine;

	public static ItemStack advancedMachine;

	public static ItemStack ironFurnace;

	public static ItemStack lathe;

	public static ItemStack miningPipe;

	public static ItemStack industrialTnt;

	public static ItemStack dynamiteStick;

	public static ItemStack FluidCell;

	//Electrical

	public static ItemStack coil;

	public static ItemStack elemotor;

	public static ItemStack powerunit;

	public static ItemStack powerunitsmall;

	public static ItemStack heatconductor;

	public static ItemStack copperboiler;

	//Misc

	public static ItemStack energiumDust;

	public static ItemStack sulfurDust;

	public static ItemStack AshesDust;

	public static ItemStack treetap;

	public static ItemStack wrench;

	public static ItemStack cutter;

	public static ItemStack ForgeHammer;

	public static ItemStack LathingTool;

	public static ItemStack cell;

	public static ItemStack tinCan;

	public static ItemStack filledTinCan;

	public static ItemStack coalBall;

	public static ItemStack compressedCoalBall;

	public static ItemStack coalChunk;

	public static ItemStack slag;

	public static ItemStack scrap;

	public static ItemStack plantBall;

	public static ItemStack painter;

	public static ItemStack dynamite;

	public static ItemStack stickyDynamite;

	public static ItemStack carbonFiber;

	public static ItemStack carbonMesh;

	public static ItemStack carbonPlate;

	public static ItemStack iridiumOre;

	public static ItemStack iridiumPlate;
	
	public static ItemStack grinPowder;
	
	public static ItemStack fertilizer;
	
	public static ItemStack weedingTrowel;
	
	public static ItemStack weed;
	
	public static ItemStack barrel;
	
	public static ItemStack coffeePowder;
	
	public static ItemStack mugEmpty;
	
	public static ItemStack mugCoffee;
	
	public static ItemStack cropSeed;
	
	public static ItemStack rubber;

	public static ItemStack iridiumDrill;

	public static ItemStack diamondDrill;

	public static ItemStack miningDrill;

	public static ItemStack chainsaw;

	/**
	 * The handles from here to itemManagerObject are filled by setUp and read by the static
	 * helpers. If setUp stops early, the handles after the failing lookup stay null.
	 */
	private static Class IC2ItemsClass;

	private static Class cropTileClass;

	private static Class itemManagerClass;
	
	private static Class cropCardClass;

	private static Method cropTileTick;

	private static Method canUse;

	private static Method use;

	private static Method getTier;

	private static Method getTransferLimit;
	
	private static Method getCropCard;
	
	private static Method cropCardGetTier;

	/**
	 * The object read from ElectricItem.manager. useEnergy calls canUse and use on it through
	 * reflection.
	 */
	private static Object itemManagerObject;

	/**
	 * Set at the end of grabItems. addElements and useEnergy read it to choose different amounts
	 * for the two IC2 variants.
	 */
	public static boolean isClassic;
	
	@Override
	public boolean canRun()
	{
		// The plugin runs only when the mod id IC2 is loaded, so no IC2 class is touched
		// otherwise.
		return Loader.isModLoaded("IC2");
	}

	@Override
	public void preInit()
	{
		// Registering on both buses lets handlePaint receive PaintEvent whichever bus posts it.
		MinecraftForge.EVENT_BUS.register(this);
		FMLCommonHandler.instance().bus().register(this);
	}

	@Override
	public void postInit()
	{
		// setUp must come first because grabItems reads IC2ItemsClass. addElements then needs the
		// filled fields and isClassic.
		setUp();
		grabItems();
		addElements();
		addCrops();
	}

	/**
	 * Registers the CropIridium and CropPlantinum cards through the IC2 crops API, looked up by
	 * reflection.
	 */
	private void addCrops()
	{
		try
		{
			Class cropClass = ReflectionHelper.getClass("ic2.api.crops.Crops");
			Class cropCardClass = ReflectionHelper.getClass("ic2.api.crops.CropCard");
			Method addCrop = ReflectionHelper.getMethod(cropClass, "registerCrop", new Class[]{cropCardClass});
			addCrop.invoke(ReflectionHelper.getField(cropClass, "instance").get(null), new CropIridium());
			addCrop.invoke(ReflectionHelper.getField(cropClass, "instance").get(null), new CropPlantinum());
		}
		catch(Exception e)
		{
			// Any failure ends the registration quietly. If the first registerCrop call throws,
			// the second card is never registered.
			return;
		}
	}

	private void grabItems()
	{
		try
		{
			// getFields returns public fields only, so the private handles are never overwritten.
			// isClassic is also visited, but a null cannot be stored in a boolean, so that attempt
			// lands in the inner catch.
			Field[] fields = IC2Integration.class.getFields();
			for(Field field : fields)
			{
				try
				{
					// When Ic2Items lacks the name, getItem returns null and the field is set to
					// null without any message. The debug line prints only when the set itself
					// throws.
					field.set(null, getItem(field.getName()));
				}
				catch(Exception e)
				{
					DebugUtils.print("Could not find IC2 Item: " + field.getName());
				}
			}
		}
		catch(Exception e)
		{
		}
		// Computed after the loop so the loop's attempt on this field cannot interfere. A null
		// ForgeHammer means false.
		isClassic = ForgeHammer != null && ForgeHammer.func_77977_a().equals("item.null");
	}

	/**
	 * Each block registers an IC2 item only when its stack was found. Composites call
	 * AlchemyUtil.getElements on parts registered earlier, so a part must stay above every item
	 * built from it.
	 */
	private void addElements()
	{
		// Reused for every list of stacks passed to addAndDeriveRecipe. A fresh list is created
		// each time so earlier entries don't leak into later recipes.
		ArrayList<ItemStack> chances;
		if(rubberSapling != null && resin != null && rubber != null)
		{
			chances = new ArrayList<ItemStack>();
			chances.add(resin);
			chances.add(rubberSapling);
			chances.add(rubber);
			chances.add(new ItemStack(Items.field_151123_aH));
			// The sapling counts as 3 plant, rubber as 3 rubber and resin as 1 rubber. All three
			// come from one shared chances list.
			AlchemyData.add(rubberSapling, CompoundData.plant.getIngredients(3));
			RecipeBook.addAndDeriveRecipe(rubberSapling, "ic2_rubber_sapling", chances);
			AlchemyData.add(rubber, CompoundData.rubber.getIngredients(3));
			RecipeBook.addAndDeriveRecipe(rubber, "ic2_rubber", chances);
			AlchemyData.add(resin, CompoundData.rubber.getIngredients(1));
		}
		if(rubberLeaves != null)
		{
			AlchemyData.add(rubberLeaves, CompoundData.plant.getIngredients(2));
		}
		if(ironFence != null)
		{
			AlchemyData.add(ironFence, AlchemyUtil.getIngredient("Iron", 2));
		}
		if(ironScaffold != null)
		{
			// An iron scaffold counts as 1.875 Iron, a fractional share rather than a whole ingot
			// count.
			AlchemyData.add(ironScaffold, AlchemyUtil.getIngredient("Iron", 1.875F));
		}
		if(platecopper != null)
		{
			AlchemyData.add(platecopper, AlchemyUtil.getIngredient("Copper", 4));
			RecipeBook.addAndDeriveRecipe(platecopper, "ic2_plate_copper", platecopper);
		}
		if(platetin != null)
		{
			AlchemyData.add(platetin, AlchemyUtil.getIngredient("Tin", 4));
			RecipeBook.addAndDeriveRecipe(platetin, "ic2_plate_tin", platetin);
		}
		if(platebronze != null)
		{
			// A bronze plate holds the same 4 units as the other plates, split as 3 Copper and 1
			// Tin.
			AlchemyData.add(platebronze, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 3), AlchemyUtil.getIngredient("Tin", 1)));
			RecipeBook.addAndDeriveRecipe(platebronze, "ic2_plate_bronze", platebronze);
		}
		if(plategold != null)
		{
			AlchemyData.add(plategold, AlchemyUtil.getIngredient("Gold", 4));
			RecipeBook.addAndDeriveRecipe(plategold, "ic2_plate_gold", plategold);
		}
		if(plateiron != null)
		{
			AlchemyData.add(plateiron, AlchemyUtil.getIngredient("Iron", 4));
			RecipeBook.addAndDeriveRecipe(plateiron, "ic2_plate_iron", plateiron);
		}
		if(platelead != null)
		{
			AlchemyData.add(platelead, AlchemyUtil.getIngredient("Lead", 4));
			RecipeBook.addAndDeriveRecipe(platelead, "ic2_plate_lead", platelead);
		}
		if(plateadviron != null)
		{
			AlchemyData.add(plateadviron, CompoundData.steel.getIngredients(4));
			RecipeBook.addAndDeriveRecipe(plateadviron, "ic2_plate_steel", plateadviron);
		}
		if(plateobsidian != null)
		{
			AlchemyData.add(plateobsidian, CompoundData.obsidian.getIngredients(8));
			RecipeBook.addAndDeriveRecipe(plateobsidian, "ic2_plate_obsidian", plateobsidian);
		}
		if(platelapi != null)
		{
			AlchemyData.add(platelapi, CompoundData.lapiz.getIngredients(2));
			RecipeBook.addAndDeriveRecipe(platelapi, "ic2_plate_lapiz", platelapi);
		}

		if(denseplatecopper != null)
		{
			// A dense plate is nine plates. For example, 9 × 4 = 36 for metals, 9 × 8 = 72 for
			// obsidian and 9 × 2 = 18 for lapiz. Bronze below is 9 × 3 Copper plus 9 Tin.
			AlchemyData.add(denseplatecopper, AlchemyUtil.getIngredient("Copper", 36));
		}
		if(denseplatetin != null)
		{
			AlchemyData.add(denseplatetin, AlchemyUtil.getIngredient("Tin", 36));
		}
		if(denseplatebronze != null)
		{
			AlchemyData.add(denseplatebronze, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 9*3), AlchemyUtil.getIngredient("Tin", 9)));
		}
		if(denseplategold != null)
		{
			AlchemyData.add(denseplategold, AlchemyUtil.getIngredient("Gold", 36));
		}
		if(denseplateiron != null)
		{
			AlchemyData.add(denseplateiron, AlchemyUtil.getIngredient("Iron", 36));
		}
		if(denseplatelead != null)
		{
			AlchemyData.add(denseplatelead, AlchemyUtil.getIngredient("Lead", 36));
		}
		if(denseplateadviron != null)
		{
			AlchemyData.add(denseplateadviron, CompoundData.steel.getIngredients(36));
		}
		if(denseplateobsidian != null)
		{
			AlchemyData.add(denseplateobsidian, CompoundData.obsidian.getIngredients(72));
		}
		if(denseplatelapi != null)
		{
			AlchemyData.add(denseplatelapi, CompoundData.lapiz.getIngredients(18));
		}
		if(casingcopper != null)
		{
			// A casing holds half a plate: 2 of the metal instead of 4. For bronze that is 1.5
			// Copper and 0.5 Tin.
			AlchemyData.add(casingcopper, AlchemyUtil.getIngredient("Copper", 2));
			RecipeBook.addAndDeriveRecipe(casingcopper, "ic2_casing_copper", casingcopper);
		}
		if(casingtin != null)
		{
			AlchemyData.add(casingtin, AlchemyUtil.getIngredient("Tin", 2));
			RecipeBook.addAndDeriveRecipe(casingtin, "ic2_casing_tin", casingtin);
		}
		if(casingbronze != null)
		{
			AlchemyData.add(casingbronze, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 1.5F), AlchemyUtil.getIngredient("Tin", 0.5F)));
			RecipeBook.addAndDeriveRecipe(casingbronze, "ic2_casing_bronze", casingbronze);
		}
		if(casinggold != null)
		{
			AlchemyData.add(casinggold, AlchemyUtil.getIngredient("Gold", 2));
			RecipeBook.addAndDeriveRecipe(casinggold, "ic2_casing_gold", casinggold);
		}
		if(casingiron != null)
		{
			AlchemyData.add(casingiron, AlchemyUtil.getIngredient("Iron", 2));
			RecipeBook.addAndDeriveRecipe(casingiron, "ic2_casing_iron", casingiron);
		}
		if(casinglead != null)
		{
			AlchemyData.add(casinglead, AlchemyUtil.getIngredient("Lead", 2));
			RecipeBook.addAndDeriveRecipe(casinglead, "ic2_casing_lead", casinglead);
		}
		if(casingadviron != null)
		{
			AlchemyData.add(casingadviron, CompoundData.steel.getIngredients(2));
			RecipeBook.addAndDeriveRecipe(casingadviron, "ic2_casing_steel", casingadviron);
		}
		if(mixedMetalIngot != null)
		{
			// The two Tin terms add together. The ingot totals 4.5 Copper, 7.5 Tin and 6 Iron.
			AlchemyData.add(mixedMetalIngot, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 4.5F), AlchemyUtil.getIngredient("Tin", 1.5F)), AlchemyUtil.getIngredient("Iron", 6)), AlchemyUtil.getIngredient("Tin", 6)));
			if(advancedAlloy != null)
			{
				// The alloy copies the ingot's elements one to one, so this block must follow the
				// ingot's registration.
				AlchemyData.add(advancedAlloy, AlchemyUtil.getElements(mixedMetalIngot));
				chances = new ArrayList<ItemStack>();
				chances.add(advancedAlloy);
				chances.add(mixedMetalIngot);
				RecipeBook.addAndDeriveRecipe(advancedAlloy, "ic2_adv_alloy", chances);
			}
		}
		if(copperCableItem != null)
		{
			AlchemyData.add(copperCableItem, AlchemyUtil.getIngredient("Copper", 2));
			RecipeBook.addAndDeriveRecipe(copperCableItem, "ic2_cable_copper", copperCableItem);
		}
		if(insulatedCopperCableItem != null)
		{
			// Insulation adds rubber on top of the bare cable. For example, copper cable is 2
			// Copper plus 3 rubber.
			AlchemyData.add(insulatedCopperCableItem, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 2), CompoundData.rubber.getIngredients(3)));
		}
		if(tinCableItem != null)
		{
			AlchemyData.add(tinCableItem, AlchemyUtil.getIngredient("Tin", 4/3.0F));
			RecipeBook.addAndDeriveRecipe(tinCableItem, "ic2_cable_tin", tinCableItem);
		}
		if(insulatedTinCableItem != null)
		{
			AlchemyData.add(insulatedTinCableItem, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Tin", 4/3.0F), CompoundData.rubber.getIngredients(3)));
		}
		if(goldCableItem != null)
		{
			AlchemyData.add(goldCableItem, AlchemyUtil.getIngredient("Gold", 1));
			RecipeBook.addAndDeriveRecipe(goldCableItem, "ic2_cable_gold", goldCableItem);
		}
		if(insulatedGoldCableItem != null)
		{
			// Classic insulated gold cable adds 3 rubber. Otherwise it adds 6, the same as the
			// double-insulated cable below.
			AlchemyData.add(insulatedGoldCableItem, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Gold", 1), CompoundData.rubber.getIngredients((isClassic ? 3 : 6))));
		}
		if(doubleInsulatedGoldCableItem != null)
		{
			AlchemyData.add(doubleInsulatedGoldCableItem, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Gold", 1), CompoundData.rubber.getIngredients(6)));
		}
		if(ironCableItem != null)
		{
			AlchemyData.add(ironCableItem, AlchemyUtil.getIngredient("Iron", 1));
			RecipeBook.addAndDeriveRecipe(ironCableItem, "ic2_cable_iron", ironCableItem);
		}
		if(insulatedIronCableItem != null)
		{
			AlchemyData.add(insulatedIronCableItem, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Iron", 1), CompoundData.rubber.getIngredients(9)));
		}
		if(scaffold != null)
		{
			List<IRecipe> recipeList;
			try 
			{
				// Finds the first crafting recipe whose output has the same func_77973_b as the
				// scaffold, ignoring func_77960_j, and writes 16 into that output's field_77994_a
				// before stopping.
				recipeList = (List<IRecipe>) CraftingManager.func_77594_a().func_77592_b();
				for(IRecipe recipe : recipeList)
				{
					if ( recipe == null ) continue;
					ItemStack output = recipe.func_77571_b();
					if ( output != null && output.func_77973_b() == scaffold.func_77973_b())
					{
						output.field_77994_a = 16;
						break;
					}
				}
				// Per scaffold the wood is 4.5 / 16 × 3 ≈ 0.84. The value is registered even when
				// no matching recipe was found, but it is skipped if reading the recipe list
				// throws.
				AlchemyData.add(scaffold, CompoundData.wood.getIngredients(4.5F/ 16 *3F));
			}
			catch(Exception e)
			{
			}
		}
		if(electronicCircuit != null)
		{
			// Needs insulatedCopperCableItem and plateiron registered above. It adds 4 redstone,
			// six insulated copper cables and one iron plate.
			AlchemyData.add(electronicCircuit, AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.redstone.getIngredients(4), AlchemyUtil.getElements(insulatedCopperCableItem, 6)), AlchemyUtil.getElements(plateiron)));
			RecipeBook.addAndDeriveRecipe(electronicCircuit, "ic2_circuit", electronicCircuit);
		}
		if(reBattery != null)
		{
			// Built from one insulated tin cable, four tin casings and 4 redstone. Those parts
			// were registered earlier.
			AlchemyData.add(reBattery, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(insulatedTinCableItem), AlchemyUtil.getElements(casingtin, 4)), CompoundData.redstone.getIngredients(4)));
			RecipeBook.addAndDeriveRecipe(reBattery, "ic2_battery", reBattery);
		}
		if(bronzePickaxe != null)
		{
			// The pickaxe and axe are 9 Copper, 3 Tin and 3 wood. The other bronze tools and
			// armour scale the same 3:1 Copper-to-Tin ratio.
			AlchemyData.add(bronzePickaxe, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 9), AlchemyUtil.getIngredient("Tin", 3)), CompoundData.wood.getIngredients(3)));
		}
		if(bronzeAxe != null)
		{
			AlchemyData.add(bronzeAxe, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 9), AlchemyUtil.getIngredient("Tin", 3)), CompoundData.wood.getIngredients(3)));
		}
		if(bronzeSword != null)
		{
			AlchemyData.add(bronzeSword, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 6), AlchemyUtil.getIngredient("Tin", 2)), CompoundData.wood.getIngredients(1.5F)));
		}
		if(bronzeShovel != null)
		{
			AlchemyData.add(bronzeShovel, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 3), AlchemyUtil.getIngredient("Tin", 1)), CompoundData.wood.getIngredients(3)));
		}
		if(bronzeHoe != null)
		{
			AlchemyData.add(bronzeHoe, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 6), AlchemyUtil.getIngredient("Tin", 2)), CompoundData.wood.getIngredients(3)));
		}
		if(bronzeHelmet != null)
		{
			AlchemyData.add(bronzeHelmet, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 15), AlchemyUtil.getIngredient("Tin", 5)));
		}
		if (bronzeChestplate != null) 
		{
				AlchemyData.add(bronzeChestplate, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 24), AlchemyUtil.getIngredient("Tin", 8)));
		}
		if(bronzeLeggings != null)
		{
			AlchemyData.add(bronzeLeggings, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 21), AlchemyUtil.getIngredient("Tin", 7)));
		}
		if (bronzeBoots != null)
		{
			AlchemyData.add(bronzeBoots, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 12), AlchemyUtil.getIngredient("Tin", 4)));
		}
		if(ironshaft != null)
		{
			// Both shafts carry 36 units, the same as a dense plate of their metal. The rotors
			// below reuse these values.
			AlchemyData.add(ironshaft, AlchemyUtil.getIngredient("Iron", 36));
		}
		if (steelshaft != null)
		{
			AlchemyData.add(steelshaft, CompoundData.steel.getIngredients(36));
		}
		if (crop != null)
		{
			AlchemyData.add(crop, CompoundData.wood.getIngredients(3));
		}
		// Stone dust gets 2 stone and a recipe only outside classic. The chances list pairs it
		// with a vanilla block stack.
		if (stoneDust != null && !isClassic)
		{
			chances = new ArrayList<ItemStack>();
			chances.add(new ItemStack(Blocks.field_150348_b));
			chances.add(stoneDust);
			AlchemyData.add(stoneDust, CompoundData.stone.getIngredients(2));
			RecipeBook.addAndDeriveRecipe(stoneDust, "ic2_stone_dust", chances);
		}
		if (painter != null) 
		{
			// This addElements overload appends a named ingredient and amount to an existing
			// element set, here 8 Iron on top of 12 cotton.
			AlchemyData.add(painter, AlchemyUtil.addElements(CompoundData.cotton.getIngredients(12), "Iron", 8));
		}
		if (cutter != null)
		{
			AlchemyData.add(cutter, AlchemyUtil.getIngredient("Iron", 20));
		}
		if (ForgeHammer != null)
		{
			AlchemyData.add(ForgeHammer, AlchemyUtil.addElements(CompoundData.wood.getIngredients(3), "Iron", 20));
		}
		if (carbonFiber != null)
		{
			// Carbon fiber is 12 coal, and mesh and plate are each 24 coal, twice the fiber.
			AlchemyData.add(carbonFiber, CompoundData.coal.getIngredients(12));
		}
		if ( carbonMesh != null)
		{
			AlchemyData.add(carbonMesh, CompoundData.coal.getIngredients(24));
		}
		if (carbonPlate != null)
		{
			AlchemyData.add(carbonPlate, CompoundData.coal.getIngredients(24));
			RecipeBook.addAndDeriveRecipe(carbonPlate, "ic2_plate_carbon", carbonPlate);
		}
		if(machine != null)
		{
			AlchemyData.add(machine, AlchemyUtil.getIngredient("Iron", 32));
		}
		if(advancedMachine != null)
		{
			if(!isClassic)
			{
				// Outside classic: one advanced alloy, 16 steel, 96 coal and 32 Iron. Classic uses
				// two alloys, 48 coal and 32 Iron instead, and no steel.
				AlchemyData.add(advancedMachine, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(advancedAlloy), CompoundData.steel.getIngredients(8*2)), CompoundData.coal.getIngredients(96)), "Iron", 32));
			}
			else
			{
				AlchemyData.add(advancedMachine, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(advancedAlloy, 2), CompoundData.coal.getIngredients(48)), "Iron", 32));
			}
		}
		if(FluidCell != null)
		{
			// Built from one vanilla block stack's elements plus 8 Tin.
			AlchemyData.add(FluidCell, AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Blocks.field_150410_aZ)), "Tin", 8));
		}
		if(coalBall != null)
		{
			AlchemyData.add(coalBall, AlchemyUtil.addElements(CompoundData.gravel.getIngredients(2), CompoundData.coal.getIngredients(24)));
		}
		if(compressedCoalBall != null)
		{
			// Each step copies or multiplies the one before, so the order coal ball, compressed
			// ball, chunk must be kept. A chunk is eight compressed balls plus 8 obsidian.
			AlchemyData.add(compressedCoalBall, AlchemyUtil.getElements(coalBall));
		}
		if(coalChunk != null)
		{
			AlchemyData.add(coalChunk, AlchemyUtil.addElements(AlchemyUtil.getElements(compressedCoalBall, 8), CompoundData.obsidian.getIngredients(8)));
		}
		if(plantBall != null)
		{
			AlchemyData.add(plantBall, AlchemyUtil.getElements(new ItemStack(Items.field_151015_O), 8));
		}
		if(tinCan != null)
		{
			AlchemyData.add(tinCan, AlchemyUtil.getIngredient("Tin", 2));
		}
		if(filledTinCan != null)
		{
			AlchemyData.add(filledTinCan, AlchemyUtil.addElements(CompoundData.meat.getIngredients(0.5F), "Tin", 2));
		}
		if(slag != null)
		{
			// Slag is 15 coal plus 1/9 Gold, a ninth of one Gold unit.
			AlchemyData.add(slag, AlchemyUtil.addElements(CompoundData.coal.getIngredients(15), "Gold", 1 / 9F));
		}
		if(treetap != null)
		{
			AlchemyData.add(treetap, CompoundData.wood.getIngredients(15));
		}
		if(scrap != null)
		{
			AlchemyData.add(scrap, CompoundData.shit.getIngredients(1));
		}
		if(fertilizer != null)
		{
			chances = new ArrayList<ItemStack>();
			chances.add(new ItemStack(Items.field_151100_aR, 1, 15));
			chances.add(new ItemStack(PAItems.resource, 1, ItemResource.SHIT_NUGGET_META));
			chances.add(fertilizer);
			AlchemyData.add(fertilizer, CompoundData.shit.getIngredients(2));
			RecipeBook.addAndDeriveRecipe(fertilizer, "ic2_fertilizer", chances);
		}
		if(energiumDust != null)
		{
			// Each dust holds 10/9 redstone and 2 × diamondAmount / 9 carbon. With a diamondAmount
			// of 9, for example, that is 2 carbon per dust.
			AlchemyData.add(energiumDust, AlchemyUtil.addElements(CompoundData.redstone.getIngredients(10/9F), "Carbon", 2 * Config.diamondAmount / 9F));
		}
		if(energyCrystal != null)
		{
			if(isClassic)
			{
				// The classic crystal is one vanilla item stack's elements plus 16 redstone, and
				// is not based on energium.
				AlchemyData.add(energyCrystal, AlchemyUtil.addElements(AlchemyUtil.getElements(new ItemStack(Items.field_151045_i)), CompoundData.redstone.getIngredients(16)));
			}
			else
			{
				// Nine energium dusts give 10 redstone and 2 * diamondAmount carbon.
				AlchemyData.add(energyCrystal, AlchemyUtil.getElements(energiumDust, 9));
			}
		}
		if(advancedCircuit != null && electronicCircuit != null)
		{
			// Registered only when the basic circuit exists, since its elements are part of the
			// sum.
			AlchemyData.add(advancedCircuit, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.redstone.getIngredients(8), CompoundData.glowstone.getIngredients(2)), CompoundData.lapiz.getIngredients(4)), AlchemyUtil.getElements(electronicCircuit)));
		}
		if(clayDust != null)
		{
			AlchemyData.add(clayDust, CompoundData.clay.getIngredients(2));
		}
		if(wrench != null)
		{
			AlchemyData.add(wrench, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 18), "Tin", 6));
		}
		if(steelrotorblade != null)
		{
			AlchemyData.add(steelrotorblade, CompoundData.steel.getIngredients(36));
		}
		if(carbonrotorblade != null)
		{
			AlchemyData.add(carbonrotorblade, CompoundData.coal.getIngredients(216));
		}
		if(ironrotorblade != null)
		{
			AlchemyData.add(ironrotorblade, AlchemyUtil.getIngredient("Iron", 36));
		}
		if(woodrotorblade != null)
		{
			AlchemyData.add(woodrotorblade, CompoundData.wood.getIngredients(72));
		}
		if(woodrotor != null)
		{
			// A rotor is four blades plus either 4 Iron (wood) or a shaft (carbon, steel and iron
			// rotors). The blades and shafts above must come first.
			AlchemyData.add(woodrotor, AlchemyUtil.addElements(AlchemyUtil.getElements(woodrotorblade, 4), "Iron", 4));
		}
		if(carbonrotor != null)
		{
			AlchemyData.add(carbonrotor, AlchemyUtil.addElements(AlchemyUtil.getElements(carbonrotorblade, 4), AlchemyUtil.getElements(steelshaft)));
		}
		if(steelrotor != null)
		{
			AlchemyData.add(steelrotor, AlchemyUtil.addElements(AlchemyUtil.getElements(steelrotorblade, 4), AlchemyUtil.getElements(ironshaft)));
		}
		if(ironrotor != null)
		{
			AlchemyData.add(ironrotor, AlchemyUtil.addElements(AlchemyUtil.getElements(ironrotorblade, 4), AlchemyUtil.getElements(ironshaft)));
		}
		if(rubberWood != null)
		{
			AlchemyData.add(rubberWood, AlchemyUtil.addElements(CompoundData.wood.getIngredients(12), CompoundData.rubber.getIngredients(6)));
		}
		if(reinforcedGlass != null)
		{
			// Each block gets 2/7 of an advanced alloy, matching a craft of 7 blocks per 2 alloys.
			AlchemyData.add(reinforcedGlass, AlchemyUtil.addElements(AlchemyUtil.getElements(advancedAlloy, 2 / 7F), CompoundData.sand.getIngredients(2)));
		}
		if(reinforcedStone != null)
		{
			AlchemyData.add(reinforcedStone, AlchemyUtil.addElements(AlchemyUtil.getElements(advancedAlloy, 2 / 7F), CompoundData.stone.getIngredients(2)));
			// The derived recipe uses a stack of 7 with the same func_77960_j, so the yield
			// matches the 2/7 share per block.
			RecipeBook.addAndDeriveRecipe(new ItemStack(reinforcedStone.func_77973_b(), 7, reinforcedStone.func_77960_j()), "ic2_reinforced_stone", advancedAlloy);
		}
		if(coil != null)
		{
			// The motor below is registered only when the coil exists, because it copies the
			// coil's elements and adds 4 Tin and 4 Iron.
			AlchemyData.add(coil, AlchemyUtil.addElements(AlchemyUtil.getIngredient("Copper", 16), "Iron", 4));
			RecipeBook.addAndDeriveRecipe(coil, "ic2_coil", coil);
			if(elemotor != null)
			{
				AlchemyData.add(elemotor, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(coil), "Tin", 4), "Iron", 4));
				RecipeBook.addAndDeriveRecipe(elemotor, "ic2_motor", elemotor);
			}
		}
		if(powerunitsmall != null && electronicCircuit != null && reBattery != null)
		{
			// Adds one battery, one circuit, one motor, 4 Iron and 4 Copper. The large unit below
			// uses three batteries instead of one.
			AlchemyData.add(powerunitsmall, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(reBattery), AlchemyUtil.getElements(electronicCircuit)), AlchemyUtil.getElements(elemotor)), "Iron", 4), "Copper", 4));
		}
		if(powerunit != null)
		{
			AlchemyData.add(powerunit, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(reBattery, 3), AlchemyUtil.getElements(electronicCircuit)), AlchemyUtil.getElements(elemotor)), "Iron", 4), "Copper", 4));
		}
		if(glassFiberCableItem != null && !isClassic)
		{
			// Per cable: 4 sand, 2/3 of an energium dust and 4/3 Silver. That is one third of a
			// crafting batch, which matches the yield of 3 set just below.
			AlchemyData.add(glassFiberCableItem, AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.sand.getIngredients(4), AlchemyUtil.getElements(energiumDust, 2/3F)), "Silver", 4/3F));
			//Make the glass fiber cable recipe yield 3
			try 
			{
				List recipeList = CraftingManager.func_77594_a().func_77592_b();
				for(IRecipe recipe : (List<IRecipe>)recipeList)
				{
					if ( recipe == null ) continue;
					ItemStack output = recipe.func_77571_b();
					// Unlike the scaffold search, this match also compares func_77960_j, so only
					// this cable's variant is changed.
					if ( output != null && output.func_77973_b() == glassFiberCableItem.func_77973_b() && output.func_77960_j() == glassFiberCableItem.func_77960_j() )
					{
						output.field_77994_a = 3;
						break;
					}
				}
			}
			catch(Exception e)
			{
				
			}
		}
		if(grinPowder != null)
		{
			// One grin powder is half of a vanilla item stack. The grind rule below turns one such
			// item into 2 powders, so the two values agree: 2 × 0.5 = 1.
			AlchemyData.add(grinPowder, AlchemyUtil.getElements(new ItemStack(Items.field_151070_bp), 0.5F));
			PluginGrinding.addForceGrindable(new GrindStack(new ItemStack(Items.field_151070_bp), new ItemStack(grinPowder.func_77973_b(), 2, grinPowder.func_77960_j())));
		}
		if(weedingTrowel != null)
		{
			AlchemyData.add(weedingTrowel, AlchemyUtil.addElements(CompoundData.rubber.getIngredients(6), "Iron", 16));
		}
		if(mugEmpty != null)
		{
			AlchemyData.add(mugEmpty, CompoundData.stone.getIngredients(14));
		}
		if(coffeeBeans != null)
		{
			AlchemyData.add(coffeeBeans, CompoundData.coffee.getIngredients(4));
		}
		if(coffeePowder != null)
		{
			AlchemyData.add(coffeePowder, CompoundData.coffee.getIngredients(4/3F));
		}
		if(cropSeed != null)
		{
			AlchemyData.add(cropSeed, CompoundData.plant.getIngredients(2));
		}
		if(hops != null)
		{
			AlchemyData.add(hops, CompoundData.hops.getIngredients(4));
		}
		if(terraWart != null)
		{
			AlchemyData.add(terraWart, AlchemyUtil.addElements(CompoundData.plant.getIngredients(3.25F), "Lead", 0.75F));
		}
		if(iridiumOre != null)
		{
			chances = new ArrayList<ItemStack>();
			// Iridium ore holds 8 Iridium. Its recipe list also offers this mod's iridium dust.
			AlchemyData.add(iridiumOre, AlchemyUtil.getIngredient("Iridium", 8));
			chances.add(iridiumOre);
			chances.add(new ItemStack(PAItems.resource, 1, ItemResource.IRIDIUM_DUST_META));
			RecipeBook.addAndDeriveRecipe(iridiumOre, "ic2_iridium_ore", chances);
		}
		if(iridiumPlate != null && iridiumOre != null && advancedAlloy != null)
		{
			// Four ore, four advanced alloys and diamondAmount carbon. Both parts must already be
			// registered, which the guard checks.
			AlchemyData.add(iridiumPlate, AlchemyUtil.addElements(AlchemyUtil.addElements(AlchemyUtil.getElements(iridiumOre, 4), AlchemyUtil.getElements(advancedAlloy, 4)), "Carbon", 1F * Config.diamondAmount));
		}
		if(diamondDrill != null)
		{
			List<IRecipe> recipeList;
			try 
			{
				recipeList = (List<IRecipe>) CraftingManager.func_77594_a().func_77592_b();
				for(IRecipe recipe : recipeList)
				{
					if ( recipe == null ) continue;
					ItemStack output = recipe.func_77571_b();
					// Edits only the first recipe whose output matches both func_77973_b and
					// func_77960_j. A tag compound is attached first if the output lacks one.
					if ( output != null && output.func_77973_b() == diamondDrill.func_77973_b() && output.func_77960_j() == diamondDrill.func_77960_j() )
					{
						if ( !output.func_77942_o() )
						{
							output.func_77982_d(new NBTTagCompound());
						}
						// Builds a one-entry ench list: the id of Enchantment.field_77349_p at
						// level 2. It is stored under the ench key, in place of any list already
						// there.
						NBTTagList ench = new NBTTagList();
						NBTTagCompound comp = new NBTTagCompound();
						comp.func_74777_a("id", (short) Enchantment.field_77349_p.field_77352_x);
						comp.func_74777_a("lvl", (short) 2);
						ench.func_74742_a(comp);
						output.func_77978_p().func_74782_a("ench", ench);
						break;
					}
				}
			}
			catch(Exception e)
			{
			}
		}
		if(iridiumDrill != null)
		{
			List<IRecipe> recipeList;
			try 
			{
				recipeList = (List<IRecipe>) CraftingManager.func_77594_a().func_77592_b();
				for(IRecipe recipe : recipeList)
				{
					if ( recipe == null ) continue;
					ItemStack output = recipe.func_77571_b();
					if ( output != null && output.func_77973_b() == iridiumDrill.func_77973_b() && output.func_77960_j() == iridiumDrill.func_77960_j() )
					{
						if ( !output.func_77942_o() )
						{
							output.func_77982_d(new NBTTagCompound());
						}
						// The iridium drill gets two entries: field_77349_p at level 4 and
						// field_77346_s at level 3.
						NBTTagList ench = new NBTTagList();
						NBTTagCompound comp = new NBTTagCompound();
						comp.func_74777_a("id", (short) Enchantment.field_77349_p.field_77352_x);
						comp.func_74777_a("lvl", (short) 4);
						ench.func_74742_a(comp);
						comp = new NBTTagCompound();
						comp.func_74777_a("id", (short) Enchantment.field_77346_s.field_77352_x);
						comp.func_74777_a("lvl", (short) 3);
						ench.func_74742_a(comp);
						output.func_77978_p().func_74782_a("ench", ench);
						break;
					}
				}
			}
			catch(Exception e)
			{
			}
		}
		// Platinum dust gets 1 Platinum only when some ingotPlatinum is registered in the ore
		// dictionary. An empty or null list skips it.
		ArrayList<ItemStack> platinumIngots = OreDictionary.getOres("ingotPlatinum");
		if(platinumIngots != null && platinumIngots.size() > 0)
		{
			AlchemyData.add(new ItemStack(PAItems.resource, 1, ItemResource.PLATINUM_DUST_META), AlchemyUtil.getIngredient("Platinum", 1));
		}
	}

	/**
	 * Resolves every IC2 class and method the static helpers call. A missing Ic2Items class throws
	 * at the first step, which leaves all handles null and makes grabItems return null for every
	 * item.
	 */
	private void setUp()
	{
		try
		{
			IC2ItemsClass = Class.forName("ic2.core.Ic2Items");
			cropTileClass = ReflectionHelper.getClass("ic2.core.crop.TileEntityCrop");
			// Tries a second package path when the crop tile class is not found at the first one.
			if(cropTileClass == null)
			{
				cropTileClass = ReflectionHelper.getClass("ic2.core.block.TileEntityCrop");
			}
			cropTileTick =  ReflectionHelper.getMethod(cropTileClass, "tick", new Class[0]);
			getCropCard = ReflectionHelper.getMethod(cropTileClass, "getCrop", new Class[0]);
			
			cropCardClass = ReflectionHelper.getClass("ic2.api.crops.CropCard");
			cropCardGetTier = ReflectionHelper.getMethod(cropCardClass, "tier", new Class[0]);
			
			itemManagerClass = ReflectionHelper.getClass("ic2.api.item.IElectricItemManager");
			canUse = ReflectionHelper.getMethod(itemManagerClass, "canUse", new Class[] {ItemStack.class, double.class});
			use = ReflectionHelper.getMethod(itemManagerClass, "use", new Class[] {ItemStack.class, double.class, EntityLivingBase.class});

			Class electricItemClass = ReflectionHelper.getClass("ic2.api.item.IElectricItem");
			getTier = ReflectionHelper.getMethod(electricItemClass, "getTier", new Class[] {ItemStack.class});
			getTransferLimit = ReflectionHelper.getMethod(electricItemClass, "getTransferLimit", new Class[] {ItemStack.class});

			// manager is a static field, so it is read with a null receiver.
			itemManagerObject = ReflectionHelper.getField(ReflectionHelper.getClass("ic2.api.item.ElectricItem"), "manager").get(null);
		}
		catch(Exception e)
		{
			return;
		}
	}

	/**
	 * Advances the crop at the given position by calling the crop tile's tick amount × tier times.
	 * For example, amount 3 with a tier of 2 gives 6 ticks, and amount 0 or less gives none.
	 */
	public static void growCrop(World world, int x, int y, int z, int amount)
	{
		try 
		{
			TileEntity tile = world.func_147438_o(x, y, z);
			// Requires the exact crop tile class; a subclass is rejected. Failures inside the try
			// are printed through DebugUtils.printError.
			if(tile == null || !tile.getClass().equals(cropTileClass))
			{
				DebugUtils.print("Not crop class.");
				return;
			}
			Object cardObject = getCropCard.invoke(tile);
			int tier = 2;
			try
			{
				// Falls back to tier 2 when the tier lookup or cast fails, including when
				// cropCardGetTier was never resolved.
				tier = (Integer) cropCardGetTier.invoke(cardObject);
			}
			catch(Exception e)
			{
				
			}
			int grow = amount * tier; 
			DebugUtils.print("Tier: " + tier + " grow: " + grow);
			for(int i = 0 ; i < grow; i++)
				cropTileTick.invoke(tile);
		} 
		catch (Exception e) 
		{
			DebugUtils.printError(e);
		}
	}

	public static boolean isCrop(Block block)
	{
		try
		{
			// Compares the block with the block for the crop stack's func_77973_b. A null crop or
			// lookup failure throws and gives false.
			if(block != Block.func_149634_a(crop.func_77973_b()))
			{
				return false;
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Reads a public static field of Ic2Items by name. Any reflection failure, including a missing
	 * field, gives null.
	 */
	private ItemStack getItem(String name)
	{
		try
		{
			return (ItemStack) IC2ItemsClass.getField(name).get(null);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Matches on func_77973_b alone, so any variant of the three drills counts. A null stack
	 * throws and gives false.
	 */
	public static boolean isDrill(ItemStack stack)
	{
		try
		{
			if(miningDrill!= null && stack.func_77973_b() == miningDrill.func_77973_b())
			{
				return true;
			}
			if(diamondDrill != null && stack.func_77973_b() == diamondDrill.func_77973_b())
			{
				return true;
			}
			if(iridiumDrill != null && stack.func_77973_b() == iridiumDrill.func_77973_b())
			{
				return true;
			}
			return false;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public static boolean isChainsaw(ItemStack stack)
	{
		try
		{
			if(chainsaw != null && stack.func_77973_b() == chainsaw.func_77973_b())
			{
				return true;
			}
			return false;
		}
		catch(Exception e)
		{
			return false;
		}

	}
	
	public static boolean isElectricItem(ItemStack stack)
	{
		try
		{
			// instanceof checks against the IC2 API interface that this class is compiled with.
			return stack != null && stack.func_77973_b() instanceof IElectricItem;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public static int getTier(ItemStack stack)
	{
		return 1;
	}
	
	/**
	 * Picks a cost for the stack and charges it only if the manager's canUse accepts it. Returns
	 * true only after use was invoked, and false on any exception.
	 */
	public static boolean useEnergy(ItemStack stack, EntityLivingBase entity)
	{
		try
		{	
			// 50 is the default. A later match overwrites an earlier one, so the chainsaw check
			// wins if more than one matches.
			double toUse = 50;
			if(stack.func_77973_b() == diamondDrill.func_77973_b())
			{
				toUse =  isClassic ? 80 : 75;

			}
			if(stack.func_77973_b() == iridiumDrill.func_77973_b())
			{
				toUse = 750;
			}
			if(stack.func_77973_b() == chainsaw.func_77973_b())
			{
				toUse = isClassic ? 150 : 100;
			}

			if(isClassic)
			{
				// Classic costs are scaled by this factor. For example, a classic diamond drill at
				// 80 becomes about 8.
				toUse *= 0.10000000149011612;
			}
			boolean hasEnergy  =  (Boolean) canUse.invoke(itemManagerObject, stack, toUse);
			if(!hasEnergy)
			{
				return false;
			}
			use.invoke(itemManagerObject, stack, toUse, entity);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	@SubscribeEvent
	public void handlePaint(PaintEvent event)
	{
		// A null event or world is ignored.
		if(event == null || event.world == null)
		{
			return;
		}
		TileEntity tile = event.world.func_147438_o(event.x, event.y, event.z);
		if(tile != null && tile instanceof TileMachine)
		{
			TileMachine machine = (TileMachine) tile;
			int color = machine.getColor();
			// Repainting with the machine's current colour returns before painted is set, so that
			// event is left unpainted.
			if(event.color == color)
			{
				return;
			}
			// painted is set on both sides, but the machine's colour changes only where
			// isSimulating holds.
			event.painted = true;
			if(ProjectAlchemy.proxy.isSimulating(event.world))
			{
				machine.setColor(event.color);
				// Passes 2 and the new colour, together with the tile's position and
				// func_145838_q, to its world's func_147452_c.
				tile.func_145831_w().func_147452_c(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, tile.func_145838_q(), 2, ((TileMachine)tile).getColor());
			}
		}
	}

	public static boolean isHammer(ItemStack stack)
	{
		try
		{
			// A null stack or null ForgeHammer throws and gives false. isCutter below follows the
			// same rule.
			return stack.func_77973_b() == ForgeHammer.func_77973_b();
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public static boolean isCutter(ItemStack stack)
	{
		try
		{
			return stack.func_77973_b() == cutter.func_77973_b();
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	
}
