// A stand-in of the Bukkit API: entity types.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, SKELETON, ZOMBIE, UNKNOWN
}
