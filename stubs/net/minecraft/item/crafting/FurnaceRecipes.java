// Stand-in for the game's FurnaceRecipes, written from the mod's callers.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class FurnaceRecipes {

	private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();

	private final List<ItemStack> inputs = new ArrayList<ItemStack>();
	private final List<ItemStack> outputs = new ArrayList<ItemStack>();
	private final List<Float> xp = new ArrayList<Float>();

	private FurnaceRecipes() {
		// Some of the game's own smelting.
		func_151394_a(new ItemStack(Blocks.field_150366_p), new ItemStack(Items.field_151042_j), 0.7F);
		func_151394_a(new ItemStack(Blocks.field_150352_o), new ItemStack(Items.field_151043_k), 1.0F);
		func_151394_a(new ItemStack(Blocks.field_150347_e), new ItemStack(Blocks.field_150348_b), 0.1F);
		func_151394_a(new ItemStack(Blocks.field_150354_m), new ItemStack(Blocks.field_150359_w), 0.1F);
		func_151394_a(new ItemStack(Blocks.field_150364_r, 1, 32767), new ItemStack(Items.field_151044_h, 1, 1), 0.15F);
		func_151394_a(new ItemStack(Items.field_151147_al), new ItemStack(Items.field_151157_am), 0.35F);
		func_151394_a(new ItemStack(Items.field_151082_bd), new ItemStack(Items.field_151083_be), 0.35F);
		func_151394_a(new ItemStack(Items.field_151076_bf), new ItemStack(Items.field_151077_bg), 0.35F);
		func_151394_a(new ItemStack(Items.field_151115_aP), new ItemStack(Items.field_151101_aQ), 0.35F);
	}

	public static FurnaceRecipes func_77602_a() {
		return INSTANCE;
	}

	/** How many smelting recipes there are, for the launcher. */
	public int size() {
		return inputs.size();
	}

	public void func_151394_a(ItemStack input, ItemStack output, float experience) {
		inputs.add(input);
		outputs.add(output);
		xp.add(experience);
	}

	private static boolean matches(ItemStack recipe, ItemStack stack) {
		return recipe.func_77973_b() == stack.func_77973_b() && (recipe.func_77960_j() == 32767 || recipe.func_77960_j() == stack.func_77960_j());
	}

	/** The smelting result for the stack (the stored stack itself), or null. */
	public ItemStack func_151395_a(ItemStack stack) {
		if (stack == null) return null;
		// The first match in insertion order wins here; the game keeps inputs in a hash map, so
		// which of two overlapping inputs wins follows map order.
		for (int i = 0; i < inputs.size(); i++)
			if (matches(inputs.get(i), stack)) return outputs.get(i);
		return null;
	}

	/** Experience for a result stack. */
	public float func_151398_b(ItemStack result) {
		for (int i = 0; i < outputs.size(); i++)
			if (matches(outputs.get(i), result)) return xp.get(i);
		return 0.0F;
	}

}
