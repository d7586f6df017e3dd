// A stand-in of the Bukkit API: entity types.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, SKELETON, ZOMBIE, CREEPER, SILVERFISH, DOLPHIN, SQUID, COD, SALMON, PUFFERFISH, TROPICAL_FISH, ITEM, FISHING_HOOK, FIREWORK, UNKNOWN
}
