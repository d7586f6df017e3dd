/*
 * Tests the fishing plug-in's tournaments on one server shared by every test, built with the
 * helpers inherited from ServerTest. The setup writes tournaments.yml with auto-start and commands
 * that print a line at each start and stop. It then sets Mythical and crab catch chances to 100
 * and leaves only Mythical fish 1 (plains) and 2 (desert) enabled, so the biome of each catch
 * decides the fish. Because the server is shared, each test that starts a tournament ends it
 * before finishing. The closing step checks that the schedule's timer thread dies when the server
 * stops.
 */
package me.calrovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import me.calrovo.tournament.TournamentManager;

class TournamentTest extends ServerTest {
	// AutoStart.Schedule.FlatDuration: a tournament every two hours.
	static final int FLAT = 7200;

	@BeforeAll
	static void startServer() throws Exception {
		// Starts from the bundled default tournaments.yml, so only the keys set below differ from
		// it.
		YamlConfiguration t = YamlConfiguration.loadConfiguration(new InputStreamReader(
				ServerTest.class.getResourceAsStream("/baseFiles/tournaments.yml"), StandardCharsets.UTF_8));
		t.set("AutoStart.Enabled", true);
		t.set("AutoStart.Duration", 60);
		t.set("AutoStart.Types", List.of("MOST_CATCH"));
		t.set("AutoStart.Schedule.FlatDuration", FLAT);
		// No specific times, so only the flat duration sets the next start; the schedule test adds
		// one at run time.
		t.set("AutoStart.Schedule.SpecificTimes", List.of());
		t.set("Settings.EndingFireworks", true);
		// RANDOM_CATCH targets Mythical fish 1 only; the catch test relies on this when its desert
		// catch scores nothing.
		t.set("TournamentSettings.RANDOM_CATCH.fish", List.of("Mythical:1"));
		t.set("Settings.Commands.StartCommands", List.of("say %type% started"));
		t.set("Settings.Commands.StopCommands", List.of("say %type% ended"));
		// Saved before the server starts, so the plug-in reads these settings when it enables.
		t.save(new File(dir.toFile(), "plugins/PyroFishingPro/tournaments.yml"));
		start("Settings.General.MythicalChance", 100, "Settings.General.CustomMobs.Crabs.CatchChance", 100);
		File file = new File(data, "fish.yml");
		YamlConfiguration fish = YamlConfiguration.loadConfiguration(file);
		// Every Mythical fish from 3 up is disabled, leaving fish 1 and 2 as the only possible
		// catches.
		for (int i = 3; i <= FishRegistry.countFish("Mythical"); i++)
			fish.set("Fish.Mythical." + i + ".Enabled", false);
		fish.set("Fish.Mythical.1.AllBiomes", false);
		fish.set("Fish.Mythical.1.Biomes", "PLAINS");
		fish.set("Fish.Mythical.2.AllBiomes", false);
		fish.set("Fish.Mythical.2.Biomes", "DESERT");
		fish.save(file);
		// Reloads so the edited fish.yml takes effect without a restart.
		run("cmd Admin fish reload");
	}

	@Test
	void adminStartsATournamentThatShowsItsTimeLeftAndEnds() {
		run("join Ann", "join Bob", "tick 1");
		// A player without the admin permission, an unknown type and a non-integer duration are
		// each rejected.
		assertTrue(has(run("cmd Bob ft start MOST_CATCH 60"), "[Bob] You do not have permission"));
		assertTrue(has(run("cmd Admin ft start FISHING"), "That Tournament Type does not exist."));
		assertTrue(has(run("cmd Admin ft start MOST_CATCH soon"), "The value soon is not a valid integer."));
		List<String> started = run("cmd Admin ft start MOST_CATCH 60");
		assertTrue(has(started, "[Admin] You have started the Tournament Most Fish Caught."));
		assertTrue(has(started, "[Ann]                         Type: Most Fish Caught"));
		assertTrue(has(started, "[console runs] say Most Fish Caught started"));
		assertTrue(has(run("cmd Admin ft start MOST_CATCH 60"), "There is already a tournament on going!"));
		// The bar shows the full 60 seconds at 100% just after the start.
		assertTrue(has(run("status Ann"), "[Ann bar] Most Fish Caught - 1 minutes and 0 seconds (100%)"));
		// 200 ticks are 10 seconds at 20 ticks a second, so 50 of 60 seconds remain: 83% on the
		// bar.
		run("tick 200");
		assertTrue(has(run("cmd Ann ft info"), "Time left: 0 minutes and 50 seconds"));
		assertTrue(has(run("status Ann"), "[Ann bar] Most Fish Caught - 0 minutes and 50 seconds (83%)"));
		// 1000 more ticks are 50 seconds, which runs out the remaining time and fires the stop
		// command.
		assertTrue(has(run("tick 1000"), "[console runs] say Most Fish Caught ended"));
		assertFalse(has(run("status Ann"), "bar]"));
		assertTrue(has(run("cmd Ann ft info"), "There is currently no tournament in progress."));
	}

	/** The scores of the running tournament, best first. */
	static Map<String, Double> scores() {
		return TournamentManager.getInstance().getCurrent().getScores();
	}

	/** Each catch is Mythical: Ayanami (1) in the plains, Shimakaze (2) in the desert at z 9; a crab comes with each. */
	@Test
	void catchesScoreByTheTypesRuleAndTheLeaderWinsUnlessNoRewards() {
		run("join Cy", "join Dot", "tick 1", "hold Cy fishing_rod", "hold Dot fishing_rod", "biome world 0 9 DESERT");
		run("cmd Admin ft start MOST_CATCH 60", "cast Dot", "fish Dot", "cast Cy", "fish Cy", "cast Cy", "fish Cy");
		assertEquals(Map.of("Cy", 2.0, "Dot", 1.0), scores());
		// The key order shows the scores map is sorted best first: Cy with 2 catches comes before
		// Dot with 1.
		assertEquals(List.of("Cy", "Dot"), List.copyOf(scores().keySet()));
		assertTrue(has(run("cmd Admin ft stop"), "[console runs] say Most Fish Caught ended"));
		// A stop with rewards counts a win for the leader, and EndingFireworks spawns a firework
		// in the world.
		assertEquals(List.of("[Cy papi] 1"), run("papi Cy %PyroFishingPro_tournamentswon%"));
		assertTrue(host.server.getWorld("world").getEntities().stream().anyMatch(e -> e.getType() == EntityType.FIREWORK));
		run("cmd Admin ft start MOST_CATCH 60", "cast Cy", "fish Cy", "cmd Admin ft stop --norewards");
		// After a --norewards stop the win count is unchanged, although Cy led again.
		assertEquals(List.of("[Cy papi] 1"), run("papi Cy %PyroFishingPro_tournamentswon%"));

		// Two plains catches and one desert catch at z 9 span two biomes, so MOST_BIOMES scores 2.
		run("cmd Admin ft start MOST_BIOMES 60", "cast Dot", "fish Dot", "cast Dot", "fish Dot", "cast Dot 9", "fish Dot");
		assertEquals(2.0, scores().get("Dot"));
		run("cmd Admin ft stop --norewards", "cmd Admin ft start RANDOM_CATCH 60", "cast Dot", "fish Dot", "cast Dot 9", "fish Dot");
		assertEquals(1.0, scores().get("Dot"));
		run("cmd Admin ft stop --norewards", "cmd Admin ft start BASE_ENTROPY_EARNED 60", "cast Dot", "fish Dot", "cast Dot", "fish Dot");
		// Two Mythical catches give 200 entropy each: 400.
		assertEquals(400.0, scores().get("Dot"));
		run("cmd Admin ft stop --norewards", "cmd Admin ft start LONGEST_CAST 60");
		List<String> casts = run("cast Dot 12.5", "fish Dot", "cast Dot 4", "fish Dot");
		// The 12.5 m cast sets the record and the 4 m cast does not, so exactly one record message
		// is printed.
		assertEquals(1, casts.stream().filter(l -> l.contains("longest cast")).count());
		assertTrue(casts.contains("[Dot] You achieved a new longest cast for this tournament of 12.5m."));
		assertEquals(12.5, scores().get("Dot"));

		for (String type : new String[] { "TOTAL_LENGTH", "LONGEST_LENGTH", "SHORTEST_LENGTH" }) {
			run("cmd Admin ft stop --norewards", "cmd Admin ft start " + type + " 60");
			// Each catch line gives its length in cm, and the expected score is the sum, maximum
			// or minimum of the three.
			List<Double> lengths = run("cast Dot", "fish Dot", "cast Dot", "fish Dot", "cast Dot", "fish Dot").stream()
					.filter(l -> l.contains("which had a length of"))
					.map(l -> Double.parseDouble(l.replaceAll(".*length of (.*)cm.*", "$1"))).toList();
			assertEquals(3, lengths.size());
			double expected = type.equals("TOTAL_LENGTH") ? lengths.stream().mapToDouble(d -> d).sum()
					: type.equals("LONGEST_LENGTH") ? Collections.max(lengths) : Collections.min(lengths);
			assertEquals(expected, scores().get("Dot"), 1e-9, type);
		}
		run("cmd Admin ft stop --norewards", "cmd Admin ft start CRAB_KILLING 60");
		// Takes the id digits before the colon on the line naming the silverfish that came with
		// the catch, so it can be killed.
		String crab = run("cast Dot", "fish Dot").stream().filter(l -> l.contains("SILVERFISH")).findFirst().orElseThrow()
				.replaceAll("\\D*(\\d+):.*", "$1");
		run("kill Dot " + crab);
		// One crab killed gives a CRAB_KILLING score of 1.
		assertEquals(1.0, scores().get("Dot"));
		run("cmd Admin ft stop --norewards");
	}

	@Test
	void theScheduleStartsOneEveryFlatDurationAndTellsTheTimeTillTheNext() {
		run("join Gus", "tick 20");
		// No specific times: the flat schedule's next start.
		assertTrue(has(run("cmd Gus ft time"), "Time till next tournament: 1 hours, 5"));
		assertTrue(has(run("papi Gus %PyroFishingPro_timetilltournament%"), "[Gus papi] 1 hours, 5"));
		// A specific time half an hour from now comes first.
		TournamentManager.getInstance().getSettings().getSpecificTimes().add(LocalTime.now().plusMinutes(32).toString().substring(0, 5));
		List<String> time = run("cmd Gus ft time");
		// With 31 or 32 minutes left, the text starts with 3 and has no hours part.
		assertTrue(has(time, "Time till next tournament: 3") && !has(time, "hours"), time.toString());
		// 2 × 7200 s × 20 ticks = 288000 ticks, two flat periods.
		List<String> twoPeriods = run("tick " + 2 * FLAT * 20);
		assertEquals(2, twoPeriods.stream().filter(l -> l.equals("[console runs] say Most Fish Caught started")).count());
		run("cmd Admin ft stop --norewards");
	}

	@Test
	void placeholdersGiveThePlayersValues() {
		run("join Eve", "tick 1", "tp Eve world 500 64 500", "hold Eve fishing_rod", "cast Eve", "fish Eve", "cmd Admin fish addentropy Eve 50");
		// 200 entropy for the Mythical catch (away from the others: no party bonus), 50 given.
		assertEquals(List.of("[Eve papi] 250 1 false"),
				run("papi Eve %PyroFishingPro_entropy% %PyroFishingPro_totalfishcaught% %PyroFishingPro_istournament%"));
	}

	@Test
	void tabCompletionListsEachSubcommandOnce() {
		run("join Fay", "perm Fay pf.admin");
		assertEquals(List.of("[Fay tab] stats"), run("tab Fay fish st"));
		assertEquals(List.of("[Fay tab] 1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19"), run("tab Fay fish give Fay Ayanami_Fish 1"));
		assertEquals(List.of("[console tab] start, stop, time, info"), run("tab console ft "));
	}

	// The input ends: at disable the schedule's timer thread ends too, so the process can exit.
	@AfterAll
	static void stopServer() throws Exception {
		// java.util.Timer names its threads "Timer-" plus a number; exactly one must exist before
		// stopping.
		List<Thread> timers = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).toList();
		assertEquals(1, timers.size());
		host.stop();
		// Waits up to five seconds for the timer thread to end after the server stops.
		timers.get(0).join(5000);
		assertFalse(timers.get(0).isAlive());
	}
}
