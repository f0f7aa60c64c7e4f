/*
 * Runs the built plug-in end to end: each test starts a server through Harness, joins players,
 * sends chat and advances ticks. It then checks hologram lines, heights, visibility and what
 * reached chat. Config changes are passed as pairs of bundled text and its replacement, and the
 * loops over SPAWN_HOLO run the same checks with SpawnHolo on and off.
 */
package me.brinonix.HoloChat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatTest {

	/** SpawnHolo on, as bundled, and off: the chat listeners handle them in two branches. */
	static final String SPAWN_HOLO_ON = "Enable: true\n    Permission";
	/**
	 * As pairs for Harness.config, the first keeps the bundled text and the second flips Enable to
	 * false.
	 */
	static final List<String> SPAWN_HOLO = Arrays.asList(SPAWN_HOLO_ON, SPAWN_HOLO_ON.replace("true", "false"));

	/**
	 * The RecentHologram message after the & codes are translated to §.
	 */
	static final String RECENT = "§e§lHOLOCHAT §8» §cWait until your last hologram is gone";

	@TempDir
	File folder;

	@Test
	void chatBecomesARisingHologramSeenByAllAndRemovedAfterRemoveAfterSeconds() throws Exception {
		Server server = Harness.start(folder);
		Player p1 = server.join("p1", true);
		Player p2 = server.join("p2", false);
		server.chat(p1, "hello");
		Hologram hologram = Harness.holograms(server).get(0);
		assertEquals(Arrays.asList("§b§lp1", "§fhello"), hologram.getLines());
		assertTrue(hologram.getVisibilityManager().isVisibleTo(p1) && hologram.getVisibilityManager().isVisibleTo(p2));
		assertTrue(server.output.contains("sound ENTITY_EXPERIENCE_ORB_PICKUP at world 0.00 64.00 0.00 volume 1.0 pitch 1.0"));
		assertTrue(server.output.contains("<p1> hello"));
		// A player at y 64 plus the offset derived from LocationY gives 65.5 before any tick.
		assertEquals(65.5, hologram.getY(), 1e-6);
		server.tick(9);
		// Nine ticks make nine 0.1 moves: 65.5 + 0.9 = 66.4; the unchanged value after 20 more
		// shows the task was cancelled.
		assertEquals(66.4, hologram.getY(), 1e-6);
		server.tick(20);
		assertEquals(66.4, hologram.getY(), 1e-6);

		server.chat(p1, "again");
		// Still in the recent list, so the second message is refused and cancelled.
		assertEquals(RECENT, p1.messages.get(0));
		assertFalse(server.output.contains("<p1> again"));
		// 29 ticks have passed; after 99 the hologram is still there, after 109 it is deleted and
		// the player may make a hologram again.
		server.tick(70);
		assertEquals(1, Harness.holograms(server).size());
		server.tick(10);
		assertTrue(hologram.isDeleted() && Harness.holograms(server).isEmpty());
		server.chat(p1, "later");
		assertEquals(1, Harness.holograms(server).size());
	}

	@Test
	void twoPlayersChattingWithinNineTicksBothRiseFully() throws Exception {
		Server server = Harness.start(folder);
		server.chat(server.join("p1", true), "one");
		// p2 chats when p1's hologram has risen only three steps; each chat has its own task id,
		// so both must end at 66.4.
		server.tick(3);
		server.chat(server.join("p2", true), "two");
		server.tick(30);
		for(Hologram hologram : Harness.holograms(server)) {
			assertEquals(66.4, hologram.getY(), 1e-6);
		}
		assertEquals(2, Harness.holograms(server).size());
	}

	@Test
	void messageIsMaskedReplacedAndKeptLiteral() throws Exception {
		for(String spawnHolo : SPAWN_HOLO) {
			Server server = Harness.start(folder, SPAWN_HOLO_ON, spawnHolo);
			// Masking, the ":)" replacement from the bundled list and the heart all apply; "5$"
			// and the backslash survive because the message is quoted before replaceAll.
			server.chat(server.join("p1", true), "a BadWord :) <3 costs 5$ \\1");
			assertEquals("§fa ******* ☺ ❤ costs 5$ \\1", Harness.holograms(server).get(0).getLines().get(1));
			assertTrue(server.output.contains("<p1> a ******* ☺ ❤ costs 5$ \\1"));
		}
	}

	@Test
	void linksPassWithoutHologramAndLongMessagesAreRefused() throws Exception {
		Server server = Harness.start(folder, "MaxLengthMessage: 100", "MaxLengthMessage: 10");
		Player p1 = server.join("p1", true);
		// The link prefix is stripped and the text reaches chat; only the 11-character message
		// hits the limit of 10 and is cancelled.
		server.chat(p1, "https:example.org");
		assertTrue(server.output.contains("<p1> example.org"));
		server.chat(p1, "01234567890");
		assertEquals("§e§lHOLOCHAT §8» §cYour message is too long", p1.messages.get(0));
		assertFalse(server.output.contains("<p1> 01234567890"));
		assertTrue(Harness.holograms(server).isEmpty());
	}

	@Test
	void worldListIsReadAgainAfterReload() throws Exception {
		Server server = Harness.start(folder);
		Player p1 = server.join("p1", true);
		// Rewrites the config on disk while the server runs; only the reload command makes the
		// plug-in read it.
		Harness.config(folder, "    Enable: false\n    ListWorlds:\n    - world_nether", "    Enable: true\n    ListWorlds:\n    - world");
		server.dispatchCommand(p1, "holochat reload");
		server.chat(p1, "in world");
		assertTrue(Harness.holograms(server).isEmpty());
		server.move(p1, new org.bukkit.Location(server.createWorld("other"), 0, 64, 0));
		server.chat(p1, "in other");
		assertEquals(1, Harness.holograms(server).size());
	}

	@Test
	void spawnHoloNeedsThePermission() throws Exception {
		Server server = Harness.start(folder);
		Player p1 = server.join("p1", false);
		server.chat(p1, "no permission");
		assertTrue(Harness.holograms(server).isEmpty());
		assertTrue(server.output.contains("<p1> no permission"));
		// The player is not op, so the hologram appears only once the bundled SpawnHolo permission
		// is granted.
		p1.addPermission("holochat.use");
		server.chat(p1, "permission");
		assertEquals(1, Harness.holograms(server).size());
	}

	@Test
	void disableChatCancelsTheChatLine() throws Exception {
		Server server = Harness.start(folder, "DisableChat: false", "DisableChat: true");
		server.chat(server.join("p1", true), "only a hologram");
		assertEquals(1, Harness.holograms(server).size());
		assertFalse(server.output.contains("<p1> only a hologram"));
	}

	@Test
	void placeholderApiFillsLinesMasksAnyCaseAndKeepsDollarsLiteral() throws Exception {
		for(String spawnHolo : SPAWN_HOLO) {
			Server server = Harness.start(folder, "1.12.2", true, true, "'&b&l%player_name%'", "'%player_name% in %player_world%'", SPAWN_HOLO_ON, spawnHolo);
			server.chat(server.join("p1", true), "BADWORD costs 5$");
			assertEquals(Arrays.asList("p1 in world", "§f******* costs 5$"), Harness.holograms(server).get(0).getLines());
			server.tick(120);
			assertTrue(Harness.holograms(server).isEmpty());
		}
	}

	@Test
	void placeholderApiLeavesNoHologramForLinksOrLongMessagesAndKeepsColoursWithTheHeart() throws Exception {
		for(String spawnHolo : SPAWN_HOLO) {
			// Neither the long message nor the link may leave a hologram or an entry in
			// plugin.holo; afterwards the colour code after the default §f and the heart both
			// survive.
			Server server = Harness.start(folder, "1.12.2", true, true, "MaxLengthMessage: 100", "MaxLengthMessage: 10", SPAWN_HOLO_ON, spawnHolo);
			Player p1 = server.join("p1", true);
			server.chat(p1, "01234567890");
			server.chat(p1, "https:example.org");
			assertTrue(server.output.contains("<p1> example.org"));
			assertTrue(Harness.holograms(server).isEmpty() && Harness.plugin(server).holo.isEmpty());
			server.chat(p1, "&chi <3");
			assertEquals("§f§chi ❤", Harness.holograms(server).get(0).getLines().get(1));
		}
	}
}
