/*
 * The players file: each player's welcome points under "UUID.<uuid>.Welcomes", kept as
 * players.yml in the plug-in's data folder.
 */
package me.calrovo;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayersFile {

	private PyroWelcomes plugin = PyroWelcomes.getPlugin(PyroWelcomes.class);

	public FileConfiguration playerCFG;

	public File playersFile;

	/**
	 * @why To create the players file when it is missing, and load it.
	 */
	public void setup() {
		if (!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdirs();
		}
		playersFile = new File(plugin.getDataFolder(), "players.yml");
		if (!playersFile.exists()) {
			try {
				playersFile.createNewFile();
				plugin.getLogger().info("players.yml has been created!");
			} catch (IOException e) {
				plugin.getLogger().severe("Could not create players.yml!");
			}
		}
		playerCFG = YamlConfiguration.loadConfiguration(playersFile);
	}

	/**
	 * @why To write the players file.
	 */
	public void savePlayers() {
		try {
			playerCFG.save(playersFile);
		} catch (IOException e) {
			plugin.getLogger().severe("Could not save players.yml!");
		}
	}
}
