/*
 * Reads the plugin's config and message file once, at construction, into plain fields and lookup
 * maps, and hands them out through getters. Display names for delivery upgrades, skills, totem
 * upgrades and passives, augments, risk levels, tiers and biomes come from a MessageManager loaded
 * in the constructor. Each is keyed by an enum constant's toString or by the fixed string arrays.
 * Config flags are copied as read, except two that are stored negated. The values do not follow
 * later config edits; a new instance has to be built to pick them up.
 */
package me.calrovo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.PyroLib.String.StringFormatter;
import me.calrovo.augment.Augment;
import me.calrovo.fish.MessageManager;
import me.calrovo.delivery.PlayerUpgrades;
import me.calrovo.skill.SkillType;
import me.calrovo.totem.PassiveType;
import me.calrovo.totem.TotemUpgrade;

import org.bukkit.block.Biome;
import org.bukkit.entity.Player;

public class FishingSettings {
    /**
     * Tier keys in rank order; each one is looked up under TierNames in the messages.
     */
    public static String[] tierNames = { "Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical" };
    /**
     * Risk keys for the Scales menu, so Low is read from GUI.Scales.Risks.Low.
     */
    public static String[] riskLevels = { "Low", "Medium", "High", "Extreme" };
    /**
     * Only these menus are checked for a BackArrows section.
     */
    public static String[] backArrowMenus = { "Shop", "Gutting", "Deliveries", "Scales", "Augment", "Codex", "Stats",
	    "Bag", "Skills", "Bait", "Totem" };
    private String crabName;
    private int moneyResetTime;
    private int requiredFish;
    private double moneyLimit;
    private boolean moneyLimitEnabled;
    /**
     * When true, FishingCache.getEvents returns null instead of its map.
     */
    private boolean eventsDisabled;
    private boolean totemsDisabled;
    private boolean tournamentFishingOnly;
    private boolean fishShopLogging;
    private boolean levelingDisabled;
    private boolean biomeCheckLogging;
    private boolean forceInventory;
    private boolean deliveriesEnabled;
    private boolean crabsNotAtFeet;
    private boolean offHandFishing;
    private boolean augmentLevelCheck;
    private boolean removeEntropyOnApply;
    private boolean globalTotemRange;
    private boolean rawFishNbt;
    private boolean ignoreAugmentCraftingNbt;
    private boolean allFishingDisabled;
    private boolean fishExploitKicker;
    private boolean spawnerDropsDisabled;
    private boolean totemParticlesDisabled;
    private List<String> crabCatchCommands = new ArrayList<>();
    private List<SkillType> enabledSkills = new ArrayList<>();
    private List<String> disabledWorlds = new ArrayList<>();
    private Map<Augment, String> augmentNames = new HashMap<>();
    private Map<String, String> riskNames = new HashMap<>();
    private Map<String, String> tierDisplayNames = new HashMap<>();
    private Map<Biome, String> biomeNames = new HashMap<>();
    private Map<SkillType, String> skillNames = new HashMap<>();
    private Map<PlayerUpgrades.Upgrade, String> deliveryUpgradeNames = new HashMap<>();
    private Map<TotemUpgrade, String> totemUpgradeNames = new HashMap<>();
    private Map<PassiveType, String> totemPassiveNames = new HashMap<>();
    private Map<String, List<String>> backArrowCommands = new HashMap<>();
    private PyroFishingPro plugin;

    public FishingSettings() {
	this.plugin = PyroFishingPro.getInstance();
	// Messages are loaded here once, and all the name maps below read from this instance.
	MessageManager s = new MessageManager();
	s.load();
	// Each constant's message key is its toString appended to the section path, so every constant
	// gets an entry read under that key.
	for (PlayerUpgrades.Upgrade i : PlayerUpgrades.Upgrade.values())
	    deliveryUpgradeNames.put(i, s.messages.getString("DeliveryUpgrades.Names." + i.toString()));
	for (SkillType t : SkillType.values())
	    skillNames.put(t, s.messages.getString("FishSkills.Names." + t.toString()));
	for (TotemUpgrade u : TotemUpgrade.values())
	    totemUpgradeNames.put(u, s.messages.getString("TotemUpgrades.Names." + u.toString()));
	for (PassiveType t : PassiveType.values())
	    totemPassiveNames.put(t, s.messages.getString("TotemPassives.Names." + t.toString()));
	for (Augment a : Augment.values())
	    augmentNames.put(a, s.messages.getString("Augments.Names." + a.toString()));
	for (String r : riskLevels)
	    riskNames.put(r, s.messages.getString("GUI.Scales.Risks." + r));
	for (String t : tierNames)
	    tierDisplayNames.put(t, s.messages.getString("TierNames." + t));
	// Every biome of the running server's Biome enum gets an entry under Biomes.
	for (Biome b : Biome.values()) {
	    biomeNames.put(b, s.messages.getString("Biomes." + b.toString()));
	}
	// A menu is stored only when its enabled flag is true, which is what hasBackArrow tests;
	// disabled menus have no command list.
	for (String menu : backArrowMenus)
	    if (plugin.getConfig().getBoolean("BackArrows." + menu + ".enabled"))
		backArrowCommands.put(menu, plugin.getConfig().getStringList("BackArrows." + menu + ".commands"));
	// When crab catch commands are disabled, the list stays empty rather than unset.
	if (plugin.getConfig().getBoolean("Settings.General.CustomMobs.Crabs.CatchCommands.enabled"))
	    crabCatchCommands
		    .addAll(plugin.getConfig().getStringList("Settings.General.CustomMobs.Crabs.CatchCommands.commands"));
	// Skills are added in enum order, and only those whose Skills.Enabled flag is true.
	for (SkillType type : SkillType.values())
	    if (PyroFishingPro.getInstance().getConfig().getBoolean("Skills.Enabled." + type.toString()))
		this.enabledSkills.add(type);
	crabName = PyroFishingPro.getInstance().getConfig().getString("Settings.General.CustomMobs.Crabs.Name");
	// The money limit, its enabled flag and its reset time are kept as three separate values.
	moneyLimit = PyroFishingPro.getInstance().getConfig().getDouble("Settings.Other.MoneyLimit.Limit");
	moneyLimitEnabled = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.MoneyLimit.Enabled");
	moneyResetTime = PyroFishingPro.getInstance().getConfig().getInt("Settings.Other.MoneyLimit.ResetTime");
	eventsDisabled = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.DisableEvents");
	totemsDisabled = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.DisableTotems");
	tournamentFishingOnly = PyroFishingPro.getInstance().getConfig()
		.getBoolean("Settings.Other.TournamentFishingOnly");
	fishShopLogging = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.FishShopLogging");
	levelingDisabled = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.DisableLeveling");
	// Biome check logging is read from Settings.General, not Settings.Other.
	biomeCheckLogging = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.General.BiomeCheckLogger");
	forceInventory = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.ForceInventory");
	deliveriesEnabled = PyroFishingPro.getInstance().getConfig().getBoolean("Deliveries.Enabled");
	requiredFish = PyroFishingPro.getInstance().getConfig().getInt("Deliveries.RequiredFish");
	// Stored negated: SpawnAtFeet true gives false here.
	crabsNotAtFeet = !PyroFishingPro.getInstance().getConfig()
		.getBoolean("Settings.General.CustomMobs.Crabs.SpawnAtFeet");
	// Also negated, so DisableOffHandFishing true means off-hand fishing is not allowed.
	offHandFishing = !PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.DisableOffHandFishing");
	augmentLevelCheck = PyroFishingPro.getInstance().getConfig().getBoolean("Augments.Settings.CheckForLevel");
	removeEntropyOnApply = PyroFishingPro.getInstance().getConfig()
		.getBoolean("Augments.Settings.RemoveEntropyOnApply");
	// Totem settings use lower-case hyphenated keys, unlike the other sections.
	globalTotemRange = PyroFishingPro.getInstance().getConfig().getBoolean("Totems.Settings.global-range");
	rawFishNbt = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.RawFishNBT");
	ignoreAugmentCraftingNbt = PyroFishingPro.getInstance().getConfig()
		.getBoolean("Settings.Other.IgnoreAugmentCraftingNBT");
	allFishingDisabled = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.DisableAllFishing");
	fishExploitKicker = PyroFishingPro.getInstance().getConfig().getBoolean("Settings.Other.FishExploitKicker");
	// Replaces the empty list the field starts with.
	disabledWorlds = PyroFishingPro.getInstance().getConfig().getStringList("Settings.General.DisabledWorlds");
	spawnerDropsDisabled = PyroFishingPro.getInstance().getConfig()
		.getBoolean("Augments.Settings.DisableSpawnerDrops");
	totemParticlesDisabled = PyroFishingPro.getInstance().getConfig().getBoolean("Totems.Settings.disable-particles");
    }

    public String getSkillName(SkillType t) {
	// Skill, totem upgrade, passive and risk names pass through StringFormatter, while the tier
	// and biome names below are returned as read.
	return StringFormatter.format(skillNames.get(t));
    }

    public String getTotemUpgradeName(TotemUpgrade t) {
	return StringFormatter.format(totemUpgradeNames.get(t));
    }

    public String getTotemPassiveName(PassiveType t) {
	return StringFormatter.format(totemPassiveNames.get(t));
    }

    public String getRiskName(String risk) {
	return StringFormatter.format(riskNames.get(risk));
    }

    public String getTierName(String tier) {
	// Returned unformatted, unlike the skill and risk names.
	return tierDisplayNames.get(tier);
    }

    public String getBiomeName(Biome biome) {
	return biomeNames.get(biome);
    }

    public boolean hasBackArrow(String menu) {
	// Only enabled menus are keys, so false means the menu is either disabled or not one of
	// backArrowMenus.
	return backArrowCommands.containsKey(menu);
    }

    /**
     * Call only for a menu where hasBackArrow is true. Each stored command is copied with %player%
     * replaced, so 'spawn %player%' for player p1 becomes 'spawn p1', and the stored list is left
     * unchanged.
     */
    public List<String> getBackArrowCommands(String menu, Player player) {
	List<String> commands = new ArrayList<>();
	for (String command : backArrowCommands.get(menu))
	    commands.add(command.replaceAll("%player%", player.getName()));
	return commands;
    }

    public String getCrabName() {
	return crabName;
    }

    public double getMoneyLimit() {
	return moneyLimit;
    }

    public int getMoneyResetTime() {
	return moneyResetTime;
    }

    public boolean isMoneyLimitEnabled() {
	return moneyLimitEnabled;
    }

    public boolean isEventsDisabled() {
	return eventsDisabled;
    }

    public boolean isTotemsDisabled() {
	return totemsDisabled;
    }

    public boolean isTournamentFishingOnly() {
	return tournamentFishingOnly;
    }

    public boolean isFishShopLogging() {
	return fishShopLogging;
    }

    public boolean isLevelingDisabled() {
	return levelingDisabled;
    }

    public List<String> getCrabCatchCommands() {
	// Returns the stored list itself, so a change by one caller is seen by every later caller.
	return crabCatchCommands;
    }

    public boolean isBiomeCheckLogging() {
	return biomeCheckLogging;
    }

    public boolean isForceInventory() {
	return forceInventory;
    }

    public int getRequiredFish() {
	return requiredFish;
    }

    public boolean isDeliveriesEnabled() {
	return deliveriesEnabled;
    }

    public List<SkillType> getEnabledSkills() {
	// The live list, in enum order; callers share it.
	return enabledSkills;
    }

    public Map<PlayerUpgrades.Upgrade, String> getDeliveryUpgradeNames() {
	return deliveryUpgradeNames;
    }

    public boolean isCrabsNotAtFeet() {
	return crabsNotAtFeet;
    }

    public boolean isOffHandFishing() {
	return offHandFishing;
    }

    public boolean isAugmentLevelCheck() {
	return augmentLevelCheck;
    }

    public boolean isRemoveEntropyOnApply() {
	return removeEntropyOnApply;
    }

    public boolean isGlobalTotemRange() {
	return globalTotemRange;
    }

    public boolean isRawFishNbt() {
	return rawFishNbt;
    }

    public boolean isIgnoreAugmentCraftingNbt() {
	return ignoreAugmentCraftingNbt;
    }

    public boolean isAllFishingDisabled() {
	return allFishingDisabled;
    }

    public boolean isFishExploitKicker() {
	return fishExploitKicker;
    }

    public Map<Augment, String> getAugmentNames() {
	// The live map, keyed by every Augment constant, with names unformatted.
	return augmentNames;
    }

    public List<String> getDisabledWorlds() {
	// The list read from Settings.General.DisabledWorlds, returned itself rather than copied.
	return disabledWorlds;
    }

    public boolean isSpawnerDropsDisabled() {
	return spawnerDropsDisabled;
    }

    public boolean isTotemParticlesDisabled() {
	return totemParticlesDisabled;
    }

    // Tribal Shout shares totem effects, so it goes with the totems.
    public boolean isTribalShoutDisabled() {
	// Shares the DisableTotems flag, so both switch off together.
	return isTotemsDisabled();
    }

    // Mobs from spawners are tagged (and give no custom drops) when spawner drops are disabled.
    public boolean isSpawnerMobsAllowed() {
	// True when Augments.Settings.DisableSpawnerDrops is false.
	return !isSpawnerDropsDisabled();
    }

    // With leveling disabled every player stays at level 0, so level requirements do not apply.
    public boolean ignoresLevelRequirements() {
	// Same flag as isLevelingDisabled, read from Settings.Other.DisableLeveling.
	return isLevelingDisabled();
    }
}
