// A small replacement of PyroLib: players looked up by UUID.
package me.PyroLib.Players;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public final class PlayerList {
	private PlayerList() {
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return Bukkit.getOfflinePlayer(id);
	}
}
