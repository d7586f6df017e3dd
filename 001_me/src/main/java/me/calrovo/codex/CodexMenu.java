/*
 * Builds the codex's first page: two info books at 12 and 14, one button per tier whose click
 * opens page 1 of that tier in CodexTierMenu, and a back arrow unless DisableBackArrows is set.
 * backHandler is shared with other menus (the bag uses it), and each passes its own name to pick
 * its configured back-arrow commands.
 */
package me.calrovo.codex;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.calrovo.PyroFishingPro;
import me.calrovo.fishing.MainMenu;
import me.calrovo.items.MenuIcons;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// The codex's tier chooser: clicking a tier opens that tier's fish (CodexTierMenu).
public class CodexMenu {

	/**
	 * TIERS, ICONS and SLOTS are read by the same index, so the nth tier gets the nth icon and
	 * slot; Mythical sits alone at 31 under the row 20 to 24.
	 */
	private static final String[] TIERS = { "Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical" };
	private static final Material[] ICONS = { Material.BRICK, Material.IRON_INGOT, Material.GOLD_INGOT, Material.DIAMOND,
			Material.IRON_BLOCK, Material.NETHER_STAR };
	private static final int[] SLOTS = { 20, 21, 22, 23, 24, 31 };

	private final PyroFishingPro plugin;

	public CodexMenu(PyroFishingPro plugin) {
		this.plugin = plugin;
	}

	public void open(Player p) {
		InventoryBuilder menu = new InventoryBuilder(plugin, plugin.getMessage("GUINames.Codex"));
		// Neither the player's own inventory nor empty slots react to clicks, so the page acts
		// only through its buttons.
		menu.setPlayerInventoryClickable(false);
		menu.setEmptySlotClickable(false);
		menu.addItem(12, new ItemStackBuilder(Material.BOOK).setName(plugin.getMessage("GUI.Codex.Main.Info1.Name"))
				.setLore(plugin.getMessageList("GUI.Codex.Main.Info1.Lore")).build(), InventoryBuilder.EMPTY_HANDLER);
		menu.addItem(14, new ItemStackBuilder(Material.BOOK).setName(plugin.getMessage("GUI.Codex.Main.Info2.Name"))
				.setLore(plugin.getMessageList("GUI.Codex.Main.Info2.Lore")).build(), InventoryBuilder.EMPTY_HANDLER);

		for (int i = 0; i < TIERS.length; i++) {
			String tier = TIERS[i];
			// Each tier's name and lore come from GUI.Codex.Main.<tier>, e.g.
			// GUI.Codex.Main.Gold.Name.
			menu.addItem(SLOTS[i], new ItemStackBuilder(ICONS[i]).setName(plugin.getMessage("GUI.Codex.Main." + tier + ".Name"))
					.setLore(plugin.getMessageList("GUI.Codex.Main." + tier + ".Lore")).build(), new MenuClickHandler() {
						@Override
						public boolean onClick(Player player, int slot, ItemStack item, ItemStack cursor, ClickAction action) {
							new CodexTierMenu().open(player, tier, 1);
							return false;
						}
					});
		}

		if (!plugin.getConfig().getBoolean("DisableBackArrows")) {
			menu.addItem(45, MenuIcons.getBackArrow(), backHandler(menu, "Codex"));
		}
		menu.open(p);
	}

	// A back arrow: the menu's configured BackArrows commands, otherwise the main menu.
	public static MenuClickHandler backHandler(InventoryBuilder menu, String name) {
		return new MenuClickHandler() {
			@Override
			public boolean onClick(Player player, int slot, ItemStack item, ItemStack cursor, ClickAction action) {
				PyroFishingPro plugin = PyroFishingPro.getInstance();
				// With commands configured for this menu's name, the menu is closed and each
				// command runs as the console; otherwise the main menu opens in its place.
				if (plugin.getSettings().hasBackArrow(name)) {
					menu.close();
					for (String command : plugin.getSettings().getBackArrowCommands(name, player)) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
					}
				} else {
					new MainMenu().openMainMenu(player);
				}
				return false;
			}
		};
	}
}
