/*
 * Stops players from taking a grindstone result that carries any of the plugin's item tags: fish
 * number, entropy crystal, crab claw, crab scales, dolphin tail, squid tentacle, lure or booster.
 * Each tag is checked on its own, and any single match cancels the click, so the item cannot be
 * taken from the result slot.
 */
package me.calrovo.command;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;

import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class GrindstoneListener implements Listener
{
    /**
     * The try also covers any other exception thrown by the checks; the click then goes ahead
     * unchanged.
     */
    @EventHandler public void onInventoryClick(InventoryClickEvent e)
    {
        // Errors (e.g. a click outside any inventory) are ignored
        try {
            // Check if it's a grindstone
            if (e.getClickedInventory().getType() != InventoryType.GRINDSTONE)
                return;

            // Make sure they are taking the result
            if (e.getSlotType() != InventoryType.SlotType.RESULT)
                return;

            // Get the item
            ItemStack item = e.getCurrentItem();
            // An empty result slot has nothing to protect.
            if (item == null)
                return;

            // Block taking the result if it is a tagged plugin item
            if (ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "FishNumber"), PersistentDataType.INTEGER))
                e.setCancelled(true);

            // The checks are independent; several matches cancel the event just as one would.
            if (ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "EntropyCrystal"), PersistentDataType.INTEGER))
                e.setCancelled(true);

            if (ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "CrabClaw"), PersistentDataType.INTEGER))
                e.setCancelled(true);

            if (ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "CrabScales"), PersistentDataType.INTEGER))
                e.setCancelled(true);

            if (ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "DolphinTail"), PersistentDataType.INTEGER))
                e.setCancelled(true);

            if (ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "SquidTentacle"), PersistentDataType.INTEGER))
                e.setCancelled(true);

            // Lure is stored as a string and Booster as a double, unlike the integer tags above,
            // so each check passes the type that tag is stored with.
            if (ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "Lure"), PersistentDataType.STRING))
                e.setCancelled(true);

            if (ItemContainers.hasTag(item, new NamespacedKey(PyroFishingPro.getInstance(), "Booster"), PersistentDataType.DOUBLE))
                e.setCancelled(true);
        }
        catch (Exception ex) { }
    }
}
