// A stand-in of the Bukkit API: a human with an inventory, a game mode and an open view.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final InventoryView ownView;
	private InventoryView view;
	/** The view whose InventoryCloseEvent is running. */
	private InventoryView closing;
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(Server server, String name, UUID uuid, Location location) {
		super(server, uuid, location);
		this.name = name;
		ownView = new InventoryView(new Inventory(this, InventoryType.CRAFTING, 5, "Crafting"), this, "Crafting");
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	/** The open view; the player's own inventory when nothing else is open. */
	public InventoryView getOpenInventory() {
		return view == null ? ownView : view;
	}

	public ItemStack getItemOnCursor() {
		return getOpenInventory().getCursor();
	}

	public void setItemOnCursor(ItemStack item) {
		getOpenInventory().setCursor(item);
	}

	public InventoryView openInventory(Inventory inventory) {
		if (view != null)
			closeInventory();
		view = new InventoryView(inventory, this, inventory.getTitle());
		inventory.getViewers().add(this);
		server.print("[" + name + " opens] " + inventory.getTitle());
		return view;
	}

	/**
	 * Closes the open view (one InventoryCloseEvent a view: a close asked for while its event runs adds none); a stack on
	 * the cursor goes back to the inventory. A view opened by a close handler stays open.
	 */
	public void closeInventory() {
		InventoryView open = view, outer = closing;
		if (open == null || open == closing)
			return;
		closing = open;
		server.getPluginManager().callEvent(new InventoryCloseEvent(open));
		closing = outer;
		if (view == open)
			view = null;
		open.getTopInventory().getViewers().remove(this);
		if (open.getCursor() != null) {
			inventory.addItem(open.getCursor());
			open.setCursor(null);
		}
	}
}
