// A stand-in of the Bukkit API: a value a plug-in attaches to an entity for the server's lifetime.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
	Object value();

	Plugin getOwningPlugin();

	default boolean asBoolean() {
		return value() instanceof Boolean b ? b : false;
	}

	default String asString() {
		return String.valueOf(value());
	}
}
