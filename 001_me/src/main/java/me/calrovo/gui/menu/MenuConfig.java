package me.calrovo.gui.menu;

import java.util.List;

// The augment list's layout (augment_list_menu.yml) with the slots that show the augments.
public class MenuConfig extends me.calrovo.config.menu.MenuConfig {

	public MenuConfig(String fileName) {
		super(fileName);
	}

	public List<Integer> getSellSlots() {
		return getConfig().getIntegerList("sell-slots");
	}
}
