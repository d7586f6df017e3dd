/*
 * Tests the welcome-point plugin end to end by feeding console-style lines to a Host that passes
 * each printed line to out, then checking both the printed lines and the balances saved in
 * players.yml. Each test gets its own folder in which Old has joined and 240 ticks have passed, so
 * Old starts outside its first window. run empties out before each batch, so an assertion sees
 * only that batch's lines. points reads the file again on every call, so a checked balance must
 * already have been written to disk.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class PyroWelcomesTest {
	/**
	 * JUnit makes a new directory for each test; Host uses it as the server folder, so no balances
	 * carry over between tests.
	 */
	@TempDir
	Path dir;
	final List<String> out = new ArrayList<>();
	Host host;

	@BeforeEach
	void start() throws Exception {
		host = new Host(dir.toFile(), out::add);
		// Old is a returning player: its first window has closed.
		run("join Old", "tick 240");
	}

	/** Runs console lines and gives what they printed. */
	List<String> run(String... lines) {
		// Without clearing, lines printed by earlier batches would appear in this batch's result.
		out.clear();
		for (String line : lines)
			host.run(line);
		// A copy is returned because the next run clears out.
		return new ArrayList<>(out);
	}

	int points(String name) {
		// getInt gives 0 for a missing key, so a player who has no entry yet reads as 0 points.
		YamlConfiguration players = YamlConfiguration.loadConfiguration(new File(dir.toFile(), "plugins/PyroWelcomes/players.yml"));
		return players.getInt("UUID." + host.server.player(name).getUniqueId() + ".Welcomes");
	}

	@Test
	void greetingANewcomerEarnsOnePointOncePerWindow() {
		// The chat thread hands the greeting to the main thread: it counts at the next tick.
		assertTrue(run("join New", "chat Old welcome New!", "tick 1").contains("[Old] You earned a welcome point for greeting a new player!"));
		// A second greeting inside the same window earns nothing.
		assertFalse(run("chat Old Welcome again", "tick 1").stream().anyMatch(l -> l.contains("earned")));
		assertEquals(1, points("Old"));
		// After 240 more ticks New's window has closed, so greeting New no longer earns a point.
		assertFalse(run("tick 240", "chat Old welcome", "tick 1").stream().anyMatch(l -> l.contains("earned")));
		assertEquals(1, points("Old"));
		// Being greeted gives the newcomer nothing.
		assertEquals(0, points("New"));
		// A newcomer who greets a later newcomer keeps the point when the own window closes.
		run("join First", "tick 100", "join Second", "chat First welcome Second", "tick 140");
		// First joined, then 100 ticks passed, then First greeted, then 140 more ticks passed: 240
		// ticks in all, so First's window has closed, yet the point stays.
		assertEquals(1, points("First"));
	}

	@Test
	void welcomesShowsTheBalance() {
		// Old is made op here because this test's folder starts without op.
		run("op Old", "cmd Old welcomesset Old 4");
		assertEquals(List.of("[Old] You have 4 welcome points."), run("cmd Old welcomes"));
		assertEquals(List.of("[Fresh] You have 0 welcome points."), run("join Fresh", "cmd Fresh welcomes"));
	}

	@Test
	void shopSellsItsItemsAndHasExitCreditsAndBalance() {
		run("op Old", "cmd Old welcomesset Old 6", "cmd Old welcomeshop");
		List<String> shown = run("show Old");
		assertTrue(shown.contains("[Old view] PyroWelcomes"));
		assertTrue(shown.contains("  0: DIAMOND x1 \"Diamond\" | Cost: 5 welcome points"));
		assertTrue(shown.contains("  53: EMERALD x1 \"Balance:\" | You currently have 6 Welcome Points!"));
		assertTrue(shown.stream().anyMatch(l -> l.startsWith("  45: ARROW x1 \"Exit:\"")));
		assertEquals(List.of("[Old] https://plugins.example/resources/pyrowelcomes/"), run("click Old 49"));
		// With 6 points, buying the 5-point diamond leaves 6 - 5 = 1, and the item is handed out
		// by a console give command.
		assertEquals(List.of("[Old] You bought this item for 5 welcome points!", "[console runs] give Old diamond 1"),
				run("click Old 0"));
		assertEquals(1, points("Old"));
		run("cmd Old welcomeshop");
		// The slot 1 item costs more than the 1 point left, so the balance does not change.
		assertEquals(List.of("[Old] You do not have enough welcome points for this item."), run("click Old 1"));
		assertEquals(1, points("Old"));
		run("click Old 45");
		// The exit in slot 45 closes the menu, leaving the player's default crafting view.
		assertEquals("Crafting", host.server.getPlayer("Old").getOpenInventory().getTitle());
	}

	@Test
	void adminCommandsChangeAKnownPlayersBalance() {
		run("join Admin", "op Admin");
		// The steps are set to 7, add 3 to get 10, then remove 2 to get 8.
		assertEquals(List.of("[Admin] Old's balance is now 7"), run("cmd Admin welcomesset Old 7"));
		assertEquals(List.of("[Admin] Old's balance is now 10"), run("cmd Admin welcomesadd Old 3"));
		assertEquals(List.of("[Admin] Old's balance is now 8"), run("cmd Admin welcomesremove Old 2"));
		// The console may run these commands too: 8 + 1 = 9, set to 10, then 10 - 2 = 8.
		assertEquals(List.of("[console] Old's balance is now 9", "[console] Old's balance is now 10", "[console] Old's balance is now 8"),
				run("cmd console welcomesadd Old 1", "cmd console welcomesset Old 10", "cmd console welcomesremove Old 2"));
		assertEquals(8, points("Old"));
		assertEquals(List.of("[Admin] Please enter a number to set their points to.", "[Admin] Please enter a number to add to their points.",
				"[Admin] Please enter a number to remove from their points."),
				run("cmd Admin welcomesset Old x", "cmd Admin welcomesadd Old x", "cmd Admin welcomesremove Old x"));
		assertEquals(List.of("[Admin] That player has never played before.", "[Admin] That player has never played before.",
				"[Admin] That player has never played before."),
				run("cmd Admin welcomesadd Nobody 3", "cmd Admin welcomesset Nobody 3", "cmd Admin welcomesremove Nobody 3"));
		// Gone has joined once and left, so the name is known even while offline.
		assertEquals(List.of("[Admin] Gone's balance is now 2"), run("join Gone", "quit Gone", "cmd Admin welcomesadd Gone 2"));
		// A missing amount gives the same message as one that is not a number.
		assertEquals(List.of("[Admin] Please enter a number to remove from their points."), run("cmd Admin welcomesremove Old"));
		assertEquals(List.of("[Admin] Please enter a players name and a integer to add to their points."),
				run("cmd Admin welcomesadd"));
		// Old is not op in this test, so it is refused, and the balance stays at 8.
		assertEquals(List.of("[Old] Sorry, but you do not have permission to preform this command!"),
				run("cmd Old welcomesset Old 100"));
		assertEquals(8, points("Old"));
	}
}
