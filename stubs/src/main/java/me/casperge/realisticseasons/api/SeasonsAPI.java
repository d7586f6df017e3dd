// A small replacement of RealisticSeasons: the season of each world (spring until one is set).
package me.casperge.realisticseasons.api;

import java.util.HashMap;
import java.util.Map;

import me.casperge.realisticseasons.season.Season;

import org.bukkit.World;

public class SeasonsAPI {
	private static final SeasonsAPI instance = new SeasonsAPI();
	private final Map<String, Season> seasons = new HashMap<>();

	public static SeasonsAPI getInstance() {
		return instance;
	}

	public Season getSeason(World world) {
		return seasons.getOrDefault(world.getName(), Season.SPRING);
	}

	public void setSeason(World world, Season season) {
		seasons.put(world.getName(), season);
	}
}
