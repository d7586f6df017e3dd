// A stand-in of the Bukkit API: the base of a plug-in's main class, with its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor, TabCompleter {
	private static final Map<Class<?>, JavaPlugin> LOADED = new LinkedHashMap<>();
	private static Server nextServer;
	private static PluginDescriptionFile nextDescription;
	private static File nextDataFolder;

	private final Server server;
	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final Logger logger;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private FileConfiguration config;
	private boolean enabled;

	/** What the next plug-in created is given, as the server's class loader does. */
	public static void prepare(Server server, PluginDescriptionFile description, File dataFolder) {
		nextServer = server;
		nextDescription = description;
		nextDataFolder = dataFolder;
	}

	protected JavaPlugin() {
		server = nextServer;
		description = nextDescription;
		dataFolder = nextDataFolder;
		LOADED.put(getClass(), this);
		logger = Logger.getLogger(description.getName() + "@" + System.identityHashCode(this));
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				String level = r.getLevel() == Level.INFO ? "" : " " + r.getLevel().getName();
				server.print("[" + description.getName() + level + "] " + r.getMessage());
				if (r.getThrown() != null)
					r.getThrown().printStackTrace();
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		server.getPluginManager().addPlugin(this);
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(e.getKey(), this);
			Map<String, Object> c = e.getValue();
			command.setUsage(c.containsKey("usage") ? String.valueOf(c.get("usage")) : "");
			if (c.get("permission") != null)
				command.setPermission(String.valueOf(c.get("permission")));
			if (c.get("permission-message") != null)
				command.setPermissionMessage(String.valueOf(c.get("permission-message")));
			commands.put(e.getKey().toLowerCase(), command);
			server.registerCommand(e.getKey(), command);
			if (c.get("aliases") instanceof List<?> aliases)
				for (Object alias : aliases)
					server.registerCommand(String.valueOf(alias), command);
		}
	}

	/**
	 * An unloaded class gives null here, where Bukkit throws instead of returning null.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return (T) LOADED.get(type);
	}

	/**
	 * Returns the first loaded plugin that shares the class's loader, or null. When every plugin
	 * shares one loader, that is whichever plugin was loaded first. Bukkit throws for a class that
	 * no plugin's own loader loaded.
	 */
	public static JavaPlugin getProvidingPlugin(Class<?> type) {
		for (JavaPlugin p : LOADED.values())
			if (p.getClass().getClassLoader() == type.getClassLoader())
				return p;
		return null;
	}

	@Override
	public String getName() {
		return description.getName();
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/** Where the plug-in's classes were loaded from: its jar, or the build's classes folder. */
	protected File getFile() {
		try {
			return new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/** Reads config.yml from the data folder, with the bundled config.yml as its defaults. */
	@Override
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null)
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
	}

	@Override
	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + new File(dataFolder, "config.yml"), e);
		}
	}

	@Override
	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists())
			saveResource("config.yml", false);
	}

	/** Copies a bundled resource into the data folder. */
	public void saveResource(String path, boolean replace) {
		File target = new File(dataFolder, path);
		try (InputStream in = getResource(path)) {
			if (in == null)
				throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
			// An existing file is left as it is and nothing is logged, where Bukkit logs a warning
			// that the file already exists.
			if (target.exists() && !replace)
				return;
			target.getParentFile().mkdirs();
			Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + target, e);
		}
	}

	@Override
	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	/**
	 * Only the names declared in plugin.yml are matched, not aliases. Bukkit looks the command up
	 * through the server, so an alias or the plugin-prefixed name also finds it there.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		return null;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public String toString() {
		return description.getFullName();
	}
}
