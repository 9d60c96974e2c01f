// Stand-in for the game's IAttribute, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {

	String func_111108_a();

	double func_111110_b();
}
