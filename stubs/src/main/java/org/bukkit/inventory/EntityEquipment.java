// A stand-in of the Bukkit API: the armour a mob wears.
package org.bukkit.inventory;

/**
 * Unlike Bukkit's, no held items or drop chances here.
 */
public class EntityEquipment {
	private ItemStack helmet, chestplate, leggings, boots;

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack item) {
		boots = item;
	}

	public ItemStack[] getArmorContents() {
		return new ItemStack[] { boots, leggings, chestplate, helmet };
	}
}
