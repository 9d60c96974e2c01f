// Stand-in for the game's Enchantment, written from the mod's callers.
package net.minecraft.enchantment;

public class Enchantment {

	public static final Enchantment[] field_77331_b = new Enchantment[256];

	public static final Enchantment field_77335_o = new Enchantment(21, 3); // looting
	public static final Enchantment field_77349_p = new Enchantment(32, 5); // efficiency
	public static final Enchantment field_77347_r = new Enchantment(34, 3); // unbreaking
	public static final Enchantment field_77346_s = new Enchantment(35, 3); // fortune
	public static final Enchantment field_77342_w = new Enchantment(51, 1); // infinity

	public final int field_77352_x;
	private final int maxLevel;

	protected Enchantment(int id, int maxLevel) {
		this.field_77352_x = id;
		this.maxLevel = maxLevel;
		// A reused id silently overwrites the earlier entry here, whereas the game throws on a
		// duplicate enchantment id.
		field_77331_b[id] = this;
	}

	public int func_77325_b() {
		return maxLevel;
	}

}
