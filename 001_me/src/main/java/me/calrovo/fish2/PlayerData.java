/*
 * Reads every value once in the constructor, changes it only in memory through the setters and the
 * live maps, and writes it back when save() is called. setXp is the only place where level, skill
 * points and LevelUpExperience move together. The other setters store what they are given without
 * checks.
 */
package me.calrovo.fish2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.calrovo.PyroFishingPro;
import me.calrovo.command.PlayerDataListener;
import me.calrovo.delivery.PlayerUpgrades;
import me.calrovo.fishing.Booster;
import me.calrovo.skill.SkillType;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/*
 * One player's fishing progress: level, experience, skill points and entropy (under Skills.SkillTree.Main and
 * Skills.Passives), skill levels, delivery upgrades, the money-limit window and the stats, read from
 * PlayerData/<uuid>.yml when created and written back by save(). The file's other keys (the deliveries) are left
 * as they are. Active boosters live only while the player is online.
 */
public class PlayerData {

	/**
	 * The trailing dot lets each key be appended directly, e.g. MAIN + "Level" gives
	 * Skills.SkillTree.Main.Level.
	 */
	private static final String MAIN = "Skills.SkillTree.Main.";

	private final Player player;
	private final File file;
	private int level;
	private int experience;
	private int levelUpExperience;
	private int skillPoints;
	private int entropy;
	private double moneyEarned;
	private long moneyResetTimestamp;
	/**
	 * Filled for every SkillType in the constructor, so get() finds a key for each constant; a
	 * skill missing from the file reads as 0.
	 */
	private final Map<SkillType, Integer> skills = new EnumMap<>(SkillType.class);
	/**
	 * Filled for every Upgrade in the constructor in the same way, with a missing key read as 0.
	 */
	private final Map<PlayerUpgrades.Upgrade, Integer> upgrades = new EnumMap<>(PlayerUpgrades.Upgrade.class);
	private final FishingStats stats = new FishingStats();
	private final List<Booster> boosters = new ArrayList<>();

	public PlayerData(Player player) {
		this.player = player;
		this.file = new PlayerDataListener().getPlayerDataFile(player.getUniqueId());
		// Bukkit's loadConfiguration gives an empty configuration when the file does not exist
		// yet, so a new player starts at 0 everywhere except LevelUpExperience.
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		level = config.getInt(MAIN + "Level");
		experience = config.getInt(MAIN + "Experience");
		// 2000 is what level 0 needs, the same value that setXp's (level + 1) * 2000 gives for
		// level 0.
		levelUpExperience = config.getInt(MAIN + "LevelUpExperience", 2000);
		skillPoints = config.getInt(MAIN + "SkillPoints");
		entropy = config.getInt("Skills.Passives.Entropy");
		for (SkillType skill : SkillType.values())
			skills.put(skill, config.getInt("Skills.SkillTree." + skill));
		for (PlayerUpgrades.Upgrade upgrade : PlayerUpgrades.Upgrade.values())
			upgrades.put(upgrade, config.getInt("DeliveryUpgrades." + upgrade));
		moneyEarned = config.getDouble("MoneyLimit.Earned");
		moneyResetTimestamp = config.getLong("MoneyLimit.Time");
		// The stats read their own keys from this same configuration.
		stats.load(config);
	}

	public void save() {
		// The file is reloaded rather than started empty, so keys this class never sets survive
		// the write.
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(MAIN + "Level", level);
		config.set(MAIN + "Experience", experience);
		config.set(MAIN + "LevelUpExperience", levelUpExperience);
		config.set(MAIN + "SkillPoints", skillPoints);
		config.set("Skills.Passives.Entropy", entropy);
		for (SkillType skill : SkillType.values())
			config.set("Skills.SkillTree." + skill, skills.get(skill));
		for (PlayerUpgrades.Upgrade upgrade : PlayerUpgrades.Upgrade.values())
			config.set("DeliveryUpgrades." + upgrade, upgrades.get(upgrade));
		config.set("MoneyLimit.Earned", moneyEarned);
		config.set("MoneyLimit.Time", moneyResetTimestamp);
		stats.save(config);
		try {
			// On an IOException the trace is only printed and the in-memory values stay, so a
			// later save() writes them again.
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getLevel() {
		return level;
	}

	public int getXp() {
		return experience;
	}

	// Each full LevelUpExperience raises the level by one and gives a skill point; the next level then needs
	// (level + 1) * 2000. With Settings.Other.DisableLeveling the experience only adds up.
	public void setXp(int xp) {
		experience = xp;
		// Example: threshold 2000 at level 0, setXp(4500). The first pass leaves 2500 xp, level 1
		// and one skill point, with a new threshold of 4000. 2500 < 4000 ends the loop. The
		// disable setting is checked on every pass.
		while (experience >= levelUpExperience && !PyroFishingPro.getInstance().getSettings().isLevelingDisabled()) {
			experience -= levelUpExperience;
			level++;
			skillPoints++;
			// The threshold comes from the new level, so the stored LevelUpExperience always
			// matches the level that setXp reached.
			levelUpExperience = (level + 1) * 2000;
			player.sendMessage(PyroFishingPro.getInstance().getMessage("MainLevelUp").replaceAll("%level%", level + ""));
		}
	}

	public int getLevelUpExperience() {
		return levelUpExperience;
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public void setSkillPoints(int skillPoints) {
		this.skillPoints = skillPoints;
	}

	public int getEntropy() {
		return entropy;
	}

	public void setEntropy(int entropy) {
		this.entropy = entropy;
	}

	/**
	 * The live map is returned, so changes made through it are written by the next save().
	 */
	public Map<SkillType, Integer> getSkills() {
		return skills;
	}

	public Map<PlayerUpgrades.Upgrade, Integer> getUpgradeLevels() {
		return upgrades;
	}

	public double getMoneyEarned() {
		return moneyEarned;
	}

	public void setMoneyEarned(double moneyEarned) {
		this.moneyEarned = moneyEarned;
	}

	public long getMoneyResetTimestamp() {
		return moneyResetTimestamp;
	}

	public void setMoneyResetTimestamp(long moneyResetTimestamp) {
		this.moneyResetTimestamp = moneyResetTimestamp;
	}

	public FishingStats getStats() {
		return stats;
	}

	public List<Booster> getBoosters() {
		return boosters;
	}

	// The active booster of that type, or null.
	public Booster getBooster(Booster.BoosterType type) {
		// The first booster of that type in list order wins if the list holds more than one.
		for (Booster booster : boosters)
			if (booster.getType() == type)
				return booster;
		return null;
	}

	public boolean hasBooster(Booster.BoosterType type) {
		return getBooster(type) != null;
	}
}
