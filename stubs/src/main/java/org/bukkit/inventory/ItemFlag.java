// A stand-in of the Bukkit API: what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_ATTRIBUTES
}
