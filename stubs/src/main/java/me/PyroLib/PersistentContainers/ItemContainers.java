// A small replacement of PyroLib: tags in an item stack's persistent data container, changed in place.
package me.PyroLib.PersistentContainers;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public final class ItemContainers {
	private ItemContainers() {
	}

	/** False for null, air or a stack without meta. */
	public static boolean hasTag(ItemStack i, NamespacedKey k, PersistentDataType<?, ?> t) {
		return i != null && !i.getType().isAir() && i.hasItemMeta() && i.getItemMeta().getPersistentDataContainer().has(k, t);
	}

	/** The tag's value, or null when it is absent. */
	public static <T, Z> Z getTag(ItemStack i, NamespacedKey k, PersistentDataType<T, Z> t) {
		ItemMeta meta = i == null ? null : i.getItemMeta();
		return meta == null ? null : meta.getPersistentDataContainer().get(k, t);
	}

	public static <T, Z> void addTag(ItemStack i, NamespacedKey k, Z value, PersistentDataType<T, Z> t) {
		ItemMeta meta = i.getItemMeta();
		meta.getPersistentDataContainer().set(k, t, value);
		i.setItemMeta(meta);
	}

	public static void removeTag(ItemStack i, NamespacedKey k) {
		ItemMeta meta = i.getItemMeta();
		meta.getPersistentDataContainer().remove(k);
		i.setItemMeta(meta);
	}
}
