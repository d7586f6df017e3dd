/*
 * The fishing plug-in's main class. onEnable creates and loads its files in this order: config.yml,
 * messages.yml (whose loading disables the plug-in for a blocked user id, which ends the start here), fish.yml,
 * the language files, database.yml (with the statistics tables when MySQL is enabled), the settings, the augments
 * and totem passives, the fish of every tier, codexdata.yml, totemdata.yml, bait.yml and the menu layouts; then the
 * seasonal events, the tournaments and their /ft command, every listener, the totem menu's refresh, the /fish
 * executor and tab completer, the special-fish timer, the economy hook (Vault's) and the PlaceholderAPI hook, and
 * last the phrase check. onDisable ends the tournament timers, saves the players' data, stops the active totems'
 * particle rings and saves the totems and the codex.
 */
package me.calrovo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.PyroLib.PersistentContainers.ItemContainers;
import me.PyroLib.String.StringFormatter;
import me.calrovo.augment.AugmentCraftListener;
import me.calrovo.augment.AugmentReader;
import me.calrovo.augment.AugmentRodListener;
import me.calrovo.bait.BaitApplyListener;
import me.calrovo.bait.BaitUtils;
import me.calrovo.command.CommandCompleter;
import me.calrovo.command.CrabListener;
import me.calrovo.command.FishCommand;
import me.calrovo.command.FishConsumeListener;
import me.calrovo.command.FishEntityListener;
import me.calrovo.command.FishPlaceListener;
import me.calrovo.command.GrindstoneListener;
import me.calrovo.command.InstantFishingListener;
import me.calrovo.command.PlayerDataListener;
import me.calrovo.command.PyroPlaceholderExpansion;
import me.calrovo.config.menu.MenuConfig;
import me.calrovo.delivery.DeliveryListener;
import me.calrovo.delivery.DeliveryMenu;
import me.calrovo.event.EventManager;
import me.calrovo.fish.CodexDataManager;
import me.calrovo.fish.DatabaseManager;
import me.calrovo.fish.FishConfig;
import me.calrovo.fish.LanguageFiles;
import me.calrovo.fish.MessageManager;
import me.calrovo.fish.TotemDataManager;
import me.calrovo.fish2.Fish;
import me.calrovo.fish2.PlayerData;
import me.calrovo.fishing.CatchListener;
import me.calrovo.fishing.CustomItemListener;
import me.calrovo.fishing.GuttingStationListener;
import me.calrovo.fishing.MainMenu;
import me.calrovo.fishing.ScalesMenu;
import me.calrovo.fishing.ShopMenu;
import me.calrovo.skill.SkillMenu;
import me.calrovo.storage.PlayerStatsDao;
import me.calrovo.totem.PassiveType;
import me.calrovo.totem.Totem;
import me.calrovo.totem.TotemBreakListener;
import me.calrovo.totem.TotemListener;
import me.calrovo.totem.TotemMenu;
import me.calrovo.totem.TotemPlaceListener;
import me.calrovo.totem.TotemStructureMenu;
import me.calrovo.tournament.TournamentManager;
import me.calrovo.tournament.command.TournamentCommand;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PyroFishingPro extends JavaPlugin {

	private static PyroFishingPro instance;

	// The server's economy; null when none is hooked, and then selling runs the configured commands.
	public static Economy economy;
	// The buyer's user id, filled in by the marketplace on download.
	public static String uid = "%%__USER__%%";

	private final FishingCache cache = new FishingCache();
	private FishingSettings settings;
	private MessageManager messageManager;
	private CodexDataManager codexData;
	public FishConfig fishFile;
	public DatabaseManager database;
	// totemdata.yml.
	public TotemDataManager totemStorage;

	public final Executor asyncExecutor = task -> getServer().getScheduler().runTaskAsynchronously(this, task);
	public boolean shuttingDown;
	public boolean placeholderApiEnabled;
	public boolean realisticSeasonsEnabled;
	// Set by FishEntityListener.runCheck.
	public boolean flagged;
	public boolean disabled;
	public boolean augmentingDisabled;
	public boolean negateDeposits;
	public boolean chargedCreeperCrabs;

	public Fish specialFish;
	public int specialFishMinutes;

	// Cooldowns and last times (in milliseconds) by player name, and the cauldrons' crafting cooldowns.
	public Map<String, Long> updateCooldowns = new HashMap<>();
	public Map<String, Long> interactCooldowns = new HashMap<>();
	public Map<String, Long> guiCloseTimes = new HashMap<>();
	public Map<String, Long> lastGuiClose = new HashMap<>();
	public Map<Location, Long> augmentCooldowns = new HashMap<>();
	// The crabs spawned from fishing that are still alive.
	public List<Entity> crabs = new ArrayList<>();

	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		messageManager = new MessageManager();
		messageManager.loadMessages();
		if (!isEnabled())
			return;
		fishFile = new FishConfig();
		fishFile.setupConfig();
		LanguageFiles.createLanguageFiles();
		database = new DatabaseManager();
		database.load();
		if (database.enabled)
			asyncExecutor.execute(() -> new PlayerStatsDao().createTables());
		settings = new FishingSettings();
		AugmentReader.loadConfig();
		AugmentReader.loadColours();
		// The recipes' plain items get their Augments.Recipe texts once the recipes are read.
		messageManager.populateDefaults();
		for (PassiveType passive : PassiveType.values())
			passive.reloadFromConfig();
		// The fish read their seasons only while RealisticSeasons is present.
		realisticSeasonsEnabled = getServer().getPluginManager().getPlugin("RealisticSeasons") != null;
		cache.registerFishes();
		codexData = new CodexDataManager();
		codexData.load();
		totemStorage = new TotemDataManager();
		totemStorage.initialize();
		totemStorage.load();
		saveResource("bait.yml", false);
		BaitUtils.load();
		cache.getMenus().putAll(MenuConfig.loadMenus());
		if (!settings.isEventsDisabled())
			EventManager.getInstance();
		TournamentManager.getInstance();
		new TournamentCommand();

		for (Listener listener : new Listener[] { new PlayerDataListener(), new CustomItemListener(),
				new GuttingStationListener(), new ShopMenu(), new ScalesMenu(this), new MainMenu(), new DeliveryMenu(this),
				new DeliveryListener(), new AugmentCraftListener(), new AugmentRodListener(), new CatchListener(), new TotemBreakListener(),
				new TotemStructureMenu(), new TotemMenu(), new TotemPlaceListener(), new TotemListener(), new CrabListener(),
				new FishPlaceListener(), new InstantFishingListener(), new GrindstoneListener(), new FishEntityListener(),
				new FishConsumeListener(), new BaitApplyListener(), new SkillMenu() })
			getServer().getPluginManager().registerEvents(listener, this);
		new TotemMenu().startTotemRefresh();
		getCommand("fish").setExecutor(new FishCommand(this));
		getCommand("fish").setTabCompleter(new CommandCompleter());

		// The first run of the timer picks the first special fish.
		specialFishMinutes = 1;
		if (getConfig().getBoolean("Settings.General.SpecialFish.Enabled"))
			ShopMenu.startSpecialFishTimer();
		if (getServer().getPluginManager().getPlugin("Vault") != null) {
			RegisteredServiceProvider<Economy> provider = getServer().getServicesManager().getRegistration(Economy.class);
			if (provider != null)
				economy = provider.getProvider();
		}
		placeholderApiEnabled = getServer().getPluginManager().getPlugin("PlaceholderAPI") != null;
		if (placeholderApiEnabled)
			new PyroPlaceholderExpansion().register();
		FishEntityListener.runCheck();
	}

	@Override
	public void onDisable() {
		shuttingDown = true;
		TournamentManager.cancelTasks();
		for (PlayerData data : cache.getPlayerDataMap().values())
			data.save();
		if (totemStorage != null) {
			for (Totem totem : cache.getTotems().values())
				if (totem.isActive())
					getServer().getScheduler().cancelTask(totem.taskId);
			totemStorage.save();
		}
		if (codexData != null)
			codexData.save();
	}

	// Reads messages.yml, fish.yml, the settings and augments again and registers the fish anew (config.yml is
	// reloaded by the caller).
	public void reloadData() {
		messageManager.reloadMessages();
		fishFile.reloadConfig();
		settings = new FishingSettings();
		AugmentReader.loadConfig();
		AugmentReader.loadColours();
		// The recipes' plain items get their Augments.Recipe texts once the recipes are read.
		messageManager.populateDefaults();
		cache.registerFishes();
	}

	public static PyroFishingPro getInstance() {
		return instance;
	}

	public String getUID() {
		return uid;
	}

	public static void log(String message) {
		getInstance().getLogger().info(StringFormatter.format(message));
	}

	// The data store.
	public FishingCache getDataManager() {
		return cache;
	}

	public FishingSettings getSettings() {
		return settings;
	}

	// A message from messages.yml with its colour codes applied (null when the key is missing).
	public String getMessage(String key) {
		return StringFormatter.format(messageManager.messages.getString(key));
	}

	public String getPrefixedMessage(String key) {
		return getMessage("Prefix") + getMessage(key);
	}

	// A list of lines from messages.yml, each with its colour codes applied.
	public List<String> getMessageList(String key) {
		List<String> lines = new ArrayList<>();
		for (String line : messageManager.messages.getStringList(key))
			lines.add(StringFormatter.format(line));
		return lines;
	}

	// A stack of the named material with a formatted name and lore (the lore may be null).
	public ItemStack createItem(String material, int amount, String name, List<String> lore, boolean glowing) {
		ItemStackBuilder builder = new ItemStackBuilder(Material.valueOf(material)).setAmount(amount).setName(name)
				.setGlowing(glowing);
		if (lore != null)
			builder.setLore(lore);
		return builder.build();
	}

	// Sets the stack's custom model data.
	public void setCustomModelData(ItemStack item, int customModelData) {
		ItemMeta meta = item.getItemMeta();
		meta.setCustomModelData(customModelData);
		item.setItemMeta(meta);
	}

	// The plug-in's persistent-data tags on item stacks, by key name.
	public static boolean hasTag(ItemStack item, String key, PersistentDataType<?, ?> type) {
		return ItemContainers.hasTag(item, new NamespacedKey(getInstance(), key), type);
	}

	// The tag's value, or null when the stack has none.
	public static <T, Z> Z getTag(ItemStack item, String key, PersistentDataType<T, Z> type) {
		return ItemContainers.getTag(item, new NamespacedKey(getInstance(), key), type);
	}

	// Sets the tag on the stack itself and returns the stack.
	public static <T, Z> ItemStack setTag(ItemStack item, String key, Z value, PersistentDataType<T, Z> type) {
		ItemContainers.addTag(item, new NamespacedKey(getInstance(), key), value, type);
		return item;
	}

	// "plains" gives "Plains".
	public static String formatName(String name) {
		return StringFormatter.captalise(name);
	}

	// A span of seconds in the words of Misc.Time.Days, .Hours or .NoHours.
	public static String formatTime(long seconds) {
		String key = seconds >= 86400 ? "Misc.Time.Days" : seconds >= 3600 ? "Misc.Time.Hours" : "Misc.Time.NoHours";
		return getInstance().getMessage(key).replaceAll("%days%", seconds / 86400 + "")
				.replaceAll("%hours%", seconds % 86400 / 3600 + "").replaceAll("%minutes%", seconds % 3600 / 60 + "")
				.replaceAll("%seconds%", seconds % 60 + "");
	}
}
