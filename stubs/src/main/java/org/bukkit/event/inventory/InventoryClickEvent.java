// A stand-in of the Bukkit API: fired when a player clicks a slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this stub has no InventoryAction or hotbar button.
 */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final SlotType slotType;
	private final int rawSlot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, SlotType type, int rawSlot, ClickType click) {
		super(view);
		this.slotType = type;
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return transaction.getPlayer();
	}

	public ItemStack getCurrentItem() {
		return slotType == SlotType.OUTSIDE ? null : transaction.getItem(rawSlot);
	}

	/**
	 * On an outside slot the item is lost here, where Bukkit keeps it as the current item.
	 */
	public void setCurrentItem(ItemStack item) {
		transaction.setItem(rawSlot, item);
	}

	public ItemStack getCursor() {
		return transaction.getCursor();
	}

	public Inventory getClickedInventory() {
		return transaction.getInventory(rawSlot);
	}

	public int getSlot() {
		return transaction.convertSlot(rawSlot);
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public SlotType getSlotType() {
		return slotType;
	}

	public ClickType getClick() {
		return click;
	}

	public boolean isLeftClick() {
		return click.isLeftClick();
	}

	public boolean isRightClick() {
		return click.isRightClick();
	}

	public boolean isShiftClick() {
		return click.isShiftClick();
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
