/*
 * Feeds NEI shaped-crafting listings for the mod's recipes by filling the inherited arecipes list
 * of ShapedRecipeHandler. Each lookup walks the whole CraftingManager recipe list.
 * ShapedPACrafting recipes become CachedShapedRecipe entries built from their width, height, input
 * and output. AlchemyPackUpgradeRecipe entries instead get a built 3x3 layout, a pack ringed by
 * leather and wool, whose stored "size" differs by 8 between input and output. Every cached recipe
 * gets computeVisuals before it is added, and exceptions go to DebugUtils.printError.
 */
package pa.main.integration.NEI;

import codechicken.nei.NEIServerUtils;
import codechicken.nei.recipe.ShapedRecipeHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;

import pa.data.PAItems;
import pa.item.ItemAlchemyPack;
import pa.recipe.AlchemyPackUpgradeRecipe;
import pa.recipe.ShapedPACrafting;
import pa.recipe.VellumRecipe;
import pa.util.debug.DebugUtils;

public class ShapedPACraftingHandler extends ShapedRecipeHandler {

	/** tests if an IRecipe is a ShapedPACrafting recipe **/
	private static boolean isDartRecipe(IRecipe recipe) {
		// Uses instanceof, so subclasses of ShapedPACrafting count too.
		if (recipe instanceof ShapedPACrafting)
			return true;
		return false;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void loadCraftingRecipes(String outputId, Object... results) {
		// A null results array returns before any recipe is added.
		if (results == null) return;
		try {
			// Only the "crafting" id lists every visible ShapedPACrafting recipe; any other id is
			// passed to the superclass.
			if (outputId.equals("crafting") && getClass() == getClass()) {

				List<IRecipe> allrecipes = CraftingManager.func_77594_a().func_77592_b();
				for (IRecipe irecipe: allrecipes) {

					CachedShapedRecipe recipe = null;

					// Recipes of any other type leave recipe null and are skipped at the null
					// check below.
					if (isDartRecipe(irecipe)) {
						ShapedPACrafting dartCrafting = (ShapedPACrafting) irecipe;
						// Only ShapedPACrafting recipes become cached recipes here; hidden ones
						// are not listed.
						if (dartCrafting.hidden)
							continue;
						recipe = new CachedShapedRecipe(this, dartCrafting.width, dartCrafting.height, dartCrafting.getInput(), dartCrafting.func_77571_b());
					}

					if (recipe == null)
						continue;

					// Visuals are computed before the recipe joins arecipes, the same order the
					// other two lookups use.
					recipe.computeVisuals();
					arecipes.add(recipe);
				}

			} else {

				try {
					// Exceptions from the superclass are dropped here and never reach printError.
					super.loadCraftingRecipes(outputId, results);
				} catch (Exception e) {}
			}
		}catch (Exception e) {
			DebugUtils.printError(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void loadCraftingRecipes(ItemStack result) {
		try {
			boolean override = false;
			// When a pack is requested, override lets every recipe past the stack-type test below,
			// so the upgrade recipe is reached even though its own output is not compared.
			if (result != null
					&& result.func_77973_b() instanceof ItemAlchemyPack)
				override = true;
			List<IRecipe> allrecipes = CraftingManager.func_77594_a().func_77592_b();
			for (IRecipe irecipe : allrecipes) {
				if (NEIServerUtils.areStacksSameTypeCrafting(
						irecipe.func_77571_b(), result)
						|| override) {

					CachedShapedRecipe recipe = null;

					if (isDartRecipe(irecipe)) {

						// With a pack requested, ShapedPACrafting recipes whose output is not a
						// pack are skipped, so the override does not list unrelated recipes.
						ShapedPACrafting dartCrafting = (ShapedPACrafting) irecipe;

						/** do not display the recipe if hidden or invalid **/
						if (dartCrafting.hidden
								|| dartCrafting.getInput() == null
								|| dartCrafting.func_77571_b() == null
								|| (result != null 
										&& result.func_77973_b() instanceof ItemAlchemyPack
										&& !(dartCrafting.func_77571_b()
												.func_77973_b() instanceof ItemAlchemyPack)))
							continue;

						recipe = new CachedShapedRecipe(this,
								dartCrafting.width, dartCrafting.height,
								dartCrafting.getInput(),
								dartCrafting.func_77571_b());
					} else if (irecipe instanceof AlchemyPackUpgradeRecipe) {

						if (result.func_77973_b() instanceof ItemAlchemyPack) {

							// A stack without a tag counts as size 8, which is then skipped
							// because only 16 passes.
							int size = 8;
							if (result.func_77942_o())
								size = result.func_77978_p().func_74762_e(
										"size");
							// Only a requested pack of size 16 gets a recipe, shown as the upgrade
							// from size 8.
							override = size >= 16 && size <= 16;
							if (!override)
								continue;

							NBTTagCompound comp;
							if (result.func_77942_o())
								comp = (NBTTagCompound) result.func_77978_p()
										.func_74737_b();
							else
								comp = new NBTTagCompound();

							// The input pack shows 8 less than the request, e.g. 16 becomes 8.
							comp.func_74768_a("size", size - 8);

							ItemStack leather = new ItemStack(
									Items.field_151116_aA);
							ArrayList<ItemStack> wool = new ArrayList<ItemStack>();
							for (int i = 0; i < 16; i++)
								wool.add(new ItemStack(Blocks.field_150325_L, 1,
										i));
							ItemStack pack = new ItemStack(PAItems.pack, 1,
									result.func_77960_j());
							pack.func_77982_d((NBTTagCompound) comp.func_74737_b());

							// Row by row: leather in the corners, wool on the edges, the pack in
							// the centre; the wool list holds all 16 metadata values as
							// alternatives.
							Object[] input = new Object[] { leather, wool,
									leather, wool, pack, wool, leather, wool,
									leather };

							// The output keeps the requested metadata and tag, with size set back
							// to the requested value.
							ItemStack upgraded = new ItemStack(PAItems.pack, 1,
									result.func_77960_j());
							upgraded.func_77982_d((NBTTagCompound) comp
									.func_74737_b());
							upgraded.func_77978_p().func_74768_a(
									"size", size);

							recipe = new CachedShapedRecipe(this, 3, 3, input,
									upgraded);
						} else if (irecipe instanceof VellumRecipe) {

						}
					}

					if (recipe == null)
						continue;

					recipe.computeVisuals();
					arecipes.add(recipe);
				}
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
	}

	// *** NEI crafting recipe support ***//
	/**
	 * finds craft recipes that use the specified ingredient stack
	 **/
	@SuppressWarnings("unchecked")
	public void loadUsageRecipes(ItemStack ingredient) {
		try {
			boolean override = false;
			List<IRecipe> allrecipes = CraftingManager.func_77594_a().func_77592_b();
			for (IRecipe irecipe : allrecipes) {
				try{

					CachedShapedRecipe recipe = null;

					if (isDartRecipe(irecipe)) {
						override = false;
						ShapedPACrafting dartCrafting = (ShapedPACrafting) irecipe;

						if (dartCrafting.hidden
								|| (dartCrafting.width <= 0 && dartCrafting.height <= 0))
							continue;
						// skip recipes that cannot be turned into a cached recipe
						try {
							recipe = new CachedShapedRecipe(this,
									dartCrafting.width, dartCrafting.height,
									dartCrafting.getInput(),
									dartCrafting.func_77571_b());
						} catch (Exception e) {
							continue;
						}
						
					} else if (irecipe instanceof AlchemyPackUpgradeRecipe) {

						// Usage lookup for the upgrade applies when the ingredient is a pack, the
						// leather item or the wool block's item.
						if (ingredient.func_77973_b() instanceof ItemAlchemyPack
								|| ingredient.func_77973_b() == Items.field_151116_aA
								|| ingredient.func_77973_b() == Item.func_150898_a(Blocks.field_150325_L)) {

							int size = 8;
							if (ingredient.func_77942_o())
								size = ingredient.func_77978_p().func_74762_e(
										"size");
							// Only sizes 8 to 15 can still be upgraded; e.g. 8 gives an output of
							// 16, while 16 is skipped.
							override = size >= 8 && size < 16;
							if (!override)
								continue;

							NBTTagCompound comp;
							if (ingredient.func_77942_o())
								comp = (NBTTagCompound) ingredient
										.func_77978_p().func_74737_b();
							else
								comp = new NBTTagCompound();

							// Leather or wool ingredients show a pack with metadata 15; a pack
							// ingredient keeps its own.
							int packMeta = 15;
							if (ingredient.func_77973_b() instanceof ItemAlchemyPack)
								packMeta = ingredient.func_77960_j();

							// An empty tag gets the size written in, so the shown input pack
							// carries the default 8.
							if (comp.func_82582_d())
								comp.func_74768_a("size", size);

							ItemStack leather = new ItemStack(
									Items.field_151116_aA);
							ArrayList<ItemStack> wool = new ArrayList<ItemStack>();
							for (int i = 0; i < 16; i++)
								wool.add(new ItemStack(Blocks.field_150325_L, 1,
										i));

							ItemStack pack = new ItemStack(PAItems.pack, 1,
									packMeta);
							pack.func_77982_d((NBTTagCompound) comp.func_74737_b());

							Object[] input = new Object[] { leather, wool,
									leather, wool, pack, wool, leather, wool,
									leather };

							ItemStack upgraded = new ItemStack(PAItems.pack, 1,
									packMeta);
							upgraded.func_77982_d((NBTTagCompound) comp
									.func_74737_b());
							// The output size is the input size plus 8.
							upgraded.func_77978_p().func_74768_a(
									"size", size + 8);

							recipe = new CachedShapedRecipe(this, 3, 3, input,
									upgraded);
						} else if (irecipe instanceof VellumRecipe) {

						}
					}

					if (recipe == null)
						continue;

					// An active override keeps upgrade recipes even when the ingredient match
					// fails, since their layout was built around the searched item.
					if (!recipe.contains(recipe.ingredients, ingredient) && !override)
						continue;

					recipe.computeVisuals();
					//recheck after computeVisuals when there is no override
					if (!recipe.contains(recipe.ingredients, ingredient) && !override)
						continue;
					
					// Points the cached ingredients at the searched stack before the recipe is
					// listed.
					recipe.setIngredientPermutation(recipe.ingredients, ingredient);
					arecipes.add(recipe);
					
				} catch (Exception e) {
					// This per-recipe catch logs one failing recipe and lets the loop continue
					// with the rest.
					DebugUtils.printError(e);
				}
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
	}

	@Override
	public String getRecipeName() {
		// The title NEI shows for the recipes from this handler.
		return "Alchemical Crafting";
	}
}
