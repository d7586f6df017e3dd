/*
 * Lets a player apply a bait by holding a bait item on the cursor and clicking a fishing rod in
 * their own inventory. The click passes through a series of guards in order: a real click inside
 * the player inventory, two non-air items, a "BaitItem" tag on the cursor item, and a fishing rod
 * as the target. The event is only cancelled after the rod check. When every guard passes, one
 * bait is taken from the cursor stack and the rod and bait data go to BaitUtils.applyBait.
 */
package me.calrovo.bait;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class BaitApplyListener implements Listener
{
    public PyroFishingPro plugin = PyroFishingPro.getInstance();

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e_)
    {
        // Any exception in the handler is swallowed and the click then goes ahead normally. This
        // includes a failed cast when the clicker is not a Player.
        try
        {
            // Player object.
            Player player = (Player) e_.getWhoClicked();

            // Make sure the item isn't clicked outside the inventory.
            if (e_.getClickedInventory() == null)
                return;
            // Clicks in any other inventory, such as a chest, are ignored.
            if (e_.getClickedInventory().getType() != InventoryType.PLAYER)
                return;

            // Get items.
            ItemStack mainItem = e_.getCursor(), secondItem = e_.getCurrentItem();
            // The cursor holds the bait being dragged, and the current item is whatever sits in
            // the clicked slot.
            if (mainItem == null || secondItem == null || mainItem.getType() == Material.AIR || secondItem.getType() == Material.AIR)
                return;

            // Check that the main item is a bait.
            if (!ItemContainers.hasTag(mainItem, new NamespacedKey(this.plugin, "BaitItem"), PersistentDataType.STRING))
                return;

            // Make sure second item is rod.
            if (secondItem.getType() != Material.FISHING_ROD)
            {
                // The event is not cancelled on this path, so the click still acts normally after
                // the message is sent.
                player.sendMessage(this.plugin.getMessage("Bait.FishingRod"));
                return;
            }

            // Cancel event.
            e_.setCancelled(true);

            // Check if already has bait.
            if (BaitUtils.isBait(secondItem))
            {
                // The rod is checked for the separate "Bait" tag that marks an applied bait. The
                // event is already cancelled, so the bait stays on the cursor.
                player.sendMessage(this.plugin.getMessage("Bait.AlreadyHave"));
                return;
            }

            // Apply bait to rod.
            Bait baitData = this.plugin.getDataManager().getBaits().get(ItemContainers.getTag(mainItem, new NamespacedKey(this.plugin, "BaitItem"), PersistentDataType.STRING));
            // If the tagged key is no longer in the loaded baits map, nothing is consumed.
            if (baitData == null)
                return;
            // Takes one bait from the cursor stack, e.g. a stack of 3 becomes 2.
            mainItem.setAmount(mainItem.getAmount()-1);

            BaitUtils.applyBait(secondItem, baitData);
            // %bait% is replaced with the bait item's display name.
            player.sendMessage(this.plugin.getMessage("Bait.Applied").replaceAll("%bait%", baitData.getItem().getItemMeta().getDisplayName()));
        } catch (Exception ignore) {}
    }
}
