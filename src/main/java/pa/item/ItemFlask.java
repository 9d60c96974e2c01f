/*
 * Implements one multi-meta flask item: meta 0 is empty, metas 1 to 6 are fixed contents, and
 * metas from ELEMENT_START_META up are element flasks whose remaining quantity is a float "amount"
 * in the stack tag. Right-click starts drinking through func_77659_a, which takes its duration
 * from func_77626_a; func_77654_b then applies milk or the element's potion effect, draining the
 * flask. Sneak-use with an empty flask throws an EntityFlyingFlask, and left-clicking a living
 * entity with one bottles that entity. Stacks share a "triedCraft" tag marker, and players and
 * mobs each carry a compound from EntityUtils.getModComp that gates drinking and holds mob timers.
 */
package pa.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

import pa.alchemy.PeriodicTable;
import pa.api.alchemy.Element;
import pa.data.PAItems;
import pa.entity.EntityFlyingFlask;
import pa.main.Config;
import pa.main.ProjectAlchemy;
import pa.main.handler.EntityBottleHandler;
import pa.main.plugin.PluginBottles;
import pa.util.EntityUtils;
import pa.util.ItemUtils;
import pa.util.MiscUtils;
import pa.util.debug.DebugUtils;

/**
 * The suppressions cover the raw List parameters of the tooltip and sub-item methods.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ItemFlask extends PAItem {

	// Element flasks encode the element number as meta minus 32, so meta 38 means element number
	// 6; metas 7 to 31 match no name and fall through every switch below.
	public static final int EMPTY_META = 0, MILK_META = 1, FORCE_META = 2, CHATEAU_META = 3, GREEN_META = 4, RED_META = 5, BLUE_META = 6, ELEMENT_START_META = 32;

	// Creative element flasks start at FLASK_AMOUNT and each drink removes DRINK_AMOUNT, so a full
	// flask gives 250 drinks.
	public static final float FLASK_AMOUNT = 250F, DRINK_AMOUNT = 1F;

	public ItemFlask() {
		super();
		func_77656_e(0);
		func_77627_a(true);
		this.setUnlocalizedName("pa_flask");
		func_77625_d(64);
		// The flask is its own container item.
		func_77642_a(this);
	}

	@Override
	public boolean func_77630_h(ItemStack stack) {
		// Answers true for every stack, whatever its meta or tag.
		return true;
	}

	/**
	 * Returns the container item left behind: a glass block after a failed
	 * craft, otherwise an empty flask.
	 *
	 * @param itemStack		The current stack
	 * @return				The new stack containing the container
	 */
	public ItemStack getContainerItemStack(ItemStack itemStack) {
		// The tag is checked first because reading "triedCraft" needs a compound; a stack with no
		// tag always yields an empty flask.
		if (itemStack != null && itemStack.func_77942_o()) {
			if (itemStack.func_77978_p().func_74767_n("triedCraft")) {
				return new ItemStack(Blocks.field_150359_w);
			}
		}

		return new ItemStack(this, 1, EMPTY_META);
	}

	@Override
	public void func_77663_a(ItemStack itemstack, World world, Entity playerE, int slot, boolean isSelected) {
		try {
			// Runs only on the simulating side and only for stacks held by a player.
			if (ProjectAlchemy.proxy.isSimulating(world)) {
				if (itemstack != null && playerE != null && playerE instanceof EntityPlayer) {
					// Milk and force flasks drop the triedCraft marker.
					if (itemstack.func_77960_j() == FORCE_META || itemstack.func_77960_j() == MILK_META) {
						if (!itemstack.func_77942_o()) {
							// A tag is created first so the contains, read and remove calls below
							// always have a compound to work on.
							itemstack.func_77982_d(new NBTTagCompound());
						}
						if (itemstack.func_77978_p().func_74764_b("triedCraft") && itemstack.func_77978_p().func_74767_n("triedCraft") == true) {
							itemstack.func_77978_p().func_82580_o("triedCraft");
						}
					}

					else if (itemstack.func_77960_j() == EMPTY_META && itemstack.field_77994_a == 0) {
					}
				}
			}
		} catch (Exception e) {
			// Errors are logged and swallowed so a bad stack cannot break the update tick.
			DebugUtils.printError(e);
		}
	}

	/**
	 * allows items to add custom lines of information to the mouseover
	 * description
	 */
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list, boolean advanced) {
		try {
			// Element flasks show their effect name and level; of the fixed metas only milk adds a
			// line.
			if (itemStack.func_77960_j() >= ELEMENT_START_META) {
				Element e = PeriodicTable.getElementByNumber(itemStack.func_77960_j() - ELEMENT_START_META);
				if (e != null) {
					if (e.getPotionEffect() != null) {
						String effectString = "";
						// The amplifier counts from zero, so amplifier 0 gives level 1 and no
						// numeral, while amplifier 2 gives level 3 and "III".
						int effect = 1 + e.getPotionEffect().func_76458_c();
						// Known unlocalized potion names are swapped for readable ones; any other
						// name is shown as returned.
						effectString = "" + e.getPotionEffect().func_76453_d();
						if (effectString.equals("potion.moveSpeed")) {
							effectString = "Speed";
						}
						if (effectString.equals("potion.digSpeed")) {
							effectString = "Haste";
						}
						if (effectString.equals("potion.regeneration")) {
							effectString = "Regeneration";
						}
						if (effectString.equals("potion.moveSlowdown")) {
							effectString = "Slowness";
						}
						if (effectString.equals("potion.resistance")) {
							effectString = "Resistance";
						}
						if (effectString.equals("potion.fireResistance")) {
							effectString = "Fire Resistance";
						}
						if (effectString.equals("potion.nightVision")) {
							effectString = "Night Vision";
						}
						if (effectString.equals("potion.harm")) {
							effectString = "Harming";
						}
						if (effectString.equals("potion.jump")) {
							effectString = "Jump";
						}
						if (effectString.equals("potion.waterBreathing")) {
							effectString = "Water Breathing";
						}
						if (effectString.equals("potion.blindness")) {
							effectString = "Blindness";
						}
						if (effectString.equals("potion.invisibility")) {
							effectString = "Invisibility";
						}
						if (effectString.equals("potion.damageBoost")) {
							effectString = "Strength";
						}
						if (effect > 0) {
							effectString = effectString + " ";
						}
						// Only levels 2 to 5 get a Roman numeral; a higher level shows just the
						// name and a space.
						switch (effect) {
						case 1:

							break;
						case 2:
							effectString = effectString + "II";
							break;
						case 3:
							effectString = effectString + "III";
							break;
						case 4:
							effectString = effectString + "IV";
							break;
						case 5:
							effectString = effectString + "V";
							break;
						}
						list.add(effectString);
					}
				}

			} else {
				switch (itemStack.func_77960_j()) {
				case FORCE_META:
					break;
				case MILK_META:
					list.add("Farm Fresh");
					break;
				}
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		// The name is this prefix plus a suffix: meta 1 gives "item.pa_flask_milk", an element
		// flask adds "element_" and the lowercased element name, an unknown element number adds
		// "none", and metas 7 to 31 leave the bare prefix.
		String itemName = "item.pa_flask_";
		if (stack != null) {
			if (stack.func_77960_j() < ELEMENT_START_META) {
				switch (stack.func_77960_j()) {
				case EMPTY_META:
					itemName += "empty";
					break;
				case MILK_META:
					itemName += "milk";
					break;
				case FORCE_META:
					itemName += "potion_force";
					break;
				case CHATEAU_META:
					itemName += "potion_chateau";
					break;
				case GREEN_META:
					itemName += "potion_green";
					break;
				case RED_META:
					itemName += "potion_red";
					break;
				case BLUE_META:
					itemName += "potion_blue";
					break;
				}
			} else {
				itemName += "element_";
				Element e = PeriodicTable.getElementByNumber(stack.func_77960_j() - ELEMENT_START_META);
				if (e != null) {
					itemName += e.getName().toLowerCase();
				} else {
					itemName += "none";
				}
			}
		}
		return itemName;
	}

	@Override
	public boolean func_111207_a(ItemStack stack, EntityPlayer user, EntityLivingBase entity) {
		try {
			// Only an empty flask used on a cow reacts; for any other stack or target the method
			// returns false.
			if (stack.func_77960_j() == EMPTY_META && entity instanceof EntityCow) {
				user.func_71038_i();
				// The flask turns into milk only when it is alone in its stack; with more flasks
				// the call still returns true but the stack is unchanged.
				if (stack.field_77994_a == 1) {
					stack.func_77964_b(MILK_META);
				}
				return true;
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
		return false;
	}

	/**
	 * returns the action that specifies what animation to play when the items
	 * is being used
	 */
	@Override
	public EnumAction func_77661_b(ItemStack stack) {
		try {
			// Fixed metas 1 to 6 drink at once, while an element flask drinks only if it is alone
			// in its stack, holds at least one unit and its element has a potion effect; the empty
			// flask and all other cases fall to none.
			if (stack.func_77960_j() < ELEMENT_START_META) {
				switch (stack.func_77960_j()) {
				case FORCE_META:
					return EnumAction.drink;
				case MILK_META:
					return EnumAction.drink;
				case CHATEAU_META:
					return EnumAction.drink;
				case GREEN_META:
					return EnumAction.drink;
				case RED_META:
					return EnumAction.drink;
				case BLUE_META:
					return EnumAction.drink;
				}
			} else if (stack.func_77942_o() == true && stack.func_77978_p().func_74760_g("amount") >= DRINK_AMOUNT && stack.field_77994_a == 1) {
				Element e = PeriodicTable.getElementByNumber(stack.func_77960_j() - ELEMENT_START_META);
				if (e != null) {
					if (e.getPotionEffect() != null) {
						return EnumAction.drink;
					}
				}
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
		return EnumAction.none;
	}

	/**
	 * Sneak-use throws an empty flask; filled element flasks and milk start
	 * being drunk.
	 */
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		try {
			// Sneak-use with an empty flask never starts drinking; the throw happens only when
			// PluginBottles has loaded.
			if (stack.func_77960_j() == EMPTY_META && player.func_70093_af()) {
				if (PluginBottles.hasLoaded()) {
					// The entity and sound are created only on the simulating side, but the stack
					// shrinks on both sides so the client stays in step.
					if (ProjectAlchemy.proxy.isSimulating(world)) {
						EntityFlyingFlask flyingFlask = new EntityFlyingFlask(world, player, null);
						world.func_72838_d(flyingFlask);
						world.func_72956_a(player, "random.bow", 1F, MiscUtils.randomPitch());
					}
					stack.field_77994_a--;
				}
				return stack;
			} else {
				EntityUtils.getModComp(player);
				// Drinking starts for milk or for an element flask with at least one unit, at any
				// stack size; fixed metas 2 to 6 never start here.
				if ((stack.func_77960_j() >= ELEMENT_START_META && stack.func_77942_o() == true && stack.func_77978_p().func_74760_g("amount") >= DRINK_AMOUNT) || stack.func_77960_j() == MILK_META) {
					player.func_71008_a(stack, func_77626_a(stack));
				}
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
		return stack;
	}

	/**
	 * How long it takes to use or consume an item
	 */
	@Override
	public int func_77626_a(ItemStack stack) {
		try {
			// Milk takes 16 ticks, the other fixed contents and every element flask 32; empty and
			// unnamed metas return 0.
			switch (stack.func_77960_j()) {
			case FORCE_META:
				return 32;
			case MILK_META:
				return 16;
			case CHATEAU_META:
				return 32;
			case GREEN_META:
				return 32;
			case RED_META:
				return 32;
			case BLUE_META:
				return 32;
			}
			if (stack.func_77960_j() >= ELEMENT_START_META) {
				return 32;
			}
		} catch (Exception e) {
			DebugUtils.printError(e);
		}
		return 0;
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player)
	{
		// With any null argument the stack is handed back unchanged.
		if (stack == null || world == null || player == null) {
			return stack;
		}
		NBTTagCompound dartTag = EntityUtils.getModComp(player);
		boolean server = ProjectAlchemy.proxy.isSimulating(player.field_70170_p);
		// Drinking has no effect while either marker is set on the player.
		if (dartTag.func_74764_b("lastPotion")) {
			return stack;
		}
		if (dartTag.func_74764_b("combatTime")) {
			return stack;
		}
		if(stack != null)
		{
			int meta = stack.func_77960_j();
			switch (meta)
			{
			case MILK_META:
				// Milk acts only on the server; on the client it leaves the switch, fails the
				// element check and returns the stack unchanged.
				if (server)
				{
					player.func_70674_bp();
					player.func_70691_i(4f);
					world.func_72956_a(player, "project_alchemy:heart", 1f, 1f);
					// Milk returns whatever reduceContainer hands back rather than the stack it
					// was given.
					return reduceContainer(player, stack);
				}
			}
			if(meta >= ELEMENT_START_META)
			{
				// Element flasks store the element number offset by ELEMENT_START_META.
				if (stack.func_77942_o() == true && stack.func_77978_p().func_74760_g("amount") >= DRINK_AMOUNT)
				{
					Element e = PeriodicTable.getElementByNumber(meta - ELEMENT_START_META);
					if (e != null)
					{
						if (e.getName() != null)
						{
							boolean drain = false;
							PotionEffect potionEffect = e.getPotionEffect();
							if (potionEffect != null) {
								// If the target is already under the effect,
								// extend the duration. Otherwise new potion
								// effect.
								PotionEffect newPotionEffect;
								// The active effect is looked up by the element effect's potion
								// id, so only the same potion extends.
								PotionEffect activePotionEffect = player.func_70660_b(Potion.field_76425_a[potionEffect.func_76456_a()]);
								// The durations add up, so an element effect of 600 ticks on a
								// player with 200 ticks left gives 800; the amplifier always comes
								// from the element, not from the active effect.
								newPotionEffect = new PotionEffect(potionEffect.func_76456_a(), potionEffect.func_76459_b() + (activePotionEffect != null ? activePotionEffect.func_76459_b() : 0), potionEffect.func_76458_c(), true);
								player.func_70690_d(newPotionEffect);
								// The flask drains only when an effect was applied; an element
								// with no potion effect leaves the amount untouched.
								drain = true;
							}
							if (drain)
							{
								// Each finished drink lowers the amount by one, for example from
								// 250 to 249.
								stack.func_77978_p().func_74776_a("amount", (stack.func_77978_p().func_74760_g("amount") - DRINK_AMOUNT));
								if (stack.func_77978_p().func_74760_g("amount") <= 0) {
									// When the last unit is drunk (1 becomes 0), every flask of the
									// stack becomes a meta-0 PAItems.forceFlask.
									stack = new ItemStack(PAItems.forceFlask, stack.field_77994_a, EMPTY_META);
								}
							}
						}
					}
				}
			}
		}
		return stack;
	}

	private ItemStack reduceContainer(EntityPlayer entPlayer, ItemStack stack)
	{
		try
		{
			// Use up one filled flask and hand back an empty one.
			stack.field_77994_a--;
			// When the last flask is used, slot 0 of the player's equipment gets the empty flask
			// and the same stack is returned; otherwise the empty flask goes into the inventory.
			if(stack.field_77994_a <= 0) {
				entPlayer.func_70062_b(0, new ItemStack(this));
				stack = new ItemStack(this);
			}
			else
			{
				entPlayer.field_71071_by.func_70441_a(new ItemStack(this));
			}
		}
		catch(Exception e)
		{
			DebugUtils.printError(e);
		}
		return stack;
	}

	@Override
	public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity2) {
		if (!PluginBottles.hasLoaded()) {
			return true;
		}
		if (!ProjectAlchemy.proxy.isSimulating(player.field_70170_p) || stack == null || stack.func_77960_j() != EMPTY_META) {
			return true;
		}
		World world = player.field_70170_p;
		EntityLivingBase entity = null; 
		if (entity2 instanceof EntityLivingBase) {
			 entity = (EntityLivingBase) entity2;
		}
		// Dead targets or targets at zero health or below are skipped.
		if (entity == null || entity.field_70128_L || entity.func_110143_aJ() <= 0) {
			return true;
		}
		// Entities must pass the whitelist (when enabled); hostile mobs must
		// also be weakened first.
		boolean nope = false;
		// With Config.entityWhitelist off every entity passes; with it on, the entity's canonical
		// class name must equal an entry, and a null whitelist rejects all.
		boolean whitelisted = !Config.entityWhitelist;
		if (!whitelisted && PluginBottles.whitelist != null) {
			for (String check : PluginBottles.whitelist) {
				if (check != null && check.equals(entity.getClass().getCanonicalName())) {
					whitelisted = true;
					break;
				}
			}
		}
		if (!whitelisted) {
			nope = true;
		}
		if (entity instanceof EntityPlayer) {
			// Players can never be bottled.
			nope = true;
		}
		if (!nope && (entity instanceof EntityMob || entity instanceof EntityGhast)) {
			// maxHealth stays 0 if the attribute lookup throws, which makes the maxHealth >= 5
			// test fail, so such a mob is not blocked by health.
			float maxHealth = 0;
			try {
				maxHealth = (float) entity.func_110140_aT().func_111152_a("generic.maxHealth").func_111126_e();
			} catch (Exception e) {
			}
			float min = maxHealth * 0.25f;
			// A mob must be below a quarter of its max health: with max 20 the limit is 5, so
			// health 5 is refused and 4.5 is accepted; mobs with max health under 5 skip this
			// test.
			if (entity.func_110143_aJ() >= min && maxHealth >= 5f) {
				nope = true;
			}

			NBTTagCompound dartTag = EntityUtils.getModComp(entity);
			// Creative mode clears every earlier refusal for mobs and ghasts, including the
			// whitelist check.
			if (player.field_71075_bZ.field_75098_d) {
				nope = false;
			}
			// Clear the mob's timers and give it a short immunity.
			dartTag.func_82580_o("time");
			// These timers are reset whenever a mob or ghast reaches this point, even if the
			// bottling is refused next.
			dartTag.func_82580_o("timeTime");
			dartTag.func_74768_a("timeImmune", 5);
		}
		if (nope) {
			return true;
		}

		ItemStack mobBottle = null;

		// Bottle the mob and remove it from the world.
		mobBottle = EntityUtils.bottleEntity(entity);
		world.func_72956_a(entity, "project_alchemy:swipe", 2F, MiscUtils.randomPitch());
		world.func_72900_e(entity);
		entity = null;
		// One empty flask is used; if it was the last, the bottle takes its slot in equipment slot
		// 0.
		stack.field_77994_a--;
		if (stack.field_77994_a <= 0) {
			player.func_70062_b(0, mobBottle);
		} else if (!EntityBottleHandler.meshBottles(player, mobBottle)) {
			if (!player.field_71071_by.func_70441_a(mobBottle)) {
				if (ProjectAlchemy.proxy.isSimulating(world)) {
					ItemUtils.dropItem(mobBottle, world, player.field_70165_t, player.field_70163_u, player.field_70161_v);
				}
			}
		}

		return true;
	}

	/**
	 * returns a list of items with the same ID, but different meta (eg: dye
	 * returns 16 items)
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		int[] toAdd;

		// The empty and milk flasks are listed first, with no tag.
		toAdd = new int[] { EMPTY_META, MILK_META };
		for (int i : toAdd) {
			list.add(new ItemStack(this, 1, i));
		}

		toAdd = new int[] {
				PeriodicTable.Carbon.getNumber(),
				PeriodicTable.Oxygen.getNumber(),
				PeriodicTable.Hydrogen.getNumber(),
				PeriodicTable.Nitrogen.getNumber(),
				PeriodicTable.Silicon.getNumber(),
				PeriodicTable.Iron.getNumber(),
				PeriodicTable.Gold.getNumber(),
				PeriodicTable.Copper.getNumber(),
				PeriodicTable.Tin.getNumber(),
				PeriodicTable.Silver.getNumber(),
				PeriodicTable.Lead.getNumber(),
				PeriodicTable.Calcium.getNumber(),
				PeriodicTable.Phosphorus.getNumber(),
				PeriodicTable.Sulfur.getNumber(),
				PeriodicTable.Potassium.getNumber(),
				PeriodicTable.Sodium.getNumber(),
				PeriodicTable.Aluminium.getNumber(),
				PeriodicTable.Arsenic.getNumber(),
				PeriodicTable.Beryllium.getNumber(),
				PeriodicTable.Manganese.getNumber(),
				PeriodicTable.Magnesium.getNumber(),
				PeriodicTable.Mercury.getNumber(),
				PeriodicTable.Neon.getNumber(),
				PeriodicTable.Iridium.getNumber()
		};
		for (int i : toAdd) {
			ItemStack flaskStack = new ItemStack(this, 1, ELEMENT_START_META + i);
			// Each element flask is listed full, since the drink paths need an "amount" tag of at
			// least DRINK_AMOUNT.
			flaskStack.func_77982_d(new NBTTagCompound());
			flaskStack.func_77978_p().func_74776_a("amount", FLASK_AMOUNT);
			list.add(flaskStack);
		}
	}
}
