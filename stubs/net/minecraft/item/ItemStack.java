// Stand-in for the game's ItemStack, written from the mod's callers.
package net.minecraft.item;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IIcon;

public final class ItemStack {

	public int field_77994_a;
	public int field_77992_b;
	private Item item;
	private int damage;
	private NBTTagCompound tag;

	public ItemStack(Block block) {
		this(block, 1);
	}

	public ItemStack(Block block, int size) {
		this(block, size, 0);
	}

	public ItemStack(Block block, int size, int meta) {
		this(Item.func_150898_a(block), size, meta);
	}

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int size) {
		this(item, size, 0);
	}

	public ItemStack(Item item, int size, int meta) {
		this.item = item;
		this.field_77994_a = size;
		this.damage = meta < 0 ? 0 : meta;
	}

	public Item func_77973_b() {
		return item;
	}

	public int func_77960_j() {
		return damage;
	}

	public void func_77964_b(int meta) {
		damage = meta < 0 ? 0 : meta;
	}

	public int func_77958_k() {
		return item.func_77612_l();
	}

	public boolean func_77984_f() {
		return item.func_77645_m();
	}

	public boolean func_77951_h() {
		return func_77984_f() && damage > 0;
	}

	public boolean func_77981_g() {
		return item.func_77614_k();
	}

	public int func_77976_d() {
		return item.func_77639_j();
	}

	public boolean func_77985_e() {
		return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
	}

	/** Wears the stack by amount; past its durability one item breaks and the damage restarts. */
	public void func_77972_a(int amount, EntityLivingBase entity) {
		if (!func_77984_f()) return;
		if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
		// Damage is added directly, so unbreaking never saves a point here, unlike the game, which
		// goes through func_96631_a.
		damage += amount;
		if (damage > func_77958_k()) {
			field_77994_a--;
			if (field_77994_a < 0) field_77994_a = 0;
			damage = 0;
		}
	}

	/** Adds damage (each point may be saved by unbreaking); true once it passes the durability. */
	public boolean func_96631_a(int amount, Random rand) {
		if (!func_77984_f()) return false;
		// Unlike the game, armor gets no 60% chance of taking the point anyway.
		int unbreaking = EnchantmentHelper.func_77506_a(Enchantment.field_77347_r.field_77352_x, this);
		for (int i = 0; i < amount; i++)
			if (unbreaking == 0 || rand.nextInt(unbreaking + 1) == 0) damage++;
		return damage > func_77958_k();
	}

	public boolean func_77942_o() {
		return tag != null;
	}

	public NBTTagCompound func_77978_p() {
		return tag;
	}

	public void func_77982_d(NBTTagCompound tag) {
		this.tag = tag;
	}

	public ItemStack func_77946_l() {
		ItemStack copy = new ItemStack(item, field_77994_a, damage);
		if (tag != null) copy.tag = (NBTTagCompound) tag.func_74737_b();
		return copy;
	}

	public static ItemStack func_77944_b(ItemStack stack) {
		return stack == null ? null : stack.func_77946_l();
	}

	/** Takes amount off this stack into a new one with the same item, damage and a copy of the tag. */
	public ItemStack func_77979_a(int amount) {
		ItemStack part = new ItemStack(item, amount, damage);
		if (tag != null) part.tag = (NBTTagCompound) tag.func_74737_b();
		field_77994_a -= amount;
		return part;
	}

	public static boolean func_77970_a(ItemStack a, ItemStack b) {
		if (a == null || b == null) return a == b;
		return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
	}

	public static boolean func_77989_b(ItemStack a, ItemStack b) {
		if (a == null || b == null) return a == b;
		return a.field_77994_a == b.field_77994_a && a.item == b.item && a.damage == b.damage && func_77970_a(a, b);
	}

	public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
		nbt.func_74777_a("id", (short) Item.idOf(item));
		nbt.func_74774_a("Count", (byte) field_77994_a);
		nbt.func_74777_a("Damage", (short) damage);
		if (tag != null) nbt.func_74782_a("tag", tag);
		return nbt;
	}

	public static ItemStack func_77949_a(NBTTagCompound nbt) {
		Item item = Item.byId(nbt.func_74765_d("id"));
		if (item == null) return null;
		ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"), nbt.func_74765_d("Damage"));
		// The game reads tag only when it is a compound; here a tag of any other type becomes an
		// empty compound, not null.
		if (nbt.func_74764_b("tag")) stack.tag = nbt.func_74775_l("tag");
		return stack;
	}

	public String func_77977_a() {
		return item.func_77667_c(this);
	}

	public String func_82833_r() {
		NBTTagCompound display = tag == null ? null : tag.func_74775_l("display");
		if (display != null && display.func_74764_b("Name")) return display.func_74779_i("Name");
		return item.func_77653_i(this);
	}

	public IIcon func_77954_c() {
		return item.func_77650_f(this);
	}

	@Override
	public String toString() {
		return field_77994_a + "x" + func_77977_a() + "@" + damage;
	}

}
