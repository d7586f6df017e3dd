package me.calrovo;

import me.PyroLib.String.StringFormatter;
import me.calrovo.fish2.Fish;
import me.calrovo.fishing.CatchListener;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// Gives a player one extra custom fish, picked as a catch picks it: an augment's bonus catch, or the drop of a killed fish mob.
public class EffectSpawner {

	private final PyroFishingPro plugin = PyroFishingPro.getInstance();

	// caught: a bonus catch, counted and handed on as a catch is; else a kill (KillFish, %fishtype% = killedName),
	// announced when announce is set. The fish is picked for loc and goes to the inventory, or drops when it is full.
	public void spawn(Player p, boolean caught, String killedName, boolean announce, Location loc) {
		Fish fish = CatchListener.pickFish(p, loc);
		if (fish == null) {
			return;
		}
		if (caught) {
			ItemStack item = CatchListener.land(p, fish, 1, null);
			CatchListener.fire(p, fish, item, true, 0, loc.getBlock().getBiome(), 0);
			return;
		}
		fish.recordCatch();
		if (fish.getFirstCaught().isEmpty()) {
			fish.setFirstCaught(p.getName());
		}
		if (!fish.isDisableGivingItem()) {
			CatchListener.give(p, fish.getItem());
		}
		fish.runCatchCommands(p);
		if (announce) {
			p.sendMessage(StringFormatter.format(plugin.getMessage("KillFish").replace("%fishname%", fish.getName())
					.replace("%fishtype%", killedName == null ? "" : killedName)));
		}
	}
}
