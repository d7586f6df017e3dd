package me.calrovo.totem;

import java.util.Collection;

import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;
import me.calrovo.util.ItemUtil;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

public class TotemMenu implements Listener {
    private PyroFishingPro plugin = (PyroFishingPro)PyroFishingPro.getPlugin(PyroFishingPro.class);

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getGuiText("GUINames.Totem")))) {
            Player p = (Player)e.getWhoClicked();
            e.setCancelled(true);
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;
            if (e.getClickedInventory().getType().equals(InventoryType.PLAYER)) return;

            //centralize usage of slot id
            int slot = e.getSlot();

            //get totem
            Totem t = Totem.getByOwnerUuid(PyroFishingPro.getPersistentData(e.getInventory().getItem(49), "Totem", PersistentDataType.STRING).toString());

            /**
             * Upgrades / Totem Buff Options
             */
            if (slot >= 3 && slot <= 5) {
                //retrieve upgrade based on slot
                TotemUpgrade tu = slot == 3 ? TotemUpgrade.RANGE : slot == 4 ? TotemUpgrade.ACTIVE_TIME : TotemUpgrade.COOLDOWN_REDUCTION;

                //is at max level, do nothing
                if (tu.getMaxLevel() == t.getUpgradeLevel(tu)) return;

                //is range and global range enabled, do nothing, and send message
                if (tu == TotemUpgrade.RANGE && plugin.getSettings().isGlobalRangeEnabled()) {
                    p.sendMessage(plugin.getErrorMessage("Totems.GlobalRangeEnabled"));
                    return;
                }

                //get player data
                PlayerData playerData = plugin.getPlayerDataManager().getPlayerData(p);

                //get upgrade cost
                int upgradeCost = tu.getBaseCost() + (t.getUpgradeLevel(tu) * tu.getCostStep());

                //does player not have enough entropy
                if (playerData.getEntropy() < upgradeCost) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getErrorMessage("Totems.NotEnoughEntropy")));
                    return;
                }

                //remove entropy
                playerData.setEntropy(playerData.getEntropy() - upgradeCost);

                //upgrade totem
                t.getUpgradeLevels().replace(tu, t.getUpgradeLevel(tu) + 1);

                //send msg
                p.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&',
                        plugin
                                .getSuccessMessage("Totems.Upgraded")
                                .replaceAll("%upgrade%", plugin.getSettings().getUpgradeName(tu))
                ));

                //updates menu
                openMenu(p, t);

                //updates board
                plugin.board.update();
            }

            /**
             * Passive ability selection
             */
            if (slot >= 20 && slot <= 33) {
                //get player data
                PlayerData playerData = plugin.getPlayerDataManager().getPlayerData(p);

                //determine passive
                PassiveType passive = null;

                if (slot == 20) passive = PassiveType.MYTHICAL_WATERS;
                else if  (slot == 21) passive = PassiveType.EXPERIENCED_FISHERMAN;
                else if  (slot == 22) passive = PassiveType.FISH_SCHOOL;
                else if  (slot == 23) passive = PassiveType.LITTLE_CRITTERS;
                else if  (slot == 24) passive = PassiveType.TREASURE_HUNTER;
                else if  (slot == 30) passive = PassiveType.ENTROPY_HORDER;
                else if  (slot == 32) passive = PassiveType.RANDOM_DROPS;

                //slot holds no passive
                if (passive == null) return;

                //if config availability is disabled
                if (!passive.isEnabled()) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getErrorMessage("GUI.Totems.Passives.ConfigDisabled")));
                    return;
                }

                //if player has not a high enough level, then do not enable the passive
                if (playerData.getLevel() < passive.getRequiredLevel()) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getErrorMessage("GUI.Totems.Passives.Misc.NotLevel").replaceAll("%passive%", plugin.getSettings().getPassiveName(passive))));
                    return;
                }

                //check if passive inside totem, if so, remove it from totem
                if (t.getActivePassives().containsKey(passive)) {
                    t.getActivePassives().remove(passive);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getSuccessMessage("GUI.Totems.Passives.Misc.Disabled").replaceAll("%passive%", plugin.getSettings().getPassiveName(passive))));
                    openMenu(p, t);
                    return;
                }

                // does the totem have enough slots to enable it
                if (t.getUsedSlots() + passive.getSlotCost() > t.getPassiveSlots()) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getErrorMessage("GUI.Totems.Passives.Misc.NoSlots").replaceAll("%passive%", plugin.getSettings().getPassiveName(passive))));
                    return;
                }

                //add passive ability
                t.getActivePassives().put(passive, 0);

                //send msg
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getSuccessMessage("GUI.Totems.Passives.Misc.Activated").replaceAll("%passive%", plugin.getSettings().getPassiveName(passive))));

                //refresh menu
                openMenu(p, t);

                //don't do anything else
                return;
            }

            /**
             * Do all other operations based on item in slot
             */
            switch (e.getCurrentItem().getType()) {
                case BRICK:
                    //if at max slots locked, don't do anything
                    if (t.getPassiveSlots() == 18) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getErrorMessage("GUI.Totems.Passives.Misc.MaxSlots")));
                        return;
                    }

                    //if does not have any mythical/platinum items - send message
                    if (ItemUtil.hasItems(p.getInventory(), t.getPassiveSlots(), "Mythical") || ItemUtil.hasItems(p.getInventory(), (t.getPassiveSlots() * 5), "Platinum")) {
                        //remove item
                        if (ItemUtil.hasItems(p.getInventory(), t.getPassiveSlots(), "Mythical")) {
                            ItemUtil.removeItems(p.getInventory(), t.getPassiveSlots(), "Mythical");
                        } else {
                            ItemUtil.removeItems(p.getInventory(), t.getPassiveSlots() * 5, "Platinum");
                        }

                        //add slot
                        t.setPassiveSlots(t.getPassiveSlots() + 1);

                        //send message
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getSuccessMessage("GUI.Totems.Passives.Misc.PurchasedSlot").replaceAll("%slots%", t.getPassiveSlots() + "")));

                        //refresh menu
                        openMenu(p, t);

                        //refresh board
                        plugin.board.update();

                        break;
                    }

                    //send no items message
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getErrorMessage("GUI.Totems.Passives.Misc.NoItemsForNewSlot")));

                    return;

                case NETHERITE_SWORD:
                    //enable totem
                    t.activate(p);

                    //close menu
                    p.closeInventory();

                    //send confirmation
                    p.playSound(p.getLocation(), Sound.UI_LOOM_SELECT_PATTERN, 1f, 2f);
                    break;
            }

            /**
             * Disable grey
             */
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("  ")) e.setCancelled(true);
        }
    }

    public void startTotemRefresh() {
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player p : (Collection<Player>) (Collection) Bukkit.getOnlinePlayers()) {
                    if (p.getOpenInventory() != null && p.getOpenInventory().getTopInventory() != null) {
                        if (p.getOpenInventory().getTopInventory().getSize() != 54) continue;
                        if (!p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', plugin.getGuiText("GUINames.Totem")))) continue;

                        openMenu(p, Totem.getByOwnerUuid(PyroFishingPro.getPersistentData(p.getOpenInventory().getTopInventory().getItem(49), "Totem", PersistentDataType.STRING).toString()));
                    }
                }
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }
}
