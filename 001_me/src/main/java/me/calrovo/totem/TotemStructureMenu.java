/*
 * Builds a read-only 54-slot chest view that shows a fixed block layout, framed by glass panes,
 * with an info book and a back arrow, and it also handles clicks in that view. openMenu fills the
 * slots and opens the view for the player. onInventoryClick recognises the view by comparing its
 * title with the same colour-translated config string, so both places must read the same key.
 * Every click in the view is cancelled, and only the arrow does anything: it either runs
 * configured console commands or reopens the main menu.
 */
package me.calrovo.totem;

import me.calrovo.PyroFishingPro;
import me.calrovo.fishing.MainMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class TotemStructureMenu implements Listener {

    /**
     * Taken from PyroFishingPro.getInstance() once, when this menu object is created, and used for
     * every config lookup and item build afterwards.
     */
    private PyroFishingPro plugin = PyroFishingPro.getInstance();

    /**
     * Changes the item's own meta and writes it back, then returns the same stack so calls can be
     * nested inline when filling slots.
     */
    public ItemStack hideAttributes(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    public void openMenu(Player p) {
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.TotemStructure")));

        // Structure pieces carry a "Structure" string tag with value " " and hidden attributes. A
        // slot is row times nine plus column, so 4, 13, 22, 31, 40 and 49 form column 4 down all
        // six rows; for example, 22 is 2*9+4. Stairs flank that column at 12/14 and 30/32.
        inv.setItem(4, hideAttributes(PyroFishingPro.setTag(plugin.createItem("DAYLIGHT_DETECTOR", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));

        inv.setItem(12, hideAttributes(PyroFishingPro.setTag(plugin.createItem("SPRUCE_STAIRS", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));
        inv.setItem(13, hideAttributes(PyroFishingPro.setTag(plugin.createItem("OBSERVER", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));
        inv.setItem(14, hideAttributes(PyroFishingPro.setTag(plugin.createItem("SPRUCE_STAIRS", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));

        inv.setItem(22, hideAttributes(PyroFishingPro.setTag(plugin.createItem("ORANGE_GLAZED_TERRACOTTA", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));

        inv.setItem(30, hideAttributes(PyroFishingPro.setTag(plugin.createItem("SPRUCE_STAIRS", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));
        inv.setItem(31, hideAttributes(PyroFishingPro.setTag(plugin.createItem("OBSERVER", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));
        inv.setItem(32, hideAttributes(PyroFishingPro.setTag(plugin.createItem("SPRUCE_STAIRS", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));

        inv.setItem(40, hideAttributes(PyroFishingPro.setTag(plugin.createItem("GREEN_GLAZED_TERRACOTTA", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));

        inv.setItem(49, hideAttributes(PyroFishingPro.setTag(plugin.createItem("ANVIL", 1, "", null, false), "Structure", " ", PersistentDataType.STRING)));


        // Decorative panes are named " " and carry no tag, unlike the structure pieces above.
        inv.setItem(0, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(1, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(7, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(8, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(9, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(10, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(16, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(17, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(18, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(19, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(25, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(26, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(27, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(28, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(34, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(35, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(36, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(37, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(43, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(44, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(52, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, " ", null, false));
        inv.setItem(53, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, " ", null, false));

        // Slot 46 holds the info book and slot 45, the bottom-left corner (5*9+0), holds the back
        // arrow; both take their name and lore from config.
        inv.setItem(46, plugin.createItem("KNOWLEDGE_BOOK", 1, plugin.getMessage("GUI.TotemsStructure.Info.Name"), plugin.getMessageList("GUI.TotemsStructure.Info.Lore"), false));
        inv.setItem(45, plugin.createItem("ARROW", 1, plugin.getMessage("GUI.Shop.Back.Name"), plugin.getMessageList("GUI.Shop.Back.Lore"), false));

        p.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Any open view whose title matches the configured string is treated as this menu, so
        // another inventory with the same title would also have its clicks cancelled here.
        if (e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.TotemStructure")))) {
            Player p = (Player) e.getWhoClicked();
            // Cancelling before the early returns below means no item can be taken or placed, even
            // on clicks that are otherwise ignored.
            e.setCancelled(true);

            // Empty slots and items without meta stop here, and the click stays cancelled.
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;

            // Clicks in the player's own lower inventory are still cancelled but trigger nothing
            // else.
            if (e.getClickedInventory().getType().equals(InventoryType.PLAYER)) return;

            // Only ARROW is matched; clicking a structure piece, pane or the book does nothing
            // beyond the cancel.
            switch (e.getCurrentItem().getType()) {
                case ARROW:
                    // Configured commands replace the default back navigation
                    if (PyroFishingPro.getInstance().getSettings().hasBackArrow("Totem"))
                    {
                        p.closeInventory();
                        // Commands are fetched for the "Totem" key with the player passed in, and
                        // each one is run as the console sender, in list order.
                        for (String command : PyroFishingPro.getInstance().getSettings().getBackArrowCommands("Totem", p))
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                    }
                    else
                    {
                        // A new MainMenu is built on each click and opens the main menu for the
                        // same player.
                        new MainMenu().openMainMenu(p);
                    }
                    break;
            }

            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" ")) e.setCancelled(true);
        }
    }
}
