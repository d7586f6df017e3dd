package me.calrovo.config.menu;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import me.PyroLib.Inventory.MenuCustomisation.CustomisableInventory;
import me.PyroLib.Inventory.MenuCustomisation.InventoryItem;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.calrovo.PyroFishingPro;
import me.calrovo.gui.menu.AugmentListMenuConfig;
import me.calrovo.menu.config.ConfigMenuItem;
import me.calrovo.menu.config.MenuType;
import me.calrovo.menu.config.ShopMenuConfig;
import me.calrovo.menu.config.menus.StatsMenuConfig;
import me.calrovo.menu.file.AugmentMenuConfig;
import me.calrovo.util.FileUtil;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/*
 * A menu layout, read from menus/<file> in the data folder (copied from the bundled baseFiles/menus/<file>
 * when missing): items.<id>.{material, name, lore, slots, commands}, in file order. Most names and lores
 * are set by the menu's code from the messages, by item id.
 */
public class MenuConfig extends CustomisableInventory {

	private final FileConfiguration config;

	public MenuConfig(String fileName) {
		File file = new File(PyroFishingPro.getInstance().getDataFolder(), "menus/" + fileName);
		if (!file.exists()) {
			FileUtil.copyResource("baseFiles/menus/" + fileName, file);
		}
		config = YamlConfiguration.loadConfiguration(file);
	}

	// Every menu layout, by file name.
	public static Map<String, MenuConfig> loadMenus() {
		Map<String, MenuConfig> menus = new LinkedHashMap<>();
		menus.put("mainmenu.yml", new MenuConfig("mainmenu.yml"));
		menus.put("shop.yml", new ShopMenuConfig("shop.yml"));
		menus.put("apply_augment_menu.yml", new AugmentMenuConfig("apply_augment_menu.yml"));
		menus.put("augment_list_menu.yml", new AugmentListMenuConfig("augment_list_menu.yml"));
		menus.put(MenuType.STATS.getFileName(), new StatsMenuConfig(MenuType.STATS.getFileName()));
		return menus;
	}

	protected FileConfiguration getConfig() {
		return config;
	}

	// New items on every call, so what one opening changes on them does not stay for the next.
	public Map<String, InventoryItem> getInventoryItems() {
		Map<String, InventoryItem> items = new LinkedHashMap<>();
		ConfigurationSection section = config.getConfigurationSection("items");
		if (section == null) {
			return items;
		}
		for (String id : section.getKeys(false)) {
			ConfigurationSection item = section.getConfigurationSection(id);
			ItemStackBuilder builder = new ItemStackBuilder(Material.valueOf(item.getString("material")));
			if (item.contains("name")) {
				builder.setName(item.getString("name"));
			}
			if (item.contains("lore")) {
				builder.setLore(item.getStringList("lore"));
			}
			items.put(id, new ConfigMenuItem(id, builder, item.getIntegerList("slots"), item.getStringList("commands")));
		}
		return items;
	}
}
