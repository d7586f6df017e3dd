/*
 * Opens a read-only list of the augments on offer. It first places the static items defined in
 * augment_list_menu.yml and fills in the text for the information and back-arrow entries, and the
 * back arrow opens AugmentMenu. It then puts the sellable form of each available augment into the
 * configured sell slots, in enum order, and removes the "Augment" tag that createItem added to
 * each.
 */
package me.calrovo.augment;

import java.util.List;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.PyroLib.Inventory.MenuCustomisation.InventoryItem;
import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;
import me.calrovo.gui.menu.AugmentListMenuConfig;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AugmentsMenu {
    private PyroFishingPro plugin = PyroFishingPro.getInstance();

    public void showMenu(Player player) {
        InventoryBuilder menu = new InventoryBuilder(plugin, plugin.getMessage("GUINames.FishingAugments"));
        AugmentListMenuConfig augmentMenu = (AugmentListMenuConfig) plugin.getDataManager().getMenus().get("augment_list_menu.yml");
        menu.setPlayerInventoryClickable(false);
        menu.setEmptySlotClickable(false);

        for (InventoryItem invItem : augmentMenu.getInventoryItems().values()) {
            // Items other than the back arrow keep the empty handler and do nothing when clicked.
            MenuClickHandler handler = InventoryBuilder.EMPTY_HANDLER;

            if (invItem.getId().equalsIgnoreCase("information")) {
                invItem.getBuilder().setName(plugin.getMessage("GUI.AugmentList.Info.Name"));
                invItem.getBuilder().setLore(plugin.getMessageList("GUI.AugmentList.Info.Lore"));
            }

            if (invItem.getId().equalsIgnoreCase("back-arrow")) {
                invItem.getBuilder().setName(plugin.getMessage("GUI.AugmentList.Back.Name"));
                invItem.getBuilder().setLore(plugin.getMessageList("GUI.AugmentList.Back.Lore"));
                handler = new MenuClickHandler() {

                    @Override
                    public boolean onClick(Player player, int slot, ItemStack clicked, ItemStack cursor,
                                           ClickAction action) {
                        new AugmentMenu().openAugmentMenu(player);
                        return false;
                    }
                };
            }

            // One item is built and placed in every slot listed for that entry.
            for (int slot : invItem.getSlots()) {
                menu.addItem(slot, invItem.getBuilder().build(), invItem.getCommands(), handler);
            }
        }

        List<Integer> augmentSellSlots = augmentMenu.getSellSlots();
        // index advances only when an augment is shown, so unavailable augments leave no gaps in
        // the sell slots.
        int index = 0;
        for (Augment a : Augment.values()) {
            if (!a.isAvailable()) {
                continue;
            }

            // If there are more available augments than sell slots, the remaining augments are not
            // shown.
            if (augmentSellSlots.size() <= index) {
                break;
            }
            ItemStack augmentItem = a.createItem(true);
            ItemContainers.removeTag(augmentItem, new NamespacedKey(plugin, "Augment"));
            menu.addItem(augmentSellSlots.get(index), augmentItem, InventoryBuilder.EMPTY_HANDLER);
            index++;
        }

        menu.open(player);
    }
}
