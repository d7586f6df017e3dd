/*
 * Runs whole catches on a test server with the crab, claw, scale and delivery chances set to 100
 * and Mythical as the only tier, so each catch triggers them. One catch with a one-use bait, an
 * entropy booster and a second online player checks several effects together, then the crab it
 * fished up is killed. Combo expiry is tested by setting the tracker's private expiry field
 * through reflection. The plugin's chargedCreeperCrabs flag is set for a single catch and reset so
 * later catches are not affected.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import me.calrovo.bait.BaitUtils;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.skill.ComboTracker;
import me.calrovo.skill.FishingZone;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Catches with every chance made certain: Mythical fish, a crab each catch, a delivery each fish; events are off. */
class CatchEffectsTest extends ServerTest {
	/**
	 * Kept from startup so the tests can reach the data manager and flags without casting each
	 * time.
	 */
	static PyroFishingPro plugin;

	@BeforeAll
	static void startServer() throws Exception {
		// A bait for the third Mythical fish that lasts one catch.
		YamlConfiguration bait = new YamlConfiguration();
		bait.set("BaitLoreFormat", "Bait: %bait% (%uses% uses left)");
		bait.set("Baits.kurumi.enabled", true);
		bait.set("Baits.kurumi.uses", 1);
		bait.set("Baits.kurumi.fish", List.of("mythical:3"));
		bait.set("Baits.kurumi.item.material", "HONEYCOMB");
		bait.set("Baits.kurumi.item.name", "Kurumi Bait");
		bait.save(new File(dir.toFile(), "plugins/PyroFishingPro/bait.yml"));
		start("Settings.General.MythicalChance", 100, "Settings.General.CustomMobs.Crabs.CatchChance", 100, "Deliveries.RequiredFish", 1,
				"Settings.Other.DisableEvents", true, "Augments.CustomItems.DropChances.CrabClaw", 100,
				"Augments.CustomItems.DropChances.CrabScales", 100);
		// The running plugin instance is the plugin's own main class, so this cast holds.
		plugin = (PyroFishingPro) host.plugin;
	}

	@Test
	void boosterComboPartyCrabBaitAndDeliveryActAtACatch() throws Exception {
		// Gus's catch comes first, and Gus stays online while Fay fishes later.
		run("join Gus", "tick 1", "hold Gus fishing_rod", "cast Gus", "fish Gus");
		// A tsunami at the same spot of another world doubles no catch here.
		Location elsewhere = host.server.getPlayer("Gus").getLocation().clone();
		elsewhere.setWorld(host.server.world("other"));
		// The zone has the same coordinates but sits in another world, so it must not double Gus's
		// catch.
		plugin.getDataManager().getFishingZones().put("Zed", new FishingZone(host.server.getPlayer("Gus"), elsewhere));
		run("cast Gus", "fish Gus");
		// Removed at once so the zone cannot affect Fay's catches.
		plugin.getDataManager().getFishingZones().remove("Zed");
		// Two catches give two non-rod items, one per catch, so nothing was doubled.
		assertEquals(2, Arrays.stream(host.server.getPlayer("Gus").getInventory().getContents())
				.filter(i -> i != null && i.getType() != Material.FISHING_ROD).mapToInt(ItemStack::getAmount).sum());
		YamlConfiguration skills = new YamlConfiguration();
		skills.set("Skills.SkillTree.COMBO_CATCHER", 1);
		// The player file is written before Fay joins, so her loaded data already has the
		// COMBO_CATCHER skill.
		skills.save(new File(data, "PlayerData/" + host.server.player("Fay").getUniqueId() + ".yml"));
		run("join Fay", "tick 1", "cmd console fish giveitem entropybooster:2 Fay 1", "use Fay");
		host.server.getPlayer("Fay").getInventory().setItemInMainHand(
				BaitUtils.applyBait(new ItemStack(Material.FISHING_ROD), plugin.getDataManager().getBaits().get("kurumi")));
		List<String> out = run("cast Fay", "fish Fay");
		assertTrue(has(out, "[Fay] You caught a Kurumi Fish!"));
		assertTrue(has(out, "[Fay] The bait on your fishing rod has run out."));
		assertTrue(has(out, "[Fay] Party Fishing earned you a bonus 38 entropy and 188 XP."));
		assertTrue(has(out, "[Fay] You fished up a Crab!"));
		assertTrue(has(out, "[Fay] You have earned a new delivery."));
		// 200 for a Mythical fish, 200 more from the 2x booster, 38 from the party.
		assertEquals(List.of("[Fay] You currently have 438 entropy."), run("cmd Fay fish entropy"));
		assertEquals(1, plugin.getDataManager().getComboTrackers().get("Fay").getComboCount());
		// The last catch 45 seconds ago: the combo ran out 30 seconds after it.
		Field expiresAt = ComboTracker.class.getDeclaredField("expiresAt");
		expiresAt.setAccessible(true);
		// Setting expiry 15 seconds in the past makes the combo read as 0 without waiting.
		expiresAt.setLong(plugin.getDataManager().getComboTrackers().get("Fay"), System.currentTimeMillis() - 15000);
		assertEquals(0, plugin.getDataManager().getComboTrackers().get("Fay").getComboCount());

		// The regex keeps the digits before the first colon of the spawned silverfish line, which
		// is the crab's entity id.
		String crab = out.stream().filter(l -> l.contains("SILVERFISH")).findFirst().orElseThrow().replaceAll("\\D*(\\d+):.*", "$1");
		List<String> loot = run("kill Fay " + crab);
		assertTrue(has(loot, "Crab Claw") && has(loot, "Crab Scale"));
		assertEquals(1, plugin.getDataManager().getPlayerData(host.server.getPlayer("Fay")).getStats().getStat(StatType.CrabsKilled));
		// A charged creeper crab counts as a crab when killed too.
		plugin.chargedCreeperCrabs = true;
		crab = run("cast Fay", "fish Fay").stream().filter(l -> l.contains("CREEPER")).findFirst().orElseThrow().replaceAll("\\D*(\\d+):.*", "$1");
		plugin.chargedCreeperCrabs = false;
		assertTrue(has(run("kill Fay " + crab), "Crab Claw"));
		// The killed creeper crab raised CrabsKilled from 1 to 2.
		assertEquals(2, plugin.getDataManager().getPlayerData(host.server.getPlayer("Fay")).getStats().getStat(StatType.CrabsKilled));
	}

	@Test
	void eventsAnswerWithTheirErrorWhileDisabled() {
		run("join Ivy", "tick 1");
		// With DisableEvents on, asking for an event answers with the general command error.
		assertTrue(has(run("cmd Ivy fish events crabmas"), "An error occured while executing this command."));
		// Both event placeholders fall back to "Unknown..." while events are disabled.
		assertEquals(List.of("[Ivy papi] Unknown... Unknown..."),
				run("papi Ivy %PyroFishingPro_events_crabmas_time% %PyroFishingPro_events_crabmas_biome%"));
	}
}
