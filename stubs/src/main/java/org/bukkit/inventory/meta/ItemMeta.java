// A stand-in of the Bukkit API: an item's name, lore, model data, enchantments, flags and persistent data.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataHolder;

public class ItemMeta implements Cloneable, PersistentDataHolder {
	private String displayName;
	private List<String> lore;
	private Integer customModelData;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private PersistentDataContainer data = new PersistentDataContainer();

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

	/**
	 * The level is stored without looking at ignoreLevelRestriction. Bukkit refuses a level
	 * outside the enchantment's start and maximum levels unless that flag is true, and then
	 * returns false.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return !Objects.equals(enchants.put(enchantment, level), level);
	}

	public boolean hasEnchant(Enchantment enchantment) {
		return enchants.containsKey(enchantment);
	}

	public boolean removeEnchant(Enchantment enchantment) {
		return enchants.remove(enchantment) != null;
	}

	public int getEnchantLevel(Enchantment enchantment) {
		return enchants.getOrDefault(enchantment, 0);
	}

	/** A copy of the enchantments with their levels. */
	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	@Override
	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(List.of(itemFlags));
	}

	public boolean hasItemFlag(ItemFlag flag) {
		return flags.contains(flag);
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
			copy.enchants = new LinkedHashMap<>(enchants);
			copy.flags = EnumSet.copyOf(flags);
			copy.data = data.copy();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta m && Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
				&& Objects.equals(customModelData, m.customModelData) && enchants.equals(m.enchants) && flags.equals(m.flags)
				&& data.equals(m.data);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, customModelData, enchants, flags, data);
	}
}
