// Stand-in for the game's BaseAttributeMap, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class BaseAttributeMap {

	private final Map<String, IAttributeInstance> byName = new HashMap<String, IAttributeInstance>();

	public IAttributeInstance func_111150_b(IAttribute attribute)
	{
		IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
		// Re-registering a name replaces the instance here; the game throws on a duplicate.
		byName.put(attribute.func_111108_a(), instance);
		return instance;
	}

	public IAttributeInstance func_111151_a(IAttribute attribute)
	{
		return byName.get(attribute.func_111108_a());
	}

	public IAttributeInstance func_111152_a(String name)
	{
		return byName.get(name);
	}
}
