/*
 * Defines one resource item whose damage value picks the variant: foods, metal dusts, storage and
 * machine upgrades, and a few other materials. The meta constants are single values plus two
 * ranges, dusts at 32 to 39 and upgrades at 66 to 68. The icon lookup, the name builder and the
 * creative listing all index those ranges the same way. The register method fills icons into
 * shared IconDirectory fields, so the lookup gives real icons only after registration has run. For
 * foods, right-click starts item use for the duration the use-time method returns, and the finish
 * method then applies food and effects.
 */
package pa.item;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import pa.client.TabPA;
import pa.data.IconDirectory;
import pa.main.plugin.PluginGrinding;
import pa.util.MiscUtils;

public class ItemResource extends PAItem
{
	/**
	 * Metas are stack damage values. DUST_START_META and UPGRADE_START_META are bases, so dust n
	 * is 32 + n and upgrade n is 66 + n. Neither range may overlap the single values such as 64,
	 * 65, 128 and 129.
	 */
	public static final int RAW_BACON_META = 0, COOKED_BACON_META = 1, SHIT_NUGGET_META = 2, GLASS_DUST_META = 3, FRIED_EGG_META = 4,
			ALCHEMICOAL_META = 5, SUNSTONE_META = 6, DUST_START_META = 32, PACK_UPGRADE_META = 64, STORAGE_UPGRADE_META = 65,
			UPGRADE_START_META = 66, IRIDIUM_DUST_META = 128, PLATINUM_DUST_META = 129;

	/**
	 * These are range lengths: dusts cover 32 to 39 and upgrades cover 66 to 68. Raising either
	 * one needs matching IconDirectory array slots and matching name cases.
	 */
	public static final int DUST_COUNT = 8, UPGRADE_COUNT = 3;
	
	public static boolean copper = false, tin = false, silver = false, lead = false, nickel = false, platinum = false;
	
	public static ArrayList<ItemStack> mobChunks = new ArrayList<ItemStack>();
	
	public ItemResource()
	{
		super();
		setUnlocalizedName("dartResource");
		// Zero max damage together with the subtype flag makes the damage value act as a variant
		// id rather than wear, and every meta switch below relies on that.
		func_77656_e(0);
		func_77627_a(true);
		func_77637_a(TabPA.instance);
	}

	@SideOnly(Side.CLIENT)
	public IIcon func_77617_a(int meta)
	{
		// The range checks run before the switch, so meta 34 maps to dusts[2] and meta 67 to
		// upgradeItems[1]. Metas 64 and 65 sit just below the upgrade range and reach the switch.
		if(meta >= UPGRADE_START_META && meta < UPGRADE_START_META + UPGRADE_COUNT)
			return IconDirectory.upgradeItems[meta - UPGRADE_START_META];
		else if(meta >= DUST_START_META && meta < DUST_START_META + DUST_COUNT)
			return IconDirectory.dusts[meta - DUST_START_META];
		else
		{
			switch(meta)
			{
				case RAW_BACON_META:
					return IconDirectory.rawBacon;
				case COOKED_BACON_META:
					return IconDirectory.bacon;
				case SHIT_NUGGET_META:
					return IconDirectory.shitNugget;
				case FRIED_EGG_META:
					return IconDirectory.friedEgg;
				case ALCHEMICOAL_META:
					return IconDirectory.goldenPower;
				case PACK_UPGRADE_META:
					return IconDirectory.storageUpgrades[0];
				case STORAGE_UPGRADE_META:
					return IconDirectory.storageUpgrades[1];
				case IRIDIUM_DUST_META:
					return IconDirectory.iridiumDust;
				case PLATINUM_DUST_META:
					return IconDirectory.platinumDust;
			}
		}
		// Any meta not matched above gets the default icon, which registration sets to dusts[0].
		return field_77791_bV;
	}
	
	@Override
	public String func_77667_c(ItemStack stack)
	{
		// Builds the localization key by appending a suffix to the shared prefix. A null stack or
		// an unlisted meta leaves the bare prefix, so meta 40 yields item.pa_res_.
		String name = "item.pa_res_";
		if(stack!=null)
		{
			switch(stack.func_77960_j())
			{
				case RAW_BACON_META:
					name += "bacon";
					break;
				case COOKED_BACON_META:
					name += "bacon_cooked";
					break;
				case SHIT_NUGGET_META:
					name += "shit_nugget";
					break;
				case GLASS_DUST_META:
					name += "dust_glass";
					break;
				case FRIED_EGG_META:
					name += "fried_egg";
					break;
				case ALCHEMICOAL_META:
					name += "alchemicoal";
					break;
				case SUNSTONE_META:
					name += "sunstone";
					break;
				case DUST_START_META:
					name += "dust_iron";
					break;
				// Dust offsets 0 to 7 follow the same order as the creative listing and the
				// dartDust icon index, so iron is 32 and platinum is 39.
				case DUST_START_META + 1:
					name += "dust_gold";
					break;
				case DUST_START_META + 2:
					name += "dust_copper";
					break;
				case DUST_START_META + 3:
					name += "dust_tin";
					break;
				case DUST_START_META + 4:
					name += "dust_silver";
					break;
				case DUST_START_META + 5:
					name += "dust_lead";
					break;
				case DUST_START_META + 6:
					name += "dust_nickel";
					break;
				case DUST_START_META + 7:
					name += "dust_platinum";
					break;
				case PACK_UPGRADE_META:
					name += "pack_upgrade";
					break;
				case STORAGE_UPGRADE_META:
					name += "storage_upgrade";
					break;
				case UPGRADE_START_META:
					name += "upgrade_grinding";
					break;
				case UPGRADE_START_META + 1:
					name += "upgrade_freezing";
					break;
				case UPGRADE_START_META + 2:
					name += "upgrade_area";
					break;
				case IRIDIUM_DUST_META:
					name += "dust_iridium";
					break;
				// Meta 129 is named as platinum residue, while meta 39 is platinum dust; they are
				// separate variants.
				case PLATINUM_DUST_META:
					name += "residue_platinum";
					break;
			}
		}
		return name;
	}
	
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced)
	{
		if(stack != null && list != null)
			return;
	}
	
	/**
	 * This is the method to change the color on your item rarity.
	 */
	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack stack)
	{
		// Only sunstone shows as rare; every other meta, and a null stack, shows as common. This
		// override ignores the inherited rarity field.
		if (stack != null)
		{
			switch (stack.func_77960_j())
			{
			case SUNSTONE_META:
				return EnumRarity.rare;
			}
		}
		return EnumRarity.common;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister reggie)
	{
		// This must run before the icon lookup. Loop bounds come from the IconDirectory array
		// lengths, so texture names run from dartDust0 up to one less than the dust array length.
		String prefix = "project_alchemy";
		for (int i = 0; i < IconDirectory.dusts.length; i++)
			IconDirectory.dusts[i] = reggie.func_94245_a(prefix + ":dartDust" + i);

		IconDirectory.bacon = reggie.func_94245_a(prefix + ":bacon");
		IconDirectory.rawBacon = reggie.func_94245_a(prefix + ":rawBacon");

		for (int i = 0; i < IconDirectory.storageUpgrades.length; i++)
			IconDirectory.storageUpgrades[i] = reggie.func_94245_a(prefix + ":storageUpgrade" + i);

		IconDirectory.shitNugget = reggie.func_94245_a(prefix + ":poo");
		IconDirectory.friedEgg = reggie.func_94245_a(prefix + ":friedEgg");

		for (int i = 0; i < IconDirectory.upgradeItems.length; i++)
			IconDirectory.upgradeItems[i] = reggie.func_94245_a(prefix + ":upgradeItem" + i);

		IconDirectory.goldenPower = reggie.func_94245_a(prefix + ":goldenPower");
		
		IconDirectory.iridiumDust = reggie.func_94245_a(prefix + ":iridiumDust");
		IconDirectory.platinumDust = reggie.func_94245_a(prefix + ":platinumDust");
		
		// The first dust becomes the default icon, which the lookup returns for any unmatched
		// meta.
		field_77791_bV = IconDirectory.dusts[0];
	}

	@SideOnly(Side.CLIENT)
	public void func_150895_a(Item item, CreativeTabs tabs, List itemList)
	{
		// Iron and gold dust are always listed. Each other dust appears only when the grinding
		// plugin holds a non-null matching ingot.
		itemList.add(new ItemStack(this, 1, DUST_START_META));
		itemList.add(new ItemStack(this, 1, DUST_START_META + 1));
		
		if (PluginGrinding.ingotCopper != null)
			itemList.add(new ItemStack(this, 1, DUST_START_META + 2));
		if (PluginGrinding.ingotTin != null)
			itemList.add(new ItemStack(this, 1, DUST_START_META + 3));
		if (PluginGrinding.ingotSilver != null)
			itemList.add(new ItemStack(this, 1, DUST_START_META + 4));
		if (PluginGrinding.ingotLead != null)
			itemList.add(new ItemStack(this, 1, DUST_START_META + 5));
		if (PluginGrinding.ingotNickel != null)
			itemList.add(new ItemStack(this, 1, DUST_START_META + 6));
		if (PluginGrinding.ingotPlatinum != null)
			itemList.add(new ItemStack(this, 1, DUST_START_META + 7));
		
		// Iridium dust and platinum residue are listed only when Loader reports that mod id as
		// loaded.
		if (Loader.isModLoaded("IC2"))
		{
			itemList.add(new ItemStack(this, 1, IRIDIUM_DUST_META));
			itemList.add(new ItemStack(this, 1, PLATINUM_DUST_META));
		}
		
		// Glass dust and sunstone are not added to this list.
		itemList.add(new ItemStack(this, 1, RAW_BACON_META));
		itemList.add(new ItemStack(this, 1, COOKED_BACON_META));
		itemList.add(new ItemStack(this, 1, FRIED_EGG_META));
		itemList.add(new ItemStack(this, 1, ALCHEMICOAL_META));
		itemList.add(new ItemStack(this, 1, SHIT_NUGGET_META));
		itemList.add(new ItemStack(this, 1, PACK_UPGRADE_META));
		itemList.add(new ItemStack(this, 1, STORAGE_UPGRADE_META));
		itemList.add(new ItemStack(this, 1, UPGRADE_START_META));
		itemList.add(new ItemStack(this, 1, UPGRADE_START_META + 1));
		itemList.add(new ItemStack(this, 1, UPGRADE_START_META + 2));
	}
	
	/**
	 * Bacon, fried egg and sunstone use the eating action; all other metas and null stacks use
	 * none.
	 */
	@Override
	public EnumAction func_77661_b(ItemStack stack)
	{
		if(stack!=null)
		{
			int meta = stack.func_77960_j();
			switch(meta)
			{
				case RAW_BACON_META:
				case COOKED_BACON_META:
				case FRIED_EGG_META:
				case SUNSTONE_META:
					return EnumAction.eat;
			}
		}
		return EnumAction.none;
	}
	
	/**
	 * Use duration in ticks is 16 for the foods, 32 for sunstone and 0 otherwise. Right-click
	 * passes this value when it starts use.
	 */
	@Override
	public int func_77626_a(ItemStack stack)
	{
		if(stack!=null)
		{
			int meta = stack.func_77960_j();
			switch(meta)
			{
				case RAW_BACON_META:
				case COOKED_BACON_META:
				case FRIED_EGG_META:
					return 16;
				case SUNSTONE_META:
					return 32;
			}
		}
		return 0;
	}

	public boolean onItemUseFirst(ItemStack item, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		if(item!=null)
		{
			item.func_77960_j();
		}
		return false;
	}
	
	/**
	 * Foods start use only when the player's food stats report a need for food, so a full player
	 * cannot begin eating. Sunstone starts use regardless. The same stack is always returned.
	 */
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		if (stack != null)
		{
			int meta = stack.func_77960_j();
			switch (meta)
			{
			case RAW_BACON_META:
			case COOKED_BACON_META:
			case FRIED_EGG_META:
				if (player.func_71024_bL().func_75121_c())
					player.func_71008_a(stack, func_77626_a(stack));
				break;
			case SUNSTONE_META:
				player.func_71008_a(stack, func_77626_a(stack));
				break;
			}
		}
		return stack;
	}
	
	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player)
	{
		// One item is taken and the burp sound plays before the meta switch, for every meta.
		--stack.field_77994_a;
		world.func_72956_a(player, "random.burp", 1.0F, MiscUtils.randomPitch());
		if (stack != null)
		{
			int meta = stack.func_77960_j();
			switch (meta)
			{
			case RAW_BACON_META:
				// Raw bacon restores 1 food with a 0.2 saturation factor and adds a 125-tick
				// effect at amplifier 0. Cooked bacon gives 2 and 1.0; fried egg gives 2 and 0.5.
				player.func_71024_bL().func_75122_a(1, 0.2F);
				player.func_70690_d(new PotionEffect(Potion.field_76436_u.func_76396_c(), 125, 0, true));
				break;
			case COOKED_BACON_META:
				player.func_71024_bL().func_75122_a(2, 1F);
				break;
			case FRIED_EGG_META:
				player.func_71024_bL().func_75122_a(2, 0.5F);
				break;
			case SUNSTONE_META:

				break;
			}
		}
		return stack;
	}
}
