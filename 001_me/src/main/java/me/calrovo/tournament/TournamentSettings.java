/*
 * Reads tournaments.yml from the plugin's data folder into typed fields. If the file is absent, it
 * is first created from the bundled baseFiles/tournaments.yml. All reading happens once, in the
 * constructor, and the getters return what it stored, so file edits take effect only when a new
 * instance is built. The loaded configuration is also put into the static
 * TournamentManager.configuration, where InfoKey reads its message lines. Auto-start types are
 * resolved to Tournament objects, and a boss bar is created only when its setting is on.
 */
package me.calrovo.tournament;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.calrovo.PyroFishingPro;
import me.calrovo.util.FileUtil;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TournamentSettings
{
	private boolean flatScheduleOff;
	private boolean autoStart;
	private boolean progressBroadcasts;
	private boolean endingFireworks;
	private boolean showBarAfterCatch;
	private boolean excludeWinners;

	private int duration;
	private int minimumPlayersSetting;
	private int minimumPlayers;
	private int flatDuration;
	private int progressDuration;

	private double longestLength;
	private double shortestLength;

	private String region;
	private String bossBarText;

	/**
	 * Null when Settings.BossBar.enabled is false; hasBossBar reports exactly this.
	 */
	private BossBar bossBar;

	private List<String> startCommands;
	private List<String> stopCommands;
	private List<String> specificTimes;
	private List<String> randomCatchFish;

	/**
	 * Resolved Tournament objects in AutoStart.Types order, used for the scheduler's random pick.
	 * getTournamentTypes returns this list itself, so a caller's changes alter it.
	 */
	private List<Tournament> tournamentTypes = new ArrayList<Tournament>();

	private PyroFishingPro plugin = PyroFishingPro.getInstance();

	public TournamentSettings(TournamentManager tournamentManager)
	{
		File file = new File(plugin.getDataFolder(), "tournaments.yml");

		// The default is copied only when no file exists. An existing file is loaded as is, and
		// keys missing from it read as Bukkit's defaults: false, 0, an empty list, or null for
		// strings.
		if (file.exists() == false)
		{
			FileUtil.copyResource("baseFiles/tournaments.yml", file);
		}

		FileConfiguration configuration = YamlConfiguration.loadConfiguration(file);

		TournamentManager.configuration = configuration;

		// Created before the fields below are assigned, so anything BossBar reads from this object
		// during construction still holds default values.
		if (configuration.getBoolean("Settings.BossBar.enabled") == true)
		{
			bossBar = new BossBar(this);
		}

		autoStart = configuration.getBoolean("AutoStart.Enabled");
		// A FlatDuration of 0, or a missing key, turns the flat schedule off. Any other value
		// becomes the scheduler's countdown, decremented once per 20 server ticks.
		flatScheduleOff = configuration.getInt("AutoStart.Schedule.FlatDuration") == 0;
		flatDuration = configuration.getInt("AutoStart.Schedule.FlatDuration");
		minimumPlayers = configuration.getInt("AutoStart.MinimumPlayers");
		specificTimes = configuration.getStringList("AutoStart.Schedule.SpecificTimes");
		randomCatchFish = configuration.getStringList("TournamentSettings.RANDOM_CATCH.fish");
		bossBarText = configuration.getString("Settings.BossBar.text");
		duration = configuration.getInt("AutoStart.Duration");
		progressBroadcasts = configuration.getBoolean("Settings.ProgressBroadcasts.Enabled");
		progressDuration = configuration.getInt("Settings.ProgressBroadcasts.Duration");
		// Reads the same key as minimumPlayers, so both start out equal.
		minimumPlayersSetting = configuration.getInt("AutoStart.MinimumPlayers");
		endingFireworks = configuration.getBoolean("Settings.EndingFireworks");
		longestLength = configuration.getDouble("TournamentSettings.LONGEST_LENGTH.value");
		shortestLength = configuration.getDouble("TournamentSettings.SHORTEST_LENGTH.value");
		showBarAfterCatch = configuration.getBoolean("Settings.BossBar.show-after-catch");
		region = configuration.getString("Settings.RegionSpecific");
		excludeWinners = configuration.getBoolean("Settings.Rewards.ExcludeWinnersFromParticipation");
		startCommands = configuration.getStringList("Settings.Commands.StartCommands");
		stopCommands = configuration.getStringList("Settings.Commands.StopCommands");

		// Names not found in the data manager's tournaments are skipped silently, so the data
		// manager must already be loaded. A name listed twice is added twice and becomes likelier
		// to be picked.
		for (String string : configuration.getStringList("AutoStart.Types"))
		{
			if (plugin.getDataManager().getTournaments().containsKey(string))
			{
				tournamentTypes.add(plugin.getDataManager().getTournaments().get(string));
			}
		}
	}

	public boolean getFlatScheduleOff()
	{
		return flatScheduleOff;
	}

	public boolean getAutoStart()
	{
		return autoStart;
	}

	public int getMinimumPlayers()
	{
		return minimumPlayers;
	}

	public int getFlatDuration()
	{
		return flatDuration;
	}

	public List<String> getSpecificTimes()
	{
		return specificTimes;
	}

	public PyroFishingPro getPlugin()
	{
		return plugin;
	}

	public List<Tournament> getTournamentTypes()
	{
		return tournamentTypes;
	}

	public BossBar getBossBar()
	{
		return bossBar;
	}

	public boolean hasBossBar()
	{
		return bossBar != null;
	}

	/**
	 * An empty RegionSpecific string counts as no region.
	 */
	public boolean hasRegion()
	{
		return region.isEmpty() == false;
	}

	public String getRegion()
	{
		return region;
	}

	public List<String> getRandomCatchFish()
	{
		return randomCatchFish;
	}

	public int getDuration()
	{
		return duration;
	}

	public String getBossBarText()
	{
		return bossBarText;
	}

	public boolean getProgressBroadcasts()
	{
		return progressBroadcasts;
	}

	public int getProgressDuration()
	{
		return progressDuration;
	}

	public int getMinimumPlayersSetting()
	{
		return minimumPlayersSetting;
	}

	public boolean getEndingFireworks()
	{
		return endingFireworks;
	}

	public double getLongestLength()
	{
		return longestLength;
	}

	public double getShortestLength()
	{
		return shortestLength;
	}

	public boolean getShowBarAfterCatch()
	{
		return showBarAfterCatch;
	}

	public boolean getExcludeWinners()
	{
		return excludeWinners;
	}

	public List<String> getStartCommands()
	{
		return startCommands;
	}

	public List<String> getStopCommands()
	{
		return stopCommands;
	}
}
