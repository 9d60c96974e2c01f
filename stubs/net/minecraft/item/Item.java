// Stand-in for the game's Item, written from the mod's callers.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class Item {

	public enum ToolMaterial {
		WOOD(59), STONE(131), IRON(250), EMERALD(1561), GOLD(32);

		final int maxUses;

		ToolMaterial(int maxUses) {
			this.maxUses = maxUses;
		}
	}

	private static final Map<String, Item> BY_NAME = new LinkedHashMap<String, Item>();
	/** Numeric ids as the game gives them; 0 is air, which is no item. */
	private static final List<Item> BY_ID = new ArrayList<Item>(Collections.singletonList((Item) null));
	private static final Map<Block, Item> BY_BLOCK = new HashMap<Block, Item>();

	/**
	 * Derived from a name here; the game uses a fixed literal UUID, so this value differs from the
	 * game's.
	 */
	protected static final UUID field_111210_e = UUID.nameUUIDFromBytes("Weapon modifier".getBytes());

	protected IIcon field_77791_bV;
	protected int maxStackSize = 64;
	protected int maxDamage;
	protected boolean hasSubtypes;
	protected Item containerItem;
	private String unlocalizedName;

	public Item() {
	}

	/** Enters an item under "modid:name"; a block's item also answers func_150898_a for it. */
	public static void register(String name, Item item, Block block) {
		if (BY_NAME.get(name) != item) {
			if (BY_NAME.containsKey(name)) throw new IllegalArgumentException("Item name already taken: " + name);
			BY_NAME.put(name, item);
			BY_ID.add(item);
		}
		if (block != null) BY_BLOCK.put(block, item);
	}

	public static Item byName(String name) {
		return BY_NAME.get(name);
	}

	public static Map<String, Item> registered() {
		return BY_NAME;
	}

	public static int idOf(Item item) {
		return BY_ID.indexOf(item);
	}

	public static Item byId(int id) {
		return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : null;
	}

	public static Item func_150898_a(Block block) {
		return BY_BLOCK.get(block);
	}

	public Item func_77655_b(String name) {
		unlocalizedName = name;
		return this;
	}

	public String func_77658_a() {
		return "item." + unlocalizedName;
	}

	public String func_77667_c(ItemStack stack) {
		return func_77658_a();
	}

	/** No language files here: the name shown is the translation key, as the game shows a missing one. */
	public String func_77653_i(ItemStack stack) {
		return func_77667_c(stack) + ".name";
	}

	public Item func_77625_d(int size) {
		maxStackSize = size;
		return this;
	}

	public int func_77639_j() {
		return maxStackSize;
	}

	public Item func_77656_e(int damage) {
		maxDamage = damage;
		return this;
	}

	public int func_77612_l() {
		return maxDamage;
	}

	public boolean func_77645_m() {
		return maxDamage > 0 && !hasSubtypes;
	}

	public Item func_77627_a(boolean subtypes) {
		hasSubtypes = subtypes;
		return this;
	}

	public boolean func_77614_k() {
		return hasSubtypes;
	}

	public Item func_77642_a(Item container) {
		containerItem = container;
		return this;
	}

	public boolean hasContainerItem(ItemStack stack) {
		return containerItem != null;
	}

	public ItemStack getContainerItem(ItemStack stack) {
		return containerItem == null ? null : new ItemStack(containerItem);
	}

	public boolean func_77630_h(ItemStack stack) {
		return true;
	}

	/**
	 * Sets nothing here; the game's version marks the item for full 3D rendering.
	 */
	public Item func_77664_n() {
		return this;
	}

	/**
	 * The tab is ignored here; the game stores it as the item's creative tab.
	 */
	public Item func_77637_a(CreativeTabs tab) {
		return this;
	}

	public boolean func_77651_p() {
		return true;
	}

	public EnumRarity func_77613_e(ItemStack stack) {
		return EnumRarity.common;
	}

	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.none;
	}

	public int func_77626_a(ItemStack stack) {
		return 0;
	}

	public boolean func_77616_k(ItemStack stack) {
		return maxStackSize == 1 && func_77645_m();
	}

	public int getItemEnchantability(ItemStack stack) {
		return 0;
	}

	public Multimap getAttributeModifiers(ItemStack stack) {
		return HashMultimap.create();
	}

	/**
	 * Registers no icon, so field_77791_bV stays null and func_77617_a returns null, unlike the
	 * game, which loads the icon named for the item.
	 */
	public void func_94581_a(IIconRegister register) {}

	public IIcon func_77617_a(int meta) {
		return field_77791_bV;
	}

	public IIcon func_77650_f(ItemStack stack) {
		return func_77617_a(stack.func_77960_j());
	}

	public boolean func_77623_v() {
		return false;
	}

	public IIcon getIcon(ItemStack stack, int pass) {
		return func_77617_a(stack.func_77960_j());
	}

	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		list.add(new ItemStack(item, 1, 0));
	}

	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		return stack;
	}

	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {
		return stack;
	}

	public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int timeLeft) {}

	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {}

	public boolean func_150894_a(ItemStack stack, World world, Block block, int x, int y, int z, EntityLivingBase entity) {
		return false;
	}

	public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase entity) {
		return false;
	}

	public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
		return false;
	}

	public boolean onDroppedByPlayer(ItemStack stack, EntityPlayer player) {
		return true;
	}

	public boolean hasCustomEntity(ItemStack stack) {
		return false;
	}

	public Entity createEntity(World world, Entity location, ItemStack stack) {
		return null;
	}

	/** The first block along the player's look, up to 5 blocks; water only when liquids is set. */
	protected MovingObjectPosition func_77621_a(World world, EntityPlayer player, boolean liquids) {
		double yaw = Math.toRadians(player.field_70177_z), pitch = Math.toRadians(player.field_70125_A);
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		double x = player.field_70165_t, y = player.field_70163_u + 1.62, z = player.field_70161_v;
		// Samples the look ray every 0.05 blocks and takes any non-air block as the hit, where the
		// game traces exact block bounds; with liquids off, only water is passed over, so lava
		// still counts as a hit.
		for (double d = 0; d <= 5; d += 0.05) {
			int bx = (int) Math.floor(x + dx * d), by = (int) Math.floor(y + dy * d), bz = (int) Math.floor(z + dz * d);
			Block block = world.func_147439_a(bx, by, bz);
			if (block == null || block == Blocks.field_150350_a) continue;
			if (!liquids && block.func_149688_o() == Material.field_151586_h) continue;
			return new MovingObjectPosition(bx, by, bz);
		}
		return null;
	}

}
