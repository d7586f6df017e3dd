/*
 * Tests the weather plug-in by building a fresh server in a temporary directory for each test,
 * with config.yml holding only the given keys. Console lines run through the host, and the lines
 * they print are collected for the assertions. The tests cover acid rain started by chance,
 * per-world storms, damage and effects in the open, storms turned acid, acidic mobs and their
 * drops, and temperature. Several tests change the live config mid-run to show that later timer
 * rounds read the new values.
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
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class PyroWeatherTest {
	@TempDir
	Path dir;
	/**
	 * Every line the server prints is added here; run clears it before each batch.
	 */
	final List<String> out = new ArrayList<>();
	Host host;

	/** Writes config.yml with these keys and values (the rest are the defaults), then starts the server. */
	void start(Object... settings) throws Exception {
		YamlConfiguration config = new YamlConfiguration();
		// Settings come in key, value pairs; an odd count throws on the missing value.
		for (int i = 0; i < settings.length; i += 2)
			config.set((String) settings[i], settings[i + 1]);
		config.save(new File(dir.toFile(), "plugins/PyroWeather/config.yml"));
		// The config must be on disk before the host starts the plug-in, which reads it at enable.
		host = new Host(dir.toFile(), out::add);
	}

	/** Runs console lines and gives what they printed. */
	List<String> run(String... lines) {
		out.clear();
		for (String line : lines)
			host.run(line);
		// Returns a copy, so the next run's clear does not empty a list a test still holds.
		return new ArrayList<>(out);
	}

	Player player(String name) {
		return host.server.getPlayer(name);
	}

	boolean storm(String world) {
		return host.server.getWorld(world).hasStorm();
	}

	/** The id of the entity a "spawn" line made. */
	static String spawned(List<String> printed) {
		// Takes the id digits from the last printed line, where the spawn line names the new
		// entity.
		return printed.get(printed.size() - 1).replaceAll("\\[host\\] spawned (\\d+):.*", "$1");
	}

	@Test
	void acidRainStartsByChanceInTheEnabledWorldsAndStopsAfterStormTime() throws Exception {
		// Chance 100 starts rain at the first chance, each storm lasts 3 seconds, and chances come
		// every second.
		start("AcidRain.Settings.Chance", 100, "AcidRain.Settings.StormTime", 3, "AcidRain.Settings.TimeBetweenChances", 1,
				"AcidRain.Damage.DamageInterval", 1, "AcidRain.Worlds", List.of("world", "nether"), "Temperature.Enabled", false);
		// A damage every second: the damage timer finds the storm over. The enabled world nether has no players.
		run("join Steve", "join Farmer", "tp Farmer farm 0 64 0", "storm nether off");
		// The nether is enabled but empty, and the farm is not enabled, so only Steve is told.
		assertEquals(List.of("[console] PyroWeather: acid rain has started.",
				"[Steve] [PyroWeather] Acid rain has started! Take shelter!"), run("tick 1"));
		assertTrue(storm("world"));
		assertTrue(storm("nether"));
		assertFalse(storm("farm"));
		run("storm farm on");
		// After 61 ticks the storm has not stopped; two more ticks end it.
		assertFalse(run("tick 60").stream().anyMatch(l -> l.contains("stopped")));
		assertEquals(List.of("[console] PyroWeather: acid rain has stopped.", "[Steve] [PyroWeather] Acid rain has stopped."),
				run("tick 2"));
		// The enabled worlds' storms end, with or without players; the farm's own storm goes on.
		assertFalse(storm("world"));
		assertFalse(storm("nether"));
		assertTrue(storm("farm"));
		// The next chance starts a storm that lasts its whole StormTime too; a chance of 0 never starts one.
		assertEquals(2, run("tick 18").size());
		// Set in the live config, so the next chance reads 0.
		host.plugin.getConfig().set("AcidRain.Settings.Chance", 0);
		assertFalse(run("tick 60").stream().anyMatch(l -> l.contains("stopped")));
		// The storm already running still stops after its StormTime.
		assertEquals(2, run("tick 1").size());
		assertFalse(run("tick 20000").stream().anyMatch(l -> l.contains("started")));
	}

	@Test
	void perWorldAcidRainStartsInOneWorldAndTitlesItsPlayers() throws Exception {
		start("AcidRain.Settings.Chance", 100, "AcidRain.Settings.StormTime", 3, "AcidRain.Settings.TimeBetweenChances", 1,
				"AcidRain.Settings.PerWorldAcidRain", true, "AcidRain.Settings.TitleMessages", true, "AcidRain.Worlds",
				List.of("world", "farm"), "Temperature.Enabled", false);
		run("join Steve", "join Farmer", "tp Farmer farm 0 64 0");
		List<String> started = run("tick 1");
		// Set to 0 right after the start, so no second storm follows.
		host.plugin.getConfig().set("AcidRain.Settings.Chance", 0);
		// The plug-in picks one enabled world, so the test finds which one stormed.
		String world = storm("world") ? "world" : "farm";
		String name = world.equals("world") ? "Steve" : "Farmer";
		assertTrue(storm("world") != storm("farm"));
		assertEquals(List.of("[console] PyroWeather: acid rain has started in world " + world + ".",
				"[" + name + " title]  / Acid rain has started!"), started);
		assertEquals(List.of("[console] [PyroWeather] Acid rain has stopped in world " + world + ".",
				"[" + name + " title]  / Acid rain has stopped."), run("tick 60"));
		assertFalse(storm(world));
		assertEquals(List.of(), run("tick 20000"));
	}

	@Test
	void acidRainHurtsSurvivalPlayersInTheOpenOfItsWorldsOnly() throws Exception {
		// Two effects asked for, one listed: each player gets the one.
		start("AcidRain.Settings.Chance", 100, "AcidRain.Settings.DamageKnockabout", false, "AcidRain.Damage.DamageInterval", 1,
				"AcidRain.Effects.Chance", 100, "AcidRain.Effects.Amount", 2, "AcidRain.Effects.PotionEffects", List.of("POISON"),
				"Temperature.Enabled", false);
		// Builder joins first: a creative player skips only himself.
		run("join Builder", "gamemode Builder creative", "join Steve", "join Knight", "wear Knight diamond_helmet",
				"join Roofed", "block world 10 70 10 stone", "tp Roofed world 10.5 64 10.5",
				"join Nomad", "biome world 20 20 desert", "tp Nomad world 20.5 64 20.5", "join Farmer", "tp Farmer farm 0 64 0");
		// The first damage round lands within two ticks.
		run("tick 2");
		double damage = 20 - player("Steve").getHealth();
		// Each hit does 1 or 2; a diamond helmet cuts it to 80%, so with 2 the knight has 18.4.
		assertTrue(damage == 1 || damage == 2);
		assertEquals(20 - damage * 0.8, player("Knight").getHealth(), 1e-9);
		for (String safe : List.of("Builder", "Roofed", "Nomad", "Farmer"))
			assertEquals(20, player(safe).getHealth(), safe);
		// The one listed effect, POISON at level 0 for 100 ticks, is applied although the amount
		// asks for two.
		assertEquals(List.of("[Steve status] health " + (20 - damage) + ", SURVIVAL in world, effects [POISON 0 (100 ticks)]"),
				run("status Steve"));
		assertFalse(player("Roofed").hasPotionEffect(PotionEffectType.POISON));
		run("tick 20");
		// One more damage interval repeats the same hit: with 2 per hit, health falls to 16.
		assertEquals(20 - 2 * damage, player("Steve").getHealth());
	}

	@Test
	void allStormsAcidTurnsAStormInAnEnabledWorldAcid() throws Exception {
		// MaximumDamage 1 makes every hit exactly 1, so health can be checked exactly.
		start("AcidRain.Settings.AllStormsAcid", true, "AcidRain.Damage.DamageInterval", 1, "AcidRain.Damage.MaximumDamage", 1,
				"Temperature.Enabled", false);
		run("join Steve", "join Farmer", "tp Farmer farm 0 64 0");
		// A storm in a world that is not enabled stays ordinary and prints nothing.
		assertEquals(List.of(), run("storm farm on", "tick 1"));
		assertEquals(List.of("[Steve] [PyroWeather] Acid rain has started in world world! Take shelter!",
				"[console] PyroWeather: acid rain has started in world world."), run("storm world on"));
		run("tick 20");
		assertEquals(19, player("Steve").getHealth());
		assertEquals(20, player("Farmer").getHealth());
		assertEquals(List.of("[Steve] [PyroWeather] Acid rain has stopped in world world.",
				"[console] PyroWeather: acid rain has stopped in world world."), run("storm world off"));
		run("tick 40");
		// After the storm ends no more damage comes: health stays 19.
		assertEquals(19, player("Steve").getHealth());
	}

	@Test
	void allStormsAcidRainsInAStormThatBeganBeforeIt() throws Exception {
		start("AcidRain.Damage.DamageInterval", 1, "AcidRain.Damage.MaximumDamage", 1, "Temperature.Enabled", false);
		// The storm is on before storms turn acid, as one that is on when the server starts.
		run("join Steve", "storm world on");
		// Turned on after the storm began, with no weather change to react to, yet rain still
		// hurts.
		host.plugin.getConfig().set("AcidRain.Settings.AllStormsAcid", true);
		run("tick 20");
		assertEquals(19, player("Steve").getHealth());
	}

	@Test
	void mobsSpawningInAcidRainTurnAcidicDropTheGemAndMayPoison() throws Exception {
		start("AcidRain.Settings.Chance", 100, "Temperature.Enabled", false);
		// Steve stands under a roof, out of the rain.
		run("join Steve", "block world 0 70 0 stone");
		// This skeleton spawns before the acid rain starts, so it stays plain.
		String plain = spawned(run("spawn skeleton world 5 64 5"));
		run("tick 1");
		List<String> spawned = run("spawn skeleton world 5 64 5");
		assertTrue(spawned.get(0).endsWith(": SKELETON \"Acidic Skeleton\" glowing, LEATHER_BOOTS #7fff00, "
				+ "LEATHER_LEGGINGS #7fff00, LEATHER_CHESTPLATE #7fff00, LEATHER_HELMET #7fff00"), spawned.get(0));
		// In a world that is not enabled, a zombie spawns normally during the rain.
		assertTrue(run("spawn zombie farm 5 64 5").get(0).endsWith(": ZOMBIE \"Zombie\""));
		String zombie = spawned(run("spawn zombie world 6 64 6"));
		// Forty hits from the plain skeleton never poison.
		for (int i = 0; i < 40; i++)
			run("hit Steve " + plain);
		assertFalse(player("Steve").hasPotionEffect(PotionEffectType.POISON));
		// Forty hits from the acidic zombie poison at least once.
		for (int i = 0; i < 40; i++)
			run("hit Steve " + zombie);
		assertTrue(player("Steve").hasPotionEffect(PotionEffectType.POISON));
		assertEquals(List.of("[Steve] You killed an Acidic Skeleton!", "[host] drops EMERALD x1 \"Acidic Gem\" | "
				+ "Dropped from Acidic Mobs during | an Acid Rain storm. This can be | used to buy enchantments!"),
				run("kill Steve " + spawned(spawned)));
		// A plain mob drops no gem.
		assertEquals(List.of(), run("kill Steve " + plain));
	}

	@Test
	void temperatureMakesSurvivalPlayersInTheOpenTooColdOrTooHot() throws Exception {
		// With MaxTemp and TooColdTemp both 1, the first reading counts as too cold.
		start("AcidRain.Enabled", false, "Temperature.Limits.MaxTemp", 1, "Temperature.Limits.TooColdTemp", 1,
				"Temperature.Effects.ChanceToEffectPlayer", 100);
		run("join Steve", "join Builder", "gamemode Builder creative", "join Roofed", "block world 10 70 10 stone",
				"tp Roofed world 10.5 64 10.5", "join Farmer", "tp Farmer farm 0 64 0");
		assertEquals(List.of("[Steve] It is too cold out here!"), run("tick 1"));
		assertTrue(player("Steve").hasPotionEffect(PotionEffectType.SLOW_DIGGING));
		host.plugin.getConfig().set("Temperature.Limits.TooColdTemp", -1);
		host.plugin.getConfig().set("Temperature.Limits.TooHotTemp", -1);
		// Temperature is checked every 80 ticks: 79 ticks pass silently, and the next tick applies
		// the new limits.
		assertEquals(List.of(), run("tick 79"));
		assertEquals(List.of("[Steve] It is too hot out here!"), run("tick 1"));
		assertTrue(player("Steve").hasPotionEffect(PotionEffectType.HUNGER));
		// Creative, roofed and farm players get no effect.
		for (String other : List.of("Builder", "Roofed", "Farmer"))
			assertTrue(player(other).getActivePotionEffects().isEmpty(), other);
		host.plugin.getConfig().set("Temperature.Effects.ChanceToEffectPlayer", 0);
		// With chance 0 no message comes, even over 80000 ticks.
		assertEquals(List.of(), run("tick 80000"));
	}
}
