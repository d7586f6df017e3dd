package me.calrovo.util;

import org.bukkit.entity.Player;

public class PlayerUtil {

	// Sends the player's inventory to the client again.
	public static void refresh(Player p) {
		p.updateInventory();
	}
}
