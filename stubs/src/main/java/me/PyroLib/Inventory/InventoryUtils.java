// A small replacement of PyroLib: room in, counting and taking items from an inventory's storage slots.
package me.PyroLib.Inventory;

import java.util.Objects;
import java.util.function.Predicate;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

import me.PyroLib.PersistentContainers.ItemContainers;

public final class InventoryUtils {
	private InventoryUtils() {
	}

	/** Whether the whole stack fits: into empty slots and on top of similar stacks. */
	public static boolean hasSpace(Inventory inv, ItemStack item) {
		int room = 0;
		for (ItemStack there : inv.getStorageContents())
			if (there == null)
				room += item.getMaxStackSize();
			else if (there.isSimilar(item))
				room += Math.max(0, item.getMaxStackSize() - there.getAmount());
		return room >= item.getAmount();
	}

	public static boolean hasEmptySlot(Inventory inv) {
		for (ItemStack there : inv.getStorageContents())
			if (there == null)
				return true;
		return false;
	}

	public static boolean containsItem(Inventory inv, ItemStack like, int amount) {
		return count(inv, like::isSimilar) >= amount;
	}

	public static <Z> boolean containsItemNBT(Inventory inv, NamespacedKey k, PersistentDataType<?, Z> t, Z value, int amount) {
		return count(inv, tagged(k, t, value)) >= amount;
	}

	public static void removeItem(Inventory inv, ItemStack like, int amount) {
		remove(inv, like::isSimilar, amount);
	}

	public static <Z> void removeItemNBT(Inventory inv, NamespacedKey k, PersistentDataType<?, Z> t, Z value, int amount) {
		remove(inv, tagged(k, t, value), amount);
	}

	private static <Z> Predicate<ItemStack> tagged(NamespacedKey k, PersistentDataType<?, Z> t, Z value) {
		return item -> Objects.equals(ItemContainers.getTag(item, k, t), value);
	}

	private static int count(Inventory inv, Predicate<ItemStack> matches) {
		int n = 0;
		for (ItemStack there : inv.getStorageContents())
			if (there != null && matches.test(there))
				n += there.getAmount();
		return n;
	}

	private static void remove(Inventory inv, Predicate<ItemStack> matches, int amount) {
		ItemStack[] contents = inv.getStorageContents();
		for (int i = 0; i < contents.length && amount > 0; i++)
			if (contents[i] != null && matches.test(contents[i])) {
				int taken = Math.min(amount, contents[i].getAmount());
				amount -= taken;
				if (taken == contents[i].getAmount())
					inv.clear(i);
				else
					contents[i].setAmount(contents[i].getAmount() - taken);
			}
	}
}
