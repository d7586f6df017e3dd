package me.calrovo.util;

import me.calrovo.command.InventoryItemUtil;

import org.bukkit.inventory.Inventory;

// Tier items in an inventory: the same as InventoryItemUtil's tier methods.
public class ItemUtil {

	public static boolean hasItems(Inventory inventory, int amount, String tier) {
		return InventoryItemUtil.hasTierItems(inventory, amount, tier);
	}

	public static void removeItems(Inventory inventory, int amount, String tier) {
		InventoryItemUtil.removeTierItems(inventory, amount, tier);
	}
}
