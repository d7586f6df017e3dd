package me.calrovo.menu.config;

import java.util.List;

import me.PyroLib.Inventory.MenuCustomisation.InventoryItem;
import me.PyroLib.Itemstacks.ItemBuilder;

// An item of a menu layout: PyroLib's InventoryItem under the name the stats menu uses.
public class ConfigMenuItem extends InventoryItem {

	public ConfigMenuItem(String id, ItemBuilder<?> builder, List<Integer> slots, List<String> commands) {
		super(id, builder, slots, commands);
	}
}
