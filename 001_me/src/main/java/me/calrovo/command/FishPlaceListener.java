/*
 * Stops a player from placing any item with the plugin's FishNumber integer tag as a block, so
 * fish made from placeable materials stay items.
 */
package me.calrovo.command;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class FishPlaceListener implements Listener
{
    private PyroFishingPro plugin;

    public FishPlaceListener()
    {
        this.plugin = PyroFishingPro.getInstance();
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e)
    {
        // Check if they are placing a fish item
        ItemStack item = e.getItemInHand();
        // Air or items without meta cannot carry the tag, so they return early.
        if (item == null || item.getType() == Material.AIR || !item.hasItemMeta())
            return;

        // Check for fish number tag
        if (!ItemContainers.hasTag(item, new NamespacedKey(plugin, "FishNumber"), PersistentDataType.INTEGER))
            return;

        // Cancel it
        e.setBuild(false);
        // Both refusing the build and cancelling the event keep the block from appearing.
        e.setCancelled(true);
    }
}
