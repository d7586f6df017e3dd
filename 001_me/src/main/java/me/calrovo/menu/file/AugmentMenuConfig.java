package me.calrovo.menu.file;

import me.calrovo.config.menu.MenuConfig;

// The augment menu's layout (apply_augment_menu.yml) with the slots that take the rod and the augments (0 = unset).
public class AugmentMenuConfig extends MenuConfig {

	public AugmentMenuConfig(String fileName) {
		super(fileName);
	}

	public int getRodSlot() {
		return getConfig().getInt("rod-slot");
	}

	public int getAugmentSlot() {
		return getConfig().getInt("augment-slot");
	}
}
