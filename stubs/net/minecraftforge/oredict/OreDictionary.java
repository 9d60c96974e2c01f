// Stand-in for Forge's OreDictionary, written from the mod's callers.
package net.minecraftforge.oredict;

import cpw.mods.fml.common.eventhandler.Event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public class OreDictionary {

	public static final int WILDCARD_VALUE = 32767;

	private static final List<String> NAMES = new ArrayList<String>();
	private static final List<ArrayList<ItemStack>> ORES = new ArrayList<ArrayList<ItemStack>>();

	public static class OreRegisterEvent extends Event {
		/**
		 * Both arguments are dropped; Forge's event keeps them in Name and Ore.
		 */
		public OreRegisterEvent(String name, ItemStack ore) {
		}
	}

	static {
		// The game's own entries that the mod names.
		for (Block b : new Block[] {Blocks.field_150364_r, Blocks.field_150363_s})
			registerOre("logWood", new ItemStack(b, 1, WILDCARD_VALUE));
		registerOre("plankWood", new ItemStack(Blocks.field_150344_f, 1, WILDCARD_VALUE));
		registerOre("slabWood", new ItemStack(Blocks.field_150376_bx, 1, WILDCARD_VALUE));
		for (Block b : new Block[] {Blocks.field_150476_ad, Blocks.field_150485_bF, Blocks.field_150487_bG, Blocks.field_150481_bH, Blocks.field_150400_ck, Blocks.field_150401_cl})
			registerOre("stairWood", new ItemStack(b, 1, WILDCARD_VALUE));
		registerOre("treeSapling", new ItemStack(Blocks.field_150345_g, 1, WILDCARD_VALUE));
		for (Block b : new Block[] {Blocks.field_150362_t, Blocks.field_150361_u})
			registerOre("treeLeaves", new ItemStack(b, 1, WILDCARD_VALUE));
		// Forge also registers entries left out here, such as oreDiamond, stone and cobblestone.
		registerOre("oreIron", new ItemStack(Blocks.field_150366_p));
		registerOre("oreGold", new ItemStack(Blocks.field_150352_o));
		registerOre("ingotIron", new ItemStack(Items.field_151042_j));
		registerOre("ingotGold", new ItemStack(Items.field_151043_k));
		registerOre("gemDiamond", new ItemStack(Items.field_151045_i));
		registerOre("blockIron", new ItemStack(Blocks.field_150339_S));
		registerOre("blockGold", new ItemStack(Blocks.field_150340_R));
		String[] dyes = {"Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray", "Gray", "Pink", "Lime", "Yellow", "LightBlue", "Magenta", "Orange", "White"};
		for (int i = 0; i < dyes.length; i++)
			registerOre("dye" + dyes[i], new ItemStack(Items.field_151100_aR, 1, i));
	}

	public static int getOreID(String name) {
		int id = NAMES.indexOf(name);
		if (id < 0) {
			id = NAMES.size();
			NAMES.add(name);
			ORES.add(new ArrayList<ItemStack>());
		}
		return id;
	}

	public static String getOreName(int id) {
		return id >= 0 && id < NAMES.size() ? NAMES.get(id) : "Unknown";
	}

	/** Adds a copy of the stack under the name and posts OreRegisterEvent. */
	public static void registerOre(String name, ItemStack ore) {
		// The name "Unknown" is registered here too, while Forge skips it.
		ItemStack copy = ore.func_77946_l();
		ORES.get(getOreID(name)).add(copy);
		MinecraftForge.EVENT_BUS.post(new OreRegisterEvent(name, copy));
	}

	/** The live list of stacks under the name (empty for an unknown name). */
	public static ArrayList<ItemStack> getOres(String name) {
		return ORES.get(getOreID(name));
	}

	public static ArrayList<ItemStack> getOres(int id) {
		return id >= 0 && id < ORES.size() ? ORES.get(id) : new ArrayList<ItemStack>();
	}

	/** Every name holding the stack, in registration order. */
	public static int[] getOreIDs(ItemStack stack) {
		List<Integer> found = new ArrayList<Integer>();
		// A null stack or item gives an empty array here, where Forge throws
		// IllegalArgumentException.
		if (stack != null && stack.func_77973_b() != null)
			for (int id = 0; id < ORES.size(); id++)
				for (ItemStack ore : ORES.get(id))
					if (itemMatches(ore, stack, false)) {
						found.add(id);
						break;
					}
		int[] ids = new int[found.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = found.get(i);
		return ids;
	}

	/** The first name holding the stack, or -1. */
	public static int getOreID(ItemStack stack) {
		int[] ids = getOreIDs(stack);
		return ids.length > 0 ? ids[0] : -1;
	}

	/** Same item, and same damage unless the target's is the wildcard and strict is off. */
	public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
		// Two nulls match here, where Forge's version throws a NullPointerException.
		if (target == null || input == null) return target == input;
		return target.func_77973_b() == input.func_77973_b()
				&& ((target.func_77960_j() == WILDCARD_VALUE && !strict) || target.func_77960_j() == input.func_77960_j());
	}

}
