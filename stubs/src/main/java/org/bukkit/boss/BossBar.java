// A stand-in of the Bukkit API: a boss bar, a title with a progress shown to the players added to it.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {
	private final List<Player> players = new ArrayList<>();
	private String title;
	private double progress = 1.0;

	public BossBar(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getProgress() {
		return progress;
	}

	/** From 0 (empty) to 1 (full). */
	public void setProgress(double progress) {
		if (progress < 0 || progress > 1)
			throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		this.progress = progress;
	}

	public void addPlayer(Player player) {
		if (!players.contains(player))
			players.add(player);
	}

	public void removeAll() {
		players.clear();
	}

	public List<Player> getPlayers() {
		return new ArrayList<>(players);
	}
}
