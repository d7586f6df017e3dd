// A stand-in of the Bukkit API: YAML configuration on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setIndent(2);
		return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(dump), dump);
	}

	@Override
	public String saveToString() {
		StringBuilder out = new StringBuilder();
		if (options().header() != null && options().copyHeader())
			for (String line : options().header().split("\n"))
				out.append("# ").append(line).append('\n');
		Map<String, Object> values = toMap();
		if (!values.isEmpty())
			out.append(yaml().dump(values));
		return out.toString();
	}

	@Override
	public void loadFromString(String contents) {
		Object loaded = yaml().load(contents);
		// A top level that is not a map is ignored here, where Bukkit throws
		// InvalidConfigurationException.
		if (loaded instanceof Map<?, ?> m)
			for (Map.Entry<?, ?> e : m.entrySet())
				set(String.valueOf(e.getKey()), e.getValue());
	}

	/** The file's contents; a missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists())
				config.load(file);
		} catch (IOException | RuntimeException e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		StringWriter text = new StringWriter();
		try {
			reader.transferTo(text);
		} catch (IOException e) {
			System.err.println("Cannot load configuration: " + e);
		}
		config.loadFromString(text.toString());
		return config;
	}
}
