// Stand-in for Forge's Configuration, written from the mod's callers.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Map;
import java.util.TreeMap;

/**
 * The config text format: "name {" ... "}" per category, "# " comment lines, and one property a
 * line as "T:name=value" with T one of B, I, D, S. Names with other than letters, digits, '.', '_'
 * and '-' are quoted.
 */
public class Configuration {

	private static final String BAR = "##########################################################################################################";
	private static final String DASHES = "#--------------------------------------------------------------------------------------------------------#";

	private final File file;
	private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();
	private final Map<String, String> categoryComments = new TreeMap<String, String>();

	public Configuration(File file) {
		this.file = file;
		load();
	}

	public void load() {
		categories.clear();
		try {
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			if (!file.exists() && !file.createNewFile()) return;
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try {
				String category = null;
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.isEmpty() || line.startsWith("#")) continue;
					// Reads only single-value properties; Forge's list entries, a type and name
					// followed by <, are not read here.
					if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.indexOf('=') > 0) {
						int eq = line.indexOf('=');
						String name = unquote(line.substring(2, eq).trim());
						category(category).put(name, new Property(name, line.substring(eq + 1), line.charAt(0)));
					} else if (line.endsWith("{")) {
						category = unquote(line.substring(0, line.length() - 1).trim());
						category(category);
					} else if (line.equals("}")) {
						category = null;
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Error loading " + file.getName(), e);
		}
	}

	public void save() {
		try {
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			try {
				out.println("# Configuration file");
				out.println();
				for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
					String comment = categoryComments.get(cat.getKey());
					if (comment != null) {
						out.println(BAR);
						out.println("# " + cat.getKey());
						out.println(DASHES);
						for (String line : comment.split("\r?\n")) out.println("# " + line);
						out.println(BAR);
						out.println();
					}
					out.println(quote(cat.getKey()) + " {");
					boolean first = true;
					for (Property prop : cat.getValue().values()) {
						if (prop.comment != null) {
							if (!first) out.println();
							for (String line : prop.comment.split("\r?\n")) out.println("    # " + line);
						}
						out.println("    " + prop.type + ":" + quote(prop.name) + "=" + prop.value);
						first = false;
					}
					out.println("}");
					out.println();
					out.println();
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Error saving " + file.getName(), e);
		}
	}

	public void addCustomCategoryComment(String category, String comment) {
		category(category);
		categoryComments.put(category, comment);
	}

	public Property get(String category, String key, boolean defaultValue) {
		return get(category, key, defaultValue, null);
	}

	public Property get(String category, String key, boolean defaultValue, String comment) {
		return get(category, key, Boolean.toString(defaultValue), comment, 'B');
	}

	public Property get(String category, String key, int defaultValue, String comment) {
		return get(category, key, Integer.toString(defaultValue), comment, 'I');
	}

	public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
		return get(category, name, defaultValue, comment + " [default: " + defaultValue + "]").getBoolean(defaultValue);
	}

	public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
		int value = get(category, name, defaultValue, comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]").getInt(defaultValue);
		return Math.max(minValue, Math.min(maxValue, value));
	}

	public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
		Property prop = get(category, name, Float.toString(defaultValue), comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]", 'S');
		float value;
		try {
			value = Float.parseFloat(prop.getString());
		} catch (NumberFormatException e) {
			value = defaultValue;
		}
		return Math.max(minValue, Math.min(maxValue, value));
	}

	/** A property read from the file keeps its value; a missing one takes the default. Either way the comment is set. */
	private Property get(String category, String key, String defaultValue, String comment, char type) {
		// Category names keep their case here; Forge lowercases them unless case-sensitive
		// categories are turned on.
		Map<String, Property> cat = category(category);
		Property prop = cat.get(key);
		if (prop == null) {
			prop = new Property(key, defaultValue, type);
			cat.put(key, prop);
		}
		prop.comment = comment;
		return prop;
	}

	private Map<String, Property> category(String name) {
		Map<String, Property> cat = categories.get(name);
		if (cat == null) {
			cat = new TreeMap<String, Property>();
			categories.put(name, cat);
		}
		return cat;
	}

	private static String quote(String name) {
		return name.matches("[A-Za-z0-9._-]+") ? name : "\"" + name + "\"";
	}

	private static String unquote(String name) {
		return name.length() > 1 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
	}
}
