/*
 * Checks catching custom fish end to end on a test server: what a catch gives and records, when a
 * catch stays vanilla or kicks the player, which conditions let a fish bite, drops from killed
 * water mobs, eating fish, lures, events and selling raw fish. Startup makes Mythical the only
 * tier and edits fish.yml so only fish 1 and 2 can bite, each under its own conditions, and
 * reloads. A listener is registered after startup and adds every PyroFishCatchEvent to a shared
 * static list that tests read from the end.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.calrovo.API.PyroFishCatchEvent;
import me.calrovo.event.SeasonalEvent;
import me.calrovo.event.EventType;
import me.calrovo.fish2.Fish;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.fish2.PlayerData;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CatchTest extends ServerTest {
	/**
	 * Shared by all tests and never cleared, so a test reads the newest entry rather than counting
	 * from zero.
	 */
	static final List<PyroFishCatchEvent> caught = new ArrayList<>();

	public static class Catches implements Listener {
		@EventHandler
		public void onCatch(PyroFishCatchEvent e) {
			caught.add(e);
		}
	}

	/** Every catch is Mythical; of those fish only Ayanami (in "world") and Shimakaze (desert nights of winter in "sea") bite. */
	@BeforeAll
	static void startServer() throws Exception {
		// Fishing in "nether" is disabled, an uncast catch kicks the player, raw fish get a tag,
		// selling runs the eco command, and squid and dolphin parts always drop.
		start("Settings.General.MythicalChance", 100, "Settings.General.DisabledWorlds", List.of("nether"),
				"Settings.Other.FishExploitKicker", true, "Settings.Other.RawFishNBT", true,
				"Settings.Other.UseCommandSelling.Enabled", true, "Settings.Other.UseCommandSelling.Commands", List.of("eco give %player% %money%"),
				"Augments.CustomItems.DropChances.SquidTentacle", 100, "Augments.CustomItems.DropChances.DolphinTail", 100);
		File file = new File(data, "fish.yml");
		YamlConfiguration fish = YamlConfiguration.loadConfiguration(file);
		// Fish from 3 up to the tier's count are disabled, leaving fish 1 and 2 as the only
		// Mythical fish that can bite.
		for (int i = 3; i <= FishRegistry.countFish("Mythical"); i++)
			fish.set("Fish.Mythical." + i + ".Enabled", false);
		// Alongside a plain command are one with chance 0 and one whose chance is not a number, so
		// tests can check that neither runs.
		fish.set("Fish.Mythical.1.CatchCommands", List.of("say %player% caught %fish%", "<chance:0>say never", "<chance:x>say bad"));
		fish.set("Fish.Mythical.1.EatingCommands", List.of("msg PLAYER You ate this fish!", "<chance:0>msg PLAYER never", "<chance:x>msg PLAYER bad"));
		// Fish 3 is disabled but keeps a head material and loses its Biomes entry, to show that it
		// still loads.
		fish.set("Fish.Mythical.3.Material", "PLAYER_HEAD");
		fish.set("Fish.Mythical.3.Biomes", null);
		fish.set("Fish.Mythical.1.Worlds.Enabled", true);
		fish.set("Fish.Mythical.1.Worlds.Worlds", List.of("world"));
		// Fish 2 needs all four: desert biome, the "sea" world, night and winter.
		fish.set("Fish.Mythical.2.AllBiomes", false);
		fish.set("Fish.Mythical.2.Biomes", "DESERT");
		fish.set("Fish.Mythical.2.Worlds.Enabled", true);
		fish.set("Fish.Mythical.2.Worlds.Worlds", List.of("sea"));
		fish.set("Fish.Mythical.2.TimeCycle.Enabled", true);
		fish.set("Fish.Mythical.2.TimeCycle.SpawnDuringDay", false);
		fish.set("Fish.Mythical.2.RealisticSeasons", "WINTER");
		fish.save(file);
		// The reload makes the edited fish.yml take effect after start.
		run("cmd Admin fish reload");
		host.server.getPluginManager().registerEvents(new Catches(), host.plugin);
	}

	static PlayerData data(String name) {
		return ((PyroFishingPro) host.plugin).getDataManager().getPlayerData(host.server.getPlayer(name));
	}

	static ItemStack slot(String name, int slot) {
		return host.server.getPlayer(name).getInventory().getItem(slot);
	}

	/** The id that a "spawned" line of the output gives. */
	static String spawned(List<String> out, String type) {
		// Takes the first "spawned" line naming the type and keeps the digits before its first
		// colon, which is the entity id.
		return out.stream().filter(l -> l.startsWith("[host] spawned ") && l.contains(type)).findFirst().orElseThrow()
				.replaceAll("\\D*(\\d+):.*", "$1");
	}

	@Test
	void aCatchGivesTheCustomFishCountsItAndHandsItOn() {
		run("join Ann", "tick 1", "hold Ann fishing_rod", "cast Ann");
		List<String> out = run("fish Ann");
		assertTrue(has(out, "[Ann] You caught a Ayanami Fish!"));
		assertTrue(has(out, "[Ann] Ann has just caught a Mythical Ayanami Fish!"));
		assertTrue(has(out, "[console runs] say Ann caught") && has(out, "Ayanami Fish"));
		ItemStack fish = slot("Ann", 1);
		assertEquals("Mythical", PyroFishingPro.getTag(fish, "Tier", PersistentDataType.STRING));
		// The price tag is the configured Mythical price of 500.
		assertEquals(500.0, PyroFishingPro.getTag(fish, "Price", PersistentDataType.DOUBLE));
		assertTrue(fish.getItemMeta().getDisplayName().contains("Ayanami Fish"));
		assertTrue(fish.getItemMeta().getLore().stream().anyMatch(l -> ChatColor.stripColor(l).contains("Weight: ???")));
		assertEquals(1, data("Ann").getStats().getStat(StatType.MythicalFishCaught));
		assertEquals(1, data("Ann").getStats().getStat(StatType.TotalFishCaught));
		// Each Mythical catch gives 1,000 XP and 200 entropy.
		assertEquals(1000, data("Ann").getXp());
		assertEquals(List.of("[Ann] You currently have 200 entropy."), run("cmd Ann fish entropy"));
		// The newest entry in the shared list is this catch, since it was the last one made.
		PyroFishCatchEvent event = caught.get(caught.size() - 1);
		assertEquals("Ann", event.getPlayer().getName());
		assertEquals("Mythical", event.getTier());
		assertEquals(1, event.getFishNumber());
		// A catch command with a chance of 0 never runs, one with a broken chance is skipped.
		Fish ayanami = ((PyroFishingPro) host.plugin).getDataManager().getFishByTier().get("Mythical").get(1);
		// Cleared so that only the output of the loop below is counted.
		ServerTest.out.clear();
		// In 1,000 runs the chance-0 command would surely show up if it could fire, and the plain
		// one must fire every time.
		for (int i = 0; i < 1000; i++)
			ayanami.runCatchCommands(host.server.getPlayer("Ann"));
		assertEquals(1000, ServerTest.out.stream().filter(l -> l.startsWith("[console runs] say Ann caught")).count());
		assertFalse(has(ServerTest.out, "say never") || has(ServerTest.out, "say bad"));
		// A disabled fish with no Biomes entry and a plain head as its material is still loaded and given.
		run("cmd console fish give Ann Kurumi_Fish 1");
		assertEquals(Material.PLAYER_HEAD, slot("Ann", 2).getType());
	}

	@Test
	void guardedCatchesStayVanillaAndAnUncastCatchIsKicked() throws Exception {
		run("join Bea", "tick 1", "hold Bea fishing_rod", "tp Bea nether 0 64 0", "cast Bea");
		// Fishing in a world listed in DisabledWorlds gives only this message and a vanilla catch.
		assertEquals(List.of("[Bea] This feature is disabled in your current world."), run("fish Bea"));
		run("tp Bea world 0 64 0", "gamemode Bea creative", "cast Bea");
		assertEquals(List.of("[Bea] You cannot use this feature in creative mode."), run("fish Bea"));
		File file = new File(data, "config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// With all fishing disabled the catch prints nothing, and it becomes vanilla.
		config.set("Settings.Other.DisableAllFishing", true);
		config.save(file);
		run("cmd Admin fish reload", "gamemode Bea survival", "cast Bea");
		assertEquals(List.of(), run("fish Bea"));
		config.set("Settings.Other.DisableAllFishing", false);
		config.save(file);
		run("cmd Admin fish reload");
		int cods = 0;
		for (ItemStack item : host.server.getPlayer("Bea").getInventory().getContents())
			cods += item != null && item.getType() == Material.COD ? item.getAmount() : 0;
		// The three guarded catches each gave one vanilla cod.
		assertEquals(3, cods);
		assertEquals(0, data("Bea").getStats().getTotalCustomCaught());
		// A second fish without a new cast triggers the exploit kicker, which disconnects the
		// player.
		assertTrue(has(run("fish Bea"), "[Bea] An error occurred while fishing. Please relog to continue."));
		assertFalse(host.server.player("Bea").isOnline());
	}

	@Test
	void fishBiteOnlyWhereTheirConditionsHold() {
		run("join Hal", "tick 1", "hold Hal fishing_rod", "tp Hal sea 0 64 0", "cast Hal");
		// In "sea" away from the desert no fish matches, so the catch is a vanilla fish with the
		// raw-fish tag.
		assertFalse(has(run("fish Hal"), "You caught"));
		assertEquals(1, PyroFishingPro.getTag(slot("Hal", 1), "FishedRawFish", PersistentDataType.INTEGER));
		// The conditions are added one at a time, and a custom fish bites only once the fourth,
		// winter, holds.
		run("biome sea 0 5 DESERT", "cast Hal");
		assertFalse(has(run("fish Hal"), "You caught"));
		run("time sea night", "cast Hal");
		assertFalse(has(run("fish Hal"), "You caught"));
		run("season sea winter", "cast Hal");
		assertTrue(has(run("fish Hal"), "[Hal] You caught a Shimakaze Fish!"));
	}

	@Test
	void killedFishDropACustomFishOrTheirParts() {
		run("join Cal", "tick 1");
		// A naturally spawned cod drops a custom fish and counts as killed.
		List<String> out = run("kill Cal " + spawned(run("spawn cod world 2 64 2"), "COD"));
		assertTrue(has(out, "[Cal] You killed a Cod and it dropped a Ayanami Fish."));
		assertEquals(1, data("Cal").getStats().getStat(StatType.FishKilled));
		// A spawner cod drops nothing custom, and FishKilled stays at 1.
		assertFalse(has(run("kill Cal " + spawned(run("spawn cod world 2 64 2 spawner"), "COD")), "You killed"));
		assertEquals(1, data("Cal").getStats().getStat(StatType.FishKilled));
		// Both part chances are 100, so each kill drops its part.
		assertTrue(has(run("kill Cal " + spawned(run("spawn squid world 2 64 2"), "SQUID")), "Squid Tentacle"));
		assertTrue(has(run("kill Cal " + spawned(run("spawn dolphin world 2 64 2"), "DOLPHIN")), "Dolphin Tail"));
	}

	@Test
	void aFishIsEatenNotPlacedAndALureRunsOut() {
		run("join Dot", "tick 1", "cmd console fish give Dot Ayanami_Fish 2");
		List<String> eaten = run("eat Dot");
		assertTrue(has(eaten, "[console runs] msg Dot You ate this fish!"));
		// A chance of 0 never runs, and a malformed chance is not run at all.
		assertFalse(has(eaten, "never") || has(eaten, "bad"), eaten.toString());
		// One of the two fish was eaten, and placing the other leaves it in hand with no block
		// placed.
		run("place Dot 3 64 3");
		assertEquals(1, slot("Dot", 0).getAmount());
		assertEquals(Material.AIR, host.server.world("world").getBlockAt(3, 64, 3).getType());
		run("cmd console fish giveitem mythicallure Dot 1", "select Dot 1");
		assertTrue(has(run("use Dot"), "[Dot] You have used a Mythical Lure and it will last 30 minutes."));
		assertTrue(has(run("cmd Dot fish boosters"), "Mythical Lure with"));
		// 36,000 ticks at 20 per second is the lure's 30 minutes.
		assertTrue(has(run("tick 36000"), "[Dot] Your Mythical Booster has run out!"));
		assertTrue(has(run("cmd Dot fish boosters"), "You do not have any active lures/boosters."));
	}

	@Test
	void eventsAnswerForActiveInactiveAndUnknownNames() {
		run("join Eli", "tick 1");
		assertTrue(has(run("cmd Eli fish events"), "To see information on an event"));
		SeasonalEvent crabmas = ((PyroFishingPro) host.plugin).getDataManager().getEvents().get(EventType.CRABMAS);
		// The expected answer depends on whether Crabmas is active on the day the test runs.
		assertTrue(has(run("cmd Eli fish events crabmas"), crabmas.isActive() ? "[Eli opens] Event Info" : "That event is not active until"));
		assertTrue(has(run("cmd Eli fish events nothing"), "The event type 'nothing' is not a valid event type."));
	}

	@Test
	void onlyACaughtRawFishSellsWithRawFishNbt() {
		// The nether catch is a tagged vanilla cod in hotbar 1, and a plain cod is put in hotbar
		// 2, both then moved into the shop's sell slots.
		run("join Fin", "tick 1", "hold Fin fishing_rod", "tp Fin nether 0 64 0", "cast Fin", "fish Fin", "tp Fin world 0 64 0",
				"select Fin 2", "hold Fin cod", "cmd Fin fish shop", "click Fin 82", "click Fin 10", "click Fin 83", "click Fin 11");
		List<String> out = run("close Fin");
		// Only the tagged cod sold, for 2, and the plain cod would have made the total 4.
		assertTrue(has(out, "[console runs] eco give Fin 2"));
		assertFalse(has(out, "eco give Fin 4"));
		Player fin = host.server.getPlayer("Fin");
		assertTrue(fin.getInventory().contains(Material.COD));
		// No tagged fish remains, so the caught cod was the one sold.
		for (ItemStack item : fin.getInventory().getContents())
			assertFalse(item != null && PyroFishingPro.hasTag(item, "FishedRawFish", PersistentDataType.INTEGER));
	}
}
