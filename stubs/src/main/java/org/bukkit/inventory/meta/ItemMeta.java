// A stand-in of the Bukkit API: an item's name, lore and model data.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Integer customModelData;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	/** A copy of the lore, or null when there is none. */
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
	}

	public boolean hasCustomModelData() {
		return customModelData != null;
	}

	public int getCustomModelData() {
		return customModelData == null ? 0 : customModelData;
	}

	public void setCustomModelData(Integer data) {
		customModelData = data;
	}

	/** True when nothing is set, as on a plain item. */
	public boolean isEmpty() {
		return equals(new ItemMeta());
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.lore = lore == null ? null : new ArrayList<>(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta m && Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
				&& Objects.equals(customModelData, m.customModelData);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, customModelData);
	}
}
