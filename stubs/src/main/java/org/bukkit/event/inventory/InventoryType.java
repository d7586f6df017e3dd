// A stand-in of the Bukkit API: kinds of inventory, and kinds of slot.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), PLAYER(41), CRAFTING(5), GRINDSTONE(3), ANVIL(3), WORKBENCH(10), FURNACE(3), HOPPER(5), DISPENSER(9);

	public enum SlotType {
		RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL
	}

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
