package pa.main.plugin;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import pa.api.recipe.GrindStack;
import pa.api.recipe.IGrindRecipe;
import pa.data.PAItems;
import pa.item.ItemResource;
import pa.util.ItemUtils;

/**
 * Grinding recipes for the alchemy furnace's grind upgrade and for area tools with grinding: an
 * ore gives two dusts, an ingot one, and each dust smelts back into its ingot.
 */
public class PluginGrinding extends Plugin
{
	public static ArrayList<IGrindRecipe> grindables = new ArrayList<IGrindRecipe>();

	/** The first ingot of each type in the ore dictionary, null when no mod adds it. */
	public static ItemStack ingotCopper, ingotTin, ingotSilver, ingotLead, ingotNickel, ingotPlatinum;

	/** In dust order: meta DUST_START_META + index. */
	private static final String[] TYPES = { "Iron", "Gold", "Copper", "Tin", "Silver", "Lead", "Nickel", "Platinum" };

	@Override
	public void postInit()
	{
		ingotCopper = ItemUtils.getFirstOre("ingotCopper");
		ingotTin = ItemUtils.getFirstOre("ingotTin");
		ingotSilver = ItemUtils.getFirstOre("ingotSilver");
		ingotLead = ItemUtils.getFirstOre("ingotLead");
		ingotNickel = ItemUtils.getFirstOre("ingotNickel");
		ingotPlatinum = ItemUtils.getFirstOre("ingotPlatinum");

		for (int i = 0; i < TYPES.length; i++)
		{
			ItemStack ingot = i == 0 ? new ItemStack(Items.field_151042_j) : i == 1 ? new ItemStack(Items.field_151043_k) : ItemUtils.getFirstOre("ingot" + TYPES[i]);
			if (ingot == null)
				continue;
			for (ItemStack ore : OreDictionary.getOres("ore" + TYPES[i]))
				addForceGrindable(ore, new ItemStack(PAItems.resource, 2, ItemResource.DUST_START_META + i));
			for (ItemStack each : OreDictionary.getOres("ingot" + TYPES[i]))
				addForceGrindable(each, new ItemStack(PAItems.resource, 1, ItemResource.DUST_START_META + i));
			GameRegistry.addSmelting(new ItemStack(PAItems.resource, 1, ItemResource.DUST_START_META + i), new ItemStack(ingot.func_77973_b(), 1, ingot.func_77960_j()), 0.5F);
		}
		addForceGrindable(new ItemStack(Blocks.field_150359_w), new ItemStack(PAItems.resource, 1, ItemResource.GLASS_DUST_META));
	}

	public static void addForceGrindable(ItemStack input, ItemStack output)
	{
		if (input != null && output != null)
			addForceGrindable(new GrindStack(input.func_77946_l(), output.func_77946_l()));
	}

	public static void addForceGrindable(GrindStack recipe)
	{
		if (recipe != null)
			grindables.add(recipe);
	}

	/**
	 * The first recipe whose input matches, or null.
	 */
	public static IGrindRecipe getForceGrindable(ItemStack stack)
	{
		for (IGrindRecipe recipe : grindables)
		{
			if (recipe != null && recipe.matches(stack))
				return recipe;
		}
		return null;
	}
}
