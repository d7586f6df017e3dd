/*
 * When a fish is caught, takes the fishing rod from the main hand, or from the off hand if the
 * main hand holds none. If that rod has lore and AugmentReader.isAugmentedRod returns false, reads
 * augments and levels from the lore, marks the rod with the "augmented-rod" tag set to
 * "converted", adds each augment through AugmentReader.addAugment, and tells the player.
 */
package me.calrovo.augment;

import java.util.Map;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class AugmentRodListener implements Listener {
    private static PyroFishingPro plugin = PyroFishingPro.getInstance();

    // Converts rods whose augments are only stored in the lore into tagged rods
    @EventHandler
    public void onPlayerFish(PlayerFishEvent event) {
        if (event.isCancelled()) {
            return;
        }
        // Only the CAUGHT_FISH state is handled. Casting, reeling in empty and every other state
        // return early.
        if (event.getState() != PlayerFishEvent.State.CAUGHT_FISH) {
            return;
        }
        Player p = event.getPlayer();
        ItemStack rod = null;
        // The main hand is checked first, so a rod there wins over one in the off hand.
        if (p.getInventory().getItemInMainHand().getType() == Material.FISHING_ROD) {
            rod = p.getInventory().getItemInMainHand();
        } else if (p.getInventory().getItemInOffHand().getType() == Material.FISHING_ROD) {
            rod = p.getInventory().getItemInOffHand();
        }
        if (rod.hasItemMeta()) {
            if (rod.getItemMeta().hasLore()) {
                if (!AugmentReader.isAugmentedRod(rod)) {
                    Map<Augment, Integer> augments = AugmentReader.getLoreAugments(rod);
                    // Rods with lore but no augments found in it are left untouched and get no
                    // tag.
                    if (augments.isEmpty()) {
                        return;
                    }
                    // The tag is added before the augments are written, so the rod is marked even
                    // while addAugment runs for each entry.
                    ItemContainers.addTag(rod, new NamespacedKey(plugin, "augmented-rod"), "converted", PersistentDataType.STRING);
                    for (Augment a : augments.keySet()) {
                        AugmentReader.addAugment(rod, a, augments.get(a));
                    }
                    p.sendMessage(plugin.getMessage("Augments.Misc.ConvertedRod"));
                }
            }
        }
    }
}
