package me.calrovo.event.events;

import java.util.Calendar;
import java.util.concurrent.ThreadLocalRandom;

import me.calrovo.PyroFishingPro;
import me.calrovo.event.SeasonalEvent;

import org.bukkit.block.Biome;

// Crabmas, Dec 21st to Jan 9th: the Crabmas crab sits in a random biome that changes every hour.
public class CrabmasEvent extends SeasonalEvent {

	private static final long BIOME_TIME = 60 * 60 * 1000L;

	private Biome biome;
	private long biomeUntil;

	public CrabmasEvent() {
		super("Crabmas", Calendar.DECEMBER, 21, Calendar.JANUARY, 9);
	}

	public boolean hasBiome() {
		return isActive();
	}

	public Biome getBiome() {
		if (biome == null || System.currentTimeMillis() >= biomeUntil) {
			Biome[] biomes = Biome.values();
			biome = biomes[ThreadLocalRandom.current().nextInt(biomes.length)];
			biomeUntil = System.currentTimeMillis() + BIOME_TIME;
		}
		return biome;
	}

	// Time until the biome changes.
	public String getTimeLeft() {
		getBiome();
		return PyroFishingPro.formatTime((biomeUntil - System.currentTimeMillis()) / 1000);
	}
}
