/*
 * Shows a player's bag in slots 0 to 44 of a menu, above a bottom row of panes, a sell button at
 * 49, the delivery toggle at 50 and a back arrow or pane at 45. The per-player arrays in bags are
 * the bag itself: open copies one into the menu and its close handler writes the slots back into
 * that same array, so what a player leaves there is still there next time. sell then empties that
 * array into the shop.
 */
package me.calrovo.bag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.calrovo.PyroFishingPro;
import me.calrovo.codex.CodexMenu;
import me.calrovo.fishing.ShopMenu;
import me.calrovo.items.MenuIcons;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// A player's fish bag: 45 slots kept while the server runs, a button that sells them through the shop
// and the player's delivery preference.
public class BagMenu {

	private static final int SIZE = 45;
	/**
	 * One array of SIZE per player, created empty on first open; a null entry is an empty slot.
	 */
	private static final Map<UUID, ItemStack[]> bags = new HashMap<>();
	/**
	 * Players in this set have deliveries on; absence from it means off.
	 */
	private static final Set<UUID> deliveryBags = new HashSet<>();

	private final PyroFishingPro plugin = PyroFishingPro.getInstance();

	public void open(Player p) {
		InventoryBuilder menu = new InventoryBuilder(plugin, plugin.getMessage("GUINames.FishBag"));
		ItemStack[] bag = bags.computeIfAbsent(p.getUniqueId(), id -> new ItemStack[SIZE]);
		for (int i = 0; i < SIZE; i++) {
			menu.getInventory().setItem(i, bag[i]);
		}
		menu.addBackground(new ItemStackBuilder(Material.BLACK_STAINED_GLASS_PANE).setName("  ").build(), 46, 47, 48, 51, 52, 53);

		menu.addItem(49, new ItemStackBuilder(Material.EMERALD).setName(plugin.getMessage("GUI.FishBag.InfoEmerald.Name"))
				.setLore(plugin.getMessageList("GUI.FishBag.InfoEmerald.Lore")).build(), new MenuClickHandler() {
					@Override
					public boolean onClick(Player player, int slot, ItemStack item, ItemStack cursor, ClickAction action) {
						// Closing first ends this menu, so sell opens the shop on its own and can
						// check the shop's title.
						menu.close();
						sell(player);
						return false;
					}
				});

		boolean delivery = deliveryBags.contains(p.getUniqueId());
		List<String> lore = new ArrayList<>();
		for (String line : plugin.getMessageList("GUI.FishBag.Deliveries.Lore")) {
			// The status text is the message under Status.true or Status.false, chosen by the
			// boolean's string form.
			lore.add(line.replaceAll("%status%", plugin.getMessage("GUI.FishBag.Deliveries.Status." + delivery)));
		}
		menu.addItem(50, new ItemStackBuilder(Material.CHEST).setName(plugin.getMessage("GUI.FishBag.Deliveries.Name")).setLore(lore).build(),
				new MenuClickHandler() {
					@Override
					public boolean onClick(Player player, int slot, ItemStack item, ItemStack cursor, ClickAction action) {
						// remove returns false when the player was absent, so one click turns
						// deliveries on and the next turns them off.
						if (!deliveryBags.remove(player.getUniqueId())) {
							deliveryBags.add(player.getUniqueId());
						}
						menu.close();
						// Reopening rebuilds the chest's lore with the new status.
						open(player);
						return false;
					}
				});

		if (plugin.getConfig().getBoolean("DisableBackArrows")) {
			menu.addBackground(new ItemStackBuilder(Material.BLUE_STAINED_GLASS_PANE).setName("  ").build(), 45);
		} else {
			menu.addItem(45, MenuIcons.getBackArrow(), CodexMenu.backHandler(menu, "Bag"));
		}

		// The bag keeps what is in its slots when it closes
		menu.addMenuCloseHandler(player -> {
			for (int i = 0; i < SIZE; i++) {
				bag[i] = menu.getInventory().getItem(i);
			}
		});
		menu.open(p);
	}

	// Moves the bag's fish into the shop's free slots and closes it, which sells them.
	private void sell(Player p) {
		new ShopMenu().openShop(p);
		// When the shop did not open, the method returns before the bag is touched.
		if (!p.getOpenInventory().getTitle().equals(plugin.getMessage("GUINames.Shop"))) {
			return;
		}
		Inventory shop = p.getOpenInventory().getTopInventory();
		ItemStack[] bag = bags.get(p.getUniqueId());
		for (int i = 0; i < SIZE; i++) {
			if (bag[i] != null) {
				ItemStack stack = bag[i];
				bag[i] = null;
				// addItem returns what did not fit: 10 fish with room for 6 leaves 4, which go
				// back into slot i, so nothing is lost when the shop fills up.
				Map<Integer, ItemStack> left = shop.addItem(stack);
				if (!left.isEmpty()) {
					bag[i] = left.values().iterator().next();
				}
			}
		}
		p.closeInventory();
	}
}
