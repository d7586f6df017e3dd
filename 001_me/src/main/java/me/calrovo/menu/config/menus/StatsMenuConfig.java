/*
 * Hands out the stats menu's layout items by id, as ConfigMenuItem.
 */
package me.calrovo.menu.config.menus;

import java.util.LinkedHashMap;
import java.util.Map;

import me.PyroLib.Inventory.MenuCustomisation.InventoryItem;
import me.calrovo.config.menu.MenuConfig;
import me.calrovo.menu.config.ConfigMenuItem;

// The stats menu's layout (MenuType.STATS).
public class StatsMenuConfig extends MenuConfig {

	public StatsMenuConfig(String fileName) {
		super(fileName);
	}

	public Map<String, ConfigMenuItem> getItems() {
		Map<String, ConfigMenuItem> items = new LinkedHashMap<>();
		// The copy keeps the order of getInventoryItems. An item that is not a ConfigMenuItem
		// makes the cast throw ClassCastException.
		for (Map.Entry<String, InventoryItem> item : getInventoryItems().entrySet()) {
			items.put(item.getKey(), (ConfigMenuItem) item.getValue());
		}
		return items;
	}
}
