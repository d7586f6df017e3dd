// A stand-in of the Bukkit API: a configuration that is read from and written to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private ConfigurationSection defaults;

	public FileConfigurationOptions options() {
		return options;
	}

	@Override
	public ConfigurationSection getDefaults() {
		return defaults;
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents);

	public void save(File file) throws IOException {
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	public void save(String file) throws IOException {
		save(new File(file));
	}

	/**
	 * Bukkit's load also declares InvalidConfigurationException. Here bad YAML comes out of
	 * loadFromString as SnakeYAML's unchecked exception.
	 */
	public void load(File file) throws IOException {
		if (!file.exists())
			throw new FileNotFoundException(file.getPath());
		map.clear();
		loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}
}
