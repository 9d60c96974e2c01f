package pa.main.plugin;

import java.util.ArrayList;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.oredict.OreDictionary;

import pa.data.PAItems;
import pa.item.ItemVellum;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.recipe.VellumRecipe;

/**
 * Makes the vellum, its crafting recipes and the recipe that moves a vellum's enchantments onto
 * an item. Other plugins add their own swords and tools to the lists below.
 */
public class PluginVellum extends Plugin
{
	/** Extra items taken by sword and tool vellums; damage 32767 matches any damage. */
	public static ArrayList<ItemStack> swords = new ArrayList<ItemStack>();
	public static ArrayList<ItemStack> tools = new ArrayList<ItemStack>();

	@Override
	public void preInit()
	{
		PAItems.vellum = new ItemVellum();
	}

	@Override
	public void postInit()
	{
		ProjectAlchemy.proxy.addShapelessRecipe(new ItemStack(PAItems.vellum, 1, ItemVellum.TYPE_NONE), new Object[] { Items.field_151121_aF, Items.field_151116_aA });

		// Each typed vellum is a blank vellum plus a plain item of that kind; its config key
		// removes just that recipe.
		addVellum(Config.armorVellum, ItemVellum.TYPE_ARMOR, Items.field_151027_R);
		addVellum(Config.helmVellum, ItemVellum.TYPE_HELM, Items.field_151024_Q);
		addVellum(Config.bootVellum, ItemVellum.TYPE_BOOTS, Items.field_151021_T);
		addVellum(Config.swordVellum, ItemVellum.TYPE_SWORD, Items.field_151041_m);
		addVellum(Config.toolVellum, ItemVellum.TYPE_MINE, Items.field_151039_o);
		addVellum(Config.bowVellum, ItemVellum.TYPE_BOW, Items.field_151031_f);
		addVellum(Config.rodVellum, ItemVellum.TYPE_FISHING, Items.field_151112_aM);

		CraftingManager.func_77594_a().func_77592_b().add(new VellumRecipe());
	}

	private static void addVellum(boolean enabled, int type, Item marker)
	{
		if (enabled)
			ProjectAlchemy.proxy.addShapelessRecipe(new ItemStack(PAItems.vellum, 1, type), new Object[] { new ItemStack(PAItems.vellum, 1, ItemVellum.TYPE_NONE), marker });
	}

	public static boolean isSword(ItemStack stack)
	{
		return isListed(swords, stack);
	}

	public static boolean isTool(ItemStack stack)
	{
		return isListed(tools, stack);
	}

	private static boolean isListed(ArrayList<ItemStack> list, ItemStack stack)
	{
		if (stack == null)
			return false;
		for (ItemStack check : list)
		{
			if (check != null && check.func_77973_b() == stack.func_77973_b() && (check.func_77960_j() == OreDictionary.WILDCARD_VALUE || check.func_77960_j() == stack.func_77960_j()))
				return true;
		}
		return false;
	}
}
