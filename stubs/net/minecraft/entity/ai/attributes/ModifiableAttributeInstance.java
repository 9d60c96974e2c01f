// Stand-in for the game's ModifiableAttributeInstance, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {

	private double baseValue;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<UUID, AttributeModifier>();

	public ModifiableAttributeInstance(IAttribute attribute)
	{
		baseValue = attribute.func_111110_b();
	}

	public void func_111128_a(double base)
	{
		baseValue = base;
	}

	public double func_111126_e()
	{
		double value = baseValue;
		for (AttributeModifier m : modifiers.values())
			if (m.operation == 0)
				value += m.amount;
		double result = value;
		for (AttributeModifier m : modifiers.values())
			if (m.operation == 1)
				result += value * m.amount;
		for (AttributeModifier m : modifiers.values())
			if (m.operation == 2)
				result *= 1.0D + m.amount;
		// Not clamped to the attribute's range, unlike the game.
		return result;
	}

	public void func_111121_a(AttributeModifier modifier)
	{
		// A reused id replaces here; the game throws.
		modifiers.put(modifier.id, modifier);
	}

	public void func_111124_b(AttributeModifier modifier)
	{
		modifiers.remove(modifier.id);
	}
}
