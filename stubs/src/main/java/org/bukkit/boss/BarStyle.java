// A stand-in of the Bukkit API: the styles of a boss bar.
package org.bukkit.boss;

public enum BarStyle {
	SOLID
}
