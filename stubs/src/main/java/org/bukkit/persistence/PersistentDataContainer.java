// A stand-in of the Bukkit API: tagged values by key, kept with an item's meta or an entity.
package org.bukkit.persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
	private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

	/** True when a value of that type is stored under the key. */
	public boolean has(NamespacedKey key, PersistentDataType<?, ?> type) {
		return type.getComplexType().isInstance(values.get(key));
	}

	public boolean has(NamespacedKey key) {
		return values.containsKey(key);
	}

	/** The value of that type under the key, else null. */
	public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
		Object value = values.get(key);
		return type.getComplexType().isInstance(value) ? type.getComplexType().cast(value) : null;
	}

	public <T, Z> Z getOrDefault(NamespacedKey key, PersistentDataType<T, Z> type, Z def) {
		Z value = get(key, type);
		return value == null ? def : value;
	}

	public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
		values.put(key, type.getComplexType().cast(value));
	}

	public void remove(NamespacedKey key) {
		values.remove(key);
	}

	public Set<NamespacedKey> getKeys() {
		return Set.copyOf(values.keySet());
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	/** A copy holding the same values. */
	public PersistentDataContainer copy() {
		PersistentDataContainer copy = new PersistentDataContainer();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PersistentDataContainer c && values.equals(c.values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}
}
