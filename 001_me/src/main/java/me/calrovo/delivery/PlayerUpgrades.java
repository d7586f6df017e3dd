/*
 * Reads and changes one player's delivery upgrade levels and derives each upgrade's price, level
 * cap, menu icon and effect text from them. The constructor resolves the player's PlayerData once.
 * Every method then reads from or writes to that object's upgrade-level map, so changes made by
 * incrementLevel appear in every later cost or description. Effect text joins a computed number
 * with a message looked up by the upgrade's name.
 */
package me.calrovo.delivery;

import java.math.BigDecimal;
import java.math.RoundingMode;

import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerUpgrades {

	/**
	 * Levels are not stored here; they live in the PlayerData map, which is keyed by Upgrade.
	 */
	private PlayerData data;
	public PyroFishingPro plugin = PyroFishingPro.getInstance();
	
	public enum Upgrade {
		INCREASE_CAPACITY,
		OVERCLOCKED,
		EXPERT_DELIVERER,
		PAY_RISE,
		LUCKY_CHARM
	}
	
	public PlayerUpgrades(Player p) {
		this.data = plugin.getDataManager().getPlayerData(p);
	}
	
	public void incrementLevel(Upgrade upgrade) {
		// The upgrade must already have an entry in the map. replace never adds a missing key, and
		// the increment does not check the maximum level.
		data.getUpgradeLevels().replace(upgrade, data.getUpgradeLevels().get(upgrade) + 1);
	}
	
	/**
	 * The price rises linearly with the level. With current true it is the price of the level
	 * already held; with false it is the price of the next level. For example, PAY_RISE at level 3
	 * costs 5000 × 4 = 20000 for the next level.
	 */
	public int getCost(Upgrade upgrade, boolean current) {
		switch(upgrade) {
		case INCREASE_CAPACITY:
			return 20000 * (getLevel(upgrade) + (current ? 0 : 1));
		case OVERCLOCKED:
			return 30000 * (getLevel(upgrade) + (current ? 0 : 1));
		case EXPERT_DELIVERER:
			return 250000 * (getLevel(upgrade) + (current ? 0 : 1));
		case PAY_RISE:
			return 5000 * (getLevel(upgrade) + (current ? 0 : 1));
		case LUCKY_CHARM:
			return 100000 * (getLevel(upgrade) + (current ? 0 : 1));
		}
		
		// The switch covers all five constants, so this return is reached by none of them.
		return Integer.MAX_VALUE;
	}
	
	public int getLevel(Upgrade upgrade) {
		return data.getUpgradeLevels().get(upgrade);
	}
	
	/**
	 * These caps are not enforced here; they are only read, for example by getNextDescription.
	 */
	public int getMaxLevel(Upgrade upgrade) {
		switch(upgrade) {
		case INCREASE_CAPACITY:
			return 12;
		case OVERCLOCKED:
			return 20;
		case EXPERT_DELIVERER:
			return 5;
		case PAY_RISE:
			return 100;
		case LUCKY_CHARM:
			return 10;
		}
		
		return Integer.MAX_VALUE;
	}
	
	public Material getIcon(Upgrade upgrade) {
		switch(upgrade) {
		case INCREASE_CAPACITY:
			return Material.CHEST_MINECART;
		case OVERCLOCKED:
			return Material.CLOCK;
		case EXPERT_DELIVERER:
			return Material.PUFFERFISH_BUCKET;
		case PAY_RISE:
			return Material.EMERALD;
		case LUCKY_CHARM:
			return Material.GOLD_NUGGET;
		}
		
		return Material.DIRT;
	}
	
	public String getDescription(Upgrade upgrade) {
		switch(upgrade) {
		case INCREASE_CAPACITY:
			// Each effect figure is derived from the current level. For example, level 4 shows
			// OVERCLOCKED as 8, LUCKY_CHARM as 28 and PAY_RISE as 1.08 times, each followed by the
			// message named after the upgrade.
			return "+" + getLevel(upgrade) + " " + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		case OVERCLOCKED:
			return (getLevel(upgrade) * 2) + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		case EXPERT_DELIVERER:
			return (getLevel(upgrade)) + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		case PAY_RISE:
			return ((getLevel(upgrade) * 0.02) + 1) + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		case LUCKY_CHARM:
			return (getLevel(upgrade) * 7) + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		}
		
		return "Error.";
	}
	
	public String getNextDescription(Upgrade upgrade) {
		// The max-level message is shown once the next level would reach the cap. For example,
		// LUCKY_CHARM at level 9 of 10 already shows it.
		if (getLevel(upgrade) + 1 >= getMaxLevel(upgrade)) {
			return plugin.getMessage("GUI.Deliveries.Upgrades.Misc.MaxLevel");
		}
		
		switch(upgrade) {
		case INCREASE_CAPACITY:
			// The values pass through a BigDecimal truncated to three decimals and back to a
			// double, so whole numbers print with ".0". For example, OVERCLOCKED at level 4 shows
			// "10.0".
			return "+" + new BigDecimal((getLevel(upgrade) + 1)).setScale(3, RoundingMode.DOWN).doubleValue() + " " + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		case OVERCLOCKED:
			return new BigDecimal(((getLevel(upgrade) + 1) * 2)).setScale(3, RoundingMode.DOWN).doubleValue() + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		case EXPERT_DELIVERER:
			return new BigDecimal(getLevel(upgrade) + 1).setScale(3, RoundingMode.DOWN).doubleValue() + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		case PAY_RISE:
			return new BigDecimal(((getLevel(upgrade) + 1) * 0.02) + 1).setScale(3, RoundingMode.DOWN).doubleValue() + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		case LUCKY_CHARM:
			return new BigDecimal((getLevel(upgrade) + 1) * 7).setScale(3, RoundingMode.DOWN).doubleValue() + plugin.getMessage("GUI.Deliveries.Upgrades.Misc." + upgrade.toString());
		}
		
		return "Error.";
	}
	
}
