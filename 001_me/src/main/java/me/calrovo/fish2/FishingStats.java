package me.calrovo.fish2;

import java.util.EnumMap;
import java.util.Map;

import me.calrovo.PyroFishingPro;

import org.bukkit.configuration.ConfigurationSection;

// A player's fishing statistics, kept under "Stats.<StatType>" in the player's data file.
public class FishingStats {

	// In the order of the stats table's columns; MoneyMade and LongestFish are decimal, the rest whole numbers.
	public enum StatType {
		TotalFishCaught, BronzeFishCaught, SilverFishCaught, GoldFishCaught, DiamondFishCaught, PlatinumFishCaught,
		MythicalFishCaught, MoneyMade, CrabsKilled, FishGutted, DeliveriesMade, AugmentsCrafted, FishKilled, LongestFish,
		TournamentsWon;

		boolean isDecimal() {
			return this == MoneyMade || this == LongestFish;
		}
	}

	private final Map<StatType, Double> stats = new EnumMap<>(StatType.class);

	void load(ConfigurationSection config) {
		for (StatType type : StatType.values())
			stats.put(type, config.getDouble("Stats." + type));
	}

	void save(ConfigurationSection config) {
		for (StatType type : StatType.values())
			config.set("Stats." + type, type.isDecimal() ? (Object) getDecimalStat(type) : (Object) getStat(type));
	}

	public int getStat(StatType type) {
		return (int) getDecimalStat(type);
	}

	public double getDecimalStat(StatType type) {
		return stats.getOrDefault(type, 0.0);
	}

	public void addStat(StatType type, Number amount) {
		stats.put(type, getDecimalStat(type) + amount.doubleValue());
	}

	// The custom fish caught, all six tiers together.
	public int getTotalCustomCaught() {
		return getStat(StatType.BronzeFishCaught) + getStat(StatType.SilverFishCaught) + getStat(StatType.GoldFishCaught)
				+ getStat(StatType.DiamondFishCaught) + getStat(StatType.PlatinumFishCaught) + getStat(StatType.MythicalFishCaught);
	}

	// Custom fish still to catch before the next delivery, one every Deliveries.RequiredFish fish.
	public int getFishTillDelivery() {
		int interval = PyroFishingPro.getInstance().getSettings().getRequiredFish();
		return interval - getTotalCustomCaught() % interval;
	}
}
