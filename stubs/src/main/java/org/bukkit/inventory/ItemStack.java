// A stand-in of the Bukkit API: a stack of items with its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** A new meta for this material (leather armour has its own); null for air. */
	static ItemMeta newMeta(Material type) {
		if (type != null && type.name().startsWith("LEATHER_"))
			return new org.bukkit.inventory.meta.LeatherArmorMeta();
		if (type == Material.WRITTEN_BOOK || type == Material.WRITABLE_BOOK)
			return new org.bukkit.inventory.meta.BookMeta();
		return type == null || type.isAir() ? null : new ItemMeta();
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	/** A copy of the meta, to be set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta == null ? newMeta(type) : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	public boolean containsEnchantment(org.bukkit.enchantments.Enchantment enchantment) {
		return meta != null && meta.hasEnchant(enchantment);
	}

	/** The level of the enchantment, 0 when it has none. */
	public int getEnchantmentLevel(org.bukkit.enchantments.Enchantment enchantment) {
		return meta == null ? 0 : meta.getEnchantLevel(enchantment);
	}

	/** The same type and meta, whatever the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && other.type == type && Objects.equals(getItemMeta(), other.getItemMeta());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack s && isSimilar(s) && s.amount == amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, meta);
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta.getDisplayName() : "") + "}";
	}
}
