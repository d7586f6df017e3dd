/*
 * Looks up fish definitions by tier: it counts and lists the numbered entries under Fish.<tier> in
 * the fish config, tells tagged and plain vanilla fish items apart, and maps a tagged item back to
 * its Fish through the Tier and FishNumber persistent-data tags.
 */
package me.calrovo;

import java.util.ArrayList;
import java.util.List;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.fish2.Fish;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class FishRegistry {
    // Counts the consecutively numbered fish of a tier, starting at 1.
    public static int countFish(String tier) {
	// The loop stops at the first missing Name: with entries 1, 2 and 4 it exits with max at 3 and
	// returns 2, and a tier with no entry 1 returns 0.
	int max = 1;
	while (PyroFishingPro.getInstance().fishFile.config.getString("Fish." + tier + "." + max + ".Name") != null) {
	    max++;
	}
	max--;
	return max;
    }

    public static List<Integer> getFishNumbers(String tier) {
	List<Integer> fishNumbers = new ArrayList<>();
	// Collects every integer key, gaps included, and skips keys that are not numbers.
	for (String key : PyroFishingPro.getInstance().fishFile.config.getConfigurationSection("Fish." + tier)
		.getKeys(false)) {
	    try {
		fishNumbers.add(Integer.parseInt(key));
	    }
	    catch (NumberFormatException e) {}

	}
	return fishNumbers;
    }

    public static int countRegisteredFish(String tier) {
	return PyroFishingPro.getInstance().getDataManager().getFishByTier().get(tier).size();
    }

    public static List<Fish> getFishList(int amount) {
	return new ArrayList<>();
    }

    public static boolean hasTierTag(ItemStack item) {
	return ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "Tier"),
		PersistentDataType.STRING);
    }

    public static boolean isPlainFish(ItemStack item) {
	// Any item meta, such as a custom name, makes one of these four fish not plain.
	if (item.getType() == Material.COD || item.getType() == Material.SALMON
		|| item.getType() == Material.PUFFERFISH || item.getType() == Material.TROPICAL_FISH) {
	    if (item.hasItemMeta())
		return false;
	    return true;
	}
	return false;
    }

    public static Fish getFishFromItem(ItemStack item) {
	// Expects an item carrying both the Tier and FishNumber tags; hasTierTag checks the tier.
	String tier = ItemContainers.getTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "Tier"),
		PersistentDataType.STRING);
	int fishNumber = ItemContainers.getTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "FishNumber"),
		PersistentDataType.INTEGER);
	return PyroFishingPro.getInstance().getDataManager().getFishByTier().get(tier).get(fishNumber);
    }
}
