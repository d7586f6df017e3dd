/*
 * Defines the totem passives, each with a fishing level needed to unlock it, a number of totem
 * slots it takes, and an effect value. The built-in numbers are only defaults. reloadFromConfig
 * replaces them with values from the plugin config, and until it runs every passive counts as
 * enabled.
 */
package me.calrovo.totem;

import me.calrovo.PyroFishingPro;

public enum PassiveType {
	
	MYTHICAL_WATERS(60, 7, 20),
	EXPERIENCED_FISHERMAN(20, 1, 1.5),
	FISH_SCHOOL(40, 3, 35),
	ENTROPY_HORDER(60, 6, 1.2),
	LITTLE_CRITTERS(40, 2, 20),
	TREASURE_HUNTER(60, 3, 3.0),
	STAR_FALL(100, 10, 0.5),
	RANDOM_DROPS(55, 4, 15.0)
	;
	
	
	private int unlockLevel;
	private int slotsNeeded;
	private double value;
	
	private boolean enabled = true;
	
	private PassiveType(int unlockLevel, int slotsNeeded, double value) {
		this.unlockLevel = unlockLevel;
		this.slotsNeeded = slotsNeeded;
		this.value = value;
	}
	
	/**
	 * Reads Totems.Passives.<CONSTANT_NAME>.unlock_level, slots_needed, value and enabled. If
	 * neither a value nor a default exists for a key, Bukkit returns 0, 0.0 or false, so a passive
	 * with no config entry ends up disabled.
	 */
	public void reloadFromConfig() {
		PyroFishingPro plugin = PyroFishingPro.getInstance();
		this.unlockLevel = plugin.getConfig().getInt("Totems.Passives." + this.toString() + ".unlock_level");
		this.slotsNeeded = plugin.getConfig().getInt("Totems.Passives." + this.toString() + ".slots_needed");
		this.value = plugin.getConfig().getDouble("Totems.Passives." + this.toString() + ".value");
		this.enabled = plugin.getConfig().getBoolean("Totems.Passives." + this.toString() + ".enabled");
	}

	public int getUnlockLevel() {
		return unlockLevel;
	}

	public int getSlotsNeeded() {
		return slotsNeeded;
	}

	public double getValue() {
		return value;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	
	
}
