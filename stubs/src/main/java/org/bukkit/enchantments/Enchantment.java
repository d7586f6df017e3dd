// A stand-in of the Bukkit API: enchantments, by their old names.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

	private final String name;

	protected Enchantment(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Enchantment[" + name + "]";
	}
}
