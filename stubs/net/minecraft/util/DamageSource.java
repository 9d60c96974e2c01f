// Stand-in for the game's DamageSource, written from the mod's callers.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {

	public static final DamageSource field_76377_j = new DamageSource("generic", null, null, false);

	private final Entity immediate;
	private final Entity source;
	private final boolean projectile;

	/** immediate: what hit (an arrow); source: who caused it (the shooter). */
	public DamageSource(String type, Entity immediate, Entity source, boolean projectile) {
		this.immediate = immediate;
		this.source = source;
		this.projectile = projectile;
	}

	public static DamageSource func_76353_a(Entity arrow, Entity shooter) {
		return new DamageSource("arrow", arrow, shooter, true);
	}

	public Entity func_76346_g() {
		return source;
	}

	public Entity func_76364_f() {
		return immediate;
	}

	public boolean func_76352_a() {
		return projectile;
	}

}
