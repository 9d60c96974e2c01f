/*
 * Registers blocks with magnetic strengths, creates the magnet item and its alchemy recipe, and
 * pulls nearby entities toward players carrying an active magnet. Attractors live in one static
 * list, filled from fixed blocks in preInit and from ore dictionary names in postInit. Each
 * player's living update first applies the pull if the player's stored "magnet" flag is set, then
 * rescans the inventory to refresh that flag, so a change in the inventory takes effect on the
 * following update.
 */
package pa.main.plugin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityEgg;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.oredict.OreDictionary;

import pa.alchemy.AlchemyUtil;
import pa.alchemy.CompoundData;
import pa.alchemy.RecipeBook;
import pa.api.IMagneticBlock;
import pa.data.PAItems;
import pa.item.tool.ItemMagnet;
import pa.util.EntityUtils;
import pa.util.debug.DebugUtils;

public class PluginMagnet extends Plugin
{
	/**
	 * Shared by every instance and kept in insertion order, which decides which entry getAttractor
	 * returns first.
	 */
	private static ArrayList<IMagneticBlock> attractors = new ArrayList<IMagneticBlock>();
	/**
	 * Half-width of the search cube around the player; arrows are searched in a cube ten times
	 * wider.
	 */
	private static final float reach = 10.0f;

	@Override
	public void preInit()
	{
		// Fills the list here, before postInit adds ore dictionary entries, so these entries win
		// any duplicate check.
		vanillaSupport();

		//allocate new magnet before recipes
		PAItems.magnet = new ItemMagnet();

		// Registered on both the Forge and FML buses; handleMagnet receives the living update
		// events.
		MinecraftForge.EVENT_BUS.register(this);
		FMLCommonHandler.instance().bus().register(this);
	}

	@Override
	public void init()
	{

	}

	@Override
	public void postInit()
	{
		// Ore dictionary lookups run in postInit, after other mods have had the chance to register
		// their ores.
		oreDictSupport();
		thaumcraftSupport();

		// Stacks passed to RecipeBook with the recipe; one block is added three times, and the two
		// nickel lookups add nothing when no such ores are registered.
		ArrayList<ItemStack> chances = new ArrayList<ItemStack>();
		chances.add(new ItemStack(Items.field_151128_bU));

		for (int i = 0; i < 3; i++)
		{
			chances.add(new ItemStack(Blocks.field_150371_ca));
		}
		chances.add(new ItemStack(Blocks.field_150370_cb));
		chances.add(new ItemStack(Blocks.field_150333_U, 1, 7));
		chances.addAll(OreDictionary.getOres("ingotNickel"));
		chances.addAll(OreDictionary.getOres("dustNickel"));

		// Ingredients are redstone's at 16, plus 20 Iron and 8 Nickel.
		RecipeBook.addRecipe(new ItemStack(PAItems.magnet),
				AlchemyUtil.addElements(AlchemyUtil.addElements(CompoundData.redstone.getIngredients(16f), "Iron", 20f), "Nickel", 8f),
				"item_magnet", chances);
	}

	private static void vanillaSupport()
	{
		addAttractor(new IMagneticBlock(Blocks.field_150449_bY, 0.75f));
		addAttractor(new IMagneticBlock(Blocks.field_150369_x, 0, 1f));
		addAttractor(new IMagneticBlock(Blocks.field_150352_o, 1.5f));
		addAttractor(new IMagneticBlock(Blocks.field_150450_ax, 0, 2f));
		addAttractor(new IMagneticBlock(Blocks.field_150439_ay, 0, 2f));
		addAttractor(new IMagneticBlock(Blocks.field_150451_bX, 0, 2.5f));

		addAttractor(new IMagneticBlock(Blocks.field_150482_ag, 3f));
		addAttractor(new IMagneticBlock(Blocks.field_150412_bA, 3.25f));
		addAttractor(new IMagneticBlock(Blocks.field_150366_p, 3.5f));
		addAttractor(new IMagneticBlock(Blocks.field_150340_R, 4f));
		addAttractor(new IMagneticBlock(Blocks.field_150484_ah, 4.25f));
		addAttractor(new IMagneticBlock(Blocks.field_150475_bE, 4.3f));
		addAttractor(new IMagneticBlock(Blocks.field_150339_S, 4.5f));
		addAttractor(new IMagneticBlock(Blocks.field_150467_bQ, 5f));
	}

	private static void oreDictSupport()
	{
		addOre("oreCopper", 1.25f);
		addOre("oreTin", 1.5f);
		addOre("oreUranium", 1.5f);
		addOre("oreSilver", 2.0f);
		addOre("oreLead", 1.0f);
		addOre("oreNickel", 1.5f);

		addOre("orePlatinum", 3.0f);
	}

	private static void thaumcraftSupport()
	{
		if (!Loader.isModLoaded("Thaumcraft"))
		{
			return;
		}
	}

	/**
	 * Each stack registered under the name becomes one attractor of the given strength; an unknown
	 * name adds nothing.
	 */
	private static void addOre(String name, float value)
	{
		ArrayList<ItemStack> ore = OreDictionary.getOres(name);
		if (ore != null && ore.size() > 0)
		{
			for (ItemStack oreStack : ore)
			{
				addAttractor(new IMagneticBlock(Block.func_149634_a(oreStack.func_77973_b()), oreStack.func_77960_j(), value));
			}
		}
	}


	/**
	 * Returns false for null, for a block and meta already matched by getAttractor, or for five
	 * fixed blocks. If a wildcard entry exists for a block, every meta of it counts as a
	 * duplicate; a specific meta, however, does not stop a later wildcard entry from being added.
	 */
	public static boolean addAttractor(IMagneticBlock block)
	{
		if (block != null && getAttractor(block.getBlock(), block.getMeta()) == null
				&& block.getBlock() != Blocks.field_150348_b
				&& block.getBlock() != Blocks.field_150346_d
				&& block.getBlock() != Blocks.field_150351_n
				&& block.getBlock() != Blocks.field_150354_m
				&& block.getBlock() != Blocks.field_150347_e)
		{
			attractors.add(block);
			return true;
		}
		return false;
	}

	/**
	 * Linear scan returning the first entry with the same block whose meta is the wildcard or
	 * equals meta, else null. Example: entries (B, 3) then (B, wildcard) make meta 3 return the
	 * first and meta 5 the second.
	 */
	public static IMagneticBlock getAttractor(Block block, int meta)
	{
		for (IMagneticBlock check : attractors)
		{
			if (check != null && check.getBlock() == block)
			{
				//Meta 32767 is the wild card matching any meta
				if (check.getMeta() == OreDictionary.WILDCARD_VALUE || check.getMeta() == meta)
				{
					return check;
				}
			}
		}
		return null;
	}

	@SubscribeEvent
	public void handleMagnet(LivingEvent.LivingUpdateEvent event)
	{
		// Runs for every living entity each tick; exceptions are printed rather than thrown so one
		// failure does not stop the event.
		try
		{
			if (event.entityLiving instanceof EntityPlayer)
			{
				NBTTagCompound dartTag = EntityUtils.getModComp(event.entityLiving);
				if (dartTag.func_74767_n("magnet"))
				{
					doMagnet((EntityPlayer) event.entityLiving);
				}
				checkPlayerForMagnet((EntityPlayer) event.entityLiving);
			}
		}
		catch (Exception e)
		{
			DebugUtils.printError(e);
		}
	}

	/**
	 * Sets the "magnet" flag when any of the first nine slots holds a magnet whose tag has
	 * "active" true, and removes the flag otherwise, including when the scan throws.
	 */
	private void checkPlayerForMagnet(EntityPlayer player)
	{
		if (player == null)
			return;
		boolean found = false;
		try
		{
			for (int i = 0; i < 9; i++)
			{
				ItemStack invStack = player.field_71071_by.field_70462_a[i];
				if (invStack != null && invStack.func_77973_b() instanceof ItemMagnet && invStack.func_77942_o() && invStack.func_77978_p().func_74767_n("active"))
				{
					found = true;
					break;
				}
			}
		}
		catch (Exception e)
		{
			DebugUtils.printError(e);
		}

		NBTTagCompound dartTag = EntityUtils.getModComp(player);
		if (found)
		{
			dartTag.func_74757_a("magnet", true);
		}
		else
		{
			dartTag.func_82580_o("magnet");
		}
	}

	/**
	 * Gathers items, bats, eggs, experience orbs and iron golems within reach, plus arrows within
	 * 100, and moves each entity's motion toward the player on every axis.
	 */
	public void doMagnet(EntityPlayer player)
	{
		if (player == null || player.field_70170_p == null)
		{
			return;
		}

		World world = player.field_70170_p;
		AxisAlignedBB bb = AxisAlignedBB.func_72330_a(player.field_70165_t - reach, player.field_70163_u - reach, player.field_70161_v - reach, player.field_70165_t + reach, player.field_70163_u + reach, player.field_70161_v + reach);
		ArrayList<Entity> entities = new ArrayList<Entity>();

		List<EntityItem> items = world.func_72872_a(EntityItem.class, bb);
		List<EntityBat> bats = world.func_72872_a(EntityBat.class, bb);
		List<EntityEgg> eggs = world.func_72872_a(EntityEgg.class, bb);
		List<EntityXPOrb> orbs = world.func_72872_a(EntityXPOrb.class, bb);
		List<EntityIronGolem> golems = world.func_72872_a(EntityIronGolem.class, bb);

		float mod = 10f;
		bb = AxisAlignedBB.func_72330_a(player.field_70165_t - (reach * mod), player.field_70163_u - (reach * mod), player.field_70161_v - (reach * mod), player.field_70165_t + (reach * mod), player.field_70163_u + (reach * mod), player.field_70161_v + (reach * mod));
		List<EntityArrow> arrows = world.func_72872_a(EntityArrow.class, bb);

		entities.addAll(items);
		entities.addAll(bats);
		entities.addAll(eggs);
		entities.addAll(arrows);
		entities.addAll(orbs);
		entities.addAll(golems);

		if (entities != null && entities.size() > 0)
		{
			for (Object obj : entities)
			{
				if (obj instanceof Entity)
				{
					Entity entity = (Entity) obj;
					// Fixed step, not scaled by distance: 0.075 per axis per tick, or 0.275 for
					// arrows.
					float modifier = 0.075f;

					if (obj instanceof EntityArrow)
						modifier += 0.2f;

					// The entity's value is lower than the player's, so adding the step moves it
					// toward the player; otherwise the step is subtracted. The same rule is
					// applied on the other two axes.
					if (entity.field_70165_t < player.field_70165_t)
					{
						entity.field_70159_w += modifier;
					}
					else
					{
						entity.field_70159_w -= modifier;
					}

					if (entity.field_70163_u < player.field_70163_u)
					{
						entity.field_70181_x += modifier;
					}
					else
					{
						entity.field_70181_x -= modifier;
					}

					if (entity.field_70161_v < player.field_70161_v)
					{
						entity.field_70179_y += modifier;
					}
					else
					{
						entity.field_70179_y -= modifier;
					}
				}
			}
		}
	}
}
