/*
 * Builds, upgrades and saves the plugin's fish.yml, which lists every fish by rarity tier with its
 * name, biomes, text, commands and catch conditions. setupConfig must run first. It sets
 * configFile, writes the hard-coded defaults when the file does not yet exist, and ends by loading
 * the file into the public config field that other code reads. appendMissingOptions then adds
 * later option groups one group at a time, and a single sentinel key decides each group.
 * saveConfig and reloadConfig move that one shared config object to and from disk.
 */
package me.calrovo.fish;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import me.calrovo.FishRegistry;
import me.calrovo.PyroFishingPro;
import me.calrovo.command.InventoryItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds one FileConfiguration and the File it came from, both as public fields. Those fields are
 * replaced with new objects on reload rather than updated in place, so a caller that kept an older
 * config reference will not see what a later reload or append wrote. Construction only fetches the
 * plugin instance, so config and configFile stay null until setupConfig has run.
 */
public class FishConfig {
	
	/**
	 * Fetched through Bukkit's class-based plugin lookup when this object is constructed. It is
	 * used here only for its data folder, which is where fish.yml lives.
	 */
	private PyroFishingPro plugin = PyroFishingPro.getPlugin(PyroFishingPro.class);
	
	/**
	 * In-memory view of fish.yml. It is changed through set calls and also swapped for a freshly
	 * loaded object by setupConfig, appendMissingOptions and reloadConfig. A configuration
	 * returned by loadConfiguration carries no addDefault entries, so after a swap only what was
	 * actually saved to disk is visible through this field.
	 */
	public FileConfiguration config;
	/**
	 * Points at fish.yml inside the plugin data folder once setupConfig has run. saveConfig,
	 * reloadConfig and appendMissingOptions all read from or write to this path, so they depend on
	 * setupConfig having been called before them.
	 */
	public File configFile;
	
	/**
	 * Prepares fish.yml and leaves config loaded from it. A missing file is created, filled with
	 * the default fish of five tiers, saved, and then passed through appendMissingOptions so the
	 * Mythical tier and the later option groups are written too. An existing file is simply loaded
	 * here without any writes, so an older file gains new keys only when appendMissingOptions is
	 * called on it by some other route.
	 */
	public void setupConfig() {
		// Creates the data folder when it is absent, using mkdir, which makes one directory level,
		// and ignores the boolean it returns. createNewFile below needs this folder to exist, or
		// it throws the IOException handled in the catch.
		if (!plugin.getDataFolder().exists()) { plugin.getDataFolder().mkdir(); }
		
		// The File object is built on both paths because saveConfig, reloadConfig and
		// appendMissingOptions need it even when fish.yml already exists.
		configFile = new File(plugin.getDataFolder(), "fish.yml");
		
		// Defaults are written only for a brand-new file. This method never overwrites an
		// existing, possibly hand-edited file with the hard-coded fish list.
		if (!configFile.exists()) {
			try {
				// Creates the empty file before anything is loaded, so the load on the next line
				// reads a real file. If an IOException is thrown here, the whole default block is
				// skipped and control goes straight to the catch below.
				configFile.createNewFile();
				
				// Starts from an empty configuration so the addDefault calls below build the whole
				// tree from scratch. addDefault places values in the defaults section instead of
				// the main values, which is why copyDefaults is switched on before the save
				// further down.
				config = YamlConfiguration.loadConfiguration(configFile);
				
				// Bronze Fish
				config.addDefault("Fish.Bronze.1.Name", "&6&lTuna");
					// Every hard-coded fish entry has the same eight keys under Fish.<Tier>.<n>:
					// Name, AllBiomes, Biomes, Description, Glowing, EatingCommands,
					// CustomModelData.Use and CustomModelData.Number. The dots in a path create
					// nested sections, so this line produces Fish, then Bronze, then 1, then
					// AllBiomes false in the saved YAML.
					config.addDefault("Fish.Bronze.1.AllBiomes", false);
					// Biomes is stored as one comma-separated string rather than a YAML list, so
					// whatever reads it has to split it; this value splits into eight names, from
					// OCEAN to MOUNTAINS. Nothing in this class checks the names against the
					// server's biome set, and they are written as plain text.
					config.addDefault("Fish.Bronze.1.Biomes", "OCEAN, PLAINS, JUNGLE, RIVER, ICE_SPIKES, BADLANDS, STONE_SHORE, MOUNTAINS");
					// Descriptions are free text. The YAML writer adds whatever quoting a string
					// needs when it saves, so characters such as the question mark and apostrophe
					// here need no escaping beyond normal Java string rules.
					config.addDefault("Fish.Bronze.1.Description", "Tuna? Who doesn't love tuna?");
					// Glowing defaults to false throughout the Bronze, Silver, Gold and Diamond
					// tiers. It is true only in the Platinum defaults below and in the Mythical
					// entries appended later.
					config.addDefault("Fish.Bronze.1.Glowing", false);
					// defaultEatingCommands builds a new list on every call, so each fish's
					// EatingCommands default is its own list object. Editing one fish's list in
					// memory therefore cannot change another fish's list.
					config.addDefault("Fish.Bronze.1.EatingCommands", defaultEatingCommands());
					// CustomModelData.Use and Number are written as a pair. Number is set to 1
					// even while Use is false, so the key is already in the file when an admin
					// switches the option on.
					config.addDefault("Fish.Bronze.1.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.1.CustomModelData.Number", 1);
				// Names are stored with raw ampersand codes. Every Bronze name starts with &6&l,
				// Silver with &f&l, Gold with &e&l, Diamond with &b&l, Platinum with &c&l, and the
				// appended Mythical names with &5&l, so the tier can be read from the prefix. This
				// class stores the codes as typed and does not translate them.
				config.addDefault("Fish.Bronze.2.Name", "&6&lPiranha");
					config.addDefault("Fish.Bronze.2.AllBiomes", false);
					config.addDefault("Fish.Bronze.2.Biomes", "FOREST, JUNGLE, OCEAN, RIVER, MUSHROOM_FIELDS");
					config.addDefault("Fish.Bronze.2.Description", "Ouch! Watch out, it bites!");
					config.addDefault("Fish.Bronze.2.Glowing", false);
					config.addDefault("Fish.Bronze.2.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.2.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.2.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.3.Name", "&6&lKoi");
					config.addDefault("Fish.Bronze.3.AllBiomes", false);
					config.addDefault("Fish.Bronze.3.Biomes", "SAVANNA, RIVER, JUNGLE, SNOWY_BEACH, SNOWY_MOUNTAINS");
					config.addDefault("Fish.Bronze.3.Description", "Want to make a pond for this one?");
					config.addDefault("Fish.Bronze.3.Glowing", false);
					config.addDefault("Fish.Bronze.3.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.3.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.3.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.4.Name", "&6&lBass");
					config.addDefault("Fish.Bronze.4.AllBiomes", false);
					config.addDefault("Fish.Bronze.4.Biomes", "OCEAN, JUNGLE, RIVER, ICE_SPIKES, DESERT");
					config.addDefault("Fish.Bronze.4.Description", "Someone turn that bass up!");
					config.addDefault("Fish.Bronze.4.Glowing", false);
					config.addDefault("Fish.Bronze.4.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.4.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.4.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.5.Name", "&6&lRandom Fish");
					// AllBiomes is true here, yet a Biomes string is still written. Both keys are
					// present whatever the flag says, so switching AllBiomes off later leaves a
					// Biomes value already in place for this fish.
					config.addDefault("Fish.Bronze.5.AllBiomes", true);
					config.addDefault("Fish.Bronze.5.Biomes", "OCEAN, JUNGLE");
					config.addDefault("Fish.Bronze.5.Description", "Quite random isn't it?");
					config.addDefault("Fish.Bronze.5.Glowing", false);
					config.addDefault("Fish.Bronze.5.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.5.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.5.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.6.Name", "&6&lBasic Fish");
					config.addDefault("Fish.Bronze.6.AllBiomes", false);
					config.addDefault("Fish.Bronze.6.Biomes", "JUNGLE, DESERT, PLAINS, FOREST");
					config.addDefault("Fish.Bronze.6.Description", "Just a basic fish.");
					config.addDefault("Fish.Bronze.6.Glowing", false);
					config.addDefault("Fish.Bronze.6.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.6.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.6.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.7.Name", "&6&lBubbly Fish");
					config.addDefault("Fish.Bronze.7.AllBiomes", true);
					config.addDefault("Fish.Bronze.7.Biomes", "JUNGLE, DESERT, PLAINS, FOREST");
					config.addDefault("Fish.Bronze.7.Description", "Blub blub :)");
					config.addDefault("Fish.Bronze.7.Glowing", false);
					config.addDefault("Fish.Bronze.7.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.7.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.7.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.8.Name", "&6&lAtlantic Cod");
					config.addDefault("Fish.Bronze.8.AllBiomes", false);
					config.addDefault("Fish.Bronze.8.Biomes", "DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, OCEAN");
					config.addDefault("Fish.Bronze.8.Description", "These fish can live for up to 25 years! Assuming you don't catch them!");
					config.addDefault("Fish.Bronze.8.Glowing", false);
					config.addDefault("Fish.Bronze.8.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.8.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.8.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.9.Name", "&6&lShrimp");
					config.addDefault("Fish.Bronze.9.AllBiomes", false);
					config.addDefault("Fish.Bronze.9.Biomes", "RIVER, OCEAN, BIRCH_FOREST, DARK_FOREST");
					config.addDefault("Fish.Bronze.9.Description", "Anyway, like I was sayin', shrimp is the fruit of the sea!");
					config.addDefault("Fish.Bronze.9.Glowing", false);
					config.addDefault("Fish.Bronze.9.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.9.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.9.CustomModelData.Number", 1);
				// Section keys are strings, and Bukkit's memory sections keep insertion order, so
				// fish 10 is saved after fish 9. A text sort would instead have placed it right
				// after fish 1.
				config.addDefault("Fish.Bronze.10.Name", "&6&lChaos Fish");
					config.addDefault("Fish.Bronze.10.AllBiomes", false);
					config.addDefault("Fish.Bronze.10.Biomes", "CRIMSON_FOREST, BADLANDS, SAVANNA");
					config.addDefault("Fish.Bronze.10.Description", "Very aggressive, with little to no regard for itself or other fish.");
					config.addDefault("Fish.Bronze.10.Glowing", false);
					config.addDefault("Fish.Bronze.10.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.10.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.10.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.11.Name", "&6&lAngelfish");
					config.addDefault("Fish.Bronze.11.AllBiomes", false);
					config.addDefault("Fish.Bronze.11.Biomes", "GIANT_SPRUCE_TAIGA, GIANT_TREE_TAIGA, SNOWY_MOUNTAINS");
					config.addDefault("Fish.Bronze.11.Description", "A tropical fish with big flashy fins.");
					config.addDefault("Fish.Bronze.11.Glowing", false);
					config.addDefault("Fish.Bronze.11.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.11.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.11.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.12.Name", "&6&lCatfish");
					config.addDefault("Fish.Bronze.12.AllBiomes", false);
					config.addDefault("Fish.Bronze.12.Biomes", "ICE_SPIKES, SWAMP, OCEAN, DEEP_OCEAN, JUNGLE, RIVER, BIRCH_FOREST");
					config.addDefault("Fish.Bronze.12.Description", "An uncommon fish found in streams.");
					config.addDefault("Fish.Bronze.12.Glowing", false);
					config.addDefault("Fish.Bronze.12.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.12.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.12.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.13.Name", "&6&lPike");
					config.addDefault("Fish.Bronze.13.AllBiomes", false);
					// End-dimension biome names share a string with overworld ones. This class
					// makes no distinction between dimensions and passes every name through
					// unchanged.
					config.addDefault("Fish.Bronze.13.Biomes", "THE_END, END_BARRENS, END_HIGHLANDS, END_MIDLANDS, ERODED_BADLANDS");
					config.addDefault("Fish.Bronze.13.Description", "A freshwater fish that's difficult to catch!");
					config.addDefault("Fish.Bronze.13.Glowing", false);
					config.addDefault("Fish.Bronze.13.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.13.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.13.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.14.Name", "&6&lNuptuna");
					config.addDefault("Fish.Bronze.14.AllBiomes", false);
					config.addDefault("Fish.Bronze.14.Biomes", "PLAINS, STONE_SHORE, SWAMP, LUKEWARM_OCEAN, FROZEN_RIVER, FLOWER_FOREST");
					config.addDefault("Fish.Bronze.14.Description", "The Nuptuna! lives in the ocean. Seeing one is good luck!");
					config.addDefault("Fish.Bronze.14.Glowing", false);
					config.addDefault("Fish.Bronze.14.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.14.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.14.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.15.Name", "&6&lRed Mullet");
					config.addDefault("Fish.Bronze.15.AllBiomes", true);
					// A Biomes string can hold a single name, as here, with no trailing comma;
					// splitting it on commas still yields one entry, FOREST.
					config.addDefault("Fish.Bronze.15.Biomes", "FOREST");
					config.addDefault("Fish.Bronze.15.Description", "Long ago these were kept as pets.");
					config.addDefault("Fish.Bronze.15.Glowing", false);
					config.addDefault("Fish.Bronze.15.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.15.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.15.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.16.Name", "&6&lSardine");
					config.addDefault("Fish.Bronze.16.AllBiomes", false);
					config.addDefault("Fish.Bronze.16.Biomes", "SHATTERED_SAVANNA, THE_END, SNOWY_TUNDRA");
					config.addDefault("Fish.Bronze.16.Description", "A common ocean fish.");
					config.addDefault("Fish.Bronze.16.Glowing", false);
					config.addDefault("Fish.Bronze.16.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.16.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.16.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.17.Name", "&6&lBream");
					config.addDefault("Fish.Bronze.17.AllBiomes", false);
					config.addDefault("Fish.Bronze.17.Biomes", "PLAINS, TALL_BIRCH_HILLS, ICE_SPIKES, WARM_OCEAN");
					config.addDefault("Fish.Bronze.17.Description", "A fairy common river fish that becomes active at night.");
					config.addDefault("Fish.Bronze.17.Glowing", false);
					config.addDefault("Fish.Bronze.17.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.17.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.17.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.18.Name", "&6&lSunfish");
					config.addDefault("Fish.Bronze.18.AllBiomes", false);
					config.addDefault("Fish.Bronze.18.Biomes", "RIVER");
					config.addDefault("Fish.Bronze.18.Description", "A very common river fish.");
					config.addDefault("Fish.Bronze.18.Glowing", false);
					config.addDefault("Fish.Bronze.18.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.18.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.18.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.19.Name", "&6&lSquid");
					config.addDefault("Fish.Bronze.19.AllBiomes", true);
					config.addDefault("Fish.Bronze.19.Biomes", "RIVER");
					config.addDefault("Fish.Bronze.19.Description", "A deep sea creature that can grow to enormous size.");
					config.addDefault("Fish.Bronze.19.Glowing", false);
					config.addDefault("Fish.Bronze.19.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.19.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.19.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.20.Name", "&6&lBlackfin Tuna");
					config.addDefault("Fish.Bronze.20.AllBiomes", false);
					config.addDefault("Fish.Bronze.20.Biomes", "MOUNTAINS, DARK_FOREST_HILLS, DEEP_FROZEN_OCEAN, GRAVELLY_MOUNTAINS, RIVER");
					config.addDefault("Fish.Bronze.20.Description", "A medium sized fish with a slight yellow tint.");
					config.addDefault("Fish.Bronze.20.Glowing", false);
					config.addDefault("Fish.Bronze.20.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.20.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.20.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.21.Name", "&6&lGlacierfish");
					config.addDefault("Fish.Bronze.21.AllBiomes", false);
					config.addDefault("Fish.Bronze.21.Biomes", "ICE_SPIKES, RIVER, COLD_OCEAN");
					config.addDefault("Fish.Bronze.21.Description", "Builds a nest on the underside of glaciers.");
					config.addDefault("Fish.Bronze.21.Glowing", false);
					config.addDefault("Fish.Bronze.21.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.21.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.21.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.22.Name", "&6&lSlimejack");
					config.addDefault("Fish.Bronze.22.AllBiomes", false);
					config.addDefault("Fish.Bronze.22.Biomes", "MUSHROOM_FIELD_SHORE, STONE_SHORE, DARK_FOREST_HILLS, FOREST");
					config.addDefault("Fish.Bronze.22.Description", "He's coated in a very thick layer of slime.");
					config.addDefault("Fish.Bronze.22.Glowing", false);
					config.addDefault("Fish.Bronze.22.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.22.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.22.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.23.Name", "&6&lLingcod");
					config.addDefault("Fish.Bronze.23.AllBiomes", false);
					config.addDefault("Fish.Bronze.23.Biomes", "MODIFIED_JUNGLE, JUNGLE, DESERT, WOODED_HILLS, TAIGA_MOUNTAINS, DEEP_OCEAN");
					config.addDefault("Fish.Bronze.23.Description", "A fearsome predator that will eat almost anything.");
					config.addDefault("Fish.Bronze.23.Glowing", false);
					config.addDefault("Fish.Bronze.23.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.23.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.23.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.24.Name", "&6&lSturgeon");
					config.addDefault("Fish.Bronze.24.AllBiomes", true);
					config.addDefault("Fish.Bronze.24.Biomes", "PLAINS");
					config.addDefault("Fish.Bronze.24.Description", "An ancient bottom-feeder with a dwindling population.");
					config.addDefault("Fish.Bronze.24.Glowing", false);
					config.addDefault("Fish.Bronze.24.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.24.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.24.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.25.Name", "&6&lStonefish");
					config.addDefault("Fish.Bronze.25.AllBiomes", true);
					config.addDefault("Fish.Bronze.25.Biomes", "PLAINS");
					config.addDefault("Fish.Bronze.25.Description", "A bizarre fish that's shaped like a brick.");
					config.addDefault("Fish.Bronze.25.Glowing", false);
					config.addDefault("Fish.Bronze.25.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.25.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.25.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.26.Name", "&6&lHerring");
					config.addDefault("Fish.Bronze.26.AllBiomes", false);
					config.addDefault("Fish.Bronze.26.Biomes", "OCEAN, DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, WARM_OCEAN, COLD_OCEAN");
					config.addDefault("Fish.Bronze.26.Description", "A common ocean fish.");
					config.addDefault("Fish.Bronze.26.Glowing", false);
					config.addDefault("Fish.Bronze.26.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.26.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.26.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.27.Name", "&6&lPerch");
					config.addDefault("Fish.Bronze.27.AllBiomes", false);
					config.addDefault("Fish.Bronze.27.Biomes", "COLD_OCEAN, DEEP_COLD_OCEAN");
					config.addDefault("Fish.Bronze.27.Description", "A freshwater fish of the winter.");
					config.addDefault("Fish.Bronze.27.Glowing", false);
					config.addDefault("Fish.Bronze.27.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.27.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.27.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.28.Name", "&6&lIce Pip");
					config.addDefault("Fish.Bronze.28.AllBiomes", false);
					config.addDefault("Fish.Bronze.28.Biomes", "ICE_SPIKES");
					config.addDefault("Fish.Bronze.28.Description", "A rare fish that thrives in extremely cold climates.");
					config.addDefault("Fish.Bronze.28.Glowing", false);
					config.addDefault("Fish.Bronze.28.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.28.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.28.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.29.Name", "&6&lHalibut");
					config.addDefault("Fish.Bronze.29.AllBiomes", true);
					config.addDefault("Fish.Bronze.29.Biomes", "GRAVELLY_MOUNTAINS");
					config.addDefault("Fish.Bronze.29.Description", "A common fish that is very flat.");
					config.addDefault("Fish.Bronze.29.Glowing", false);
					config.addDefault("Fish.Bronze.29.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.29.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.29.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.30.Name", "&6&lMud Shark");
					config.addDefault("Fish.Bronze.30.AllBiomes", false);
					config.addDefault("Fish.Bronze.30.Biomes", "GIANT_SPRUCE_TAIGA_HILLS, COLD_OCEAN, RIVER, OCEAN");
					config.addDefault("Fish.Bronze.30.Description", "A very common type of shark.");
					config.addDefault("Fish.Bronze.30.Glowing", false);
					config.addDefault("Fish.Bronze.30.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.30.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.30.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.31.Name", "&6&lGreengill");
					config.addDefault("Fish.Bronze.31.AllBiomes", false);
					config.addDefault("Fish.Bronze.31.Biomes", "FOREST, DARK_FOREST, SWAMP, BEACH");
					config.addDefault("Fish.Bronze.31.Description", "These small fries are everywhere!");
					config.addDefault("Fish.Bronze.31.Glowing", false);
					config.addDefault("Fish.Bronze.31.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.31.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.31.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.32.Name", "&6&lOrdon Catfish");
					config.addDefault("Fish.Bronze.32.AllBiomes", false);
					config.addDefault("Fish.Bronze.32.Biomes", "DARK_FOREST_HILLS, DARK_FOREST, FOREST, WOODED_MOUNTAINS");
					config.addDefault("Fish.Bronze.32.Description", "Be sure to release it after!");
					config.addDefault("Fish.Bronze.32.Glowing", false);
					config.addDefault("Fish.Bronze.32.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.32.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.32.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.33.Name", "&6&lSeabass");
					config.addDefault("Fish.Bronze.33.AllBiomes", false);
					config.addDefault("Fish.Bronze.33.Biomes", "OCEAN, RIVER, DEEP_OCEAN, WARM_OCEAN, COLD_OCEAN, JUNGLE, SAVANNA");
					config.addDefault("Fish.Bronze.33.Description", "A fish that travels the sea far and wide!");
					config.addDefault("Fish.Bronze.33.Glowing", false);
					config.addDefault("Fish.Bronze.33.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.33.CustomModelData.Use", false);
					config.addDefault("Fish.Bronze.33.CustomModelData.Number", 1);
				config.addDefault("Fish.Bronze.34.Name", "&6&lTrogdor the Hydrogenator");
					config.addDefault("Fish.Bronze.34.AllBiomes", false);
					config.addDefault("Fish.Bronze.34.Biomes", "PLAINS");
					config.addDefault("Fish.Bronze.34.Description", "Watch out, You might get wet!");
					config.addDefault("Fish.Bronze.34.Glowing", false);
					config.addDefault("Fish.Bronze.34.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Bronze.34.CustomModelData.Use", false);
					// Bronze ends at index 34 and its indices run from 1 to 34 without gaps. The
					// loops in appendMissingOptions visit indices 1, 2, 3 and so on up to
					// FishRegistry.countFish for the tier, so they address fish by consecutive
					// number starting at 1.
					config.addDefault("Fish.Bronze.34.CustomModelData.Number", 1);
					
				// Silver Fish
				config.addDefault("Fish.Silver.1.Name", "&f&lEel");
					// Numbering starts again at 1 for each tier. A fish is identified by its tier
					// and number together, so Bronze 1 and Silver 1 are separate entries with
					// separate keys.
					config.addDefault("Fish.Silver.1.AllBiomes", false);
					config.addDefault("Fish.Silver.1.Biomes", "JUNGLE, RIVER");
					config.addDefault("Fish.Silver.1.Description", "Absolutely shocking.");
					config.addDefault("Fish.Silver.1.Glowing", false);
					config.addDefault("Fish.Silver.1.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.1.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.1.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.2.Name", "&f&lManta Ray");
					config.addDefault("Fish.Silver.2.AllBiomes", false);
					config.addDefault("Fish.Silver.2.Biomes", "DEEP_OCEAN, RIVER, BADLANDS");
					config.addDefault("Fish.Silver.2.Description", "It's ray! No that's a fish.");
					config.addDefault("Fish.Silver.2.Glowing", false);
					config.addDefault("Fish.Silver.2.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.2.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.2.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.3.Name", "&f&lWhite Fish");
					config.addDefault("Fish.Silver.3.AllBiomes", true);
					config.addDefault("Fish.Silver.3.Biomes", "OCEAN, JUNGLE");
					config.addDefault("Fish.Silver.3.Description", "I think this one is white?");
					config.addDefault("Fish.Silver.3.Glowing", false);
					config.addDefault("Fish.Silver.3.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.3.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.3.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.4.Name", "&f&lMackerel");
					config.addDefault("Fish.Silver.4.AllBiomes", false);
					config.addDefault("Fish.Silver.4.Biomes", "OCEAN, JUNGLE, RIVER, SWAMP");
					config.addDefault("Fish.Silver.4.Description", "Sardines anyone?");
					config.addDefault("Fish.Silver.4.Glowing", false);
					config.addDefault("Fish.Silver.4.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.4.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.4.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.5.Name", "&f&lCity Fish");
					config.addDefault("Fish.Silver.5.AllBiomes", true);
					config.addDefault("Fish.Silver.5.Biomes", "OCEAN, JUNGLE");
					config.addDefault("Fish.Silver.5.Description", "No go back go back");
					config.addDefault("Fish.Silver.5.Glowing", false);
					config.addDefault("Fish.Silver.5.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.5.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.5.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.6.Name", "&f&lNemo Fish");
					config.addDefault("Fish.Silver.6.AllBiomes", false);
					config.addDefault("Fish.Silver.6.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN");
					config.addDefault("Fish.Silver.6.Description", "My fin is not too small!");
					config.addDefault("Fish.Silver.6.Glowing", false);
					config.addDefault("Fish.Silver.6.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.6.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.6.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.7.Name", "&f&lDory Fish");
					config.addDefault("Fish.Silver.7.AllBiomes", false);
					config.addDefault("Fish.Silver.7.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN");
					config.addDefault("Fish.Silver.7.Description", "I'm sorry, what was suppose to go here?");
					config.addDefault("Fish.Silver.7.Glowing", false);
					config.addDefault("Fish.Silver.7.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.7.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.7.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.8.Name", "&f&lMarlin Fish");
					config.addDefault("Fish.Silver.8.AllBiomes", false);
					config.addDefault("Fish.Silver.8.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN");
					config.addDefault("Fish.Silver.8.Description", "Have you seen Nemo?");
					config.addDefault("Fish.Silver.8.Glowing", false);
					config.addDefault("Fish.Silver.8.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.8.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.8.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.9.Name", "&f&lDamselfish");
					config.addDefault("Fish.Silver.9.AllBiomes", false);
					config.addDefault("Fish.Silver.9.Biomes", "DEEP_OCEAN, FROZEN_OCEAN, LUKEWARM_OCEAN, MUSHROOM_FIELD_SHORE");
					config.addDefault("Fish.Silver.9.Description", "A brightly coloured marine fish.");
					config.addDefault("Fish.Silver.9.Glowing", false);
					config.addDefault("Fish.Silver.9.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.9.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.9.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.10.Name", "&f&lFrost Minnow");
					config.addDefault("Fish.Silver.10.AllBiomes", false);
					// A Biomes string has no length limit here. This one names seven biomes, six
					// snowy variants plus FROZEN_RIVER, inside one string.
					config.addDefault("Fish.Silver.10.Biomes", "SNOWY_BEACH, SNOWY_MOUNTAINS, SNOWY_TAIGA, SNOWY_TAIGA_HILLS, SNOWY_TAIGA_MOUNTAINS, SNOWY_TUNDRA, FROZEN_RIVER");
					config.addDefault("Fish.Silver.10.Description", "A tiny fish that likes to hide in frozen rivers");
					config.addDefault("Fish.Silver.10.Glowing", false);
					config.addDefault("Fish.Silver.10.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.10.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.10.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.11.Name", "&f&lHemopiranha");
					config.addDefault("Fish.Silver.11.AllBiomes", false);
					config.addDefault("Fish.Silver.11.Biomes", "CRIMSON_FOREST, FROZEN_RIVER, SNOWY_TAIGA_MOUNTAINS, TAIGA, GIANT_SPRUCE_TAIGA");
					config.addDefault("Fish.Silver.11.Description", "A fish with a thirst for blood.");
					config.addDefault("Fish.Silver.11.Glowing", false);
					config.addDefault("Fish.Silver.11.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.11.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.11.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.12.Name", "&f&lNeon Tetra");
					config.addDefault("Fish.Silver.12.AllBiomes", true);
					config.addDefault("Fish.Silver.12.Biomes", "PLAINS");
					config.addDefault("Fish.Silver.12.Description", "A tropical, freshwater fish that enjoys murky streams.");
					config.addDefault("Fish.Silver.12.Glowing", false);
					config.addDefault("Fish.Silver.12.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.12.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.12.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.13.Name", "&f&lRed Snapper");
					config.addDefault("Fish.Silver.13.AllBiomes", true);
					config.addDefault("Fish.Silver.13.Biomes", "PLAINS");
					config.addDefault("Fish.Silver.13.Description", "A popular fish with a nice red colour.");
					config.addDefault("Fish.Silver.13.Glowing", false);
					config.addDefault("Fish.Silver.13.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.13.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.13.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.14.Name", "&f&lOctopus");
					config.addDefault("Fish.Silver.14.AllBiomes", false);
					config.addDefault("Fish.Silver.14.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, LUKEWARM_OCEAN, COLD_OCEAN, OCEAN");
					config.addDefault("Fish.Silver.14.Description", "A mysterious and intelligent creature.");
					config.addDefault("Fish.Silver.14.Glowing", false);
					config.addDefault("Fish.Silver.14.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.14.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.14.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.15.Name", "&f&lTiger Trout");
					config.addDefault("Fish.Silver.15.AllBiomes", false);
					config.addDefault("Fish.Silver.15.Biomes", "SHATTERED_SAVANNA_PLATEAU, WARM_OCEAN, SNOWY_MOUNTAINS, ICE_SPIKES");
					config.addDefault("Fish.Silver.15.Description", "A rare hybrid trout that cannot bear offspring of its own.");
					config.addDefault("Fish.Silver.15.Glowing", false);
					config.addDefault("Fish.Silver.15.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.15.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.15.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.16.Name", "&f&lMidnight Squid");
					config.addDefault("Fish.Silver.16.AllBiomes", false);
					config.addDefault("Fish.Silver.16.Biomes", "RIVER, OCEAN, DEEP_OCEAN, JUNGLE, PLAINS, DESERT, BADLANDS");
					config.addDefault("Fish.Silver.16.Description", "A strange and mysterious denizen of the ocean's twilight depths.");
					config.addDefault("Fish.Silver.16.Glowing", false);
					config.addDefault("Fish.Silver.16.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.16.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.16.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.17.Name", "&f&lPrismite");
					config.addDefault("Fish.Silver.17.AllBiomes", false);
					config.addDefault("Fish.Silver.17.Biomes", "BADLANDS_PLATEAU, BEACH, DEEP_OCEAN, SAVANNA_PLATEAU");
					config.addDefault("Fish.Silver.17.Description", "A fish that appears almost pearlescent in the sunlight.");
					config.addDefault("Fish.Silver.17.Glowing", false);
					config.addDefault("Fish.Silver.17.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.17.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.17.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.18.Name", "&f&lBlue Jellyfish");
					config.addDefault("Fish.Silver.18.AllBiomes", true);
					config.addDefault("Fish.Silver.18.Biomes", "OCEAN");
					config.addDefault("Fish.Silver.18.Description", "A sentient blob of jello, blue in colour.");
					config.addDefault("Fish.Silver.18.Glowing", false);
					config.addDefault("Fish.Silver.18.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.18.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.18.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.19.Name", "&f&lRed Jellyfish");
					config.addDefault("Fish.Silver.19.AllBiomes", false);
					config.addDefault("Fish.Silver.19.Biomes", "ICE_SPIKES, BADLANDS, THE_END, ERODED_BADLANDS, END_MIDLANDS");
					config.addDefault("Fish.Silver.19.Description", "A sentient blob of jello, red in colour.");
					config.addDefault("Fish.Silver.19.Glowing", false);
					config.addDefault("Fish.Silver.19.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.19.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.19.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.20.Name", "&f&lPink Jellyfish");
					config.addDefault("Fish.Silver.20.AllBiomes", false);
					config.addDefault("Fish.Silver.20.Biomes", "MODIFIED_WOODED_BADLANDS_PLATEAU, SNOWY_BEACH, SWAMP, RIVER");
					config.addDefault("Fish.Silver.20.Description", "A sentient blob of jello, pink in colour.");
					config.addDefault("Fish.Silver.20.Glowing", false);
					config.addDefault("Fish.Silver.20.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.20.CustomModelData.Use", false);
					config.addDefault("Fish.Silver.20.CustomModelData.Number", 1);
				config.addDefault("Fish.Silver.21.Name", "&f&lHoneyfin");
					config.addDefault("Fish.Silver.21.AllBiomes", false);
					config.addDefault("Fish.Silver.21.Biomes", "WOODED_MOUNTAINS, MOUNTAINS, DARK_FOREST, BADLANDS, DESERT");
					config.addDefault("Fish.Silver.21.Description", "It's golden hue looks like it was dipped in honey.");
					config.addDefault("Fish.Silver.21.Glowing", false);
					config.addDefault("Fish.Silver.21.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Silver.21.CustomModelData.Use", false);
					// Silver ends at 21 entries, fewer than Bronze's 34. Tiers do not need to be
					// the same size, because every path carries its own tier name and index.
					config.addDefault("Fish.Silver.21.CustomModelData.Number", 1);
					
				// Gold Fish
				config.addDefault("Fish.Gold.1.Name", "&e&lShark");
					// Gold starts again at index 1 and holds 18 hard-coded entries, numbered 1 to
					// 18.
					config.addDefault("Fish.Gold.1.AllBiomes", false);
					config.addDefault("Fish.Gold.1.Biomes", "OCEAN, DEEP_OCEAN");
					config.addDefault("Fish.Gold.1.Description", "JAWS!");
					config.addDefault("Fish.Gold.1.Glowing", false);
					config.addDefault("Fish.Gold.1.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.1.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.1.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.2.Name", "&e&lAngler Fish");
					config.addDefault("Fish.Gold.2.AllBiomes", false);
					config.addDefault("Fish.Gold.2.Biomes", "OCEAN, DEEP_OCEAN, JUNGLE, RIVER");
					config.addDefault("Fish.Gold.2.Description", "Glows in the dark! Spooky!");
					config.addDefault("Fish.Gold.2.Glowing", false);
					config.addDefault("Fish.Gold.2.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.2.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.2.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.3.Name", "&e&lViper Fish");
					config.addDefault("Fish.Gold.3.AllBiomes", false);
					config.addDefault("Fish.Gold.3.Biomes", "OCEAN, JUNGLE, DESERT, SAVANNA");
					config.addDefault("Fish.Gold.3.Description", "RUN!");
					config.addDefault("Fish.Gold.3.Glowing", false);
					config.addDefault("Fish.Gold.3.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.3.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.3.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.4.Name", "&e&lTiger Fish");
					config.addDefault("Fish.Gold.4.AllBiomes", true);
					config.addDefault("Fish.Gold.4.Biomes", "PLAINS, DESERT");
					config.addDefault("Fish.Gold.4.Description", "What about a lion?");
					config.addDefault("Fish.Gold.4.Glowing", false);
					config.addDefault("Fish.Gold.4.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.4.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.4.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.5.Name", "&e&lDinomite Fish");
					config.addDefault("Fish.Gold.5.AllBiomes", true);
					config.addDefault("Fish.Gold.5.Biomes", "OCEAN, JUNGLE");
					config.addDefault("Fish.Gold.5.Description", "Rawr");
					config.addDefault("Fish.Gold.5.Glowing", false);
					config.addDefault("Fish.Gold.5.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.5.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.5.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.6.Name", "&e&lE-Boy Fish");
					config.addDefault("Fish.Gold.6.AllBiomes", false);
					config.addDefault("Fish.Gold.6.Biomes", "FOREST, PLAINS, RIVER");
					config.addDefault("Fish.Gold.6.Description", "Have you seen my padlock necklace?");
					config.addDefault("Fish.Gold.6.Glowing", false);
					config.addDefault("Fish.Gold.6.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.6.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.6.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.7.Name", "&e&lWeeb Fish");
					config.addDefault("Fish.Gold.7.AllBiomes", false);
					config.addDefault("Fish.Gold.7.Biomes", "BADLANDS, TAIGA, BEACH, SNOWY_BEACH, SWAMP");
					// A description can contain non-Latin characters. They go to addDefault
					// unchanged, like any other string.
					config.addDefault("Fish.Gold.7.Description", "なにですか？");
					config.addDefault("Fish.Gold.7.Glowing", false);
					config.addDefault("Fish.Gold.7.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.7.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.7.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.8.Name", "&e&lEbonkoi");
					config.addDefault("Fish.Gold.8.AllBiomes", false);
					config.addDefault("Fish.Gold.8.Biomes", "MUSHROOM_FIELDS, END_MIDLANDS, SNOWY_TUNDRA, DESERT_HILLS");
					config.addDefault("Fish.Gold.8.Description", "A dark-coloured koi that resides deep underground.");
					config.addDefault("Fish.Gold.8.Glowing", false);
					config.addDefault("Fish.Gold.8.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.8.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.8.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.9.Name", "&e&lFlarefin Koi");
					config.addDefault("Fish.Gold.9.AllBiomes", false);
					config.addDefault("Fish.Gold.9.Biomes", "BIRCH_FOREST, TAIGA_MOUNTAINS, JUNGLE");
					config.addDefault("Fish.Gold.9.Description", "A bright boi with lovely flame-point fins!");
					config.addDefault("Fish.Gold.9.Glowing", false);
					config.addDefault("Fish.Gold.9.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.9.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.9.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.10.Name", "&e&lMudcrab");
					config.addDefault("Fish.Gold.10.AllBiomes", false);
					config.addDefault("Fish.Gold.10.Biomes", "BADLANDS, SWAMP, BIRCH_FOREST_HILLS");
					config.addDefault("Fish.Gold.10.Description", "Tough and territorial, large groups can be dangerous.");
					config.addDefault("Fish.Gold.10.Glowing", false);
					config.addDefault("Fish.Gold.10.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.10.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.10.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.11.Name", "&e&lColossal Catfish");
					config.addDefault("Fish.Gold.11.AllBiomes", false);
					config.addDefault("Fish.Gold.11.Biomes", "SWAMP");
					config.addDefault("Fish.Gold.11.Description", "Lives in the swamp. Sensitive to earthquakes.");
					config.addDefault("Fish.Gold.11.Glowing", false);
					config.addDefault("Fish.Gold.11.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.11.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.11.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.12.Name", "&e&lMooranha");
					config.addDefault("Fish.Gold.12.AllBiomes", true);
					config.addDefault("Fish.Gold.12.Biomes", "SWAMP, RIVER");
					config.addDefault("Fish.Gold.12.Description", "A brutal piranha dubbed the swampland cow killer.");
					config.addDefault("Fish.Gold.12.Glowing", false);
					config.addDefault("Fish.Gold.12.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.12.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.12.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.13.Name", "&e&lBashful Angler");
					config.addDefault("Fish.Gold.13.AllBiomes", false);
					config.addDefault("Fish.Gold.13.Biomes", "SHATTERED_SAVANNA_PLATEAU, GIANT_SPRUCE_TAIGA_HILLS, DEEP_WARM_OCEAN");
					config.addDefault("Fish.Gold.13.Description", "A cowardly fish that hates attention.");
					config.addDefault("Fish.Gold.13.Glowing", false);
					config.addDefault("Fish.Gold.13.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.13.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.13.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.14.Name", "&e&lFairy Fish");
					config.addDefault("Fish.Gold.14.AllBiomes", true);
					config.addDefault("Fish.Gold.14.Biomes", "PLAINS");
					config.addDefault("Fish.Gold.14.Description", "So pretty it could be mistaken for a fairy.");
					config.addDefault("Fish.Gold.14.Glowing", false);
					config.addDefault("Fish.Gold.14.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.14.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.14.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.15.Name", "&e&lLava Eel");
					config.addDefault("Fish.Gold.15.AllBiomes", false);
					config.addDefault("Fish.Gold.15.Biomes", "CRIMSON_FOREST");
					config.addDefault("Fish.Gold.15.Description", "It can somehow survive in pools of red-hot lava.");
					config.addDefault("Fish.Gold.15.Glowing", false);
					config.addDefault("Fish.Gold.15.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.15.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.15.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.16.Name", "&e&lSir Reginald");
					config.addDefault("Fish.Gold.16.AllBiomes", false);
					config.addDefault("Fish.Gold.16.Biomes", "FROZEN_OCEAN, FROZEN_RIVER");
					config.addDefault("Fish.Gold.16.Description", "The fish that thinks it's a polar bear.");
					config.addDefault("Fish.Gold.16.Glowing", false);
					config.addDefault("Fish.Gold.16.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Gold.16.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.16.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.17.Name", "&e&lScreaming Goat Fish");
					config.addDefault("Fish.Gold.17.AllBiomes", false);
					config.addDefault("Fish.Gold.17.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, COLD_OCEAN, WARM_OCEAN, OCEAN");
					config.addDefault("Fish.Gold.17.Description", "Some say if you eat this, you can hear its screams.");
					config.addDefault("Fish.Gold.17.Glowing", false);
					// Gold 17 replaces the two-command default with a one-command list built
					// inline, so its EatingCommands holds a single message command and no feed
					// command. Wrapping Arrays.asList in a new ArrayList gives a resizable list
					// instead of the fixed-size view Arrays.asList returns.
					config.addDefault("Fish.Gold.17.EatingCommands", new ArrayList<String>(Arrays.asList("msg PLAYER https://www.youtube.com/watch?v=SIaFtAKnqBU")));
					config.addDefault("Fish.Gold.17.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.17.CustomModelData.Number", 1);
				config.addDefault("Fish.Gold.18.Name", "&e&lBlack Bean Fish");
					config.addDefault("Fish.Gold.18.AllBiomes", true);
					config.addDefault("Fish.Gold.18.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, COLD_OCEAN, WARM_OCEAN, OCEAN");
					config.addDefault("Fish.Gold.18.Description", "Malaysian-style Black Bean Fish");
					config.addDefault("Fish.Gold.18.Glowing", false);
					// This list is built separately from fish 17's even though the text is the
					// same, so the two defaults do not share one list object.
					config.addDefault("Fish.Gold.18.EatingCommands", new ArrayList<String>(Arrays.asList("msg PLAYER https://www.youtube.com/watch?v=SIaFtAKnqBU")));
					config.addDefault("Fish.Gold.18.CustomModelData.Use", false);
					config.addDefault("Fish.Gold.18.CustomModelData.Number", 1);
				
				// Diamond Fish
				config.addDefault("Fish.Diamond.1.Name", "&b&lPyro Fishy");
					// Diamond starts again at index 1 and holds 15 hard-coded entries.
					config.addDefault("Fish.Diamond.1.AllBiomes", false);
					config.addDefault("Fish.Diamond.1.Biomes", "CRIMSON_FOREST, SAVANNA, DESERT");
					config.addDefault("Fish.Diamond.1.Description", "Hot to the touch! Careful!");
					config.addDefault("Fish.Diamond.1.Glowing", false);
					config.addDefault("Fish.Diamond.1.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.1.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.1.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.2.Name", "&b&lAltair");
					config.addDefault("Fish.Diamond.2.AllBiomes", true);
					config.addDefault("Fish.Diamond.2.Biomes", "OCEAN, JUNGLE");
					config.addDefault("Fish.Diamond.2.Description", "Assassins creed much?");
					config.addDefault("Fish.Diamond.2.Glowing", false);
					config.addDefault("Fish.Diamond.2.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.2.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.2.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.3.Name", "&b&lPurple Fish");
					config.addDefault("Fish.Diamond.3.AllBiomes", false);
					config.addDefault("Fish.Diamond.3.Biomes", "OCEAN, JUNGLE");
					config.addDefault("Fish.Diamond.3.Description", "This fish loves purple!");
					config.addDefault("Fish.Diamond.3.Glowing", false);
					config.addDefault("Fish.Diamond.3.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.3.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.3.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.4.Name", "&b&lNep Fish");
					config.addDefault("Fish.Diamond.4.AllBiomes", false);
					config.addDefault("Fish.Diamond.4.Biomes", "PLAINS, FOREST, THE_END, OCEAN, ICE_SPIKES");
					config.addDefault("Fish.Diamond.4.Description", "Nep Nep");
					config.addDefault("Fish.Diamond.4.Glowing", false);
					config.addDefault("Fish.Diamond.4.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.4.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.4.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.5.Name", "&b&lNeeko Fish");
					config.addDefault("Fish.Diamond.5.AllBiomes", true);
					config.addDefault("Fish.Diamond.5.Biomes", "PLAINS, FOREST, THE_END, OCEAN, ICE_SPIKES");
					config.addDefault("Fish.Diamond.5.Description", "Neeko is best decision");
					config.addDefault("Fish.Diamond.5.Glowing", false);
					config.addDefault("Fish.Diamond.5.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.5.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.5.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.6.Name", "&b&lPrincess Fish");
					config.addDefault("Fish.Diamond.6.AllBiomes", false);
					config.addDefault("Fish.Diamond.6.Biomes", "LUKEWARM_OCEAN, GRAVELLY_MOUNTAINS, END_BARRENS, FOREST, TAIGA_MOUNTAINS");
					config.addDefault("Fish.Diamond.6.Description", "The royal heir to the watery throne.");
					config.addDefault("Fish.Diamond.6.Glowing", false);
					config.addDefault("Fish.Diamond.6.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.6.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.6.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.7.Name", "&b&lAncient Fish");
					config.addDefault("Fish.Diamond.7.AllBiomes", false);
					config.addDefault("Fish.Diamond.7.Biomes", "WOODED_HILLS, DESERT_LAKES, SNOWY_TUNDRA, FROZEN_RIVER");
					config.addDefault("Fish.Diamond.7.Description", "The fish was once thought extinct.");
					config.addDefault("Fish.Diamond.7.Glowing", false);
					config.addDefault("Fish.Diamond.7.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.7.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.7.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.8.Name", "&b&lGrand Swordfish");
					config.addDefault("Fish.Diamond.8.AllBiomes", false);
					config.addDefault("Fish.Diamond.8.Biomes", "GIANT_TREE_TAIGA_HILLS, CRIMSON_FOREST, DESERT_LAKES, MODIFIED_BADLANDS_PLATEAU");
					config.addDefault("Fish.Diamond.8.Description", "Lives in the ocean. Very large, most often found in open water.");
					config.addDefault("Fish.Diamond.8.Glowing", false);
					config.addDefault("Fish.Diamond.8.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.8.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.8.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.9.Name", "&b&lGreat Fairy Fish");
					config.addDefault("Fish.Diamond.9.AllBiomes", false);
					config.addDefault("Fish.Diamond.9.Biomes", "MOUNTAIN_EDGE, SWAMP_HILLS, GIANT_SPRUCE_TAIGA");
					config.addDefault("Fish.Diamond.9.Description", "A large ocean dwelling fish that is rarely encountered by humans.");
					config.addDefault("Fish.Diamond.9.Glowing", false);
					config.addDefault("Fish.Diamond.9.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.9.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.9.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.10.Name", "&b&lSavage Shark");
					config.addDefault("Fish.Diamond.10.AllBiomes", true);
					config.addDefault("Fish.Diamond.10.Biomes", "PLAINS");
					config.addDefault("Fish.Diamond.10.Description", "A marine meanie that eats other fish!");
					config.addDefault("Fish.Diamond.10.Glowing", false);
					config.addDefault("Fish.Diamond.10.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.10.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.10.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.11.Name", "&b&lGhostfish");
					config.addDefault("Fish.Diamond.11.AllBiomes", false);
					// THE_VOID appears as a plain string next to ordinary biomes. Like every biome
					// name here, it is not checked when it is written.
					config.addDefault("Fish.Diamond.11.Biomes", "STONE_SHORE, WOODED_HILLS, THE_VOID, WARM_OCEAN");
					config.addDefault("Fish.Diamond.11.Description", "A pale, blind fish found in underground lakes.");
					config.addDefault("Fish.Diamond.11.Glowing", false);
					config.addDefault("Fish.Diamond.11.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.11.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.11.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.12.Name", "&b&lVoid Salmon");
					config.addDefault("Fish.Diamond.12.AllBiomes", false);
					config.addDefault("Fish.Diamond.12.Biomes", "THE_VOID, MOUNTAIN_EDGE, GIANT_SPRUCE_TAIGA, SNOWY_TAIGA_MOUNTAINS, STONE_SHORE, TAIGA_HILLS");
					config.addDefault("Fish.Diamond.12.Description", "A salmon, twisted by void energy.");
					config.addDefault("Fish.Diamond.12.Glowing", false);
					config.addDefault("Fish.Diamond.12.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.12.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.12.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.13.Name", "&b&lTiny Kitten");
					config.addDefault("Fish.Diamond.13.AllBiomes", false);
					config.addDefault("Fish.Diamond.13.Biomes", "DEEP_OCEAN");
					config.addDefault("Fish.Diamond.13.Description", "Rarest & tiniest fish. Be careful they’re fragile.");
					config.addDefault("Fish.Diamond.13.Glowing", false);
					config.addDefault("Fish.Diamond.13.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.13.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.13.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.14.Name", "&b&lFaye Fish");
					config.addDefault("Fish.Diamond.14.AllBiomes", false);
					config.addDefault("Fish.Diamond.14.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, COLD_OCEAN, WARM_OCEAN, OCEAN");
					config.addDefault("Fish.Diamond.14.Description", "Goose.");
					config.addDefault("Fish.Diamond.14.Glowing", false);
					config.addDefault("Fish.Diamond.14.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.14.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.14.CustomModelData.Number", 1);
				config.addDefault("Fish.Diamond.15.Name", "&b&lZedFish");
					config.addDefault("Fish.Diamond.15.AllBiomes", false);
					config.addDefault("Fish.Diamond.15.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, COLD_OCEAN, WARM_OCEAN, OCEAN");
					config.addDefault("Fish.Diamond.15.Description", "Ew, a British person.");
					config.addDefault("Fish.Diamond.15.Glowing", false);
					config.addDefault("Fish.Diamond.15.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Diamond.15.CustomModelData.Use", false);
					config.addDefault("Fish.Diamond.15.CustomModelData.Number", 1);
					
				// Platinum Fish
				config.addDefault("Fish.Platinum.1.Name", "&c&lMan o' War");
					// Platinum starts again at index 1 and holds 24 hard-coded entries. It is the
					// only hard-coded tier whose Glowing default is true.
					config.addDefault("Fish.Platinum.1.AllBiomes", false);
					config.addDefault("Fish.Platinum.1.Biomes", "OCEAN, JUNGLE, RIVER, THE_END, MOUNTAINS");
					config.addDefault("Fish.Platinum.1.Description", "It's a man, of, war.");
					// Glowing starts as true for every Platinum fish, the opposite of the four
					// lower tiers.
					config.addDefault("Fish.Platinum.1.Glowing", true);
					config.addDefault("Fish.Platinum.1.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.1.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.1.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.2.Name", "&c&lRainbow Trout");
					config.addDefault("Fish.Platinum.2.AllBiomes", false);
					config.addDefault("Fish.Platinum.2.Biomes", "OCEAN, JUNGLE, PLAINS, BADLANDS, DESERT");
					config.addDefault("Fish.Platinum.2.Description", "It's a bird! No it's a rainbow!");
					config.addDefault("Fish.Platinum.2.Glowing", true);
					config.addDefault("Fish.Platinum.2.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.2.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.2.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.3.Name", "&c&lRouge Fish");
					config.addDefault("Fish.Platinum.3.AllBiomes", false);
					config.addDefault("Fish.Platinum.3.Biomes", "CRIMSON_FOREST, THE_END");
					config.addDefault("Fish.Platinum.3.Description", "Actual bot.");
					config.addDefault("Fish.Platinum.3.Glowing", true);
					config.addDefault("Fish.Platinum.3.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.3.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.3.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.4.Name", "&c&lSkylar Fish");
					config.addDefault("Fish.Platinum.4.AllBiomes", false);
					config.addDefault("Fish.Platinum.4.Biomes", "OCEAN, JUNGLE, BIRCH_FOREST, SAVANNA");
					config.addDefault("Fish.Platinum.4.Description", "The sky glows blue with this fish!");
					config.addDefault("Fish.Platinum.4.Glowing", true);
					config.addDefault("Fish.Platinum.4.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.4.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.4.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.5.Name", "&c&lBerry Fishy");
					config.addDefault("Fish.Platinum.5.AllBiomes", false);
					config.addDefault("Fish.Platinum.5.Biomes", "JUNGLE, TAIGA, RIVER, FOREST, BEACH");
					config.addDefault("Fish.Platinum.5.Description", "Delicious like my propel water");
					config.addDefault("Fish.Platinum.5.Glowing", true);
					config.addDefault("Fish.Platinum.5.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.5.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.5.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.6.Name", "&c&lTanya the Evil");
					config.addDefault("Fish.Platinum.6.AllBiomes", false);
					config.addDefault("Fish.Platinum.6.Biomes", "OCEAN, DESERT");
					config.addDefault("Fish.Platinum.6.Description", "Ah...Kami....I'll Slice you into tiny pieces and feed you to the pigs!");
					config.addDefault("Fish.Platinum.6.Glowing", true);
					config.addDefault("Fish.Platinum.6.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.6.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.6.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.7.Name", "&c&lTohka Fish");
					config.addDefault("Fish.Platinum.7.AllBiomes", true);
					config.addDefault("Fish.Platinum.7.Biomes", "OCEAN, DESERT");
					config.addDefault("Fish.Platinum.7.Description", "Name, huh? I have... no such thing.");
					config.addDefault("Fish.Platinum.7.Glowing", true);
					config.addDefault("Fish.Platinum.7.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.7.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.7.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.8.Name", "&c&lGalaxy Rasbora");
					config.addDefault("Fish.Platinum.8.AllBiomes", false);
					config.addDefault("Fish.Platinum.8.Biomes", "THE_VOID, MUSHROOM_FIELDS, END_MIDLANDS, TAIGA_HILLS, MODIFIED_JUNGLE_EDGE");
					config.addDefault("Fish.Platinum.8.Description", "One Starry Boi");
					config.addDefault("Fish.Platinum.8.Glowing", true);
					config.addDefault("Fish.Platinum.8.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.8.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.8.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.9.Name", "&c&lUnicorn Fish");
					config.addDefault("Fish.Platinum.9.AllBiomes", false);
					config.addDefault("Fish.Platinum.9.Biomes", "OCEAN, WOODED_HILLS, WOODED_BADLANDS_PLATEAU, DARK_FOREST, DEEP_WARM_OCEAN");
					config.addDefault("Fish.Platinum.9.Description", "A horn on a fish? What?");
					config.addDefault("Fish.Platinum.9.Glowing", true);
					config.addDefault("Fish.Platinum.9.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.9.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.9.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.10.Name", "&c&lThe Yeehaw");
					config.addDefault("Fish.Platinum.10.AllBiomes", false);
					config.addDefault("Fish.Platinum.10.Biomes", "TAIGA, ERODED_BADLANDS, BIRCH_FOREST, MODIFIED_GRAVELLY_MOUNTAINS");
					config.addDefault("Fish.Platinum.10.Description", "Nice catch, partner.");
					config.addDefault("Fish.Platinum.10.Glowing", true);
					config.addDefault("Fish.Platinum.10.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.10.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.10.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.11.Name", "&c&lStrawberry Tiger Barb");
					config.addDefault("Fish.Platinum.11.AllBiomes", true);
					config.addDefault("Fish.Platinum.11.Biomes", "FROZEN_OCEAN, GIANT_SPRUCE_TAIGA, BADLANDS_PLATEAU");
					config.addDefault("Fish.Platinum.11.Description", "An exotic fish with bright strawberry like colours.");
					config.addDefault("Fish.Platinum.11.Glowing", true);
					config.addDefault("Fish.Platinum.11.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.11.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.11.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.12.Name", "&c&lIridescent Shark");
					config.addDefault("Fish.Platinum.12.AllBiomes", false);
					config.addDefault("Fish.Platinum.12.Biomes", "JUNGLE_HILLS, RIVER, JUNGLE, PLAINS, SNOWY_TUNDRA");
					config.addDefault("Fish.Platinum.12.Description", "A small shark with a dark aura.");
					config.addDefault("Fish.Platinum.12.Glowing", true);
					config.addDefault("Fish.Platinum.12.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.12.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.12.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.13.Name", "&c&lColossal Squid");
					config.addDefault("Fish.Platinum.13.AllBiomes", false);
					// A single deep-ocean biome is enough here; an entry does not need more than
					// one name in its Biomes string.
					config.addDefault("Fish.Platinum.13.Biomes", "DEEP_OCEAN");
					config.addDefault("Fish.Platinum.13.Description", "A squid, that's size dwarfs everything else in the ocean!");
					config.addDefault("Fish.Platinum.13.Glowing", true);
					config.addDefault("Fish.Platinum.13.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.13.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.13.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.14.Name", "&c&lDevils Hole Pupfish");
					config.addDefault("Fish.Platinum.14.AllBiomes", false);
					config.addDefault("Fish.Platinum.14.Biomes", "RIVER, JUNGLE, BADLANDS, DESERT");
					config.addDefault("Fish.Platinum.14.Description", "A fish so rare that humans rarely ever see this beauty.");
					config.addDefault("Fish.Platinum.14.Glowing", true);
					config.addDefault("Fish.Platinum.14.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.14.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.14.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.15.Name", "&c&lGreat White Shark");
					config.addDefault("Fish.Platinum.15.AllBiomes", false);
					config.addDefault("Fish.Platinum.15.Biomes", "OCEAN, DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, WARM_OCEAN, COLD_OCEAN");
					config.addDefault("Fish.Platinum.15.Description", "What a catch! An uncommon but deadly fish!");
					config.addDefault("Fish.Platinum.15.Glowing", true);
					config.addDefault("Fish.Platinum.15.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.15.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.15.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.16.Name", "&c&lDeath Manta");
					config.addDefault("Fish.Platinum.16.AllBiomes", false);
					config.addDefault("Fish.Platinum.16.Biomes", "CRIMSON_FOREST");
					config.addDefault("Fish.Platinum.16.Description", "A beautiful monster that lives in the depths of hell.");
					config.addDefault("Fish.Platinum.16.Glowing", true);
					config.addDefault("Fish.Platinum.16.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.16.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.16.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.17.Name", "&c&lKiwi Fish");
					config.addDefault("Fish.Platinum.17.AllBiomes", false);
					config.addDefault("Fish.Platinum.17.Biomes", "TAIGA, WARM_OCEAN, DEEP_WARM_OCEAN");
					config.addDefault("Fish.Platinum.17.Description", "A very sweet fish with beady little eyes.");
					config.addDefault("Fish.Platinum.17.Glowing", true);
					config.addDefault("Fish.Platinum.17.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.17.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.17.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.18.Name", "&c&lGlazula");
					config.addDefault("Fish.Platinum.18.AllBiomes", false);
					config.addDefault("Fish.Platinum.18.Biomes", "CRIMSON_FOREST, BADLANDS");
					config.addDefault("Fish.Platinum.18.Description", "My Depths Flourished with Water... Until the fire nation attacked.");
					config.addDefault("Fish.Platinum.18.Glowing", true);
					config.addDefault("Fish.Platinum.18.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.18.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.18.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.19.Name", "&c&lAriel, the Mermaid");
					config.addDefault("Fish.Platinum.19.AllBiomes", false);
					config.addDefault("Fish.Platinum.19.Biomes", "DEEP_OCEAN, DEEP_COLD_OCEAN, DEEP_WARM_OCEAN, COLD_OCEAN, WARM_OCEAN, OCEAN");
					config.addDefault("Fish.Platinum.19.Description", "Often seen swimming with a crab and a flounder.");
					config.addDefault("Fish.Platinum.19.Glowing", true);
					config.addDefault("Fish.Platinum.19.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.19.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.19.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.20.Name", "&c&lSiren");
					config.addDefault("Fish.Platinum.20.AllBiomes", false);
					config.addDefault("Fish.Platinum.20.Biomes", "OCEAN, SWAMP");
					config.addDefault("Fish.Platinum.20.Description", "An enchanting mermaid that lures lonely sailors.");
					config.addDefault("Fish.Platinum.20.Glowing", true);
					config.addDefault("Fish.Platinum.20.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.20.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.20.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.21.Name", "&c&lElmo");
					config.addDefault("Fish.Platinum.21.AllBiomes", true);
					config.addDefault("Fish.Platinum.21.Biomes", "OCEAN, SWAMP");
					config.addDefault("Fish.Platinum.21.Description", "He's a Funny Little Fish");
					config.addDefault("Fish.Platinum.21.Glowing", true);
					config.addDefault("Fish.Platinum.21.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.21.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.21.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.22.Name", "&c&lTrichloromethane");
					config.addDefault("Fish.Platinum.22.AllBiomes", true);
					config.addDefault("Fish.Platinum.22.Biomes", "OCEAN, SWAMP");
					config.addDefault("Fish.Platinum.22.Description", "Chloroform was Taken");
					config.addDefault("Fish.Platinum.22.Glowing", true);
					config.addDefault("Fish.Platinum.22.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.22.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.22.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.23.Name", "&c&lChlorofish");
					config.addDefault("Fish.Platinum.23.AllBiomes", true);
					config.addDefault("Fish.Platinum.23.Biomes", "OCEAN, SWAMP");
					config.addDefault("Fish.Platinum.23.Description", "Trichloromethane's Pet Fish");
					config.addDefault("Fish.Platinum.23.Glowing", true);
					config.addDefault("Fish.Platinum.23.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.23.CustomModelData.Use", false);
					config.addDefault("Fish.Platinum.23.CustomModelData.Number", 1);
				config.addDefault("Fish.Platinum.24.Name", "&c&lSmall Hill Fish");
					config.addDefault("Fish.Platinum.24.AllBiomes", false);
					config.addDefault("Fish.Platinum.24.Biomes", "GROVE");
					config.addDefault("Fish.Platinum.24.Description", "");
					config.addDefault("Fish.Platinum.24.Glowing", true);
					config.addDefault("Fish.Platinum.24.EatingCommands", defaultEatingCommands());
					config.addDefault("Fish.Platinum.24.CustomModelData.Use", false);
					// This is the last hard-coded entry. The Mythical tier is not part of the
					// addDefault calls and is written by appendMissingOptions instead.
					config.addDefault("Fish.Platinum.24.CustomModelData.Number", 1);
			
				// copyDefaults(true) makes the save include the defaults section as real values.
				// Every entry above went in through addDefault, so without this call the save
				// would write an empty document.
				config.options().copyDefaults(true);
				// Writes the defaults to disk before appendMissingOptions runs, so its reload step
				// reads them back from the file as plain values.
				saveConfig();
				// Adds the Mythical tier and the later option groups straight away, so a brand-new
				// file ends up with the same full set of keys as a file upgraded through
				// appendMissingOptions.
				appendMissingOptions();
			} catch (IOException e) {
				// A failure is reported on the console only and no exception escapes. The load at
				// the end of the method still runs against whatever exists at configFile.
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the fish.yml file");
			}
		}
		
		// Runs on both paths and replaces config with a fresh load of the file. For a new file
		// this also drops the in-memory defaults section, so later lookups see only what was
		// saved.
		config = YamlConfiguration.loadConfiguration(configFile);
	}
	
	/**
	 * Returns the standard two-step eating list: first a message to the player, then a feed
	 * command. The word PLAYER is stored literally, and nothing in this class replaces it.
	 */
	protected ArrayList<String> defaultEatingCommands() {
		ArrayList<String> eatingCommands = new ArrayList<>();
		eatingCommands.add("msg PLAYER You ate this fish!");
		eatingCommands.add("feed PLAYER");
		
		return eatingCommands;
	}
	
	/**
	 * Supplies the starting list for CatchCommands and Region.Regions. It holds one blank string
	 * rather than no elements, so the saved key is a one-element list, and a new list is built on
	 * each call.
	 */
	protected ArrayList<String> defaultCatchCommands() {
		ArrayList<String> catchCommands = new ArrayList<>();
		catchCommands.add("");
		
		return catchCommands;
	}
	
	// Adds any options that are missing from an existing fish.yml
	public void appendMissingOptions() {
		// Records whether any group below changed the file. It decides whether the closing log
		// line, save and reload at the end of the method happen.
		boolean append = false;
		
		// Fourteen Mythical names, used in order: entry i takes element i-1, so Mythical 1 gets
		// the first name and Mythical 14 the last. The array length alone decides how many
		// Mythical fish are written.
		String[] mythicalFish = {"Ayanami Fish", "Shimakaze Fish", "Kurumi Fish", "Zero Two Fish", "Natsumi Fish",
				"Shinoa Fish", "Inori Fish", "Hibiki Fish", "Xayah Fish", "Ryuko Fish", "Amaterasu Fish", "Ichigo Fish", "Kotori Fish",
				"Nami Fish"};
		
		// Template for Mythical descriptions. The %number% and %suffix% tokens are filled in for
		// each fish in the loop below.
		String mythicalDefaultLore = "The %number%%suffix% Mythical Fish.";
		
		// Mythical fish
		if (!config.contains("Fish.Mythical.1.Name")) {
			// Runs i from 1 to 14 inclusive, so mythicalFish[i-1] stays within the array and the
			// written indices start at 1, like the hard-coded tiers.
			for (int i = 1; i <= mythicalFish.length; i++) {
				// set writes straight into the main values, unlike addDefault, so these entries
				// reach the file on save without depending on copyDefaults.
				config.set("Fish.Mythical." + i + ".Name", "&5&l" + mythicalFish[i-1]);
				// Every Mythical fish gets AllBiomes true together with a one-name Biomes string.
				// This keeps the same eight-key shape as the hard-coded tiers.
				config.set("Fish.Mythical." + i + ".AllBiomes", true);
				config.set("Fish.Mythical." + i + ".Biomes", "OCEAN");
				// replaceAll treats its first argument as a regular expression. The
				// percent-wrapped tokens contain no special characters, so they match literally.
				// For i = 3, the text becomes "The 3", then whatever suffix
				// InventoryItemUtil.getOrdinalSuffix(3) returns, then " Mythical Fish.".
				config.set("Fish.Mythical." + i + ".Description", mythicalDefaultLore.replaceAll("%number%", i+"").replaceAll("%suffix%", InventoryItemUtil.getOrdinalSuffix(i)));
				// Mythical fish glow by default, the same as the Platinum tier.
				config.set("Fish.Mythical." + i + ".Glowing", true);
				// Each Mythical fish also gets its own new two-command eating list from
				// defaultEatingCommands.
				config.set("Fish.Mythical." + i + ".EatingCommands", defaultEatingCommands());
				config.set("Fish.Mythical." + i + ".CustomModelData.Use", false);
				config.set("Fish.Mythical." + i + ".CustomModelData.Number", 1);
			}
			
			// Set only when Mythical entries were just written. A file that already has
			// Fish.Mythical.1.Name keeps its Mythical section untouched, whatever its other
			// Mythical indices hold.
			append = true;
		}
		
		// Saved and reloaded whether or not the Mythical group ran, before the remaining groups.
		// The reload replaces config with exactly what is on disk and drops any addDefault entries
		// still attached from setupConfig, so the sentinel checks below test saved content only.
		saveConfig();
		config = YamlConfiguration.loadConfiguration(configFile);
		
		// Time options
		if (!config.contains("Fish.Bronze.1.TimeCycle.Enabled")) {
			// The rarity names must match the tier section names exactly, Mythical included. The
			// loop bound comes from FishRegistry.countFish for that rarity, and each set call
			// replaces whatever is already stored at its path.
			for (String rarity: new String[] {"Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical"}) {
				for (int i = 1; i <= FishRegistry.countFish(rarity); i++) {
					// Time cycle
					config.set("Fish." + rarity + "." + i + ".TimeCycle.Enabled", false);
					// Time options are written disabled. SpawnDuringDay false is a starting value
					// that sits beside Enabled false.
					config.set("Fish." + rarity + "." + i + ".TimeCycle.SpawnDuringDay", false);

					// Weather cycle
					config.set("Fish." + rarity + "." + i + ".WeatherCycle.Enabled", false);
					// Weather options follow the same pattern of a disabled pair as the time
					// options.
					config.set("Fish." + rarity + "." + i + ".WeatherCycle.SpawnDuringRain", false);

					// Fish's y-level
					config.set("Fish." + rarity + "." + i + ".Y-Level.Enabled", false);
					// Lower 30 and Upper 80 form the default window, with Lower below Upper. They
					// are stored next to Enabled false, ready for when an admin switches the
					// option on or narrows the range, for example to 0 and 40.
					config.set("Fish." + rarity + "." + i + ".Y-Level.Lower", 30);
					// Whatever reads these values depends on the Lower and Upper defaults staying
					// ordered; this class writes them as bare integers without checking them.
					config.set("Fish." + rarity + "." + i + ".Y-Level.Upper", 80);

					// Catch commands
					config.set("Fish." + rarity + "." + i + ".CatchCommands", defaultCatchCommands());
					
					// Regions
					config.set("Fish." + rarity + "." + i + ".Region.Enabled", false);
					// Region.Regions reuses defaultCatchCommands, so it starts as a new
					// one-blank-entry list, separate from the CatchCommands list set just above.
					config.set("Fish." + rarity + "." + i + ".Region.Regions", defaultCatchCommands());
				}
			}
			
			append = true;
		}
		
		// Materials, price overrides and enabled state
		HashMap<String, Material> defaultFishMaterial = new HashMap<>();
		// Every rarity in the loop arrays has a key in this map, so get never returns null inside
		// the materials loop. Diamond, Platinum and Mythical all share PUFFERFISH.
		defaultFishMaterial.put("Bronze", Material.COD);
		defaultFishMaterial.put("Silver", Material.SALMON);
		defaultFishMaterial.put("Gold", Material.TROPICAL_FISH);
		defaultFishMaterial.put("Diamond", Material.PUFFERFISH);
		defaultFishMaterial.put("Platinum", Material.PUFFERFISH);
		defaultFishMaterial.put("Mythical", Material.PUFFERFISH);
		
		// Sentinel for the materials group. If this key is present on Bronze 1, the whole group is
		// skipped for every tier, so this one check decides the group for the entire file.
		if (!config.contains("Fish.Bronze.1.Material")) {
			for (String rarity: new String[] {"Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical"}) {
				// For Silver fish 4 this writes Material as SALMON: the map lookup gives
				// Material.SALMON, and toString yields the name of the enum constant.
				for (int i = 1; i <= FishRegistry.countFish(rarity); i++) {
					// Material
					config.set("Fish." + rarity + "." + i + ".Material", defaultFishMaterial.get(rarity).toString());
					
					// Price override
					config.set("Fish." + rarity + "." + i + ".SellPriceOverride.Enabled", false);
					// Enabled false and Price 1000 are written together, so the price is already
					// stored when the override is switched on. Like the other groups, these set
					// calls replace existing values at the same paths.
					config.set("Fish." + rarity + "." + i + ".SellPriceOverride.Price", 1000);
					
					// Disable Giving Fish
					config.set("Fish." + rarity + "." + i + ".DisableGivingFishItem", false);
					
					// Whether the fish is enabled
					config.set("Fish." + rarity + "." + i + ".Enabled", true);
				}
			}
			
			append = true;
		}
		
		// Worlds
		if (!config.contains("Fish.Bronze.1.Worlds")) {
			// Worlds group, decided by Fish.Bronze.1.Worlds. Each fish gets its own resizable list
			// holding one blank string, so later add or remove calls on that list are allowed.
			for (String rarity: new String[] {"Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical"}) {
				for (int i = 1; i <= FishRegistry.countFish(rarity); i++) {
					// Fish's worlds
					config.set("Fish." + rarity + "." + i + ".Worlds.Enabled", false);
					// The list is created inside the loop, so no two fish share the same
					// Worlds.Worlds list object.
					config.set("Fish." + rarity + "." + i + ".Worlds.Worlds", new ArrayList<String>(Arrays.asList("")));
				}
			}
			
			append = true;
		}
		
		// Sell commands
		if (!config.contains("Fish.Bronze.1.SellCommands")) {
			// Sell-command group, decided by Fish.Bronze.1.SellCommands. It writes a disabled flag
			// and a one-blank-entry command list for every fish in the six tiers.
			for (String rarity: new String[] {"Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical"}) {
				for (int i = 1; i <= FishRegistry.countFish(rarity); i++) {
					// Fish's sell commands
					config.set("Fish." + rarity + "." + i + ".SellCommands.Enabled", false);
					// A new list is built for each fish, the same way as in the Worlds group,
					// rather than one shared instance.
					config.set("Fish." + rarity + "." + i + ".SellCommands.Commands", new ArrayList<String>(Arrays.asList("")));
				}
			}
			
			append = true;
		}
		
		// Catch basic fishing permission
		if (!config.contains("Fish.Bronze.1.CatchPermission")) {
			// Permission group, decided by Fish.Bronze.1.CatchPermission. It writes
			// CatchPermission as a single plain string for every fish in the six tiers.
			for (String rarity: new String[] {"Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical"}) {
				for (int i = 1; i <= FishRegistry.countFish(rarity); i++) {
					// Fish's basic fishing permission
					config.set("Fish." + rarity + "." + i + ".CatchPermission", "");
				}
			}
			
			append = true;
		}
		
		// Finished
		if (!append) { return; }
		// Reached only when at least one group ran. Otherwise the log line, final save and reload
		// are skipped, and config stays as the object loaded after the Mythical step.
		PyroFishingPro.log("- Appended new fish.yml config options.");
		// This second save covers the groups added after the first save. Without it, those changes
		// would exist only in memory.
		saveConfig();
		// Reloads so that code reading the config field afterwards gets the object loaded from the
		// file just written.
		config = YamlConfiguration.loadConfiguration(configFile);
	}
	
	/**
	 * Writes config to configFile. An IOException is reported on the console and then swallowed,
	 * so callers get no signal that the write failed and the in-memory changes stay unsaved.
	 */
	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save the fish.yml file");
		}
	}
	
	/**
	 * Replaces config with a new object loaded from configFile, which discards any in-memory
	 * changes that were not saved. References to the previous object held elsewhere keep the old
	 * values.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}
}
