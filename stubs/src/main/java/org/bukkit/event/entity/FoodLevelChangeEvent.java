// A stand-in of the Bukkit API: fired when a human's food level changes, as when it eats; a listener may set the new level.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class FoodLevelChangeEvent extends EntityEvent {
	private static final HandlerList handlers = new HandlerList();
	private final ItemStack item;
	private int level;

	public FoodLevelChangeEvent(HumanEntity what, int level, ItemStack item) {
		super(what);
		this.level = level;
		this.item = item;
	}

	@Override
	public HumanEntity getEntity() {
		return (HumanEntity) entity;
	}

	/** The item eaten, or null. */
	public ItemStack getItem() {
		return item;
	}

	public int getFoodLevel() {
		return level;
	}

	public void setFoodLevel(int level) {
		this.level = level;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
