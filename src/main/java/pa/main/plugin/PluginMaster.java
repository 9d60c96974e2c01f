/*
 * Sets up the mod's core content and reacts to two game events. preInit builds the item and block
 * objects into PAItems and PABlocks, hooks listeners onto both event buses and registers the
 * network messages. registerItems and registerBlocks register whatever those static fields hold
 * through reflection, init registers tile entities and entities, and postInit adds ore names,
 * crafting recipes and smelting recipes. The instance itself listens for item tooltips, where it
 * adds an area marker, and for block breaks, where an area-capable tool mines a box of matching
 * blocks and may grind or freeze the drops.
 */
package pa.main.plugin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.oredict.OreDictionary;

import pa.api.recipe.IFreezeRecipe;
import pa.api.recipe.IGrindRecipe;
import pa.block.BlockAlchemyFurnace;
import pa.block.BlockAtelier;
import pa.block.BlockStorage;
import pa.block.PABlock;
import pa.data.PABlocks;
import pa.data.PAItems;
import pa.entity.EntityHearthstone;
import pa.entity.EntityInvincibleItem;
import pa.entity.listener.LeafListener;
import pa.item.ItemAlchemyPack;
import pa.item.ItemClipboard;
import pa.item.ItemEnderPack;
import pa.item.ItemHearthstone;
import pa.item.ItemMemberCard;
import pa.item.ItemPowerup;
import pa.item.ItemResource;
import pa.item.PAItem;
import pa.item.tool.ItemAlchemyBelt;
import pa.item.tool.ItemMitts;
import pa.item.tool.ItemWateringCan;
import pa.main.ProjectAlchemy;
import pa.main.handler.CardHandler;
import pa.main.handler.HearthstoneHandler;
import pa.main.handler.WateringCanHandler;
import pa.main.integration.IC2Integration;
import pa.network.PacketAtelierGo;
import pa.network.PacketChangeBowMode;
import pa.network.PacketClipButton;
import pa.network.PacketClipNEI;
import pa.network.PacketClipOpen;
import pa.network.PacketFX;
import pa.network.PacketHearthstone;
import pa.network.PacketInterruptHearth;
import pa.network.PacketLeafFlutter;
import pa.network.PacketMachineAccess;
import pa.network.PacketOpenConsumerGui;
import pa.network.PacketOpenCraft;
import pa.network.PacketOpenEnder;
import pa.network.PacketPlayerPlace;
import pa.network.PacketPowerupSync;
import pa.network.PacketPowerupSyncSingle;
import pa.network.PacketRemoveUpgrade;
import pa.network.PacketRename;
import pa.network.PacketSyncEnderItem;
import pa.network.PacketSyncEnderItemServer;
import pa.recipe.AlchemyPackUpgradeItemRecipe;
import pa.recipe.AlchemyPackUpgradeRecipe;
import pa.recipe.FurnaceRecolorRecipe;
import pa.recipe.ItemUpgradeRecipe;
import pa.recipe.StorageUnitItemUpgrade;
import pa.recipe.StorageUnitRecolorRecipe;
import pa.recipe.StorageUnitUpgradeRecipe;
import pa.tile.TileAlchemyFurnace;
import pa.tile.TileStorage;
import pa.util.ItemUtils;
import pa.util.MiscUtils;
import pa.util.debug.DebugUtils;

public class PluginMaster extends Plugin
{
	/**
	 * Shared by every instance; the constructor sets it back to zero, so building a second
	 * PluginMaster restarts the numbering.
	 */
	public static int entityID;
	public static ArrayList<ItemStack> packBlacklist = new ArrayList<ItemStack>();
	private int packTime = 0;

	/**
	 * Post-increment: the first call after construction returns 0, the next returns 1, and so on.
	 */
	public int getNextEntityID()
	{
		return entityID++;
	}

	/**
	 * Registers each static field of PAItems whose declared type is exactly PAItem; a field
	 * declared as a subclass type fails the equals check and is skipped. Null fields are passed
	 * over silently, so this must run after the items have been created. Each field has its own
	 * try, so one failing registration is logged and the loop continues. The mitts are created
	 * here rather than in preInit and registered on their own.
	 */
	public void registerItems()
	{
		try
		{
			Field[] itemFields = PAItems.class.getDeclaredFields();

			for (int i = 0; i < itemFields.length; i++)
			{
				try
				{
					Field itemField = itemFields[i];

					if (itemField != null && itemField.getType().equals(PAItem.class))
					{
						// get(null) reads the static value; a non-static field of this type would
						// throw and land in the inner catch.
						PAItem item = (PAItem)itemField.get(null);

						if (item != null)
						{
							GameRegistry.registerItem(item, item.func_77658_a(), "Project_Alchemy");
						}
					}
				}
				catch (Exception e)
				{
					DebugUtils.printError(e);
				}
			}
		}
		catch (Exception e)
		{
			DebugUtils.printError(e);
		}
		PAItems.mitts = new ItemMitts();
		GameRegistry.registerItem(PAItems.mitts, PAItems.mitts.func_77658_a(), "Project_Alchemy");
	}

	/**
	 * Same reflective pattern as registerItems, for PABlocks fields typed exactly PABlock. Each
	 * block is registered together with the class of the item block it returns, so getItemBlock
	 * must already work on a freshly built block.
	 */
	public void registerBlocks()
	{
		try
		{
			Field[] blockFields = PABlocks.class.getDeclaredFields();

			for (int i = 0; i < blockFields.length; i++)
			{
				try
				{
					Field blockField = blockFields[i];

					if (blockField != null && blockField.getType().equals(PABlock.class))
					{
						PABlock block = (PABlock)blockField.get(null);

						if (block != null)
						{
							GameRegistry.registerBlock(block, block.getItemBlock().getClass(), block.func_149739_a());
						}
					}
				}
				catch (Exception e)
				{
					DebugUtils.printError(e);
				}
			}
		}
		catch (Exception e)
		{
			DebugUtils.printError(e);
		}
	}

	public PluginMaster()
	{
		super();
		entityID = 0;
	}

	@Override
	public void preInit()
	{
		// Only fields assigned here, plus the mitts, can be picked up by the reflective
		// registration loops, since those loops skip null fields.
		PAItems.clipboard = new ItemClipboard();
		PAItems.pack = new ItemAlchemyPack();
		PAItems.resource = new ItemResource();
		PAItems.powerup = new ItemPowerup();
		PAItems.memberCard = new ItemMemberCard();
		PAItems.belt = new ItemAlchemyBelt();
		PAItems.hearthstone = new ItemHearthstone();
		PAItems.enderPack = new ItemEnderPack();
		PAItems.can = new ItemWateringCan();

		PABlocks.atelier = new BlockAtelier();
		PABlocks.storage = new BlockStorage();
		PABlocks.furnace = new BlockAlchemyFurnace();

		// Each listener goes on both the FML bus and the Forge bus because the two buses carry
		// different event types; a listener on only one would miss the other's events.
		LeafListener leafListener = new LeafListener();
		FMLCommonHandler.instance().bus().register(leafListener);
		MinecraftForge.EVENT_BUS.register(leafListener);

		CardHandler cardHandler = new CardHandler();
		FMLCommonHandler.instance().bus().register(cardHandler);
		MinecraftForge.EVENT_BUS.register(cardHandler);

		HearthstoneHandler hearthHandler = new HearthstoneHandler();
		FMLCommonHandler.instance().bus().register(hearthHandler);
		MinecraftForge.EVENT_BUS.register(hearthHandler);

		FMLCommonHandler.instance().bus().register(WateringCanHandler.instance);
		MinecraftForge.EVENT_BUS.register(WateringCanHandler.instance);

		// Registering this instance is what lets handleTooltip and handleArea receive their
		// events.
		FMLCommonHandler.instance().bus().register(this);
		MinecraftForge.EVENT_BUS.register(this);

		registerPackets();
	}

	/**
	 * Each discriminator must be unique on the channel and identical on client and server. Side
	 * names where the handler runs, so SERVER entries travel from client to server and CLIENT
	 * entries the other way. Numbers need not follow line order (7 sits between 4 and 5), but
	 * reusing one would clash.
	 */
	protected void registerPackets()
	{
		ProjectAlchemy.channel.registerMessage(PacketClipButton.Handler.class, PacketClipButton.class, 0, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketClipNEI .Handler.class, PacketClipNEI.class, 1, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketClipOpen.Handler.class, PacketClipOpen.class, 2, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketRename .Handler.class, PacketRename.class, 3, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketMachineAccess .Handler.class, PacketMachineAccess.class, 4, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketLeafFlutter.Handler.class, PacketLeafFlutter.class, 7, Side.SERVER);

		ProjectAlchemy.channel.registerMessage(PacketPowerupSync .Handler.class, PacketPowerupSync.class, 5, Side.CLIENT);
		ProjectAlchemy.channel.registerMessage(PacketPowerupSyncSingle.Handler.class, PacketPowerupSyncSingle .class, 6, Side.CLIENT);
		ProjectAlchemy.channel.registerMessage(PacketAtelierGo.Handler.class, PacketAtelierGo .class, 8, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketRemoveUpgrade.Handler.class, PacketRemoveUpgrade .class, 9, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketFX .Handler.class, PacketFX.class, 10, Side.CLIENT);
		ProjectAlchemy.channel.registerMessage(PacketHearthstone.Handler.class, PacketHearthstone.class, 11, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketPlayerPlace.Handler.class, PacketPlayerPlace.class, 12, Side.CLIENT);
		ProjectAlchemy.channel.registerMessage(PacketInterruptHearth.Handler.class, PacketInterruptHearth.class, 13, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketOpenConsumerGui.Handler.class, PacketOpenConsumerGui.class, 14, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketOpenEnder.Handler.class, PacketOpenEnder.class, 15, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketChangeBowMode.Handler.class, PacketChangeBowMode .class, 16, Side.SERVER);
		ProjectAlchemy.channel.registerMessage(PacketOpenCraft.Handler.class, PacketOpenCraft.class, 17, Side.SERVER);

		ProjectAlchemy.channel.registerMessage(PacketSyncEnderItem.Handler.class, PacketSyncEnderItem .class, 18, Side.CLIENT);
		ProjectAlchemy.channel.registerMessage(PacketSyncEnderItemServer.Handler.class, PacketSyncEnderItemServer .class, 19, Side.SERVER);
	}

	@Override
	public void init()
	{
		// These string keys identify tile entities in saved chunk data, so renaming them stops
		// existing worlds from restoring those tiles.
		GameRegistry.registerTileEntity(TileStorage.class, "storageUnit");
		GameRegistry.registerTileEntity(TileAlchemyFurnace.class, "alchemyFurnace");
		// Tracking range 40, update frequency 1 and velocity updates on; the ID comes from the
		// proxy, not from getNextEntityID.
		EntityRegistry.registerModEntity(EntityInvincibleItem.class, "entityInvincibleItem", ProjectAlchemy.proxy.getEntityID(), ProjectAlchemy.INSTANCE, 40, 1, true);
		EntityRegistry.registerModEntity(EntityHearthstone.class, "entityHearthstone", ProjectAlchemy.proxy.getEntityID(), ProjectAlchemy.INSTANCE, 40, 1, true);
	}

	@Override
	public void postInit()
	{
		// Metadata 32 to 39 of the resource item are exposed under eight metal dust ore names, so
		// any recipe asking for those names accepts them.
		OreDictionary.registerOre("dustIron", new ItemStack(PAItems.resource, 1, 32));
		OreDictionary.registerOre("dustGold", new ItemStack(PAItems.resource, 1, 33));
		OreDictionary.registerOre("dustCopper", new ItemStack(PAItems.resource, 1, 34));
		OreDictionary.registerOre("dustTin", new ItemStack(PAItems.resource, 1, 35));
		OreDictionary.registerOre("dustSilver", new ItemStack(PAItems.resource, 1, 36));
		OreDictionary.registerOre("dustLead", new ItemStack(PAItems.resource, 1, 37));
		OreDictionary.registerOre("dustNickel", new ItemStack(PAItems.resource, 1, 38));
		OreDictionary.registerOre("dustPlatinum", new ItemStack(PAItems.resource, 1, 39));

		// String keys such as plankWood match any item registered under that ore name.
		ProjectAlchemy.proxy.addRecipeFirst(new ItemStack(PAItems.clipboard, 1, 3), new Object[] {
				"PIP",
				"PpP",
				"PpP",
				'P', "plankWood",
				'I', Items.field_151042_j,
				'p', Items.field_151121_aF,
		});

		// The pack is crafted at metadata 15, and initCompound is run on the output stack first,
		// so each crafted pack already carries its compound.
		ItemStack pack = new ItemStack(PAItems.pack, 1, 15);
		((ItemAlchemyPack)pack.func_77973_b()).initCompound(pack);
		ProjectAlchemy.proxy.addRecipeFirst(pack, new Object[] {
				"LWL",
				"WCW",
				"LWL",
				'L', Items.field_151116_aA,
				'W', Blocks.field_150325_L,
				'C', Blocks.field_150486_ae,
		});

		ProjectAlchemy.proxy.addRecipeFirst(new ItemStack(PAItems.mitts), new Object[] {
				"CCC",
				"LIL",
				" L ",
				'C', Blocks.field_150347_e,
				'L', Items.field_151116_aA,
				'I', "ingotIron",

		});

		// Custom IRecipe objects are appended to the end of the crafting list, unlike the
		// addRecipeFirst entries.
		CraftingManager.func_77594_a().func_77592_b().add(new AlchemyPackUpgradeRecipe());
		CraftingManager.func_77594_a().func_77592_b().add(new AlchemyPackUpgradeItemRecipe());

		ProjectAlchemy.proxy.addRecipeFirst(new ItemStack(PABlocks.storage, 1, 8), new Object[] {
				"CSC",
				"S S",
				"CSC",
				'C', new ItemStack(Blocks.field_150347_e, 1, 0),
				'S', new ItemStack(Blocks.field_150348_b, 1, 0),
				});

		ProjectAlchemy.proxy.addRecipeFirst(new ItemStack(PAItems.memberCard), new Object[] {
				"PYP",
				"PLP",
				"PRP",
				'P', Items.field_151121_aF,
				'Y', "dyeYellow",
				'R', "dyeRed",
				'L', Items.field_151116_aA,
				});


		CraftingManager.func_77594_a().func_77592_b().add(new StorageUnitItemUpgrade());
		CraftingManager.func_77594_a().func_77592_b().add(new StorageUnitRecolorRecipe());
		CraftingManager.func_77594_a().func_77592_b().add(new StorageUnitUpgradeRecipe());
		CraftingManager.func_77594_a().func_77592_b().add(new FurnaceRecolorRecipe());

		// Both smelting entries award 4.0 experience per result.
		GameRegistry.addSmelting(new ItemStack(Items.field_151110_aK), new ItemStack(PAItems.resource, 1, ItemResource.FRIED_EGG_META), 4.0F);
		GameRegistry.addSmelting(new ItemStack(PAItems.resource, 1, ItemResource.RAW_BACON_META), new ItemStack(PAItems.resource, 1, ItemResource.COOKED_BACON_META), 4.0F);
		CraftingManager.func_77594_a().func_77592_b().add(new ItemUpgradeRecipe());

		ProjectAlchemy.proxy.addRecipeFirst(new ItemStack(PAItems.can), new Object[]
				{
						"S S",
						"SBS",
						"SSS",
						'S', Blocks.field_150348_b,
						'B', Items.field_151133_ar,
				});
		
		// Drop the existing recipe for six meta-0 slabs and put our own at the front of the list
		try
		{
			// Walks the live recipe list; i-- after remove keeps the index on the element that
			// shifted down, so two matching recipes in a row are both removed. A match needs the
			// slab item, damage 0 and a stack size of exactly 6.
			List<IRecipe> recipes = CraftingManager.func_77594_a().func_77592_b();

			for (int i = 0; i < recipes.size(); i++)
			{
				IRecipe recipe = recipes.get(i);

				if (recipe != null && recipe.func_77571_b() != null)
				{
					if (recipe.func_77571_b().func_77973_b() == Item.func_150898_a(Blocks.field_150376_bx))
					{
						ItemStack output = recipe.func_77571_b();

						if (output.func_77960_j() == 0 && output.field_77994_a == 6)
						{
							recipes.remove(i);
							i--;
						}

					}
				}
			}

			// An exception anywhere earlier in this block also skips this replacement, and the
			// catch discards it without logging.
			ProjectAlchemy.proxy.addRecipeFirst(new ItemStack(Blocks.field_150376_bx, 6), new Object[]
					{
					"PPP",
					'P', new ItemStack(Blocks.field_150344_f)
					});
		}
		catch (Exception e){}

		Items.field_151139_aw.func_77625_d(16);
		Items.field_151135_aq.func_77625_d(16);
	}

	/**
	 * Acts only where the proxy reports the world is not simulating. Inserting at index 1 places
	 * the marker right after the first tooltip line and needs the list to hold at least one entry.
	 */
	@SubscribeEvent
	public void handleTooltip(ItemTooltipEvent e)
	{
		if (e != null && e.entityPlayer != null && e.entityPlayer.field_70170_p != null)
		{
			if (!ProjectAlchemy.proxy.isSimulating(e.entityPlayer.field_70170_p))
			{
				if (e.itemStack != null && e.itemStack.func_77973_b() != null)
				{
					if (ItemUtils.hasArea(e.itemStack))
					{
						e.toolTip.add(1, "\u00A72Area");
					}
				}
			}
		}
	}

	/**
	 * Area mining: returns at once for a missing world or player, a world that is not simulating,
	 * or when the player's func_70093_af is true. It also returns for two excluded block types and
	 * for any block whose first matching ore name contains leaves.
	 */
	@SubscribeEvent
	public void handleArea(BlockEvent.BreakEvent event)
	{
		if (event == null || event.world == null || event.getPlayer() == null || !ProjectAlchemy.proxy.isSimulating(event.world) || event.getPlayer().func_70093_af())
		{
			return;
		}
		EntityPlayer player = event.getPlayer();
		ItemStack stack = player.func_71045_bC();
		boolean canArea = (stack != null && ItemUtils.hasArea(stack));
		Block block = event.world.func_147439_a(event.x, event.y, event.z);
		int meta = event.world.func_72805_g(event.x, event.y, event.z);

		if (block == Blocks.field_150362_t || block == Blocks.field_150361_u)
		{
			return;
		}

		// ore and log set the size of the search box; redstone and dirt widen which neighbours
		// count as the same block; grind and freeze choose how drops are transformed.
		boolean ore = false;
		boolean log = false;
		boolean grind = (stack != null && ItemUtils.hasGrinding(stack));
		boolean freeze = (stack != null && ItemUtils.hasFreezing(stack));
		// The two redstone blocks, and likewise the two dirt blocks, are treated as one family, so
		// breaking either one also picks up the other variant.
		boolean redstone = (block == Blocks.field_150450_ax || block == Blocks.field_150439_ay);
		boolean dirt = (block == Blocks.field_150346_d || block == Blocks.field_150349_c);
		
		int[] ids = OreDictionary.getOreIDs(new ItemStack(block, 1, meta));

		// Only the first matching ore name decides, with ore checked before log; the loop stops on
		// the first hit, and a leaves name ends the whole handler.
		if (ids != null && ids.length > 0)
			for (int id : ids)
			{
				String name = OreDictionary.getOreName(id);
				if (name != null)
				{
					if (name.contains("ore")) 
					{
						ore = true;
						break;
					}
					else if (name.contains("log"))
					{
						log = true;
						break;
					}
					else if (name.contains("leaves"))
					{
						return;
					}
				}
			}

		if (canArea)
		{
			// Ores and logs get a wider radius; logs also reach far upwards
			int area = (ore || log ? 2 : 1);
			// Example: a log at y 64 scans x and z from -2 to +2 and y from 62 to 96, which is 5
			// by 35 by 5 positions; an ore scans 5 by 5 by 5; anything else scans 3 by 3 by 3. The
			// broken block itself lies inside the box and is handled like any neighbour.
			int yArea = log ? 32 : area;
			int fortune = EnchantmentHelper.func_77517_e(player);
			ArrayList<ItemStack> drops = new ArrayList<ItemStack>();

			outerLoop:
				for (int x = event.x - area; x <= event.x + area; x++)
					for (int y = event.y - area; y <= event.y + yArea; y++)
						for (int z = event.z - area; z <= event.z + area; z++)
						{
							Block check = event.world.func_147439_a(x, y, z);
							int checkMeta = event.world.func_72805_g(x, y, z);
							// A position is skipped unless it holds the same block and metadata,
							// or a member of the origin's redstone or dirt family.
							if ((check == null || check != block || checkMeta != meta) && 
									(!redstone || (check != Blocks.field_150450_ax && check != Blocks.field_150439_ay)) &&
									(!dirt || (check != Blocks.field_150346_d && check != Blocks.field_150349_c)))
								continue;
							// Drops always come from the origin block's getDrops, called with the
							// visited position's metadata and the fortune value read above.
							ArrayList<ItemStack> blockDrops = block.getDrops(event.world, x, y, z, checkMeta, fortune);
							
							if (blockDrops != null && blockDrops.size() > 0)
								for (int i = 0; i < blockDrops.size(); i++)
								{
									ItemStack drop = blockDrops.get(i);
									if (drop != null)
									{
										// Grinding wins when the tool has both abilities, and a
										// drop with no recipe is kept unchanged. The bonus is
										// added when nextFloat is at most the chance, so a chance
										// of 0.25 adds it about one time in four.
										if (grind)
										{
											IGrindRecipe recipe = PluginGrinding.getForceGrindable(drop);

											if (recipe != null && recipe.getOutput() != null)
											{
												drops.add(recipe.getOutput().func_77946_l());

												if (recipe.getBonus() != null && event.world.field_73012_v.nextFloat() <= recipe.getChance())
												{
													drops.add(recipe.getBonus().func_77946_l());
												}
											}
											else
											{
												drops.add(drop);
											}
										}
										else if (freeze)
										{
											IFreezeRecipe recipe = PluginFreezing.getFreezable(drop);

											if (recipe != null && recipe.getOutput() != null)
											{
												drops.add(recipe.getOutput().func_77946_l());

												if (recipe.getBonus() != null && event.world.field_73012_v.nextFloat() <= recipe.getChance())
												{
													drops.add(recipe.getBonus().func_77946_l());
												}
											}
											else
											{
												drops.add(drop);
											}
										}
										else
										{
											drops.add(drop);
										}
									}
								}
		
							// The position is cleared before the tool cost is paid. stack cannot
							// be null here because canArea required it, so the energy or damage
							// call runs after every cleared block.
							event.world.func_147468_f(x, y, z);
							// Stop once the tool runs out of energy or breaks
							if (IC2Integration.isElectricItem(stack) ? !IC2Integration.useEnergy(stack, player) : stack.func_96631_a(1, event.world.field_73012_v)) 
								break outerLoop;
						}

			// All collected drops spawn at the origin position once the scan ends, and each one is
			// followed by its own sound at a random pitch.
			if (drops != null && drops.size() > 0)
			{
				for (ItemStack drop : drops)
				{
					ItemUtils.dropItem(drop, event.world, event.x, event.y, event.z);
					event.world.func_72980_b(event.x, event.y, event.z, "project_alchemy:fly", MiscUtils.randomPitch() , 1.0f, true);
				}
			}
		}

	}

	/**
	 * Nothing to do when a server starts.
	 */
	@Override
	public void serverStarting(FMLServerStartingEvent event) {}
}
