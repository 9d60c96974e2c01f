// Stand-in for the game's Potion, written from the mod's callers.
package net.minecraft.potion;

public class Potion {

	/**
	 * Only some of the game's potions are defined here, so other ids leave null slots.
	 */
	public static final Potion[] field_76425_a = new Potion[32];

	public static final Potion field_76424_c = new Potion(1, "potion.moveSpeed");
	public static final Potion field_76421_d = new Potion(2, "potion.moveSlowdown");
	public static final Potion field_76422_e = new Potion(3, "potion.digSpeed");
	public static final Potion field_76420_g = new Potion(5, "potion.damageBoost");
	public static final Potion field_76430_j = new Potion(8, "potion.jump");
	public static final Potion field_76428_l = new Potion(10, "potion.regeneration");
	public static final Potion field_76429_m = new Potion(11, "potion.resistance");
	public static final Potion field_76426_n = new Potion(12, "potion.fireResistance");
	public static final Potion field_76427_o = new Potion(13, "potion.waterBreathing");
	public static final Potion field_76441_p = new Potion(14, "potion.invisibility");
	public static final Potion field_76440_q = new Potion(15, "potion.blindness");
	public static final Potion field_76439_r = new Potion(16, "potion.nightVision");
	public static final Potion field_76436_u = new Potion(19, "potion.poison");

	private final int id;
	private final String name;

	protected Potion(int id, String name) {
		this.id = id;
		this.name = name;
		field_76425_a[id] = this;
	}

	public int func_76396_c() {
		return id;
	}

	public String func_76393_a() {
		return name;
	}

}
