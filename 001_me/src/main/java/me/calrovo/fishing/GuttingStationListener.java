/*
 * Builds a 54-slot gutting station chest menu and handles clicks on it. Players place fish into
 * its interior, and clicking the nether star turns every tiered fish there into entropy on their
 * player data. openGuttingStation lays out the border panes, the gut button at 49 and a back
 * control at 45. onInventoryClick recognises the menu by its configured title, cancels clicks on
 * decoration and runs the gutting, while onInventoryClose hands back whatever is still in the
 * input area. Both handlers walk the same slot sequence, which must match the interior that
 * openGuttingStation leaves empty.
 */
package me.calrovo.fishing;

import java.util.ArrayList;

import me.PyroLib.Inventory.InventoryUtils;
import me.calrovo.PyroFishingPro;
import me.calrovo.augment.Augment;
import me.calrovo.augment.AugmentReader;
import me.calrovo.skill.SkillType;
import me.calrovo.fish2.FishingStats;
import me.calrovo.fish2.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class GuttingStationListener implements Listener {

    /**
     * Plugin singleton fetched when the listener is constructed; config, messages, player data and
     * the lastGuiClose map all come through it.
     */
    private PyroFishingPro plugin = PyroFishingPro.getInstance();

    public void openGuttingStation(Player p) {
        // When creative fishing is disabled, creative players without the configured override
        // permission get a message and no menu.
        if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled")) {
            if (p.getGameMode().equals(GameMode.CREATIVE) && !p.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission"))) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("CreativeMode")));
                return;
            }
        }
        // Optional permission gate; when Permissions.Gut.enabled is false, anyone reaching this
        // method gets the menu.
        if (plugin.getConfig().getBoolean("Permissions.Gut.enabled")) {
            if (!(p.hasPermission(plugin.getConfig().getString("Permissions.Gut.permission-node")))) {
                p.sendMessage(plugin.getMessage("NoPermission"));
                return;
            }
        }
        // The translated title is the only thing the click and close handlers use to recognise
        // this menu, so it must stay in step with their comparisons.
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.GuttingStation")));
        ArrayList<String> loreList = new ArrayList<String>();
        // Each lore line has its tier placeholders replaced with the configured entropy per fish,
        // e.g. "%gold%" becomes "5" when GuttingStation.EntropyGutting.Gold is 5.
        for (String lores : plugin.getMessageList("GUI.Gutting.GutForEntropy.Lore")) {
            loreList.add(ChatColor.translateAlternateColorCodes('&', lores.replaceAll("%bronze%", plugin.getConfig().getInt("GuttingStation.EntropyGutting.Bronze") + "").replaceAll("%silver%", plugin.getConfig().getInt("GuttingStation.EntropyGutting.Silver") + "").replaceAll("%gold%", plugin.getConfig().getInt("GuttingStation.EntropyGutting.Gold") + "").replaceAll("%diamond%", plugin.getConfig().getInt("GuttingStation.EntropyGutting.Diamond") + "").replaceAll("%platinum%", plugin.getConfig().getInt("GuttingStation.EntropyGutting.Platinum") + "")));
        }
        //slot 49 holds the gut button
        inv.setItem(49, PyroFishingPro.setTag(plugin.createItem("NETHER_STAR", 1, plugin.getMessage("GUI.Gutting.GutForEntropy.Name"), loreList, false), "GUI", "FishBag", PersistentDataType.STRING));
        // Slot 45 shows a back arrow, or a plain blue pane when DisableBackArrows is set; that
        // pane then falls into the cancelled-click case instead of navigating.
        ItemStack itm;

            if (plugin.getConfig().getBoolean("DisableBackArrows")) itm = plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false);
            else itm = plugin.createItem("ARROW", 1, plugin.getMessage("GUI.Shop.Back.Name"), plugin.getMessageList("GUI.Shop.Back.Lore"), false);
            inv.setItem(45, itm);

        // Black panes fill the top row, columns 1 and 7 and the bottom row around the button, and
        // blue panes line the outer columns. The slots left unset, 11-15, 20-24, 29-33 and 38-42,
        // form the input area.
        ItemStack item1 = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta meta1 = item1.getItemMeta();
        meta1.setDisplayName("  ");
        item1.setItemMeta(meta1);

        ItemStack item2 = new ItemStack(Material.BLUE_STAINED_GLASS_PANE);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.setDisplayName("  ");
        item2.setItemMeta(meta2);

        inv.setItem(0,item2);
        inv.setItem(9,item2);
        inv.setItem(18,item2);
        inv.setItem(27,item2);
        inv.setItem(36,item2);
        inv.setItem(8,item2);
        inv.setItem(17,item2);
        inv.setItem(26,item2);
        inv.setItem(35,item2);
        inv.setItem(44,item2);
        inv.setItem(53,item2);
        inv.setItem(1,item1);
        inv.setItem(2,item1);
        inv.setItem(3,item1);
        inv.setItem(4,item1);
        inv.setItem(5,item1);
        inv.setItem(6,item1);
        inv.setItem(7,item1);
        inv.setItem(10,item1);
        inv.setItem(19,item1);
        inv.setItem(28,item1);
        inv.setItem(37,item1);
        inv.setItem(46,item1);
        inv.setItem(16,item1);
        inv.setItem(25,item1);
        inv.setItem(34,item1);
        inv.setItem(43,item1);
        inv.setItem(52,item1);
        inv.setItem(48,item1);
        inv.setItem(47,item1);
        inv.setItem(51,item1);
        inv.setItem(50,item1);

        p.openInventory(inv);
    }

    /**
     * Any IllegalStateException raised while handling a click is swallowed, ending the handler
     * with whatever it had done so far.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        try {
            // Views are matched by their translated title, so clicks in any other inventory are
            // ignored.
            if (!event.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.GuttingStation")))) {
                return;
            }
            Player p = (Player) event.getWhoClicked();
            // Empty slots and items without meta stop here, so the border panes reach the switch
            // only because they were given a display name.
            if (event.getCurrentItem() == null) {
                return;
            }
            if (!event.getCurrentItem().hasItemMeta()) {
                return;
            }
            //determine what the user clicked
            switch (event.getCurrentItem().getType()) {
                // The gut button's click is cancelled so the star stays in place, and then the
                // input area is processed.
                case NETHER_STAR: {
                    event.setCancelled(true);
                    int totalEntropy = 0;
                    int totalItems = 0;
                    //Loop through input chest, skipping the border panes at the end of each row
                    int slot = 10;
                    // Starting at 10 and incrementing before use, the loop visits 11-15. On
                    // reaching 16 it jumps to 19, then increments to 20, and so on; 43 becomes 46,
                    // which ends the loop. Only the 20 input slots are read.
                    while (slot < 43) {
                        slot++;
                        if (slot == 16 || slot == 25 || slot == 34 || slot == 43) {
                            slot += 3;
                            continue;
                        }
                        ItemStack i = event.getInventory().getItem(slot);
                        // Empty input slots are skipped.
                        if (i == null) continue;
                        //If player inserted a fish...
                        if (PyroFishingPro.hasTag(i, "Tier", PersistentDataType.STRING)) {
                            try {
                                ArrayList<String> loreList = new ArrayList<>();
                                loreList.addAll(i.getItemMeta().getLore());
                                String tier = PyroFishingPro.getTag(i, "Tier", PersistentDataType.STRING).toString();
                                // Mythical fish are never gutted. They go to the player's
                                // inventory when the always-to-inventory setting is on and there
                                // is room; otherwise they drop at the player's feet. Either way
                                // the slot is emptied.
                                if (tier.equalsIgnoreCase("Mythical")) {
                                    if (plugin.getConfig().getBoolean("Settings.Other.DropItemsIntoInventoryAlways") && InventoryUtils.hasSpace(p.getInventory(), i)) {
                                        p.getInventory().addItem(i);
                                    } else {
                                        p.getWorld().dropItem(p.getLocation(), i);
                                    }
                                    event.getInventory().getItem(slot).setAmount(0);
                                    continue;
                                }
                                // Entropy per stack is the stack size times the configured value
                                // for its tier, so three Gold fish at a configured 5 give 15. A
                                // tier with no config entry reads as 0, but the stack is still
                                // consumed.
                                totalEntropy += i.getAmount() * plugin.getConfig().getInt("GuttingStation.EntropyGutting." + tier);
                                totalItems += i.getAmount();
                                event.getInventory().getItem(slot).setAmount(0);
                            } catch (NullPointerException z) {
                                //fish without lore are left in the station
                            }

                        } else {
                            // Anything that is not a tagged fish is returned the same way as
                            // Mythical fish, so it never stays in the station.
                            if (plugin.getConfig().getBoolean("Settings.Other.DropItemsIntoInventoryAlways") && InventoryUtils.hasSpace(p.getInventory(), i)) {
                                p.getInventory().addItem(i);
                            } else {
                                p.getWorld().dropItem(p.getLocation(), i);
                            }
                            event.getInventory().getItem(slot).setAmount(0);
                        }
                    }
                    //check if there is no entropy yet
                    if (totalEntropy == 0) {
                        //inform player theres no items
                        p.sendMessage(plugin.getMessage("GutFish.NoFish"));
                        // Returning here leaves the menu open, though returned items and Mythical
                        // fish have already left the station.
                        return;
                    }
                    //Close the inventory
                    p.closeInventory();
                    //Fetch the player's data
                    PlayerData data = plugin.getDataManager().getPlayerData(p);
                    // Better Gutting applies only when the player has a non-zero level and the
                    // skill is enabled. Its bonus is a floored percentage of the base, e.g. 50
                    // entropy at a value of 10 gives 5 extra. The base amount is added after this
                    // branch in both cases.
                    if (data.getSkills().get(SkillType.BETTER_GUTTING) != 0 && plugin.getSettings().getEnabledSkills().contains(SkillType.BETTER_GUTTING)) {
                        int bgEntropyBonus = (int) Math.floor(totalEntropy * (SkillType.BETTER_GUTTING.getValue(data.getSkills().get(SkillType.BETTER_GUTTING)) / 100.0));
                        String s = plugin.getMessage("GUI.Skills.Messages.Skill." + SkillType.BETTER_GUTTING.toString()).replaceAll("%entropy%", totalEntropy + "")
                                .replaceAll("%fish%", totalItems + "").replaceAll("%bonus%", bgEntropyBonus + "");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Prefix") + s));
                        data.setEntropy(data.getEntropy() + bgEntropyBonus);
                    } else {
                        // The plain message accepts both the %entropy%/%fish% placeholders and the
                        // bare ENTROPY/FISH words.
                        String s = plugin.getMessage("GutFish.Entropy").replaceAll("%entropy%", totalEntropy + "")
                                .replaceAll("%fish%", totalItems + "").replaceAll("ENTROPY", totalEntropy + "").replaceAll("FISH", totalItems + "");
                        //Leave the player a message, letting them know how much entropy they received
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Prefix") + s));
                    }
                    //Give the player the entropy
                    data.setEntropy(data.getEntropy() + totalEntropy);
                    //Stats incrementation
                    data.getStats().addStat(FishingStats.StatType.FishGutted, totalItems);
                    //Increment for precision cutting
                    try {
                    // Precision Cutting reads the item in the main hand. The early returns inside
                    // only skip this bonus, because the base entropy and stats were already saved.
                    if (p.getInventory().getItemInMainHand() != null) {
                    ItemStack i = p.getInventory().getItemInMainHand();
                    String msg = plugin.getMessage("Augments.PrecisionCutting");
                    if (Augment.PRECISION_CUTTING.getRequiresPermission()) {
                        if (!p.hasPermission(Augment.PRECISION_CUTTING.getPermission())) return;
                    }
                    //Check Augments//
                    if (Augment.PRECISION_CUTTING.isAvailable()) {
                        // A level of 0 ends here with no bonus. For level n the multiplier is
                        // Augments.PrecisionCutting.values.n and the bonus is floored, so 50
                        // entropy at 0.2 adds 10. The same product is computed again for the
                        // message.
                        int level = AugmentReader.getLevel(i, Augment.PRECISION_CUTTING);
                        if (level == 0) return;
                        //add the precision cutting bonus to the player's entropy
                        data.setEntropy( (int) (data.getEntropy() + Math.floor(totalEntropy*plugin.getConfig().getDouble("Augments.PrecisionCutting.values."+level))));
                        p.sendMessage(msg.replaceAll("%entropy%", (int) Math.floor(totalEntropy*plugin.getConfig().getDouble("Augments.PrecisionCutting.values."+level))+""));
                    }}} catch (NullPointerException h) {
                    }
                    return;
                }
                // Clicks on panes and air are cancelled so decoration can't be taken. The default
                // case returns without cancelling, so fish and other items can be moved in and out
                // of the input area.
                case BLACK_STAINED_GLASS_PANE:
                    event.setCancelled(true);
                    return;
                case BLUE_STAINED_GLASS_PANE:
                    event.setCancelled(true);
                    return;
                case AIR:
                    event.setCancelled(true);
                    return;
                case RED_STAINED_GLASS_PANE:
                    event.setCancelled(true);
                    return;
                case ARROW:
                    event.setCancelled(true);
                    // With a configured back action for Gutting, the menu closes and each
                    // configured command runs from the console; otherwise the main menu opens.
                    if (PyroFishingPro.getInstance().getSettings().hasBackArrow("Gutting")) {
                        p.closeInventory();
                        for (String command : PyroFishingPro.getInstance().getSettings().getBackArrowCommands("Gutting", p)) {
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                        }
                        return;
                    }
                    new MainMenu().openMainMenu(p);
                    return;
                default:
                    return;
            }
        } catch (IllegalStateException w) {}
    }

    /**
     * Runs for every closed inventory, but acts only on the gutting station, including when the
     * gut button closes it after emptying the input slots.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        //give the inserted items back when the station is closed
        try {
            if (event.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.GuttingStation")))) {
                // The GUI tag on slot 49 confirms the star is still in place before items are
                // handed back, and the close time is stored under the player's name in
                // lastGuiClose.
                if (PyroFishingPro.hasTag(event.getInventory().getItem(49), "GUI", PersistentDataType.STRING)) {
                    plugin.lastGuiClose.put(event.getPlayer().getName(), System.currentTimeMillis());
                    //skip the border panes at the end of each row
                    int slot = 10;
                    // Same slot walk as the gut button. Each remaining item goes to the player's
                    // inventory when it fits, otherwise it drops at their location, and any
                    // exception ends the handler silently.
                    while (slot < 43) {
                        slot++;
                        if (slot == 16 || slot == 25 || slot == 34 || slot == 43) {
                            slot += 3;
                            continue;
                        }
                        if (event.getInventory().getItem(slot) != null) {
                            if (InventoryUtils.hasSpace(event.getPlayer().getInventory(), event.getInventory().getItem(slot))) {
                                event.getPlayer().getInventory().addItem(event.getInventory().getItem(slot));
                            } else {
                                event.getPlayer().getWorld().dropItem(event.getPlayer().getLocation(), event.getInventory().getItem(slot));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
