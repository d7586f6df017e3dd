// A small replacement of PyroLib: what a click on a menu slot does; true lets the click through, false cancels it.
package me.PyroLib.Inventory.Builder;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface MenuClickHandler {
	boolean onClick(Player clicker, int slot, ItemStack clickedItem, ItemStack cursor, ClickAction action);
}
