// Stand-in for the game's IAttributeInstance, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {

	void func_111128_a(double base);

	double func_111126_e();

	void func_111121_a(AttributeModifier modifier);

	void func_111124_b(AttributeModifier modifier);
}
