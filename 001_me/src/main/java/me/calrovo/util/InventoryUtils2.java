package me.calrovo.util;

import me.PyroLib.Inventory.InventoryUtils;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// The same as PyroLib's InventoryUtils.hasSpace.
public class InventoryUtils2 {

	public static boolean hasSpaceFor(Inventory inventory, ItemStack item) {
		return InventoryUtils.hasSpace(inventory, item);
	}
}
