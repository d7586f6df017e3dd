package me.calrovo.util;

import me.calrovo.PyroFishingPro;
import me.calrovo.totem.Totem;

import org.bukkit.Location;
import org.bukkit.entity.Player;

// The totem gate for the augment and crab effects.
public class AugmentUtils {

	// The player's own totem is active and the player stands within its range (or the range is global).
	public static boolean canUseTotemPassives(Player p) {
		Totem totem = Totem.getByOwner(p);
		if (totem == null || !totem.isActive()) {
			return false;
		}
		if (PyroFishingPro.getInstance().getSettings().isGlobalTotemRange()) {
			return true;
		}
		Location at = totem.getLocation();
		return at.getWorld() != null && at.getWorld().equals(p.getWorld()) && at.distance(p.getLocation()) <= totem.getRange();
	}
}
