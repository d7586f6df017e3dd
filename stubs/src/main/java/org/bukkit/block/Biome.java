// A stand-in of the Bukkit API: biomes, with the 1.12 names the plug-ins use beside the new ones.
package org.bukkit.block;

public enum Biome {
	PLAINS, FOREST, OCEAN, DESERT, MESA, HELL, BADLANDS, NETHER_WASTES
}
