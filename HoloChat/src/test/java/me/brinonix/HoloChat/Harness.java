/*
 * Starts the built plug-in from target/classes through Console with a chosen server version and
 * optional HolographicDisplays and PlaceholderAPI. Tests can rewrite its config before start and
 * read its holograms afterwards. A static block runs once, before any server starts: it writes the
 * versions file and points the holochat.updateUrl property, which UpdateChecker reads, at an
 * UpdateService serving that file.
 */
package me.brinonix.HoloChat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import me.brinonix.HoloChat.Events.PlayerChat;
import me.brinonix.HoloChat.Main.Main;

import org.bukkit.Server;

import standin.Console;
import standin.UpdateService;

/**
 * Starts the built plug-in (target/classes) in the stand-in server as the console does, with the
 * update stand-in answering from a versions file.
 */
final class Harness {

	static final File VERSIONS;

	static {
		try {
			VERSIONS = File.createTempFile("versions", ".properties");
			VERSIONS.deleteOnExit();
			versions("1.0");
			System.setProperty("holochat.updateUrl", UpdateService.address(UpdateService.start(0, VERSIONS)));
		} catch(IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void versions(String latest) throws IOException {
		// Overwrites the file with a single key=value line, so only the latest call counts.
		Files.write(VERSIONS.toPath(), ("79821=" + latest + "\n").getBytes(StandardCharsets.UTF_8));
	}

	/** Pairs of texts to replace in the bundled config.yml, written as the plug-in's config. */
	static void config(File folder, String... changes) throws IOException {
		String config = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
		// Changes must come in pairs, since an odd count throws ArrayIndexOutOfBoundsException on
		// changes[i + 1]. Each original text must exist in the result of the earlier pairs, or the
		// assert fails naming it.
		for(int i = 0; i < changes.length; i += 2) {
			assertTrue(config.contains(changes[i]), changes[i]);
			config = config.replace(changes[i], changes[i + 1]);
		}
		new File(folder, "HoloChat").mkdirs();
		// Written as HoloChat/config.yml inside the given folder before the server starts.
		Files.write(new File(folder, "HoloChat/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
	}

	static Server start(File folder, String version, boolean holographicDisplays, boolean placeholderApi, String... changes) throws Exception {
		// The toggle flag is static and survives between tests in the same JVM, so each start
		// resets it.
		PlayerChat.isEnableHologram = true;
		if(changes.length > 0) {
			config(folder, changes);
		}
		return Console.start(folder, version, holographicDisplays, placeholderApi, Collections.singletonList(new File("target/classes")));
	}

	static Server start(File folder, String... changes) throws Exception {
		return start(folder, "1.12.2", true, false, changes);
	}

	static Main plugin(Server server) {
		return (Main) server.getPluginManager().getPlugin("HoloChat");
	}

	static List<Hologram> holograms(Server server) {
		// A copy, so later hologram changes do not alter a list the test already holds.
		return new ArrayList<Hologram>(HologramsAPI.getHolograms(plugin(server)));
	}
}
