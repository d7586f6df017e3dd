package me.calrovo.menu.config;

import me.calrovo.config.menu.MenuConfig;

// The fish shop's layout (shop.yml); every slot no item uses takes fish to sell.
public class ShopMenuConfig extends MenuConfig {

	public ShopMenuConfig(String fileName) {
		super(fileName);
	}
}
