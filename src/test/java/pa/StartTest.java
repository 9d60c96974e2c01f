/*
 * Runs the launcher as a separate server JVM through TestGame.launch and checks both its printed
 * report and the config files it writes under PA/. The first run must write every file in FILES
 * with content, and it must enable the plugins listed in plugins.txt except those ending in
 * Integration and PluginNEI. A second run over the same directory, after a line is appended to two
 * files, must print the same summary lines and leave the appended lines in place.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The launcher starts the mod in a new JVM on each side, as the README's start commands do. */
class StartTest {

	/**
	 * Files that the first server start must create, with content, in the PA subfolder of the
	 * config dir.
	 */
	private static final String[] FILES = { "main.cfg", "plugins.txt", "entities.txt", "elements.txt", "wrenchables.txt" };

	@Test
	void serverStartsWithNoOtherModWritesTheDefaultFilesAndReadsThemAgain() throws Exception {
		File dir = ConfigTest.fresh("start-server");
		String first = TestGame.launch("server", dir, "");
		assertTrue(first.contains("started on the server side"), first);
		for (String name : FILES)
			assertTrue(new File(dir, "PA/" + name).length() > 0, name);
		String plugins = line(first, "Plugins:");
		for (String plugin : pluginFile(dir))
			assertEquals(!plugin.endsWith("Integration") && !plugin.equals("PluginNEI"), plugins.contains(" " + plugin) || plugins.contains("[" + plugin), plugin);
		assertEquals("Items: 18, blocks: 3, tile entities: 3, entities: 8", line(first, "Items:"));
		assertEquals("Messages: 20", line(first, "Messages:"));

		// The appended comment lines show whether the second start reads the existing files or
		// writes them again.
		ConfigTest.append(new File(dir, "PA/plugins.txt"), "#kept\n");
		ConfigTest.append(new File(dir, "PA/entities.txt"), "#kept\n");
		String second = TestGame.launch("server", dir, "");
		for (String start : new String[] { "Plugins:", "Items:", "Messages:", "Recipes:" })
			assertEquals(line(first, start), line(second, start));
		assertTrue(read(new File(dir, "PA/plugins.txt")).endsWith("#kept\n"));
		assertTrue(read(new File(dir, "PA/entities.txt")).endsWith("#kept\n"));
	}

	@Test
	void sapphireOreGetsOneAtelierRecipeUnderItsName() throws Exception {
		// Expects exactly one recipe named gem_sapphire, none under the raw ore name gemSapphire,
		// and that recipe's default item at meta 4.
		assertEquals("gem_sapphire=1 gemSapphire=0 meta=4", ConfigTest.result(ConfigTest.fresh("sapphire"), "sapphire"));
	}

	/** Simple names of the classes the plugin file lists, comments left out. */
	private static List<String> pluginFile(File dir) throws Exception {
		List<String> names = new ArrayList<String>();
		for (String line : read(new File(dir, "PA/plugins.txt")).split("\n"))
			if (!line.trim().isEmpty() && !line.startsWith("#"))
				names.add(line.substring(line.lastIndexOf('.') + 1).trim());
		return names;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Returns the first output line that starts with the prefix, trimmed; if no line matches, the
	 * test fails and the whole output is shown.
	 */
	private static String line(String out, String start) {
		for (String line : out.split("\n"))
			if (line.startsWith(start))
				return line.trim();
		throw new AssertionError(start + " missing in:\n" + out);
	}
}
