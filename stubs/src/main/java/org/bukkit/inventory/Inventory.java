// A stand-in of the Bukkit API: an inventory of slots, with the title it was made with.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class Inventory implements Iterable<ItemStack> {
	private final InventoryHolder holder;
	private final InventoryType type;
	private final String title;
	protected final ItemStack[] slots;
	private final List<HumanEntity> viewers = new ArrayList<>();

	public Inventory(InventoryHolder holder, int size, String title) {
		this(holder, InventoryType.CHEST, size, title);
	}

	public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.holder = holder;
		this.type = type;
		this.slots = new ItemStack[size];
		this.title = title;
	}

	/** The title (the 1.12 name of it). */
	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public InventoryType getType() {
		return type;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		ItemStack item = slots[index];
		return item == null || item.getType().isAir() || item.getAmount() <= 0 ? null : item;
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType().isAir() ? null : item;
	}

	public void clear(int index) {
		slots[index] = null;
	}

	public void clear() {
		for (int i = 0; i < slots.length; i++)
			slots[i] = null;
	}

	public ItemStack[] getContents() {
		ItemStack[] copy = new ItemStack[slots.length];
		for (int i = 0; i < slots.length; i++)
			copy[i] = getItem(i);
		return copy;
	}

	/**
	 * Stacks past this inventory's size are ignored here; Bukkit throws IllegalArgumentException
	 * for a longer array.
	 */
	public void setContents(ItemStack[] items) {
		for (int i = 0; i < slots.length; i++)
			setItem(i, i < items.length ? items[i] : null);
	}

	public ItemStack[] getStorageContents() {
		return getContents();
	}

	/** The slots stacks may be added to. */
	protected int storageSize() {
		return slots.length;
	}

	/** Adds the stacks, topping up similar ones first; what does not fit comes back by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			for (int s = 0; s < storageSize() && amount > 0; s++) {
				ItemStack there = getItem(s);
				if (there != null && there.isSimilar(item)) {
					int moved = Math.min(amount, there.getMaxStackSize() - there.getAmount());
					if (moved > 0) {
						there.setAmount(there.getAmount() + moved);
						amount -= moved;
					}
				}
			}
			for (int s = 0; s < storageSize() && amount > 0; s++)
				if (getItem(s) == null) {
					ItemStack put = item.clone();
					put.setAmount(Math.min(amount, item.getMaxStackSize()));
					amount -= put.getAmount();
					slots[s] = put;
				}
			if (amount > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/**
	 * Bukkit rejects a null material with IllegalArgumentException; this stub just returns false.
	 */
	public boolean contains(Material material) {
		for (ItemStack item : getContents())
			if (item != null && item.getType() == material)
				return true;
		return false;
	}

	public int firstEmpty() {
		for (int i = 0; i < storageSize(); i++)
			if (getItem(i) == null)
				return i;
		return -1;
	}

	/** Who has it open (the live list). */
	public List<HumanEntity> getViewers() {
		return viewers;
	}

	@Override
	public java.util.Iterator<ItemStack> iterator() {
		return java.util.Arrays.asList(getContents()).iterator();
	}
}
