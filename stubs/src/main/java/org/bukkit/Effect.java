// A stand-in of the Bukkit API: visual effects played at a location.
package org.bukkit;

public enum Effect {
	DRAGON_BREATH
}
