package me.brinonix.HoloChat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.brinonix.HoloChat.Commands.HoloChat;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	File folder;

	@Test
	void startWritesConfigRegistersCommandAndChecksForUpdates() throws Exception {
		// With 1.0 set here the start logs the thanks line; with 1.1 below it logs a new update
		// instead.
		Harness.versions("1.0");
		Server server = Harness.start(folder);
		assertTrue(Harness.plugin(server).isEnabled());
		assertTrue(new File(folder, "HoloChat/config.yml").isFile());
		assertTrue(Harness.plugin(server).getCommand("holochat").getExecutor() instanceof HoloChat);
		assertTrue(server.output.contains("§b[HoloChat§b] §aUpdates thanks for Download"), server.output.toString());
		assertTrue(server.output.contains("[HoloChat] WARNING: You can use placeholderapi to get the full potential of the supplement"));

		Harness.versions("1.1");
		// A second server in its own subfolder, on 1.12.2 with both boolean switches on; no
		// PlaceholderAPI warning appears then.
		server = Harness.start(new File(folder, "second"), "1.12.2", true, true);
		assertTrue(server.output.stream().anyMatch(line -> line.contains("New Update Download")), server.output.toString());
		assertFalse(server.output.stream().anyMatch(line -> line.contains("placeholderapi")));
		// Puts the version back, since it outlives this test.
		Harness.versions("1.0");
	}

	@Test
	void startStopsOn17WithoutHolographicDisplaysOrWhenTheUpdateCheckFails() throws Exception {
		// On 1.7.10 the plug-in disables itself before it writes its config.
		Server server = Harness.start(folder, "1.7.10", true, false);
		assertFalse(Harness.plugin(server).isEnabled());
		assertTrue(server.output.contains("[HoloChat] WARNING: This plugin is compatible in version 1.7"));
		assertFalse(new File(folder, "HoloChat/config.yml").exists());

		server = Harness.start(folder, "1.12.2", false, false);
		assertFalse(Harness.plugin(server).isEnabled());
		assertTrue(server.output.contains("[HoloChat] WARNING: No Found Depend HolographicDisplay"));
		// Disabling must go through without an exception being reported.
		assertFalse(server.output.stream().anyMatch(line -> line.startsWith("Error occurred")), server.output.toString());

		String updateUrl = System.getProperty("holochat.updateUrl");
		// Port 1 on the local host, where the connection is expected to fail, so the update check
		// cannot finish.
		System.setProperty("holochat.updateUrl", "http://127.0.0.1:1/legacy/update.php");
		try {
			server = Harness.start(folder);
		} finally {
			System.setProperty("holochat.updateUrl", updateUrl);
		}
		assertFalse(Harness.plugin(server).isEnabled());
		assertTrue(server.output.contains("§cCould not proceed update-checking, plugin disabled!"));
		assertFalse(server.output.stream().anyMatch(line -> line.startsWith("Error occurred")), server.output.toString());
		// A player's chat on the disabled plug-in must make no hologram.
		server.chat(server.join("p1", true), "hello");
		assertTrue(Harness.holograms(server).isEmpty());
	}
}
