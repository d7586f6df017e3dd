package me.calrovo.tournament;

import java.util.Map;

import me.calrovo.PyroFishingPro;
import me.calrovo.API.TournamentEndEvent;
import me.calrovo.API.TournamentStartEvent;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.tournament.schedule.TournamentScheduler;
import me.calrovo.tournament.tasks.CodexCrabKillingTask;
import me.calrovo.tournament.types.RandomCatchTournament;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

// Runs one tournament at a time: registers the types, starts (by command or schedule), times and stops a run.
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
	private long endsAt;
	private BukkitTask endTask;
	private String lastTournamentKey = "";

	private TournamentManager() {
		Map<String, Tournament> registry = plugin.getTournamentRegistry().getTournaments();
		for (String type : TYPES) {
			registry.putIfAbsent(type, type.equals("CRAB_KILLING") ? new CodexCrabKillingTask()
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

	public boolean isActive() {
		return isRunning();
	}

	public Tournament getCurrent() {
		return current;
	}

	public Tournament getTournament() {
		return getCurrent();
	}

	public Tournament getCurrentTask() {
		return getCurrent();
	}

	public int getTimeLeft() {
		return isRunning() ? (int) Math.max(0, (endsAt - System.currentTimeMillis()) / 1000) : 0;
	}

	public int getSecondsUntilNext() {
		return scheduler.secondsUntilNext();
	}

	public int getTimeUntilNext() {
		return getSecondsUntilNext();
	}

	public TournamentSettings getSettings() {
		return settings;
	}

	public String getLastTournamentKey() {
		return lastTournamentKey;
	}

	// A scheduled start (from the scheduler's timer thread): runs on the main thread, needs the minimum players.
	public void start(Tournament tournament) {
		Bukkit.getScheduler().runTask(plugin, () -> start(tournament, -1, false));
	}

	// forced (an admin's start) skips the minimum player count and replaces a running tournament.
	public void start(Tournament tournament, int durationSeconds, boolean forced) {
		if (isRunning()) {
			if (!forced) {
				return;
			}
			stop(false);
		}
		if (!forced && Bukkit.getOnlinePlayers().size() < settings.getMinimumPlayers()) {
			return;
		}
		int duration = durationSeconds < 1 ? settings.getDuration() : durationSeconds;
		current = tournament;
		tournament.onStart();
		lastTournamentKey = tournament.getKey();
		endsAt = System.currentTimeMillis() + duration * 1000L;
		endTask = Bukkit.getScheduler().runTaskLater(plugin, () -> stop(true), duration * 20L);
		Bukkit.getPluginManager().callEvent(new TournamentStartEvent(tournament.getKey()));
		for (String command : settings.getStartCommands()) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%type%", tournament.getDisplayName()));
		}
	}

	// Ends the run; with rewards the leader wins (TournamentsWon + 1).
	public void stop(boolean giveRewards) {
		if (!isRunning()) {
			return;
		}
		Tournament ended = current;
		current = null;
		endTask.cancel();
		Bukkit.getPluginManager().callEvent(new TournamentEndEvent(ended.getKey()));
		if (giveRewards && !ended.getScores().isEmpty()) {
			Player winner = Bukkit.getPlayer(ended.getScores().keySet().iterator().next());
			if (winner != null) {
				plugin.getDataManager().getPlayerData(winner).getStats().addStat(StatType.TournamentsWon, 1);
			}
		}
		for (String command : settings.getStopCommands()) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%type%", ended.getDisplayName()));
		}
	}
}
