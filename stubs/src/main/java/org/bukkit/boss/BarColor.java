// A stand-in of the Bukkit API: the colours of a boss bar.
package org.bukkit.boss;

public enum BarColor {
	BLUE
}
