/*
 * Checks that editing the mod's config files in a throwaway directory changes its behaviour on the
 * next start. In most cases the mod first starts in a new JVM, which writes its default files. The
 * case then edits one setting with edit or append, starts the mod again, and compares the single
 * Result line that TryAction prints for the named action. The settings case instead writes a
 * partial main.cfg before the first start.
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Each config file changes what the mod does on the next start (one JVM per start). */
class ConfigTest {

	@Test
	void spongeRangeInMainCfgDecidesHowFarSpongesDry() throws Exception {
		File dir = fresh("sponge");
		assertEquals("near=false far=false", result(dir, "sponge"));
		edit(new File(dir, "PA/main.cfg"), "I:\"Sponge Range\"=4", "I:\"Sponge Range\"=2");
		assertEquals("near=false far=true", result(dir, "sponge"));
	}

	@Test
	void lineAddedToElementsTxtGivesTheItemItsElements() throws Exception {
		File dir = fresh("elements");
		String before = result(dir, "elements");
		append(new File(dir, "PA/elements.txt"), "\nminecraft:apple;0|Carbon:3.0;Sulfur:0.5;\n");
		String after = result(dir, "elements");
		assertEquals("{Carbon=3.0, Sulfur=0.5}", after);
		assertTrue(!before.equals(after), before);
	}

	@Test
	void entitiesTxtDecidesWhichMobsAFlaskBottles() throws Exception {
		File dir = fresh("entities");
		assertEquals("cow=true pig=true", result(dir, "bottle"));
		// Commenting out the cow's line removes it from the whitelist; switching the whitelist off
		// lets cows be bottled again.
		edit(new File(dir, "PA/entities.txt"), "\nnet.minecraft.entity.passive.EntityCow\n", "\n#net.minecraft.entity.passive.EntityCow\n");
		assertEquals("cow=false pig=true", result(dir, "bottle"));
		edit(new File(dir, "PA/main.cfg"), "B:\"Use Whitelist\"=true", "B:\"Use Whitelist\"=false");
		assertEquals("cow=true pig=true", result(dir, "bottle"));
	}

	@Test
	void settingsOffInMainCfgStopSaberSmeltingSuperBombsAndBombArrows() throws Exception {
		File dir = fresh("settings-off");
		new File(dir, "PA").mkdirs();
		// Only these three settings are written, inside their misc and bombs sections, before the
		// mod has ever run in this directory.
		Files.write(new File(dir, "PA/main.cfg").toPath(), ("misc {\n B:\"Force Smelt\"=false\n}\nbombs {\n B:\"Super Bombs\"=false\n"
				+ " B:\"Bomb Arrows\"=false\n}\n").getBytes(StandardCharsets.UTF_8));
		assertEquals("cooked=false superBomb=false bombsLeft=2", result(dir, "settings"));
	}

	static File fresh(String name) {
		File dir = new File("target/test-config-" + name);
		// Deletes any earlier run's files, so the mod starts from its defaults.
		TestGame.delete(dir.toPath());
		return dir;
	}

	/** Starts the mod in a new JVM with that config dir, does the action, returns its result line. */
	static String result(File dir, String action) throws Exception {
		// The config dir and the action name are passed to TryAction as its arguments.
		String out = TestGame.run(TryAction.class, dir.getPath(), action);
		for (String line : out.split("\n"))
			if (line.startsWith("Result: "))
				return line.substring(8).trim();
		// A run with no Result line fails with its whole output, so the cause can be seen.
		throw new AssertionError("no result in:\n" + out);
	}

	static void edit(File file, String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// Fails when the expected text is absent, so a changed default cannot leave the file
		// silently unedited.
		assertTrue(text.contains(from), from);
		Files.write(file.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	static void append(File file, String text) throws Exception {
		Path path = file.toPath();
		Files.write(path, (new String(Files.readAllBytes(path), StandardCharsets.UTF_8) + text).getBytes(StandardCharsets.UTF_8));
	}
}
