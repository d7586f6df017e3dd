package me.calrovo.items;

import me.calrovo.PyroFishingPro;

import org.bukkit.inventory.ItemStack;

// Icons shared by several menus.
public class MenuIcons {

	// The arrow that leads back to the main menu.
	public static ItemStack getBackArrow() {
		PyroFishingPro plugin = PyroFishingPro.getInstance();
		return plugin.createItem("ARROW", 1, plugin.getMessage("GUI.Shop.Back.Name"), plugin.getMessageList("GUI.Shop.Back.Lore"), false);
	}
}
