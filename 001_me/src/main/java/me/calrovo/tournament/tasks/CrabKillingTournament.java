package me.calrovo.tournament.tasks;

import me.calrovo.tournament.Tournament;

import org.bukkit.entity.Player;

// The CRAB_KILLING tournament: one point for each of the player's own crabs killed.
public class CrabKillingTournament extends Tournament {

	public CrabKillingTournament() {
		super("CRAB_KILLING");
	}

	public void addProgress(Player p) {
		addScore(p.getName(), 1);
	}
}
