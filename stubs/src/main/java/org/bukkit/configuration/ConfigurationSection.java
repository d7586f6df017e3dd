// A stand-in of the Bukkit API: a section of a configuration, values by dotted path, falling back to the root's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final ConfigurationSection root;
	private final String path;

	protected ConfigurationSection() {
		this.root = this;
		this.path = "";
	}

	protected ConfigurationSection(ConfigurationSection parent, String key) {
		this.root = parent.root;
		this.path = parent.path.isEmpty() ? key : parent.path + "." + key;
	}

	public String getCurrentPath() {
		return path;
	}

	public String getName() {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public ConfigurationSection getRoot() {
		return root;
	}

	/** The root's defaults, or null. */
	public ConfigurationSection getDefaults() {
		return root == this ? null : root.getDefaults();
	}

	private Object getDefault(String p) {
		ConfigurationSection defaults = root.getDefaults();
		if (defaults == null)
			return null;
		return defaults.get(path.isEmpty() ? p : path + "." + p);
	}

	private boolean copyDefaults() {
		return root instanceof FileConfiguration f && f.options().copyDefaults();
	}

	public Object get(String p) {
		return get(p, getDefault(p));
	}

	public Object get(String p, Object def) {
		if (p.isEmpty())
			return this;
		ConfigurationSection section = this;
		String[] keys = p.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.map.get(keys[i]);
			if (!(next instanceof ConfigurationSection s))
				return def;
			section = s;
		}
		Object value = section.map.get(keys[keys.length - 1]);
		return value == null ? def : value;
	}

	public void set(String p, Object value) {
		ConfigurationSection section = this;
		String[] keys = p.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.map.get(keys[i]);
			if (!(next instanceof ConfigurationSection)) {
				if (value == null)
					return;
				next = new ConfigurationSection(section, keys[i]);
				section.map.put(keys[i], next);
			}
			section = (ConfigurationSection) next;
		}
		String key = keys[keys.length - 1];
		if (value == null)
			section.map.remove(key);
		else if (value instanceof Map<?, ?> m)
			section.createSection(key, m);
		else
			section.map.put(key, value);
	}

	public ConfigurationSection createSection(String p) {
		set(p, new LinkedHashMap<>());
		return getConfigurationSection(p);
	}

	public ConfigurationSection createSection(String p, Map<?, ?> values) {
		if (p.contains(".")) {
			set(p, values);
			return getConfigurationSection(p);
		}
		ConfigurationSection section = new ConfigurationSection(this, p);
		map.put(p, section);
		for (Map.Entry<?, ?> e : values.entrySet())
			section.set(String.valueOf(e.getKey()), e.getValue());
		return section;
	}

	public void addDefault(String p, Object value) {
		ConfigurationSection defaults = root.getDefaults();
		if (defaults == null && root instanceof FileConfiguration f) {
			defaults = new ConfigurationSection();
			f.setDefaults(defaults);
		}
		defaults.set(path.isEmpty() ? p : path + "." + p, value);
	}

	public boolean contains(String p) {
		return get(p) != null;
	}

	public boolean isSet(String p) {
		return get(p, null) != null;
	}

	public boolean isConfigurationSection(String p) {
		return get(p) instanceof ConfigurationSection;
	}

	public boolean isString(String p) {
		return get(p) instanceof String;
	}

	public boolean isInt(String p) {
		return get(p) instanceof Integer;
	}

	public boolean isList(String p) {
		return get(p) instanceof List;
	}

	public ConfigurationSection getConfigurationSection(String p) {
		Object value = get(p, null);
		if (value instanceof ConfigurationSection s)
			return s;
		Object def = getDefault(p);
		return def instanceof ConfigurationSection ? createSection(p) : null;
	}

	public String getString(String p) {
		Object value = get(p);
		return value == null ? null : value.toString();
	}

	public String getString(String p, String def) {
		Object value = get(p, def);
		return value == null ? null : value.toString();
	}

	public int getInt(String p) {
		return getInt(p, 0);
	}

	/**
	 * Unlike Bukkit, where this def comes ahead of the root's defaults, this stub reads get(p), so
	 * a default set on the root wins over the def given. getLong, getDouble and getBoolean do the
	 * same.
	 */
	public int getInt(String p, int def) {
		return get(p) instanceof Number n ? n.intValue() : def;
	}

	public long getLong(String p) {
		return getLong(p, 0);
	}

	public long getLong(String p, long def) {
		return get(p) instanceof Number n ? n.longValue() : def;
	}

	public double getDouble(String p) {
		return getDouble(p, 0);
	}

	public double getDouble(String p, double def) {
		return get(p) instanceof Number n ? n.doubleValue() : def;
	}

	public boolean getBoolean(String p) {
		return getBoolean(p, false);
	}

	public boolean getBoolean(String p, boolean def) {
		return get(p) instanceof Boolean b ? b : def;
	}

	/** A location, as Bukkit saves one: a section with world, x, y and z; else null. */
	public Location getLocation(String p) {
		Object value = get(p);
		if (value instanceof Location l)
			return l;
		if (!(value instanceof ConfigurationSection s) || !s.contains("world"))
			return null;
		// Yaw and pitch are not read here. The Location gets x, y and z only, where Bukkit's saved
		// Location keeps yaw and pitch too.
		return new Location(Bukkit.getWorld(s.getString("world")), s.getDouble("x"), s.getDouble("y"), s.getDouble("z"));
	}

	public List<?> getList(String p) {
		return get(p) instanceof List<?> l ? l : null;
	}

	public List<String> getStringList(String p) {
		ArrayList<String> result = new ArrayList<>();
		if (get(p) instanceof List<?> l)
			for (Object o : l)
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character)
					result.add(o.toString());
		return result;
	}

	public List<Integer> getIntegerList(String p) {
		List<Integer> result = new ArrayList<>();
		// Every entry is read through its text here, so 2.5 or a character is left out, where
		// Bukkit gives 2 or the character's code.
		for (String s : getStringList(p))
			try {
				result.add(Integer.valueOf(s));
			} catch (NumberFormatException e) {
				// not a number: left out, as Bukkit does
			}
		return result;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection s)
				for (String k : s.getKeys(true))
					keys.add(e.getKey() + "." + k);
		}
		if (copyDefaults() && getDefault("") instanceof ConfigurationSection d && d != this)
			keys.addAll(d.getKeys(deep));
		return keys;
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> values = new LinkedHashMap<>();
		for (String k : getKeys(deep))
			values.put(k, get(k));
		return values;
	}

	/** Plain nested maps of this section's values, with the defaults when they are copied. */
	public Map<String, Object> toMap() {
		Map<String, Object> result = new LinkedHashMap<>();
		for (String k : getKeys(false)) {
			Object value = get(k);
			result.put(k, value instanceof ConfigurationSection s ? s.toMap() : value);
		}
		return result;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + path + "']";
	}
}
