// A stand-in of the Bukkit API: a value a plug-in attaches to an entity for the server's lifetime.
package org.bukkit.metadata;

public interface MetadataValue {
	Object value();
}
