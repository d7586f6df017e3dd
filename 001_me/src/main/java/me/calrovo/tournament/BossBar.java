package me.calrovo.tournament;

import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;

// The tournament boss bar (Settings.BossBar in tournaments.yml); TournamentSettings keeps one while it is enabled.
// It shows Settings.BossBar.text during a run, to every online player or, with show-after-catch, to those who
// have caught a fish in it.
public class BossBar {

	private final TournamentSettings settings;
	private org.bukkit.boss.BossBar bar;

	public BossBar(TournamentSettings settings) {
		this.settings = settings;
	}

	// Each second of a run: the text with %type% and %time%, and the part of the time left.
	public void update(Tournament tournament, int timeLeft, int duration) {
		if (bar == null) {
			bar = settings.getPlugin().getServer().createBossBar("", BarColor.BLUE, BarStyle.SOLID);
		}
		bar.setTitle(StringFormatter.format(settings.getBossBarText().replaceAll("%type%", tournament.getDisplayName())
				.replaceAll("%time%", PyroFishingPro.formatTime(timeLeft))));
		bar.setProgress(timeLeft / (double) duration);
		if (!settings.getShowBarAfterCatch()) {
			Bukkit.getOnlinePlayers().forEach(bar::addPlayer);
		}
	}

	// After a catch in the run.
	public void show(Player player) {
		if (bar != null) {
			bar.addPlayer(player);
		}
	}

	// At the end of a run.
	public void remove() {
		if (bar != null) {
			bar.removeAll();
			bar = null;
		}
	}
}
