// A stand-in of the Bukkit API: a dropped stack lying in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private ItemStack stack;
	private final int pickupDelay = 10;

	public Item(Server server, Location location, ItemStack stack) {
		super(server, UUID.randomUUID(), location);
		this.stack = stack;
	}

	@Override
	public EntityType getType() {
		return EntityType.ITEM;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void setItemStack(ItemStack stack) {
		this.stack = stack;
	}

	public int getPickupDelay() {
		return pickupDelay;
	}
}
