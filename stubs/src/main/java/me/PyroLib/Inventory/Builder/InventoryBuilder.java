// A small replacement of PyroLib: a 54-slot menu whose slots carry click handlers and commands; it listens for its own clicks and close.
package me.PyroLib.Inventory.Builder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

import me.PyroLib.String.StringFormatter;

public class InventoryBuilder implements InventoryHolder {
	public static final MenuClickHandler EMPTY_HANDLER = (clicker, slot, item, cursor, action) -> false;
	/** The plug-in manager the menu listener is registered with (one a server). */
	private static PluginManager listening;

	private final Inventory inventory;
	private final Map<Integer, MenuClickHandler> handlers = new HashMap<>();
	private final Map<Integer, List<String>> commands = new HashMap<>();
	private final List<ItemStack> items = new ArrayList<>();
	private final List<Consumer<Player>> closeHandlers = new ArrayList<>();
	private boolean playerInventoryClickable = true;
	private boolean emptySlotClickable = true;

	public InventoryBuilder(Plugin plugin, String title) {
		inventory = Bukkit.createInventory(this, 54, title);
		PluginManager manager = plugin.getServer().getPluginManager();
		if (listening != manager) {
			listening = manager;
			manager.registerEvents(new MenuListener(), plugin);
		}
	}

	/** Puts the stack into the slot; a click on it runs the commands (as the clicker, %player% filled) and the handler. */
	public void addItem(int slot, ItemStack item, List<String> slotCommands, MenuClickHandler handler) {
		inventory.setItem(slot, item);
		items.add(item);
		handlers.put(slot, handler);
		commands.put(slot, slotCommands);
	}

	public void addItem(int slot, ItemStack item, MenuClickHandler handler) {
		addItem(slot, item, List.of(), handler);
	}

	/** A copy of the stack in each slot, which no click moves. */
	public void addBackground(ItemStack item, int... slots) {
		for (int slot : slots)
			addItem(slot, item.clone(), EMPTY_HANDLER);
	}

	/** What the slot holds now, or null. */
	public ItemStack getItemInSlot(int slot) {
		return inventory.getItem(slot);
	}

	/** The stacks placed by addItem and addBackground. */
	public List<ItemStack> getItems() {
		return items;
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	public void setPlayerInventoryClickable(boolean clickable) {
		playerInventoryClickable = clickable;
	}

	public void setEmptySlotClickable(boolean clickable) {
		emptySlotClickable = clickable;
	}

	public void addMenuCloseHandler(Consumer<Player> handler) {
		closeHandlers.add(handler);
	}

	public void open(Player... players) {
		for (Player p : players)
			p.openInventory(inventory);
	}

	public void openWithPlaceholders(Player p) {
		for (ItemStack item : items)
			StringFormatter.formatPlaceholders(p, item);
		open(p);
	}

	/** Closes the menu for everyone viewing it. */
	public void close() {
		for (HumanEntity viewer : new ArrayList<>(inventory.getViewers()))
			viewer.closeInventory();
	}

	public static class MenuListener implements Listener {
		@EventHandler
		public void onClick(InventoryClickEvent e) {
			if (!(e.getInventory().getHolder() instanceof InventoryBuilder menu) || e.getClickedInventory() == null)
				return;
			if (e.getClickedInventory() != menu.inventory) {
				if (!menu.playerInventoryClickable || e.isShiftClick() && !menu.emptySlotClickable)
					e.setCancelled(true);
				return;
			}
			MenuClickHandler handler = menu.handlers.get(e.getSlot());
			if (handler != null) {
				Player clicker = (Player) e.getWhoClicked();
				for (String command : menu.commands.get(e.getSlot()))
					Bukkit.dispatchCommand(clicker, command.replace("%player%", clicker.getName()));
				e.setCancelled(!handler.onClick(clicker, e.getSlot(), e.getCurrentItem(), e.getCursor(),
						new ClickAction(e.isRightClick(), e.isShiftClick())));
			} else if (e.getCurrentItem() == null && !menu.emptySlotClickable)
				e.setCancelled(true);
		}

		@EventHandler
		public void onClose(InventoryCloseEvent e) {
			if (e.getInventory().getHolder() instanceof InventoryBuilder menu)
				for (Consumer<Player> handler : menu.closeHandlers)
					handler.accept((Player) e.getPlayer());
		}
	}
}
