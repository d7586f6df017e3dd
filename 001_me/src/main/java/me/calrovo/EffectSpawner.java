package me.calrovo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

import me.PyroLib.Inventory.InventoryUtils;
import me.calrovo.fish2.Fish;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// Gives a player one extra custom fish: an augment's bonus catch, or the drop of a killed fish mob.
public class EffectSpawner {

	private final PyroFishingPro plugin = PyroFishingPro.getInstance();

	// caught: a bonus catch (CaughtFish) rather than a kill (KillFish, %fishtype% = killedName);
	// announce: tell the player; the fish goes to the inventory, or drops at loc when it is full.
	public void spawn(Player p, boolean caught, String killedName, boolean announce, Location loc) {
		Fish fish = randomFish();
		if (fish == null) {
			return;
		}
		fish.recordCatch();
		if (fish.getFirstCaught().isEmpty()) {
			fish.setFirstCaught(p.getName());
		}
		if (!fish.isDisableGivingItem()) {
			ItemStack item = fish.getItem();
			if (InventoryUtils.hasSpace(p.getInventory(), item)) {
				p.getInventory().addItem(item);
			} else {
				loc.getWorld().dropItemNaturally(loc, item);
			}
		}
		fish.runCatchCommands(p);
		if (announce) {
			p.sendMessage(plugin.getMessage(caught ? "CaughtFish" : "KillFish").replaceAll("%fishname%", fish.getName())
					.replaceAll("%fishtype%", killedName == null ? "" : killedName));
		}
	}

	// The same tier bands as the special fish: Bronze 42%, Silver 23%, Gold 20%, Diamond 10%, Platinum 5%.
	private Fish randomFish() {
		TreeMap<Integer, String> tiers = new TreeMap<>();
		tiers.put(42, "Bronze");
		tiers.put(65, "Silver");
		tiers.put(85, "Gold");
		tiers.put(95, "Diamond");
		tiers.put(100, "Platinum");
		String tier = tiers.ceilingEntry(ThreadLocalRandom.current().nextInt(100) + 1).getValue();
		HashMap<Integer, Fish> fish = plugin.getDataManager().getFishByTier().get(tier);
		if (fish == null || fish.isEmpty()) {
			return null;
		}
		List<Fish> enabled = new ArrayList<>();
		for (Fish f : fish.values()) {
			if (f.isEnabled()) {
				enabled.add(f);
			}
		}
		return enabled.isEmpty() ? null : enabled.get(ThreadLocalRandom.current().nextInt(enabled.size()));
	}
}
