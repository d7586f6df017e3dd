package me.calrovo.gui.menu;

import java.util.List;

import me.calrovo.config.menu.MenuConfig;

// The augment list's layout (augment_list_menu.yml) with the slots that show the augments.
public class AugmentListMenuConfig extends MenuConfig {

	public AugmentListMenuConfig(String fileName) {
		super(fileName);
	}

	public List<Integer> getSellSlots() {
		return getConfig().getIntegerList("sell-slots");
	}
}
