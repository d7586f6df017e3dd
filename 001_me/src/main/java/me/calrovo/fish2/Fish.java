/*
 * Loads one fish definition from the fish config section "Fish.<tier>.<number>", using a fixed
 * default for each key that is absent, and reads its catch count and first-catch text from the
 * codex data. After construction, register() places the fish in the data manager's per-tier map,
 * keyed by number. buildItem merges the stored fields with the configured lore template into an
 * item stack that carries number, tier and price as persistent data. runCatchCommands runs the
 * configured console commands for a player, each with an optional percent chance. recordCatch and
 * setFirstCaught change only the in-memory codex values; neither method writes to the codex file.
 */
package me.calrovo.fish2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import me.PyroLib.Itemstacks.ItemBuilder;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.PyroLib.Itemstacks.SkullBuilder;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.FishingSettings;
import me.calrovo.fish.CodexDataManager;
import me.casperge.realisticseasons.season.Season;
import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class Fish {

	// fish number within its tier, used as the registry and config key
	private int number;
	/**
	 * Defaults when the keys are absent: lowerYLevel 0, upperYLevel 255, eatingHunger -1,
	 * customModelData 0.
	 */
	private int totalCaught, customModelData, lowerYLevel, upperYLevel, eatingHunger;
	private String name, tier, firstCaught, catchPermission;
	private boolean glowing, allBiomes;
	private double price;
	private boolean enabled, customModelDataEnabled, weatherCycleEnabled, spawnDuringRain, timeCycleEnabled,
			spawnDuringDay, yLevelEnabled, regionEnabled, disableGivingItem, worldsEnabled, sellCommandsEnabled,
			sellable;
	private Material material;
	private List<String> description;
	private List<Biome> biomes;
	private List<String> catchCommands, regions, eatingCommands, worlds, sellCommands;

	private SkullBuilder skullBuilder;

	private Season season;

	/**
	 * Every field is read once here from the fish config, so the plugin instance and its fish file
	 * must be loaded first. Config changes made later are not seen by an existing Fish. A new
	 * CodexDataManager is created and loaded for each fish.
	 */
	public Fish(int number, String tier) {

		this.number = number;
		this.tier = tier;

		FileConfiguration config = PyroFishingPro.getInstance().fishFile.config;

		this.name = config.getString("Fish." + tier + "."
				+ number + ".Name");

		// A contains-then-get pattern like this is used for most keys, so an absent key yields the
		// default written here instead of the configuration's own default.
		this.allBiomes = config
				.contains("Fish." + tier + "."
						+ number + ".AllBiomes")
								? config.getBoolean("Fish."
										+ tier + "." + number
										+ ".AllBiomes")
								: false;

		this.glowing = config.getBoolean("Fish." + tier + "."
				+ number + ".Glowing");

		// A single string is split on the literal two characters "/n", so "Shiny/nRare" becomes
		// ["Shiny", "Rare"]. The result of Arrays.asList is fixed-size. A missing or other-typed
		// value gives an empty description.
		Object descriptionObject = config.get("Fish." + tier
				+ "." + number + ".Description");
		if (descriptionObject instanceof String) {
			String descriptionString = (String) descriptionObject;
			this.description = Arrays.asList(descriptionString.split("/n"));
		} else if (descriptionObject instanceof List) {
			List<?> list = (List<?>) descriptionObject;
			this.description = (List<String>) list;
		} else {
			this.description = new ArrayList<>();
		}

		// Fish are sellable unless isSellable is present and false.
		this.sellable = config
				.contains("Fish." + tier + "." + number + ".isSellable")
						? config.getBoolean("Fish." + tier + "."
								+ number + ".isSellable")
						: true;

		// Biome names must be separated by comma plus space. "OCEAN, RIVER" gives two biomes,
		// while "OCEAN,RIVER" is one token that fails Biome.valueOf. Unknown names are skipped and
		// are logged only when biome-check logging is on.
		String biomeString = config.getString("Fish." + tier + "."
				+ number + ".Biomes");
		List<Biome> biomes = new ArrayList<Biome>();
		for (String input : biomeString == null ? new String[0] : biomeString.split(", ")) {
			try {
				biomes.add(Biome.valueOf(input));
			} catch (Exception e) {
				if (PyroFishingPro.getInstance().getSettings().isBiomeCheckLogging())
					PyroFishingPro.getInstance()
							.getLogger()
							.log(java.util.logging.Level.WARNING,
									"- Fish with tier '" + tier
											+ "' and number '"
											+ number
											+ "' has an invalid biome of '"
											+ input + "'.");
			}
		}
		this.biomes = biomes;
		// An absent Material key means COD. "PLAYER_HEAD:<texture>" selects a player head and
		// keeps the text between the first and second colon as the skull texture. Any other value
		// must be an exact Material constant name.
		try {
			String materialString = config
					.contains("Fish." + tier + "." + number
							+ ".Material")
									? config.getString("Fish." + tier
											+ "." + number
											+ ".Material")
									: Material.COD
											.toString();

			if (materialString.contains("PLAYER_HEAD:")) {
				this.material = Material.PLAYER_HEAD;
				String skullTexture = materialString.split(":")[1];

				this.skullBuilder = new SkullBuilder().setSkullTexture(skullTexture);
			} else {
				this.material = Material.valueOf(materialString);
			}
		} catch (Exception e) {
			PyroFishingPro
					.getInstance()
					.getLogger()
					.log(java.util.logging.Level.INFO,
							ChatColor.translateAlternateColorCodes('&',
									"&c- Fish with tier '" + tier
											+ "' and number '" + number
											+ "' has an invalid material of '"
											+ config .getString("Fish."
													+ tier + "." + number
													+ ".Material")
											+ "'."));
			this.material = Material.COD;
		}
		this.enabled = config
				.contains("Fish." + tier + "."
						+ number + ".Enabled")
								? config.getBoolean("Fish."
										+ tier + "." + number
										+ ".Enabled")
								: true;

		// An absent or empty CatchCommands list both end as a new empty list, so runCatchCommands
		// never sees null.
		if (config.contains(
				"Fish." + tier + "."
						+ number + ".CatchCommands")) {
			if (config.getStringList("Fish."
							+ tier + "."
							+ number + ".CatchCommands")
					.isEmpty()) {
				this.catchCommands = new ArrayList<>();
			} else {
				this.catchCommands = config.getStringList("Fish."
						+ tier + "."
						+ number + ".CatchCommands");
			}
		} else {
			this.catchCommands = new ArrayList<>();
		}

		// The per-fish price is used only when SellPriceOverride.Enabled is true. Otherwise the
		// tier price comes from the main config: tier "Rare" reads
		// "Settings.General.Prices.RareMoney", which is 0.0 if missing.
		if (config.contains(
				"Fish." + tier + "." + number
						+ ".SellPriceOverride.Enabled")) {
			if (config.getBoolean("Fish."
					+ tier + "."
					+ number
					+ ".SellPriceOverride.Enabled")) {
				price = config
						.getDouble("Fish."
								+ tier + "."
								+ number
								+ ".SellPriceOverride.Price");
			} else {
				price = PyroFishingPro.getInstance().getConfig()
						.getDouble("Settings.General.Prices."
								+ tier + "Money");
			}
		} else {
			price = PyroFishingPro.getInstance().getConfig()
					.getDouble("Settings.General.Prices."
							+ tier + "Money");
		}
		// The season stays null unless the RealisticSeasons integration is on and the key exists.
		// An unknown season name makes Season.valueOf throw, which aborts this constructor.
		if (PyroFishingPro.getInstance().realisticSeasonsEnabled) {
			if (config.contains("Fish."
					+ tier + "." + number
					+ ".RealisticSeasons")) {
				this.season = Season.valueOf(config.getString("Fish."
						+ tier + "."
						+ number
						+ ".RealisticSeasons"));
			}
		}
		this.disableGivingItem = config
				.contains("Fish." + tier + "."
						+ number
						+ ".DisableGivingFishItem")
								? config.getBoolean("Fish."
										+ tier + "."
										+ number
										+ ".DisableGivingFishItem")
								: false;
		this.regionEnabled = config
				.contains("Fish." + tier + "."
						+ number
						+ ".Region.Enabled")
								? config.getBoolean("Fish."
										+ tier + "." + number
										+ ".Region.Enabled")
								: false;

		this.regions = config
				.contains("Fish." + tier + "."
						+ number
						+ ".Region.Regions")
								? config.getStringList("Fish."
										+ tier + "."
										+ number
										+ ".Region.Regions")
								: new ArrayList<>();

		this.eatingCommands = config.contains(
				"Fish." + tier + "." + number
						+ ".EatingCommands")
								? config.getStringList(
										"Fish."
												+ tier
												+ "."
												+ number
												+ ".EatingCommands")
								: new ArrayList<>();

		this.customModelDataEnabled = config
				.contains("Fish." + tier + "."
						+ number
						+ ".CustomModelData.Use")
								? config.getBoolean("Fish."
										+ tier + "." + number
										+ ".CustomModelData.Use")
								: false;
		this.customModelData = config.contains("Fish." + tier
				+ "." + number
				+ ".CustomModelData.Number")
						? config.getInt("Fish." + tier + "."
								+ number
								+ ".CustomModelData.Number")
						: 0;
		this.timeCycleEnabled = config.contains(
				"Fish." + tier + "." + number + ".TimeCycle.Enabled")
						? config.getBoolean("Fish."
								+ tier + "." + number
								+ ".TimeCycle.Enabled")
						: false;
		this.spawnDuringDay = config.contains(
				"Fish." + tier + "." + number
						+ ".TimeCycle.SpawnDuringDay")
								? config.getBoolean("Fish."
										+ tier + "."
										+ number
										+ ".TimeCycle.SpawnDuringDay")
								: false;

		this.weatherCycleEnabled = config.contains(
				"Fish." + tier + "." + number
						+ ".WeatherCycle.Enabled")
								? config.getBoolean(
										"Fish." + tier
												+ "."
												+ number
												+ ".WeatherCycle.Enabled")
								: false;
		this.spawnDuringRain = config.contains(
				"Fish." + tier + "." + number
						+ ".WeatherCycle.SpawnDuringRain")
								? config.getBoolean("Fish."
										+ tier + "."
										+ number
										+ ".WeatherCycle.SpawnDuringRain")
								: false;

		this.yLevelEnabled = config.contains(
				"Fish." + tier + "." + number + ".Y-Level.Enabled")
						? config.getBoolean("Fish."
								+ tier + "." + number
								+ ".Y-Level.Enabled")
						: false;

		// The Y-level bounds are stored whether or not Y-Level.Enabled is true; only their
		// defaults come from here.
		this.lowerYLevel = config.contains(
				"Fish." + tier + "." + number + ".Y-Level.Lower")
						? config.getInt("Fish." + tier
								+ "." + number
								+ ".Y-Level.Lower")
						: 0;

		this.upperYLevel = config.contains(
				"Fish." + tier + "." + number
						+ ".Y-Level.Upper")
								? config.getInt("Fish."
										+ tier + "."
										+ number
										+ ".Y-Level.Upper")
								: 255;

		this.worldsEnabled = config.contains(
				"Fish." + tier + "." + number + ".Worlds.Enabled")
						? config.getBoolean(
								"Fish." + tier + "." + number
										+ ".Worlds.Enabled")
						: false;

		this.worlds = config
				.contains("Fish." + tier + "."
						+ number
						+ ".Worlds.Worlds")
								? config.getStringList("Fish."
										+ tier + "."
										+ number
										+ ".Worlds.Worlds")
								: new ArrayList<>();

		this.sellCommandsEnabled = config.contains(
				"Fish." + tier + "." + number + ".SellCommands.Enabled")
						? config.getBoolean(
								"Fish." + tier + "." + number
										+ ".SellCommands.Enabled")
						: false;

		this.sellCommands = config.contains(
				"Fish." + tier + "." + number
						+ ".SellCommands.Commands")
								? config.getStringList(
										"Fish."
												+ tier
												+ "."
												+ number
												+ ".SellCommands.Commands")
								: new ArrayList<>();

		// An empty string stands for no permission requirement; see hasCatchPermission.
		this.catchPermission = config
				.contains("Fish." + tier + "."
						+ number
						+ ".CatchPermission")
								? config.getString("Fish."
										+ tier + "." + number
										+ ".CatchPermission")
								: "";

		this.eatingHunger = config.contains(
				"Fish." + tier + "." + number + ".EatingHunger") ? config
						.getInt("Fish." + tier + "." + number
								+ ".EatingHunger")
						: -1;
		// Codex keys have no "Fish." prefix, e.g. "Rare.3.Total". A fish with no entry starts at 0
		// catches and an empty first-catch string.
		CodexDataManager codexDataManager = new CodexDataManager();
		codexDataManager.load();
		if (codexDataManager.config.contains(tier + "." + number + ".Total")) {
			totalCaught = codexDataManager.config.getInt(tier + "." + number + ".Total");
		} else {
			totalCaught = 0;
		}
		if (codexDataManager.config.contains(tier + "." + number + ".FirstCaught")) {
			firstCaught = codexDataManager.config.getString(tier + "." + number + ".FirstCaught");
		} else {
			firstCaught = "";
		}
	}

	public void setFirstCaught(String firstCaught) {
		this.firstCaught = firstCaught;
	}

	/**
	 * Increments only the in-memory count, which later codex saving must read via getTotalCaught.
	 */
	public void recordCatch() {
		totalCaught++;
	}

	public boolean isCustomModelDataEnabled() {
		return customModelDataEnabled;
	}

	public boolean isDisableGivingItem() {
		return disableGivingItem;
	}

	public int getCustomModelData() {
		return customModelData;
	}

	public boolean isWeatherCycleEnabled() {
		return weatherCycleEnabled;
	}

	public boolean isSpawnDuringRain() {
		return spawnDuringRain;
	}

	public boolean isTimeCycleEnabled() {
		return timeCycleEnabled;
	}

	public boolean isSpawnDuringDay() {
		return spawnDuringDay;
	}

	public boolean isYLevelEnabled() {
		return yLevelEnabled;
	}

	public int getLowerYLevel() {
		return lowerYLevel;
	}

	public int getUpperYLevel() {
		return upperYLevel;
	}

	public List<String> getCatchCommands() {
		return catchCommands;
	}

	public boolean isRegionEnabled() {
		return regionEnabled;
	}

	public List<String> getRegions() {
		return regions;
	}

	public List<String> getEatingCommands() {
		return eatingCommands;
	}

	/**
	 * Passing 0 for both values makes buildItem use the configured price and show the weight as
	 * unknown.
	 */
	public ItemStack getItem() {
		return buildItem(0, 0).clone();
	}

	/**
	 * A command can start with "<chance:25>". All digits before the first ">" are parsed, and the
	 * command runs only when nextInt(100) is below 25, a 25% chance. A value of 100 or more always
	 * runs and 0 never does. The text after that first ">" becomes the command. An entry with no
	 * digits is logged and skipped.
	 */
	public void runCatchCommands(Player player) {
		if (!getCatchCommands().isEmpty()) {
			for (String s : getCatchCommands()) {
				// Empty entries are skipped before any parsing.
				if (!s.isEmpty() && !(s.length() == 0)) {
					if (s.contains("<chance:")) {
						try {
							String chanceString = s.split(">")[0].replaceAll("\\D", "");
							int chance = Integer.parseInt(chanceString);

							if (ThreadLocalRandom.current().nextInt(100) >= chance) {
								continue;
							}
							s = s.split(">")[1];
						} catch (Exception e) {
							PyroFishingPro
									.getInstance()
									.getLogger()
									.severe("The fish with number '"
											+ getNumber()
											+ "' with tier '"
											+ getTier()
											+ "' has an invalid chance modifer. The format should be '<chance:number>' and the number should be below 100.");
							continue;
						}
					}
					// These are regex replacements. %player% is replaced first, then any remaining
					// literal "PLAYER", then %fish% with the fish name.
					s = s.replaceAll("%player%", player.getName())
							.replaceAll("PLAYER", player.getName())
							.replaceAll("%fish%", getName());
					// PlaceholderAPI placeholders are resolved after the built-in ones, using the
					// player's offline handle.
					if (PyroFishingPro.getInstance().placeholderApiEnabled) {
						s = PlaceholderAPI.setPlaceholders(
								Bukkit.getOfflinePlayer(player.getUniqueId()), s);
					}
					// A comma splits one entry into several console commands, each dispatched in
					// order. The parts are not trimmed, so "say a, say b" dispatches " say b" with
					// a leading space.
					if (s.contains(",")) {
						for (String split : s.split(",")) {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), split);
						}
					} else {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
					}
				}
			}
		}
	}

	/**
	 * A price of 0 means "use this fish's resolved price". A weight of 0 means unknown: the lore
	 * shows "???" and the weight footer is left out. Lore lines come from the "FishLore" message
	 * list, one template line at a time.
	 */
	public ItemStack buildItem(double price, double weight) {
		if (price == 0) {
			price = this.price;
		}
		FishingSettings settings = PyroFishingPro.getInstance().getSettings();
		List<String> lore = new ArrayList<>();
		for (String string : PyroFishingPro
				.getInstance().getMessageList("FishLore")) {
			// A template line containing %description% is replaced entirely by the description
			// lines, each prefixed with the last colour codes found in that template line.
			if (string.contains("%description%")) {
				String colour = org.bukkit.ChatColor.getLastColors(string);

				description.forEach(des -> {
					lore.add(StringFormatter.format(colour + des));
				});
			} else {
				string = string.replaceAll("%tier%",
						StringFormatter
								.captalise(PyroFishingPro
										.getInstance().getSettings()
										.getTierName(tier)));
				// This branch is reached only when the fallback price is also 0, and it prints
				// "0.0". Other prices use two decimals, e.g. 12.5 becomes "12.50".
				if (price == 0)
					string = string.replaceAll("%price%", price + "");
				else {
					string = string.replaceAll("%price%",
							new DecimalFormat("0.00").format(price));

				}
				// Weight is formatted with two decimals plus "kg", e.g. 3.456 becomes "3.46kg".
				if (weight == 0) {
					string = string.replaceAll("%weight%", "???");
				} else {
					string = string.replaceAll("%weight%", new DecimalFormat("0.00").format(weight) + "kg");
				}
				string = string.replaceAll("%allbiomes%",
						allBiomes ? PyroFishingPro
								.getInstance().getMessage("FishLoreExtra.AllBiomes")
								: "");
				// For all-biome fish, template lines with %biome% are dropped. Otherwise such a
				// line is repeated once per biome, so an empty biome list removes it.
				if (allBiomes && string.contains("%biome%")) {
					continue;
				}
				if (string.contains("%biome%")) {
					for (Biome biome : biomes) {
						lore.add(ChatColor.translateAlternateColorCodes('&', string.replaceAll(
								"%biome%", settings.getBiomeName(biome))));
					}
				} else {
					lore.add(ChatColor.translateAlternateColorCodes('&', string));
				}
			}
		}
		// The weight footer is a blank line followed by the FishLoreExtra.Weight message, added
		// only for a known weight.
		if (weight != 0) {
			lore.add("");
			lore.add(ChatColor.translateAlternateColorCodes('&',
					PyroFishingPro.getInstance().getMessage("FishLoreExtra.Weight")));
		}
		// For head items the same SkullBuilder instance is reused on every call, so each build
		// overwrites its name, lore and data. The returned stack is a clone.
		ItemBuilder builder = null;
		if (skullBuilder != null) {
			builder = skullBuilder;
		} else {
			builder = new ItemStackBuilder(material);
		}
		builder.setName(StringFormatter.format(PyroFishingPro
				.getInstance().getMessage("Fish.FishNameColour") + name));
		builder.setLore(lore);
		builder.setGlowing(glowing);
		if (isCustomModelDataEnabled()) {
			builder.setCustomModelData(customModelData);
		}
		// These persistent keys under the plugin namespace identify the item as this fish. Price
		// stores the price actually used for this stack, not always the configured one.
		builder.addContainer(new NamespacedKey(PyroFishingPro.getInstance(), "FishNumber"),
				PersistentDataType.INTEGER, number);
		builder.addContainer(new NamespacedKey(PyroFishingPro.getInstance(), "Tier"),
				PersistentDataType.STRING, tier);
		builder.addContainer(new NamespacedKey(PyroFishingPro.getInstance(), "Price"),
				PersistentDataType.DOUBLE, price);
		return builder.build().clone();
	}

	public String getName() {
		return name;
	}

	public List<String> getDescription() {
		return description;
	}

	public boolean isGlowing() {
		return glowing;
	}

	public boolean isAllBiomes() {
		return allBiomes;
	}

	public List<Biome> getBiomes() {
		return biomes;
	}

	public double getPrice() {
		return price;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getTotalCaught() {
		return totalCaught;
	}

	public String getFirstCaught() {
		return firstCaught;
	}

	public String getTier() {
		return tier;
	}

	/**
	 * Same as getTierDisplayName; both resolve the display name through the settings on every
	 * call.
	 */
	public String getTierName() {
		return getTierDisplayName();
	}

	public String getTierDisplayName() {
		return PyroFishingPro.getInstance().getSettings().getTierName(tier);
	}

	public int getNumber() {
		return number;
	}

	/**
	 * Fetches the tier's existing map or starts a new one. Fish does not override equals, so
	 * containsValue finds only this same instance. A different Fish with the same number replaces
	 * the earlier entry through put.
	 */
	public void register() {
		HashMap<Integer, Fish> numberMap = new HashMap<>();
		if (PyroFishingPro.getInstance().getDataManager().getFishByTier()
				.get(tier) != null) {
			numberMap = PyroFishingPro.getInstance().getDataManager().getFishByTier().get(tier);
		}
		if (numberMap.containsValue(this)) {
			Bukkit.getLogger().log(java.util.logging.Level.WARNING,
					"An attempt was made to register fish: " + number + " again.");
			return;
		}
		numberMap.put(number, this);
		// Putting the map back matters only when it was newly created; an existing map was already
		// changed in place.
		PyroFishingPro.getInstance().getDataManager().getFishByTier().put(tier,
				numberMap);
	}

	public Material getMaterial() {
		return material;
	}

	public boolean isWorldsEnabled() {
		return worldsEnabled;
	}

	public List<String> getWorlds() {
		return worlds;
	}

	public List<String> getSellCommands() {
		return sellCommands;
	}

	public boolean isSellCommandsEnabled() {
		return sellCommandsEnabled;
	}

	/**
	 * Any non-empty string counts as a required permission; no other checks are made on its
	 * contents.
	 */
	public boolean hasCatchPermission() {
		return !catchPermission.isEmpty();
	}

	public String getCatchPermission() {
		return catchPermission;
	}

	public Season getSeason() {
		return season;
	}

	public boolean isSellable() {
		return sellable;
	}

	public int getEatingHunger() {
		return eatingHunger;
	}

}
