package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PyroFishingProTest extends ServerTest {
	@BeforeAll
	static void startServer() throws Exception {
		start();
	}

	@Test
	void startWritesItsFilesAndRegistersTheFishOfEveryTier() {
		for (String name : new String[] { "config.yml", "fish.yml", "messages.yml", "Language", "totemdata.yml", "codexdata.yml", "database.yml" })
			assertTrue(new File(data, name).exists(), name);
		for (String tier : new String[] { "Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical" })
			assertTrue(FishRegistry.countFish(tier) > 0, tier);
		assertTrue(host.plugin.isEnabled());
	}

	@Test
	void fishListsCommandsAndGuardsTheAdminOnes() {
		run("join Bob", "tick 1");
		List<String> player = run("cmd Bob fish");
		assertTrue(has(player, "/fish help"));
		assertFalse(has(player, "give"));
		assertTrue(has(run("cmd Admin fish"), "give"));
		assertTrue(has(run("cmd Bob fish help"), "[Bob]"));
		assertTrue(has(run("cmd Bob fish version"), "You do not have permission"));
		assertTrue(has(run("cmd Admin fish version"), "Plugin version: 1.0"));
		assertTrue(has(run("cmd Admin fish reload"), "successfully reloaded"));
		assertTrue(has(run("cmd Bob fish reload"), "You do not have permission"));
	}

	@Test
	void playerDataIsSavedOnQuitAndReadBackOnJoin() {
		run("join Cid", "tick 1");
		assertEquals(List.of("[Cid] You currently have 0 entropy."), run("cmd Cid fish entropy"));
		assertTrue(has(run("cmd Cid fish boosters"), "You do not have any active lures/boosters."));
		run("cmd Admin fish addentropy Cid 50", "quit Cid", "tick 1");
		File file = new File(data, "PlayerData/" + host.server.player("Cid").getUniqueId() + ".yml");
		assertEquals(50, YamlConfiguration.loadConfiguration(file).getInt("Skills.Passives.Entropy"));
		assertEquals(List.of("[Cid] You currently have 50 entropy."), run("join Cid", "tick 1", "cmd Cid fish entropy"));
	}

	@Test
	void adminGivesFishItemsXpAndEntropy() {
		run("join Dee", "tick 1");
		assertTrue(has(run("cmd Admin fish give Dee Ayanami_Fish 2"), "You have given Dee 2 of Ayanami Fish."));
		ItemStack fish = host.server.getPlayer("Dee").getInventory().getItem(0);
		assertEquals(2, fish.getAmount());
		assertTrue(fish.getItemMeta().getDisplayName().contains("Ayanami Fish"));
		run("cmd Admin fish giveitem crabclaw Dee 3");
		assertEquals(3, host.server.getPlayer("Dee").getInventory().getItem(1).getAmount());
		assertTrue(has(run("cmd Admin fish addxp Dee 70"), "Dee now has 70 XP."));
		assertTrue(has(run("cmd Admin fish addentropy Dee 5"), "Dee now has 5 entropy."));
		assertTrue(has(run("cmd Admin fish give Dee Nope 2"), "That is not a valid fish."));
		assertTrue(has(run("cmd Admin fish addxp Nobody 5"), "not found"));
		assertTrue(has(run("cmd Admin fish addxp Dee abc"), "invalid amount"));
		assertTrue(has(run("cmd Dee fish addxp Dee 5"), "You do not have permission"));
	}

	@Test
	void updateRebuildsFishAndHoldsItsCooldown() {
		run("join Eve", "tick 1");
		run("cmd Admin fish give Eve Ayanami_Fish 2");
		assertTrue(has(run("cmd Eve fish update"), "have been updated"));
		assertEquals(2, host.server.getPlayer("Eve").getInventory().getItem(0).getAmount());
		assertTrue(has(run("cmd Eve fish update"), "There is a cooldown on this command."));
		assertTrue(has(run("cmd Eve fish removedelivery all"), "You have removed"));
	}
}
