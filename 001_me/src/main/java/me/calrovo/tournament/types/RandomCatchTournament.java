/*
 * Runs a tournament whose target fish is drawn at random at each start from the configured
 * "Tier:Number" entries and named in the display name via %fish%. Until a start picks one, or when
 * the list is empty, the fish stays null and %fish% is replaced by an empty string.
 */
package me.calrovo.tournament.types;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.Fish;
import me.calrovo.tournament.Tournament;
import me.calrovo.tournament.TournamentManager;

// Catch the most of one fish, picked at the start from TournamentSettings.RANDOM_CATCH.fish ("Tier:Number" entries).
public class RandomCatchTournament extends Tournament {

	private Fish fish;

	public RandomCatchTournament() {
		super("RANDOM_CATCH");
	}

	public Fish getFish() {
		return fish;
	}

	@Override
	protected void onStart() {
		super.onStart();
		List<String> choices = TournamentManager.getInstance().getSettings().getRandomCatchFish();
		if (choices.isEmpty()) {
			return;
		}
		// For "Mythical:3" the tier "Mythical" is the map key as it stands, and only the number
		// part is trimmed before parsing, so "Mythical: 3" still works but " Mythical:3" looks up
		// " Mythical".
		String[] entry = choices.get(ThreadLocalRandom.current().nextInt(choices.size())).split(":");
		fish = PyroFishingPro.getInstance().getDataManager().getFishByTier().get(entry[0]).get(Integer.parseInt(entry[1].trim()));
	}

	@Override
	public String getDisplayName() {
		return super.getDisplayName().replaceAll("%fish%", fish == null ? "" : fish.getName());
	}
}
