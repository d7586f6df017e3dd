// A stand-in of the Bukkit API: enchantments, by their old names, with their keys.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY", "unbreaking");
	public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", "infinity");
	public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS", "looting");

	private final String name;
	private NamespacedKey key;

	protected Enchantment(String name) {
		this.name = name;
	}

	protected Enchantment(String name, String key) {
		this(name);
		this.key = NamespacedKey.minecraft(key);
	}

	/** The enchantment of that key, else null. */
	public static Enchantment getByKey(NamespacedKey key) {
		for (Enchantment e : new Enchantment[] { DURABILITY, ARROW_INFINITE, LOOT_BONUS_MOBS })
			if (key.equals(e.key))
				return e;
		return null;
	}

	public NamespacedKey getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Enchantment[" + name + "]";
	}
}
