package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import me.calrovo.augment.Augment;
import me.calrovo.augment.AugmentReader;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Augments and bait at work: every catch is Mythical (200 entropy, 1000 XP, $500), each augment's level 1 is made
 * certain by its value, augments go on without level or entropy; no party fishing, no special fish. Each player
 * fishes at a place of his own.
 */
class AugmentEffectsTest extends ServerTest {
	@BeforeAll
	static void startServer() throws Exception {
		YamlConfiguration bait = new YamlConfiguration();
		bait.set("BaitLoreFormat", "Bait: %bait% (%uses% uses left)");
		// The third Mythical fish's bait for two catches (its shop names no permission), and two that are refused.
		Object[][] baits = { { "kurumi", 11, 0, null }, { "deep", 12, 99, "" }, { "vip", 13, 0, "bait.vip" } };
		for (Object[] b : baits) {
			String key = "Baits." + b[0];
			bait.set(key + ".enabled", true);
			bait.set(key + ".uses", 2);
			// Entries without a number or of no loaded tier are skipped.
			bait.set(key + ".fish", List.of("mythical:3", "mythical", "nosuch:1"));
			bait.set(key + ".item.material", "HONEYCOMB");
			bait.set(key + ".item.name", b[0] + " Bait");
			bait.set(key + ".shop.isShopItem", true);
			bait.set(key + ".shop.cost", 100);
			bait.set(key + ".shop.slot", b[1]);
			bait.set(key + ".shop.minimumFishingLevel", b[2]);
			bait.set(key + ".shop.permission", b[3]);
		}
		bait.save(new File(dir.toFile(), "plugins/PyroFishingPro/bait.yml"));
		start("Settings.General.MythicalChance", 100, "PartyFishing.Enabled", false, "Settings.General.SpecialFish.Enabled", false,
				"Augments.Settings.CheckForLevel", false, "Augments.Settings.RemoveEntropyOnApply", false,
				"Augments.HotSpot.values.1", 100, "Augments.Saturate.values.1", 100, "Augments.Perception.values.1", 1.5,
				"Augments.Sage.values.1", 1.5, "Augments.Intellect.values.1", 10,
				"Settings.General.CustomMobs.Crabs.CatchChance", 1, "Augments.CrabBait.values.1", 100,
				"Augments.SnowGlobe.values.500", 1.5);
	}

	/** A player with a plain rod in hand at a place of his own. */
	private static Player joinAt(String name, int x) {
		run("join " + name, "tick 1", "tp " + name + " world " + x + " 64 0", "hold " + name + " fishing_rod");
		return host.server.getPlayer(name);
	}

	private static int xp(Player p) {
		return ((PyroFishingPro) host.plugin).getDataManager().getPlayerData(p).getXp();
	}

	@Test
	void anAugmentedRodsAugmentsActAtACatchAndSolarRageAtASale() {
		Player p = joinAt("Aug", 1000);
		// Each augment is given and put on the rod (hotbar 0) in the Augmenter.
		for (String augment : new String[] { "hot_spot", "perception", "sage", "intellect", "saturate", "crab_bait", "solar_rage" })
			run("cmd Admin fish giveaugment " + augment + " Aug 1", "cmd Aug fish augment", "click Aug 81", "click Aug 29", "click Aug 82",
					"click Aug 30", "click Aug 32", "close Aug");
		p.setFoodLevel(10);
		List<String> out = run("cast Aug", "fish Aug");
		assertEquals(2, out.stream().filter(l -> l.startsWith("[Aug] You caught a")).count(), out.toString());
		assertTrue(has(out, "[Aug action bar] Your Hot Spot gave you a chance to catch an extra fish."));
		assertTrue(has(out, "[Aug action bar] Your Saturate gave you some saturation."));
		assertEquals(11, p.getFoodLevel());
		assertTrue(has(out, "[Aug] You fished up a Crab!"));
		assertEquals(List.of("[Aug] You currently have 300 entropy."), run("cmd Aug fish entropy"));
		assertEquals(1500, xp(p));
		// The vanilla experience, 1 to 6, times 10.
		assertTrue(p.getTotalExperience() >= 10);

		run("cmd Aug fish shop", "click Aug 82 shift", "click Aug 83 shift");
		List<String> sold = run("close Aug");
		assertTrue(has(sold, "You earned 1,000$ from selling 2 Fish!"), sold.toString());
		assertTrue(has(sold, "[Aug] You earned $20.0 bonus from your Solar Rage augment."));
		assertEquals(List.of("[Aug balance] 1020.0"), run("balance Aug"));
	}

	@Test
	void aSnowGlobesZoneRaisesTheEntropyAndXpOfEveryoneFishingInItWhileItLasts() {
		Player owner = joinAt("Sno", 2000);
		Player other = joinAt("Pal", 2000);
		// Level 500 makes a zone at every catch.
		ItemStack rod = new ItemStack(Material.FISHING_ROD);
		AugmentReader.addAugment(rod, Augment.SNOW_GLOBE, 500);
		owner.getInventory().setItemInMainHand(rod);
		run("cast Sno", "fish Sno", "cast Pal", "fish Pal");
		assertEquals(List.of("[Sno] You currently have 200 entropy."), run("cmd Sno fish entropy"));
		assertEquals(List.of("[Pal] You currently have 300 entropy."), run("cmd Pal fish entropy"));
		assertEquals(1500, xp(other));
		run("tick 2000", "cast Pal", "fish Pal");
		assertEquals(List.of("[Pal] You currently have 500 entropy."), run("cmd Pal fish entropy"));
	}

	@Test
	void aBoughtBaitCostsItsPriceAndCatchesItsFishUntilItRunsOut() {
		Player p = joinAt("Kay", 3000);
		run("money Kay 150", "cmd Kay fish bait");
		assertTrue(has(run("click Kay 11"), "[Kay] You have bought kurumi Bait for 100."));
		assertTrue(has(run("click Kay 11"), "[Kay] You do not have enough money to afford this."));
		assertEquals(List.of("[Kay balance] 50.0"), run("balance Kay"));
		// The bait (hotbar 1) is put onto the rod (hotbar 0).
		run("close Kay", "click Kay 33", "click Kay 32");
		assertTrue(has(run("cast Kay", "fish Kay"), "[Kay] You caught a Kurumi Fish!"));
		assertEquals("Bait: kurumi Bait (1 uses left)", ChatColor.stripColor(p.getInventory().getItem(0).getItemMeta().getLore().get(0)));
		List<String> out = run("cast Kay", "fish Kay");
		assertTrue(has(out, "[Kay] You caught a Kurumi Fish!") && has(out, "[Kay] The bait on your fishing rod has run out."));
		assertNull(p.getInventory().getItem(0).getItemMeta().getLore());
	}

	@Test
	void theBaitShopRefusesTooLowALevelAndAMissingPermission() {
		joinAt("Lou", 4000);
		run("money Lou 1000", "cmd Lou fish bait");
		assertTrue(has(run("click Lou 12"), "[Lou] You are not a high enough fishing level to purchase this."));
		assertTrue(has(run("click Lou 13"), "[Lou] You do not have permission to buy this."));
		assertEquals(List.of("[Lou balance] 1000.0"), run("balance Lou"));
	}
}
