/*
 * Holds the plugin's in-memory state: player data, fish per tier, totems, snow globes, zones,
 * combo trackers, baits, sessions, menus, tournaments and seasonal events. Each is kept in its own
 * map, and most getters hand out that map itself, so callers share and edit it. registerFishes
 * fills the fish table from the entries that FishRegistry.countFish finds for each tier. reset
 * drops player data and fish so they can be rebuilt. Player data is created on first request and
 * keyed by player name.
 */
package me.calrovo;

import java.util.HashMap;
import java.util.Map;

import me.PyroLib.Inventory.MenuCustomisation.CustomisableInventory;
import me.calrovo.augment.SnowGlobeZone;
import me.calrovo.bait.Bait;
import me.calrovo.config.menu.MenuConfig;
import me.calrovo.event.SeasonalEvent;
import me.calrovo.event.EventType;
import me.calrovo.fish2.Fish;
import me.calrovo.fish2.PlayerData;
import me.calrovo.session.data.Session;
import me.calrovo.session.data.SessionKey;
import me.calrovo.skill.ComboTracker;
import me.calrovo.skill.FishingZone;
import me.calrovo.totem.Totem;
import me.calrovo.tournament.Tournament;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FishingCache {
    private Map<String, Long> lastCasts = new HashMap<>();
    private HashMap<String, PlayerData> playerData = new HashMap<>();
    /**
     * Maps a tier name to fish number to Fish; registerFishes rebuilds each tier's inner map.
     */
    private HashMap<String, HashMap<Integer, Fish>> fishByTier = new HashMap<>();
    private HashMap<String, Totem> totems = new HashMap<>();
    private HashMap<Location, SnowGlobeZone> snowGlobes = new HashMap<>();
    private Map<String, FishingZone> fishingZones = new HashMap<>();
    private Map<String, ComboTracker> comboTrackers = new HashMap<>();
    private Map<String, Bait> baits = new HashMap<>();
    private Map<SessionKey, Session> sessionsByKey = new HashMap<>();
    private Map<String, CustomisableInventory> menus = new HashMap<>();
    private Map<String, Tournament> tournaments = new HashMap<>();
    private Map<EventType, SeasonalEvent> events = new HashMap<>();

    public void registerFishes() {
	String[] tiers = { "Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical" };
	for (String tier : tiers) {
	    // A fresh map per tier replaces any fish held from an earlier run.
	    fishByTier.put(tier, new HashMap<>());
	    for (int j = 1; j <= FishRegistry.countFish(tier); j++) {
		// A fish that fails is logged with its tier and number and then skipped, so the rest of
		// the tier still registers.
		try {
		    new Fish(j, tier).register();
		} catch (Exception e) {
		    PyroFishingPro
			    .log("&c- Error while registering Fish with Tier '" + tier + "' and with number '" + j + "'.");
		    e.printStackTrace();
		}
	    }
	}
	if (PyroFishingPro.getInstance().getConfig().contains("Settings.Other.BiomeChecker"))
	    Bukkit.getServer().getPluginManager().disablePlugin(PyroFishingPro.getInstance());
    }

    /**
     * Only player data and fish are cleared; totems, zones, sessions, menus and the other maps are
     * kept.
     */
    public void reset() {
	this.playerData.clear();
	this.fishByTier.clear();
    }

    public HashMap<String, HashMap<Integer, Fish>> getFishByTier() {
	return fishByTier;
    }

    public HashMap<String, Totem> getTotems() {
	return totems;
    }

    public PlayerData getPlayerData(Player player) {
	// Keyed by name, so a player's data is created once on first request and reused after that.
	if (this.playerData.containsKey(player.getName()))
	    return this.playerData.get(player.getName());
	PlayerData data = new PlayerData(player);
	playerData.put(player.getName(), data);
	return data;
    }

    public HashMap<String, PlayerData> getPlayerDataMap() {
	return playerData;
    }

    public HashMap<Location, SnowGlobeZone> getSnowGlobes() {
	return snowGlobes;
    }

    public Map<String, FishingZone> getFishingZones() {
	return fishingZones;
    }

    public Map<String, ComboTracker> getComboTrackers() {
	return comboTrackers;
    }

    public Map<String, Bait> getBaits() {
	return baits;
    }

    public Map<SessionKey, Session> getSessionsByKey() {
	return sessionsByKey;
    }

    public Map<String, Tournament> getTournaments() {
	return tournaments;
    }

    public Map<String, Long> getLastCasts() {
	return lastCasts;
    }

    public Map<String, CustomisableInventory> getMenus() {
	return menus;
    }

    // None while Settings.Other.DisableEvents is on.
    public Map<EventType, SeasonalEvent> getEvents() {
	return PyroFishingPro.getInstance().getSettings().isEventsDisabled() ? null : events;
    }

    // The menus map holds only menu layouts (MenuConfig.loadMenus).
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Map<String, MenuConfig> getMenuConfigs() {
	// The cast is unchecked, so a value that is not a MenuConfig fails only when a caller reads it
	// as one.
	return (Map) menus;
    }
}
