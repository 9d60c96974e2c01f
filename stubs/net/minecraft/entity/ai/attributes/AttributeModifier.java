// Stand-in for the game's AttributeModifier, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {

	final UUID id;
	final double amount;
	final int operation;

	public AttributeModifier(String name, double amount, int operation)
	{
		this(UUID.randomUUID(), name, amount, operation);
	}

	public AttributeModifier(UUID id, String name, double amount, int operation)
	{
		this.id = id;
		this.amount = amount;
		this.operation = operation;
	}
}
