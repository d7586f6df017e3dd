/*
 * Keeps the in-memory player data map, keyed by player name, in step with joins and quits, and
 * locates each player's YAML file under PlayerData by UUID. A join first saves and drops any entry
 * still held under that name, then builds the new PlayerData off the main thread. When the
 * database is enabled, the join also inserts default stats rows. A quit saves and removes the
 * entry asynchronously, except during shutdown, when it only removes it.
 */
package me.calrovo.command;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.PyroLib.Scheduling.FastTask;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;
import me.calrovo.storage.PlayerStatsDao;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerDataListener implements Listener {
	private PyroFishingPro plugin;

	public PlayerDataListener() {
		this.plugin = PyroFishingPro.getInstance();
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// An entry can still be here if an earlier quit's asynchronous save has not yet run, so it
		// is saved before being replaced.
		if(plugin.getDataManager().getPlayerDataMap().containsKey(player.getName())) {
			plugin.getDataManager().getPlayerDataMap().remove(player.getName()).save();
		}
		FastTask.runAsynchronously(plugin.asyncExecutor, plugin, () -> {
			// By the time the task runs the player may have left, and the online check keeps a
			// quit player from getting a fresh entry.
			if(Bukkit.getPlayer(player.getUniqueId()) != null) {
				plugin.getDataManager().getPlayerDataMap().put(player.getName(), new PlayerData(player));
			}
		});
		if(plugin.database.enabled) {
			FastTask.runAsynchronously(plugin.asyncExecutor, plugin, () -> new PlayerStatsDao().insertDefaultRows(player));
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		// During shutdown no asynchronous task is started, and the entry is dropped without saving
		// here.
		if(plugin.shuttingDown) {
			plugin.getDataManager().getPlayerDataMap().remove(player.getName());
		} else {
			FastTask.runAsynchronously(plugin, () -> {
				if(plugin.getDataManager().getPlayerDataMap().containsKey(player.getName())) {
					plugin.getDataManager().getPlayerData(player).save();
					plugin.getDataManager().getPlayerDataMap().remove(player.getName());
				}
			});
		}
	}

	public boolean hasPlayerData(UUID uuid) {
		return new File(plugin.getDataFolder() + File.separator + "PlayerData", uuid + ".yml").exists();
	}

	public File getPlayerDataFile(UUID uuid) {
		File file = new File(plugin.getDataFolder() + File.separator + "PlayerData", uuid + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// A missing file is created by saving the empty configuration just loaded, so callers
		// always get a path that exists unless the save fails.
		if(!file.exists()) {
			try {
				config.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public FileConfiguration getPlayerConfig(Player player) {
		return YamlConfiguration.loadConfiguration(getPlayerDataFile(player.getUniqueId()));
	}

	public FileConfiguration loadPlayerConfig(UUID uuid) {
		return YamlConfiguration.loadConfiguration(getPlayerDataFile(uuid));
	}

}
