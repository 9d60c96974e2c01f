package pa;

import host.Game;
import host.Launcher;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;

/**
 * Starts the mod once per test JVM through the launcher, as single player on the client side with every
 * other mod installed, in a fresh config directory; tests then act as the game would through {@link Game}.
 */
public final class TestGame {

	public static final List<String> ALL_MODS = Arrays.asList("IC2", "Forestry", "BuildCraft|Core", "Railcraft",
			"ThermalExpansion", "DynamicLights", "NotEnoughItems");
	public static final File CONFIG = new File("target/test-config");
	public static final File VERSION_FILE = new File(CONFIG, "version.xml");

	private static EntityPlayerMP player;

	private TestGame() {}

	public static synchronized void start() {
		if (player != null) return;
		delete(CONFIG.toPath());
		// The update check reads a file here, never the remote address.
		if (System.getProperty("pa.versionUrl") == null) System.setProperty("pa.versionUrl", VERSION_FILE.toURI().toString());
		Launcher.start(true, CONFIG, ALL_MODS);
		player = Game.login("Tester");
		key(0, false);
	}

	/**
	 * Sets a key's state as the game window would report it to LWJGL's Keyboard (no window exists
	 * here, so its state is set directly); until the first call, the mod's key reads throw.
	 */
	public static void key(int code, boolean down) {
		try {
			Field created = Keyboard.class.getDeclaredField("created");
			created.setAccessible(true);
			created.setBoolean(null, true);
			Field buffer = Keyboard.class.getDeclaredField("keyDownBuffer");
			buffer.setAccessible(true);
			((ByteBuffer) buffer.get(null)).put(code, (byte) (down ? 1 : 0));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static EntityPlayerMP player() {
		start();
		return player;
	}

	public static World world() {
		start();
		return MinecraftServer.func_71276_C().func_71218_a(0);
	}

	/** Runs the launcher in a new JVM and returns what it printed. */
	public static String launch(String side, File config, String mods) throws IOException, InterruptedException {
		return run(Launcher.class, side, config.getPath(), mods);
	}

	/** Runs a main class (the launcher, or a test-only one that starts it) in a new JVM; returns what it printed. */
	public static String run(Class<?> main, String... args) throws IOException, InterruptedException {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		List<String> command = new java.util.ArrayList<String>(Arrays.asList(java, "-cp", System.getProperty("java.class.path"),
				"-Dpa.versionUrl=" + VERSION_FILE.toURI(), main.getName()));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(readAll(process.getInputStream()), "UTF-8");
		if (process.waitFor() != 0) throw new IllegalStateException(out);
		return out;
	}

	private static byte[] readAll(java.io.InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	public static void delete(Path path) {
		if (!Files.exists(path)) return;
		try (Stream<Path> walk = Files.walk(path)) {
			walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
