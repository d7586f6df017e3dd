/*
 * Starts the server with special fish off and command selling on, with one console command that
 * pays through "eco give". It then adds three sell commands to one Mythical fish in fish.yml and
 * reloads. The test sells through the shop menu and checks the console lines that each sale runs,
 * since with these settings the money leaves by command and not through the economy balance.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Selling through configured commands, with no special fish chosen (special fish turned off). */
class CommandSellingTest extends ServerTest {
	@BeforeAll
	static void startServer() throws Exception {
		start("Settings.General.SpecialFish.Enabled", false, "Settings.Other.UseCommandSelling.Enabled", true,
				"Settings.Other.UseCommandSelling.Commands", List.of("eco give %player% $ %money%"));
		File file = new File(data, "fish.yml");
		YamlConfiguration fish = YamlConfiguration.loadConfiguration(file);
		fish.set("Fish.Mythical.1.SellCommands.Enabled", true);
		fish.set("Fish.Mythical.1.SellCommands.Commands", List.of("say sold %fish%", "<chance:0>say never", "<chance:x>say bad"));
		fish.save(file);
		// The reload makes the plug-in read the fish.yml edited above; start had already loaded
		// the file as it was written.
		run("cmd Admin fish reload");
	}

	@Test
	void shopRunsTheConfiguredCommandsAsWritten() {
		run("join Kim", "tick 1", "cmd Admin fish give Kim Ayanami_Fish 2", "cmd Kim fish shop", "click Kim 81 shift");
		// Two Ayanami fish at 500 each fill %money% with 1000 and %player% with the seller's name.
		// The balance stays 0 because the pay goes out by the command.
		assertTrue(run("close Kim").contains("[console runs] eco give Kim $ 1000"));
		assertEquals(List.of("[Kim balance] 0.0"), run("balance Kim"));
		assertTrue(Arrays.stream(host.server.getPlayer("Kim").getInventory().getContents()).allMatch(i -> i == null));
		// A fish's sell command with a chance of 0 never runs, one with a broken chance is skipped.
		run("cmd Admin fish give Kim Ayanami_Fish 1000", "cmd Kim fish shop");
		// Shift-clicks sixteen raw slots of the player's own inventory, hotbar first, so the 1000
		// fish, which lie in several stacks, are moved into the shop.
		for (int raw : new int[] { 81, 82, 83, 84, 85, 86, 87, 88, 89, 54, 55, 56, 57, 58, 59, 60 })
			run("click Kim " + raw + " shift");
		List<String> sold = run("close Kim");
		// Each fish sold runs the fish's first sell command once, so 1000 fish give 1000 matching
		// lines.
		assertEquals(1000, sold.stream().filter(l -> l.startsWith("[console runs] say sold")).count());
		assertFalse(has(sold, "say never") || has(sold, "say bad"));
	}
}
