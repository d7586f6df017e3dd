// A small replacement of PyroLib: colour codes, title case and placeholders in text.
package me.PyroLib.String;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import me.clip.placeholderapi.PlaceholderAPI;

public final class StringFormatter {
	private StringFormatter() {
	}

	/** The text with its '&' colour codes turned into real ones; null stays null. */
	public static String format(String s) {
		return s == null ? null : ChatColor.translateAlternateColorCodes('&', s);
	}

	/** Every space-separated word with its first letter in upper case: "random catch" gives "Random Catch". */
	public static String captalise(String s) {
		StringBuilder out = new StringBuilder(s.length());
		boolean start = true;
		for (char c : s.toCharArray()) {
			out.append(start ? Character.toUpperCase(c) : c);
			start = c == ' ';
		}
		return out.toString();
	}

	/** A constant's name in title case: HOT_SPOT gives "Hot Spot". */
	public static String captalise(Object o) {
		return captalise(o.toString().toLowerCase().replace('_', ' '));
	}

	/** Fills the placeholders of the stack's name and lore for the player (when PlaceholderAPI runs) and formats them, in place. */
	public static void formatPlaceholders(Player p, ItemStack item) {
		if (item == null || !item.hasItemMeta())
			return;
		ItemMeta meta = item.getItemMeta();
		if (meta.hasDisplayName())
			meta.setDisplayName(fill(p, meta.getDisplayName()));
		if (meta.hasLore()) {
			List<String> lore = new ArrayList<>();
			for (String line : meta.getLore())
				lore.add(fill(p, line));
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
	}

	private static String fill(Player p, String s) {
		if (Bukkit.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
			s = PlaceholderAPI.setPlaceholders(p, s);
		return format(s);
	}
}
