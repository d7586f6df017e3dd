package me.calrovo.tournament;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.API.TournamentEndEvent;
import me.calrovo.API.TournamentStartEvent;
import me.calrovo.fish2.Fish;
import me.calrovo.fish2.FishingStats;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.tournament.command.keys.InfoKey;
import me.calrovo.tournament.schedule.TournamentScheduler;
import me.calrovo.tournament.tasks.CrabKillingTournament;
import me.calrovo.tournament.types.RandomCatchTournament;

import org.bukkit.Bukkit;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

// Runs one tournament at a time: registers the types, starts (by command or schedule), times, scores and stops a run.
public class TournamentManager {

	private static final String[] TYPES = { "LONGEST_LENGTH", "SHORTEST_LENGTH", "CRAB_KILLING", "MOST_CATCH", "LONGEST_CAST",
			"BASE_ENTROPY_EARNED", "RANDOM_CATCH", "MOST_BIOMES", "TOTAL_LENGTH" };

	// tournaments.yml, set by TournamentSettings
	public static FileConfiguration configuration;

	private static TournamentManager instance;

	private final PyroFishingPro plugin = PyroFishingPro.getInstance();
	private final TournamentSettings settings;
	private final TournamentScheduler scheduler = new TournamentScheduler();

	private Tournament current;
	// Seconds of the run and seconds left, counted down each second on the scheduler's clock.
	private int duration;
	private int timeLeft;
	private BukkitTask endTask;
	// The biomes each player has fished in during the run (MOST_BIOMES).
	private final Map<String, Set<Biome>> biomes = new HashMap<>();
	private String lastTournamentKey = "";

	private TournamentManager() {
		Map<String, Tournament> registry = plugin.getDataManager().getTournaments();
		for (String type : TYPES) {
			registry.putIfAbsent(type, type.equals("CRAB_KILLING") ? new CrabKillingTournament()
					: type.equals("RANDOM_CATCH") ? new RandomCatchTournament() : new Tournament(type));
		}
		settings = new TournamentSettings(this);
	}

	public static TournamentManager getInstance() {
		if (instance == null) {
			instance = new TournamentManager();
			if (instance.settings.getAutoStart()) {
				instance.scheduler.scheduleTasks();
			}
		}
		return instance;
	}

	public boolean isRunning() {
		return current != null;
	}

	public Tournament getCurrent() {
		return current;
	}

	public int getTimeLeft() {
		return isRunning() ? timeLeft : 0;
	}

	public int getSecondsUntilNext() {
		return scheduler.secondsUntilNext();
	}

	public TournamentSettings getSettings() {
		return settings;
	}

	// At disable: the schedule stops, as its timer's thread would outlive the plug-in.
	public static void cancelTasks() {
		if (instance != null) {
			instance.scheduler.cancelTasks();
		}
	}

	public String getLastTournamentKey() {
		return lastTournamentKey;
	}

	// A scheduled start (from the scheduler's timer thread): runs on the main thread, needs the minimum players.
	public void start(Tournament tournament) {
		Bukkit.getScheduler().runTask(plugin, () -> start(tournament, -1, false));
	}

	// forced (an admin's start) skips the minimum player count; a running tournament is left running.
	public void start(Tournament tournament, int durationSeconds, boolean forced) {
		if (isRunning()) {
			return;
		}
		if (!forced && Bukkit.getOnlinePlayers().size() < settings.getMinimumPlayers()) {
			return;
		}
		duration = durationSeconds < 1 ? settings.getDuration() : durationSeconds;
		timeLeft = duration;
		current = tournament;
		tournament.onStart();
		biomes.clear();
		lastTournamentKey = tournament.getKey();
		endTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
			if (--timeLeft <= 0) {
				stop(true);
			} else {
				show();
			}
		}, 20, 20);
		Bukkit.getPluginManager().callEvent(new TournamentStartEvent(tournament.getKey()));
		for (String command : settings.getStartCommands()) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%type%", tournament.getDisplayName()));
		}
		show();
	}

	// Each second of a run: the boss bar, and every ProgressBroadcasts.Duration seconds (from the start) the
	// Messages.InProgress lines to each player, as /ft info gives them.
	private void show() {
		if (settings.hasBossBar()) {
			settings.getBossBar().update(current, timeLeft, duration);
		}
		if (settings.getProgressBroadcasts() && settings.getProgressDuration() > 0
				&& (duration - timeLeft) % settings.getProgressDuration() == 0) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				new InfoKey().runCommand(player, "ft", new String[0]);
			}
		}
	}

	// A custom fish caught (called by the catch handler, once a catch): scores it by the running type's rule.
	public void onCatch(Player player, Fish fish, double baseEntropy, Biome biome, double castDistance) {
		if (!isRunning()) {
			return;
		}
		if (settings.hasBossBar()) {
			settings.getBossBar().show(player);
		}
		String name = player.getName();
		switch (current.getKey()) {
		case "MOST_CATCH" -> current.addScore(name, 1);
		case "RANDOM_CATCH" -> {
			Fish wanted = ((RandomCatchTournament) current).getFish();
			if (wanted != null && wanted.getTier().equals(fish.getTier()) && wanted.getNumber() == fish.getNumber()) {
				current.addScore(name, 1);
			}
		}
		case "BASE_ENTROPY_EARNED" -> current.addScore(name, baseEntropy);
		case "MOST_BIOMES" -> {
			if (biomes.computeIfAbsent(name, key -> new HashSet<>()).add(biome)) {
				current.addScore(name, 1);
			}
		}
		case "LONGEST_CAST" -> {
			double distance = Math.round(castDistance * 100) / 100.0;
			if (current.keepBest(name, distance)) {
				player.sendMessage(plugin.getMessage("Tournament.LongestCast.Message").replaceAll("%distance%", distance + ""));
			}
		}
		case "TOTAL_LENGTH", "LONGEST_LENGTH", "SHORTEST_LENGTH" -> scoreLength(player, fish);
		default -> {
		}
		}
	}

	// A length tournament gives each catch a length (0.01 to 100 cm), and the player's longest fish (the LongestFish
	// stat) follows it. LONGEST_LENGTH ranks catches of at least its value, SHORTEST_LENGTH those of at most its
	// value (any, when the value is 0).
	private void scoreLength(Player player, Fish fish) {
		double length = ThreadLocalRandom.current().nextInt(1, 10001) / 100.0;
		player.sendMessage(StringFormatter.format(plugin.getMessage("Tournament.Length.CaughtMessage")
				.replaceAll("%fishname%", fish.getName()).replaceAll("%length%", length + "")));
		FishingStats stats = plugin.getDataManager().getPlayerData(player).getStats();
		double longest = stats.getDecimalStat(StatType.LongestFish);
		if (length > longest) {
			stats.addStat(StatType.LongestFish, length - longest);
			player.sendMessage(plugin.getMessage("Tournament.Length.LongestFish").replaceAll("%before%", longest + "")
					.replaceAll("%new%", length + ""));
		}
		String key = current.getKey();
		if (key.equals("TOTAL_LENGTH")) {
			current.addScore(player.getName(), length);
		} else if (key.equals("LONGEST_LENGTH") ? length >= settings.getLongestLength()
				: settings.getShortestLength() <= 0 || length <= settings.getShortestLength()) {
			current.keepBest(player.getName(), length);
		}
	}

	// Ends the run; with rewards the leader wins (TournamentsWon + 1, and a firework at them with EndingFireworks).
	public void stop(boolean giveRewards) {
		if (!isRunning()) {
			return;
		}
		Tournament ended = current;
		current = null;
		endTask.cancel();
		if (settings.hasBossBar()) {
			settings.getBossBar().remove();
		}
		Bukkit.getPluginManager().callEvent(new TournamentEndEvent(ended.getKey()));
		if (giveRewards && !ended.getScores().isEmpty()) {
			Player winner = Bukkit.getPlayer(ended.getScores().keySet().iterator().next());
			if (winner != null) {
				plugin.getDataManager().getPlayerData(winner).getStats().addStat(StatType.TournamentsWon, 1);
				if (settings.getEndingFireworks()) {
					winner.getWorld().spawnEntity(winner.getLocation(), EntityType.FIREWORK);
				}
			}
		}
		for (String command : settings.getStopCommands()) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%type%", ended.getDisplayName()));
		}
	}
}
