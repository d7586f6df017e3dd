// A stand-in of the Bukkit API: what a player sees while an inventory is open: the top inventory, then the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {
	private final Inventory top;
	private final HumanEntity player;
	private final String title;
	private ItemStack cursor;

	public InventoryView(Inventory top, HumanEntity player, String title) {
		this.top = top;
		this.player = player;
		this.title = title;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public PlayerInventory getBottomInventory() {
		return player.getInventory();
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public String getTitle() {
		return title;
	}

	public InventoryType getType() {
		return top.getType();
	}

	/** The stack on the cursor; one whose amount has run down to 0 is none, as in an inventory. */
	public ItemStack getCursor() {
		return cursor == null || cursor.getAmount() <= 0 ? null : cursor;
	}

	public void setCursor(ItemStack item) {
		cursor = item == null || item.getType().isAir() ? null : item;
	}

	public int countSlots() {
		return top.getSize() + 36;
	}

	/** The inventory a raw slot lies in, or null outside the view. */
	public Inventory getInventory(int rawSlot) {
		if (rawSlot < 0 || rawSlot >= countSlots())
			return null;
		return rawSlot < top.getSize() ? top : getBottomInventory();
	}

	/** A raw slot as a slot of its own inventory: below the top come the 27 storage rows, then the hotbar. */
	public int convertSlot(int rawSlot) {
		if (rawSlot < top.getSize())
			return rawSlot;
		int k = rawSlot - top.getSize();
		return k < 27 ? k + 9 : k - 27;
	}

	public ItemStack getItem(int rawSlot) {
		Inventory inv = getInventory(rawSlot);
		return inv == null ? null : inv.getItem(convertSlot(rawSlot));
	}

	public void setItem(int rawSlot, ItemStack item) {
		Inventory inv = getInventory(rawSlot);
		if (inv != null)
			inv.setItem(convertSlot(rawSlot), item);
	}

	public void close() {
		player.closeInventory();
	}
}
