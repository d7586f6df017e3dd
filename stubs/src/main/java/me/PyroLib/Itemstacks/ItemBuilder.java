// A small replacement of PyroLib: the base of the item builders; each setter edits the wrapped stack in place and returns the builder.
package me.PyroLib.Itemstacks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import me.PyroLib.String.StringFormatter;

public abstract class ItemBuilder<B extends ItemBuilder<B>> {
	/** The enchantment that gives the glint of setGlowing, hidden by HIDE_ENCHANTS. */
	private static final Enchantment GLOW = Enchantment.DURABILITY;
	protected final ItemStack item;

	protected ItemBuilder(ItemStack item) {
		this.item = item;
	}

	@SuppressWarnings("unchecked")
	private B edit(Consumer<ItemMeta> change) {
		ItemMeta meta = item.getItemMeta();
		change.accept(meta);
		item.setItemMeta(meta);
		return (B) this;
	}

	/** The name, with its '&' colour codes turned into real ones. */
	public B setName(String name) {
		return edit(m -> m.setDisplayName(StringFormatter.format(name)));
	}

	public B setLore(List<String> lore) {
		List<String> lines = new ArrayList<>();
		for (String line : lore)
			lines.add(StringFormatter.format(line));
		return edit(m -> m.setLore(lines));
	}

	public B addLoreLine(String line) {
		return edit(m -> {
			List<String> lore = m.hasLore() ? m.getLore() : new ArrayList<>();
			lore.add(StringFormatter.format(line));
			m.setLore(lore);
		});
	}

	public B removeLastLoreLine() {
		return edit(m -> {
			if (m.hasLore()) {
				List<String> lore = m.getLore();
				lore.remove(lore.size() - 1);
				m.setLore(lore);
			}
		});
	}

	public B setGlowing(boolean glowing) {
		return edit(m -> {
			if (glowing) {
				m.addEnchant(GLOW, 1, true);
				m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			} else
				m.removeEnchant(GLOW);
		});
	}

	public B setCustomModelData(int data) {
		return edit(m -> m.setCustomModelData(data));
	}

	/** Sets a tag of the persistent data container. */
	public <Z> B addContainer(NamespacedKey key, PersistentDataType<?, Z> type, Z value) {
		return edit(m -> m.getPersistentDataContainer().set(key, type, value));
	}

	public B removeContainer(NamespacedKey key, PersistentDataType<?, ?> type) {
		return edit(m -> m.getPersistentDataContainer().remove(key));
	}

	public B addItemFlags(ItemFlag... flags) {
		return edit(m -> m.addItemFlags(flags));
	}

	@SuppressWarnings("unchecked")
	public B setAmount(int amount) {
		item.setAmount(amount);
		return (B) this;
	}

	/** A copy of the current meta. */
	public ItemMeta getMeta() {
		return item.getItemMeta();
	}

	/** The stack itself (not a copy). */
	public ItemStack build() {
		return item;
	}
}
