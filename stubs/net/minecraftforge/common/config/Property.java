// Stand-in for Forge's config Property, written from the mod's callers.
package net.minecraftforge.common.config;

public class Property {

	final String name;
	final char type;
	String value;
	public String comment;

	Property(String name, String value, char type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}

	public String getString() {
		return value;
	}

	public boolean getBoolean(boolean _default) {
		if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) return Boolean.parseBoolean(value);
		return _default;
	}

	public int getInt(int _default) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return _default;
		}
	}
}
