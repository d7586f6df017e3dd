// A small replacement of PyroLib: tags in an entity's persistent data container.
package me.PyroLib.PersistentContainers;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.persistence.PersistentDataType;

public final class EntityContainers {
	private EntityContainers() {
	}

	public static <T, Z> void addTag(Entity e, NamespacedKey k, Z value, PersistentDataType<T, Z> t) {
		e.getPersistentDataContainer().set(k, t, value);
	}

	public static boolean hasTag(Entity e, NamespacedKey k, PersistentDataType<?, ?> t) {
		return e.getPersistentDataContainer().has(k, t);
	}

	public static <T, Z> Z getTag(Entity e, NamespacedKey k, PersistentDataType<T, Z> t) {
		return e.getPersistentDataContainer().get(k, t);
	}
}
