// A small replacement of PlaceholderAPI: a plug-in's set of placeholders %identifier_name%, answered once registered.
package me.clip.placeholderapi.expansion;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import me.clip.placeholderapi.PlaceholderAPI;

public abstract class PlaceholderExpansion {
	public abstract String getIdentifier();

	public abstract String getAuthor();

	public abstract String getVersion();

	public boolean persist() {
		return false;
	}

	public boolean canRegister() {
		return true;
	}

	/** Registers it when it can be; true when it was. */
	public boolean register() {
		return canRegister() && PlaceholderAPI.registerExpansion(this);
	}

	/** The value of one placeholder (its name after "identifier_"), or null when unknown. */
	public String onRequest(OfflinePlayer player, String params) {
		return onPlaceholderRequest(player == null ? null : player.getPlayer(), params);
	}

	@Deprecated
	public String onPlaceholderRequest(Player player, String params) {
		return null;
	}
}
