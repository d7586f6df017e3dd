package me.calrovo.tournament;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.calrovo.PyroFishingPro;

// One tournament type (its key is the type id, e.g. LONGEST_LENGTH) and the scores of its current run.
public class Tournament {

	private final String key;
	private final Map<String, Double> scores = new LinkedHashMap<>();

	public Tournament(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public String getDisplayName() {
		return PyroFishingPro.getInstance().getMessage("Tournaments.Names." + key);
	}

	// Player name to score, best first.
	public Map<String, Double> getScores() {
		return scores;
	}

	// Called when a run of this type starts.
	protected void onStart() {
		scores.clear();
	}

	// A TOTAL_LENGTH sum is kept at two decimals, as each length is.
	protected void addScore(String player, double amount) {
		double sum = scores.getOrDefault(player, 0.0) + amount;
		scores.put(player, key.equals("TOTAL_LENGTH") ? Math.round(sum * 100) / 100.0 : sum);
		rank();
	}

	// Keeps the player's best value: the highest, or for SHORTEST_LENGTH the lowest. True when it is a new best.
	protected boolean keepBest(String player, double value) {
		Double best = scores.get(player);
		if (best != null && (lowFirst() ? value >= best : value <= best)) {
			return false;
		}
		scores.put(player, value);
		rank();
		return true;
	}

	private boolean lowFirst() {
		return key.equals("SHORTEST_LENGTH");
	}

	private void rank() {
		List<Map.Entry<String, Double>> ranked = new ArrayList<>(scores.entrySet());
		ranked.sort((a, b) -> lowFirst() ? Double.compare(a.getValue(), b.getValue()) : Double.compare(b.getValue(), a.getValue()));
		scores.clear();
		ranked.forEach(entry -> scores.put(entry.getKey(), entry.getValue()));
	}
}
