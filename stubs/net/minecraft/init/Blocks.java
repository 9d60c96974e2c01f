// Stand-in for the game's Blocks, written from the mod's callers.
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeavesBase;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.tileentity.TileEntityDropper;
import net.minecraft.tileentity.TileEntityEnchantmentTable;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.tileentity.TileEntityNote;
import net.minecraft.world.World;

/** The game's blocks that the mod names, registered as "minecraft:<name>" with their items. */
public class Blocks {

	/**
	 * Every block here but the wood, water and air ones shares the material that stone uses, so
	 * sand, grass, glass, lava, wool and leaves all get it, where the game gives each of these its
	 * own.
	 */
	public static final Block field_150350_a = reg("air", new Block(Material.field_151579_a), null);
	public static final Block field_150348_b = reg("stone", new Block(Material.field_151576_e));
	public static final Block field_150349_c = reg("grass", new Growable(Material.field_151576_e));
	public static final Block field_150346_d = reg("dirt", new Block(Material.field_151576_e));
	public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e));
	public static final Block field_150344_f = reg("planks", new Block(Material.field_151575_d));
	public static final Block field_150345_g = reg("sapling", new Growable(Material.field_151576_e));
	/**
	 * Only bedrock and obsidian get a hardness, matching the game's; every other block keeps the
	 * stub Block default, where the game sets each block's own.
	 */
	public static final Block field_150357_h = reg("bedrock", new Block(Material.field_151576_e).func_149711_c(-1F));
	public static final Block field_150358_i = reg("flowing_water", new Block(Material.field_151586_h), null);
	public static final Block field_150355_j = reg("water", new Block(Material.field_151586_h), null);
	public static final Block field_150356_k = reg("flowing_lava", new Block(Material.field_151576_e), null);
	public static final Block field_150353_l = reg("lava", new Block(Material.field_151576_e), null);
	public static final Block field_150354_m = reg("sand", new Block(Material.field_151576_e));
	public static final Block field_150351_n = reg("gravel", new Block(Material.field_151576_e));
	public static final Block field_150352_o = reg("gold_ore", new Block(Material.field_151576_e));
	public static final Block field_150366_p = reg("iron_ore", new Block(Material.field_151576_e));
	public static final Block field_150365_q = reg("coal_ore", new Block(Material.field_151576_e));
	public static final Block field_150364_r = reg("log", new Block(Material.field_151575_d));
	public static final Block field_150363_s = reg("log2", new Block(Material.field_151575_d));
	public static final Block field_150362_t = reg("leaves", new BlockLeavesBase(Material.field_151576_e));
	public static final Block field_150361_u = reg("leaves2", new BlockLeavesBase(Material.field_151576_e));
	public static final Block field_150360_v = reg("sponge", new Block(Material.field_151576_e));
	public static final Block field_150359_w = reg("glass", new Block(Material.field_151576_e));
	public static final Block field_150369_x = reg("lapis_ore", new Block(Material.field_151576_e));
	public static final Block field_150368_y = reg("lapis_block", new Block(Material.field_151576_e));
	public static final Block field_150367_z = reg("dispenser", new Block(Material.field_151576_e).withTile(TileEntityDispenser.class));
	public static final Block field_150322_A = reg("sandstone", new Block(Material.field_151576_e));
	public static final Block field_150323_B = reg("noteblock", new Block(Material.field_151575_d).withTile(TileEntityNote.class));
	public static final Block field_150318_D = reg("golden_rail", new Block(Material.field_151576_e));
	public static final Block field_150319_E = reg("detector_rail", new Block(Material.field_151576_e));
	public static final Block field_150320_F = reg("sticky_piston", new Block(Material.field_151576_e));
	public static final Block field_150321_G = reg("web", new Block(Material.field_151576_e));
	public static final Block field_150329_H = reg("tallgrass", new Growable(Material.field_151576_e));
	public static final Block field_150331_J = reg("piston", new Block(Material.field_151576_e));
	public static final Block field_150325_L = reg("wool", new Block(Material.field_151576_e));
	public static final Block field_150327_N = reg("yellow_flower", new Block(Material.field_151576_e));
	public static final Block field_150328_O = reg("red_flower", new Block(Material.field_151576_e));
	public static final Block field_150338_P = reg("brown_mushroom", new Growable(Material.field_151576_e));
	public static final Block field_150337_Q = reg("red_mushroom", new Growable(Material.field_151576_e));
	public static final Block field_150340_R = reg("gold_block", new Block(Material.field_151576_e));
	public static final Block field_150339_S = reg("iron_block", new Block(Material.field_151576_e));
	public static final Block field_150333_U = reg("stone_slab", new Block(Material.field_151576_e));
	public static final Block field_150336_V = reg("brick_block", new Block(Material.field_151576_e));
	public static final Block field_150335_W = reg("tnt", new Block(Material.field_151576_e));
	public static final Block field_150342_X = reg("bookshelf", new Block(Material.field_151575_d));
	public static final Block field_150341_Y = reg("mossy_cobblestone", new Block(Material.field_151576_e));
	public static final Block field_150343_Z = reg("obsidian", new Block(Material.field_151576_e).func_149711_c(50F));
	public static final Block field_150478_aa = reg("torch", new Block(Material.field_151576_e));
	public static final Block field_150474_ac = reg("mob_spawner", new Block(Material.field_151576_e).withTile(TileEntityMobSpawner.class));
	public static final Block field_150476_ad = reg("oak_stairs", new Block(Material.field_151575_d));
	public static final Block field_150486_ae = reg("chest", new Block(Material.field_151575_d).withTile(TileEntityChest.class));
	public static final Block field_150482_ag = reg("diamond_ore", new Block(Material.field_151576_e));
	public static final Block field_150484_ah = reg("diamond_block", new Block(Material.field_151576_e));
	public static final Block field_150462_ai = reg("crafting_table", new Block(Material.field_151575_d));
	public static final Block field_150458_ak = reg("farmland", new Block(Material.field_151576_e));
	public static final Block field_150460_al = reg("furnace", new Block(Material.field_151576_e).withTile(TileEntityFurnace.class));
	public static final Block field_150468_ap = reg("ladder", new Block(Material.field_151575_d));
	public static final Block field_150448_aq = reg("rail", new Block(Material.field_151576_e));
	public static final Block field_150446_ar = reg("stone_stairs", new Block(Material.field_151576_e));
	public static final Block field_150442_at = reg("lever", new Block(Material.field_151576_e));
	public static final Block field_150456_au = reg("stone_pressure_plate", new Block(Material.field_151576_e));
	public static final Block field_150452_aw = reg("wooden_pressure_plate", new Block(Material.field_151575_d));
	public static final Block field_150450_ax = reg("redstone_ore", new Block(Material.field_151576_e));
	public static final Block field_150439_ay = reg("lit_redstone_ore", new Block(Material.field_151576_e));
	public static final Block field_150429_aA = reg("redstone_torch", new Block(Material.field_151576_e));
	public static final Block field_150430_aB = reg("stone_button", new Block(Material.field_151576_e));
	public static final Block field_150431_aC = reg("snow_layer", new Block(Material.field_151576_e));
	public static final Block field_150432_aD = reg("ice", new Block(Material.field_151576_e));
	public static final Block field_150433_aE = reg("snow", new Block(Material.field_151576_e));
	public static final Block field_150434_aF = reg("cactus", new Block(Material.field_151576_e));
	public static final Block field_150435_aG = reg("clay", new Block(Material.field_151576_e));
	public static final Block field_150436_aH = reg("reeds", new Block(Material.field_151576_e), Items.field_151120_aE);
	public static final Block field_150421_aI = reg("jukebox", new Block(Material.field_151575_d));
	public static final Block field_150422_aJ = reg("fence", new Block(Material.field_151575_d));
	public static final Block field_150423_aK = reg("pumpkin", new Block(Material.field_151576_e));
	public static final Block field_150424_aL = reg("netherrack", new Block(Material.field_151576_e));
	public static final Block field_150425_aM = reg("soul_sand", new Block(Material.field_151576_e));
	public static final Block field_150426_aN = reg("glowstone", new Block(Material.field_151576_e));
	public static final Block field_150428_aP = reg("lit_pumpkin", new Block(Material.field_151576_e));
	public static final Block field_150415_aT = reg("trapdoor", new Block(Material.field_151575_d));
	public static final Block field_150417_aV = reg("stonebrick", new Block(Material.field_151576_e));
	public static final Block field_150411_aY = reg("iron_bars", new Block(Material.field_151576_e));
	public static final Block field_150410_aZ = reg("glass_pane", new Block(Material.field_151576_e));
	public static final Block field_150440_ba = reg("melon_block", new Block(Material.field_151576_e));
	public static final Block field_150395_bd = reg("vine", new Block(Material.field_151576_e));
	public static final Block field_150396_be = reg("fence_gate", new Block(Material.field_151575_d));
	public static final Block field_150389_bf = reg("brick_stairs", new Block(Material.field_151576_e));
	public static final Block field_150390_bg = reg("stone_brick_stairs", new Block(Material.field_151576_e));
	public static final Block field_150391_bh = reg("mycelium", new Block(Material.field_151576_e));
	public static final Block field_150392_bi = reg("waterlily", new Block(Material.field_151576_e));
	public static final Block field_150385_bj = reg("nether_brick", new Block(Material.field_151576_e));
	public static final Block field_150386_bk = reg("nether_brick_fence", new Block(Material.field_151576_e));
	public static final Block field_150387_bl = reg("nether_brick_stairs", new Block(Material.field_151576_e));
	public static final Block field_150381_bn = reg("enchanting_table", new Block(Material.field_151576_e).withTile(TileEntityEnchantmentTable.class));
	public static final Block field_150383_bp = reg("cauldron", new Block(Material.field_151576_e), Items.field_151066_bu);
	public static final Block field_150379_bu = reg("redstone_lamp", new Block(Material.field_151576_e));
	public static final Block field_150376_bx = reg("wooden_slab", new Block(Material.field_151575_d));
	public static final Block field_150372_bz = reg("sandstone_stairs", new Block(Material.field_151576_e));
	public static final Block field_150412_bA = reg("emerald_ore", new Block(Material.field_151576_e));
	/**
	 * No tile entity here, as also for jukebox and daylight_detector, though the game gives all
	 * three one.
	 */
	public static final Block field_150477_bB = reg("ender_chest", new Block(Material.field_151576_e));
	public static final Block field_150479_bC = reg("tripwire_hook", new Block(Material.field_151576_e));
	public static final Block field_150475_bE = reg("emerald_block", new Block(Material.field_151576_e));
	public static final Block field_150485_bF = reg("spruce_stairs", new Block(Material.field_151575_d));
	public static final Block field_150487_bG = reg("birch_stairs", new Block(Material.field_151575_d));
	public static final Block field_150481_bH = reg("jungle_stairs", new Block(Material.field_151575_d));
	public static final Block field_150463_bK = reg("cobblestone_wall", new Block(Material.field_151576_e));
	public static final Block field_150471_bO = reg("wooden_button", new Block(Material.field_151575_d));
	public static final Block field_150467_bQ = reg("anvil", new Block(Material.field_151576_e));
	public static final Block field_150447_bR = reg("trapped_chest", new Block(Material.field_151575_d).withTile(TileEntityChest.class));
	public static final Block field_150445_bS = reg("light_weighted_pressure_plate", new Block(Material.field_151576_e));
	public static final Block field_150443_bT = reg("heavy_weighted_pressure_plate", new Block(Material.field_151576_e));
	public static final Block field_150453_bW = reg("daylight_detector", new Block(Material.field_151576_e));
	public static final Block field_150451_bX = reg("redstone_block", new Block(Material.field_151576_e));
	public static final Block field_150449_bY = reg("quartz_ore", new Block(Material.field_151576_e));
	public static final Block field_150438_bZ = reg("hopper", new Block(Material.field_151576_e).withTile(TileEntityHopper.class));
	public static final Block field_150371_ca = reg("quartz_block", new Block(Material.field_151576_e));
	public static final Block field_150370_cb = reg("quartz_stairs", new Block(Material.field_151576_e));
	public static final Block field_150408_cc = reg("activator_rail", new Block(Material.field_151576_e));
	public static final Block field_150409_cd = reg("dropper", new Block(Material.field_151576_e).withTile(TileEntityDropper.class));
	public static final Block field_150406_ce = reg("stained_hardened_clay", new Block(Material.field_151576_e));
	public static final Block field_150407_cf = reg("hay_block", new Block(Material.field_151576_e));
	public static final Block field_150404_cg = reg("carpet", new Block(Material.field_151576_e));
	public static final Block field_150405_ch = reg("hardened_clay", new Block(Material.field_151576_e));
	public static final Block field_150402_ci = reg("coal_block", new Block(Material.field_151576_e));
	public static final Block field_150403_cj = reg("packed_ice", new Block(Material.field_151576_e));
	public static final Block field_150400_ck = reg("acacia_stairs", new Block(Material.field_151575_d));
	public static final Block field_150401_cl = reg("dark_oak_stairs", new Block(Material.field_151575_d));
	public static final Block field_150398_cm = reg("double_plant", new Block(Material.field_151576_e));
	public static final Block field_150399_cn = reg("stained_glass", new Block(Material.field_151576_e));
	public static final Block field_150397_co = reg("stained_glass_pane", new Block(Material.field_151576_e));

	private static Block reg(String name, Block block) {
		return reg(name, block, new ItemBlock(block));
	}

	/**
	 * The game adds its blocks with numeric ids through its own block registry, not GameRegistry,
	 * and gives many an unlocalized name unlike the registry name, for example goldenRail for
	 * golden_rail; here both names are always the same.
	 */
	private static Block reg(String name, Block block, Item item) {
		GameRegistry.add("minecraft", name, block.func_149663_c(name), item);
		return block;
	}

	/** A plant that bonemeal grows: each growth raises its metadata stage, up to 7. */
	private static class Growable extends Block implements IGrowable {

		Growable(Material material) {
			super(material);
		}

		/**
		 * Allows growth while the metadata is below 7, so a block at stage 6 grows once more and
		 * then stops; the game's sapling and grass pass this check at any metadata.
		 */
		public boolean func_149851_a(World world, int x, int y, int z, boolean client) {
			return world.func_72805_g(x, y, z) < 7;
		}

		/**
		 * Only raises the stage by one; in the game a sapling ends up as a tree, a mushroom
		 * becomes a huge mushroom, tall grass a double plant, and grass scatters plants on the
		 * blocks around it.
		 */
		public void func_149853_b(World world, Random rand, int x, int y, int z) {
			world.func_72921_c(x, y, z, world.func_72805_g(x, y, z) + 1, 2);
		}
	}

}
