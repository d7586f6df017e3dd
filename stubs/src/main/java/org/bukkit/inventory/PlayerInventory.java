// A stand-in of the Bukkit API: a player's own inventory: 36 storage slots (0-8 the hotbar), armour 36-39, off hand 40.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * The held slot is never checked here, so getItemInMainHand reads whatever slot was last set;
 * Bukkit's setHeldItemSlot throws IllegalArgumentException for a slot outside 0 to 8.
 */
public class PlayerInventory extends Inventory {
	private final HumanEntity owner;
	private int heldSlot;

	public PlayerInventory(HumanEntity owner) {
		super(null, InventoryType.PLAYER, 41, "Inventory");
		this.owner = owner;
	}

	@Override
	public HumanEntity getHolder() {
		return owner;
	}

	@Override
	protected int storageSize() {
		return 36;
	}

	@Override
	public ItemStack[] getStorageContents() {
		return java.util.Arrays.copyOf(getContents(), 36);
	}

	private ItemStack orAir(int slot) {
		ItemStack item = getItem(slot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	/** The main hand's stack; air when empty. */
	public ItemStack getItemInMainHand() {
		return orAir(heldSlot);
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(heldSlot, item);
	}

	public ItemStack getItemInOffHand() {
		return orAir(40);
	}

	public void setItemInOffHand(ItemStack item) {
		setItem(40, item);
	}

	public ItemStack getBoots() {
		return getItem(36);
	}

	public ItemStack getLeggings() {
		return getItem(37);
	}

	public ItemStack getChestplate() {
		return getItem(38);
	}

	public ItemStack getHelmet() {
		return getItem(39);
	}

	public void setBoots(ItemStack item) {
		setItem(36, item);
	}

	public void setLeggings(ItemStack item) {
		setItem(37, item);
	}

	public void setChestplate(ItemStack item) {
		setItem(38, item);
	}

	public void setHelmet(ItemStack item) {
		setItem(39, item);
	}

	public ItemStack[] getArmorContents() {
		return new ItemStack[] { getBoots(), getLeggings(), getChestplate(), getHelmet() };
	}
}
