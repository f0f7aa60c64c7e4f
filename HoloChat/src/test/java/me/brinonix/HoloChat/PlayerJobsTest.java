package me.brinonix.HoloChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import me.brinonix.HoloChat.Api.API;
import me.brinonix.HoloChat.Events.PlayerChat;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerJobsTest {

	static final String NO_PERMISSION = "§e§lHOLOCHAT §8» §cYou do not have permission";
	/**
	 * The answer to a bare or unknown subcommand, which p2 gets even without permissions.
	 */
	static final String NO_ARGS = "§e§lHOLOCHAT §8» §fUnknown argument, use §e/holochat help";

	/**
	 * JUnit gives each test an empty folder, so one test's config never reaches another.
	 */
	@TempDir
	File folder;

	@Test
	void hologramFollowsThePlayerWithParticles() throws Exception {
		Server server = Harness.start(folder);
		Player p1 = server.join("p1", true);
		server.chat(p1, "hello");
		server.tick(20);
		// After the move to 5 70 5, the hologram stands 2.5 above the player (72.50) and the heart
		// effect 3 above (73.00).
		server.move(p1, new Location(server.getWorld("world"), 5, 70, 5));
		Hologram hologram = Harness.holograms(server).get(0);
		assertEquals("world 5.00 72.50 5.00", hologram.getLocation().toString());
		assertTrue(server.output.contains("p1 sees effect HEART data 0 at world 5.00 73.00 5.00"));
	}

	@Test
	void hologramStaysWithDisableTeleportAndNoParticlesWhenOff() throws Exception {
		// The extra strings are config text to swap, turning DisableTeleport on and particles off.
		Server server = Harness.start(folder, "DisableTeleport: false", "DisableTeleport: true", "  SpawnParticules:\n    Enable: true", "  SpawnParticules:\n    Enable: false");
		Player p1 = server.join("p1", true);
		server.chat(p1, "hello");
		server.move(p1, new Location(server.getWorld("world"), 5, 70, 5));
		// The hologram stays 1.5 above the join point 0 64 0, although the player walked to 5 70
		// 5.
		assertEquals("world 0.00 65.50 0.00", Harness.holograms(server).get(0).getLocation().toString());
		assertFalse(server.output.stream().anyMatch(line -> line.contains("sees effect")));
	}

	@Test
	void commandsAnswerWithPermissionAndRefuseWithout() throws Exception {
		Server server = Harness.start(folder);
		Player op = server.join("op", true);
		Player p2 = server.join("p2", false);
		for(String command : Arrays.asList("holochat help", "holochat reload", "holochat toggle", "holochat", "holochat nothing")) {
			server.dispatchCommand(p2, command);
		}
		assertEquals(Arrays.asList(NO_PERMISSION, NO_PERMISSION, NO_PERMISSION, NO_ARGS, NO_ARGS), p2.messages);
		assertTrue(PlayerChat.isEnableHologram);

		server.dispatchCommand(op, "holochat help");
		// Help answers with four lines at indices 0 to 3, so reload's answer lands at index 4 and
		// the two toggle answers at 5 and 6.
		assertEquals(4, op.messages.size());
		assertEquals("§e/holochat help §8- §fthis help", op.messages.get(1));
		server.dispatchCommand(op, "holochat reload");
		assertEquals("§e§lHOLOCHAT §8» §aConfig reloaded", op.messages.get(4));
		// The second toggle below turns the static flag back on, which the other tests need for
		// their holograms.
		server.dispatchCommand(op, "holochat toggle");
		server.chat(op, "toggled off");
		assertTrue(Harness.holograms(server).isEmpty());
		server.dispatchCommand(op, "holochat toggle");
		server.chat(op, "toggled on");
		assertEquals(1, Harness.holograms(server).size());
		assertEquals(Arrays.asList("§e§lHOLOCHAT §8» §fYou have §c§lDISABLE§f the hologram chat", "§e§lHOLOCHAT §8» §fYou have §a§lACTIVATED§f the hologram chat"), op.messages.subList(5, 7));

		int lines = server.output.size();
		server.dispatchCommand(server.getConsoleSender(), "holochat help");
		assertEquals(lines, server.output.size());
	}

	@Test
	void nameTagHiddenOnJoinOnlyWithThePermission() throws Exception {
		Server server = Harness.start(folder);
		server.join("p1", true);
		server.join("p2", false);
		// Joining puts only players with the permission into the main scoreboard's "Hide" team,
		// whose name tags are never shown; here that is p1 alone, the op.
		Team team = server.getMainScoreboard().getTeam("Hide");
		assertEquals(Team.OptionStatus.NEVER, team.getOption(Team.Option.NAME_TAG_VISIBILITY));
		assertEquals(Collections.singleton("p1"), team.getEntries());
	}

	@Test
	void apiGivesTheHologramOnlyWhileItStands() throws Exception {
		Server server = Harness.start(folder);
		Player p1 = server.join("p1", true);
		API api = new API();
		assertNull(api.getHologram(p1, Harness.plugin(server)));
		server.chat(p1, "hello");
		assertSame(Harness.holograms(server).get(0), api.getHologram(p1, Harness.plugin(server)));
		// After 120 ticks, six seconds, the hologram is gone and the API gives null again.
		server.tick(120);
		assertNull(api.getHologram(p1, Harness.plugin(server)));
	}
}
