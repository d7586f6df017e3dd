// A stand-in of the Bukkit API: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
	private final Map<String, String> permissionDefaults = new LinkedHashMap<>();

	/** Read as plain maps, since command and permission names hold dots. */
	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(Reader reader) {
		Map<String, Object> yml = new Yaml().load(reader);
		name = String.valueOf(yml.get("name"));
		version = String.valueOf(yml.get("version"));
		main = String.valueOf(yml.get("main"));
		if (yml.get("commands") instanceof Map<?, ?> cmds)
			for (Map.Entry<?, ?> e : cmds.entrySet())
				commands.put(String.valueOf(e.getKey()),
						e.getValue() instanceof Map<?, ?> c ? (Map<String, Object>) c : new LinkedHashMap<>());
		if (yml.get("permissions") instanceof Map<?, ?> perms)
			for (Map.Entry<?, ?> e : perms.entrySet())
				permissionDefaults.put(String.valueOf(e.getKey()), e.getValue() instanceof Map<?, ?> p && p.get("default") != null
						? String.valueOf(p.get("default")) : "op");
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public String getFullName() {
		return name + " v" + version;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}

	/** Each declared permission with its default: true, false, op or not op. */
	public Map<String, String> getPermissionDefaults() {
		return permissionDefaults;
	}
}
