// Stand-in for the game's PotionEffect, written from the mod's callers.
package net.minecraft.potion;

public class PotionEffect {

	private final int id;
	private final int duration;
	private final int amplifier;

	public PotionEffect(int id, int duration, int amplifier) {
		this(id, duration, amplifier, false);
	}

	/**
	 * ambient is dropped here; the game keeps it.
	 */
	public PotionEffect(int id, int duration, int amplifier, boolean ambient) {
		this.id = id;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public int func_76456_a() {
		return id;
	}

	public int func_76459_b() {
		return duration;
	}

	public int func_76458_c() {
		return amplifier;
	}

	public String func_76453_d() {
		return Potion.field_76425_a[id].func_76393_a();
	}

}
