// A stand-in of the Bukkit API: a plug-in as the server sees it.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();

	File getDataFolder();

	PluginDescriptionFile getDescription();

	FileConfiguration getConfig();

	InputStream getResource(String filename);

	void saveConfig();

	void saveDefaultConfig();

	void reloadConfig();

	Server getServer();

	Logger getLogger();

	boolean isEnabled();

	void onEnable();

	void onDisable();
}
