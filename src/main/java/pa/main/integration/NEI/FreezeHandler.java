/*
 * Reuses GrindHandler's layout, search and overlay logic for freezing, changing only the recipe
 * source to PluginFreezing and the names; the "freezing" overlay id lists every recipe shown.
 */
package pa.main.integration.NEI;

import java.util.ArrayList;

import pa.api.recipe.IFreezeRecipe;
import pa.main.plugin.PluginFreezing;

/**
 * NEI handler for the alchemy furnace's freezing; hidden recipes are left out.
 */
public class FreezeHandler extends GrindHandler {

	@Override
	protected ArrayList<CachedProcessRecipe> allRecipes() {
		ArrayList<CachedProcessRecipe> list = new ArrayList<CachedProcessRecipe>();
		for (IFreezeRecipe recipe : PluginFreezing.freezables) {
			// Recipes missing an input or an output are skipped, as in the grinding list.
			if (!recipe.isHidden() && recipe.getInput() != null && recipe.getOutput() != null)
				list.add(new CachedProcessRecipe(recipe.getInput(), recipe.getOutput(), recipe.getBonus(), recipe.getChance()));
		}
		return list;
	}

	@Override
	public String getRecipeName() {
		return "Freezing";
	}

	@Override
	public String getOverlayIdentifier() {
		return "freezing";
	}
}
