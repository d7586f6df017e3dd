/*
 * Turns a placed observer item into a Totem. onBlockPlace only acts on observer items that carry
 * item meta and a MaxPassiveSlots tag. It cancels the placement when totems are disabled in
 * settings, when the item's OwnerUUID tag names another player, or when the placer already owns a
 * totem in the data manager's map. Otherwise it builds a Totem at the placed block from the item's
 * stored tags, adds it to that map under the player's UUID string and saves totem storage.
 */
package me.calrovo.totem;

import java.util.UUID;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class TotemPlaceListener implements Listener {

    private PyroFishingPro plugin;
    public TotemPlaceListener(){
        this.plugin = PyroFishingPro.getInstance();
    }

    /**
     * ignoreCancelled means placements already cancelled by lower-priority listeners never reach
     * this handler.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent e){
        ItemStack item = e.getItemInHand();
        if(item.hasItemMeta()){
            if(item.getType() == Material.OBSERVER){
                if(e.isCancelled())
                    return;

                Player p = e.getPlayer();

                // Observers without this tag are left alone and place normally.
                if(!PyroFishingPro.hasTag(item, "MaxPassiveSlots", PersistentDataType.INTEGER))
                    return;

                //Check if totems are disabled.
                if(plugin.getSettings().isTotemsDisabled()){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("TotemsDisabled")));
                    e.setCancelled(true);
                    return;
                }

                // Only the player whose UUID string is stored in OwnerUUID may place the item. For
                // anyone else, the owner's name is looked up as an offline player for the message.
                if(!PyroFishingPro.getTag(item, "OwnerUUID", PersistentDataType.STRING).equals(p.getUniqueId().toString())){
                    e.setCancelled(true);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            plugin.getMessage("Totems.NotYours").replaceAll("%name%", Bukkit.getOfflinePlayer(
                                    UUID.fromString(PyroFishingPro.getTag(item, "OwnerUUID", PersistentDataType.STRING))).getName())));
                    return;
                }

                //If the player does not own a totem, continue with the code.
                for (Totem t : plugin.getDataManager().getTotems().values()) {
                    if (t.getOwner().getUniqueId().equals(p.getUniqueId())) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                plugin.getMessage("Totems.AlreadyOwnedTotem")
                                .replaceAll("%x%", t.getLocation().getX() + "")
                                        .replaceAll("%y%", t.getLocation().getY() + "")
                                        .replaceAll("%z%", t.getLocation().getZ() + "")));
                        e.setCancelled(true);
                        return;
                    }
                }


                Location l = e.getBlockPlaced().getLocation();
                Totem instance = new Totem(p, l);
                instance.setPassiveSlots(PyroFishingPro.getTag(item, "MaxPassiveSlots", PersistentDataType.INTEGER));
                // Map.replace changes a level only if the key is already present in the new
                // Totem's upgrade map.
                instance.getUpgradeLevels().replace(TotemUpgrade.RANGE, PyroFishingPro.getTag(item, "Range", PersistentDataType.INTEGER));
                instance.getUpgradeLevels().replace(TotemUpgrade.COOLDOWN_REDUCTION, PyroFishingPro.getTag(item, "CooldownReduction", PersistentDataType.INTEGER));
                instance.getUpgradeLevels().replace(TotemUpgrade.ACTIVE_TIME, PyroFishingPro.getTag(item, "ActiveTime", PersistentDataType.INTEGER));
                // The stored TotemCD long is unboxed by the cast, so an item without that tag
                // throws here.
                instance.setCooldownUntil((long) ItemContainers.getTag(item, new NamespacedKey(plugin, "TotemCD"), PersistentDataType.LONG));

                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        plugin.getMessage("Totems.Placed")));
                // The totem map is keyed by the owner's UUID string, and the data is saved right
                // after this change.
                plugin.getDataManager().getTotems().put(p.getUniqueId().toString(), instance);
                PyroFishingPro.getInstance().totemStorage.save();

            }
        }
    }
}
