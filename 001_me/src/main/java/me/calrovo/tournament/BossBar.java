package me.calrovo.tournament;

// The tournament boss bar (Settings.BossBar in tournaments.yml); TournamentSettings keeps one while it is enabled.
public class BossBar {

	private final TournamentSettings settings;

	public BossBar(TournamentSettings settings) {
		this.settings = settings;
	}
}
