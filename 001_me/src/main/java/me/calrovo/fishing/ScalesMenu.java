/*
 * Builds a 54-slot chest menu where players put caught fish into a 4-by-5 grid, pick one of four
 * risk levels and press an anvil to re-roll each fish's weight and price. openScalesMenu lays out
 * the panes, the info item, four risk blocks and a tagged anvil. onInventoryClick cancels clicks
 * on those fixed items, moves the single selection between risk blocks and triggers
 * processScaledFish. The chosen risk exists only as a hidden infinity enchantment on one risk
 * block, which processScaledFish reads back. onInventoryClose hands back whatever is left in the
 * fish grid.
 */
package me.calrovo.fishing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.PyroLib.Inventory.InventoryUtils;
import me.calrovo.PyroFishingPro;
import me.calrovo.augment.AugmentEffects;
import me.calrovo.fish2.Fish;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ScalesMenu implements Listener {

    /**
     * Plugin instance used for config values, messages, item creation and the fish data lookup.
     */
    private PyroFishingPro plugin;
    public ScalesMenu(PyroFishingPro plugin) {
        this.plugin = plugin;
    }

    /**
     * Hands back every item left in the fish grid when the menu closes. A title match alone could
     * also fit another inventory with the same name, so slot 49 must also carry a string "GUI"
     * tag, as the anvil built by openScalesMenu does. Any exception thrown here is swallowed, so
     * closing the menu never fails.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        try {
    Inventory inv = e.getInventory();
    if (!e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Scales")))) {
        return;
    }

    if (!PyroFishingPro.hasTag(inv.getItem(49), "GUI", PersistentDataType.STRING)) {
        return;
    }

    // The skipped indices are the border panes and the risk blocks, which leaves slots 11-15,
    // 20-24, 29-33 and 38-42 as the twenty fish slots; empty slots are skipped too.
    for (int i = 11; i <= 44; i++) {
        if (i == 16 || i == 17 || i == 18 || i == 19 || i == 25 || i == 26 || i == 27 || i == 28 || i == 34 || i == 35 || i == 36
                || i == 37 || i == 43 || i == 44 || inv.getItem(i) == null) {
            continue;
        }
        // With DropItemsIntoInventoryAlways on, an item goes into the player's inventory only if
        // InventoryUtils reports space for it; otherwise, and always when the option is off, it is
        // dropped at the player's location.
        if (plugin.getConfig().getBoolean("Settings.Other.DropItemsIntoInventoryAlways") && InventoryUtils.hasSpace(e.getPlayer().getInventory(), inv.getItem(i))) {
            e.getPlayer().getInventory().addItem(inv.getItem(i));
        } else {
            e.getPlayer().getWorld().dropItem(e.getPlayer().getLocation(), inv.getItem(i));
        }
    }
        } catch (Exception ignored) {

        }
    }

    /**
     * Re-rolls weight and price for every unweighed fish in the grid, using the risk block that
     * carries the infinity enchantment. A roll below the profit chance (config value plus trophy
     * bonus) is a gain, so a chance of 100 or more always profits. cost is a change in hundredths
     * of a percent. MoneyChangePercentage must be positive, or nextInt rejects the bound. Called
     * from the anvil click only after a risk block has been confirmed selected.
     */
    public void processScaledFish(Inventory i, Player p) {
        p.sendMessage(plugin.getMessage("Scales.ScaledFish"));
        Random random = new Random();
        int randomInt;
        int moneyChangePercentage, cost;
        double processedCost;
        // The same trophy bonus is added to all four chances, matching the %profit% figure shown
        // in the risk lore.
        int lowProfitChance = plugin.getConfig().getInt("Scales.LowRisk.ChanceToProfit")+AugmentEffects.getTrophyBonus(p);
        int mediumProfitChance = plugin.getConfig().getInt("Scales.MediumRisk.ChanceToProfit")+AugmentEffects.getTrophyBonus(p);
        int highProfitChance = plugin.getConfig().getInt("Scales.HighRisk.ChanceToProfit")+AugmentEffects.getTrophyBonus(p);
        int extremeProfitChance = plugin.getConfig().getInt("Scales.ExtremeRisk.ChanceToProfit")+AugmentEffects.getTrophyBonus(p);
        double maximumWeight, valueOfFish, oldPrice;
        // Skips the risk-block column and the blue border column; the black panes at 16, 19, 25,
        // 28, 34, 37 and 43 are excluded by the material check below.
        for (int j = 11; j <= 44; j++) {
            if (j == 17 || j == 18 || j == 26 || j == 27 || j == 35 || j == 36 || j == 44) {
                continue;
            }
            ItemStack fish = i.getItem(j);
            if (fish != null && fish.getType() != Material.BLACK_STAINED_GLASS_PANE) {
                if (!fish.hasItemMeta()) {
                    continue;
                }

                // A Weighed tag marks a fish already scaled here, so each fish is scaled only
                // once; items without a FishNumber tag are left untouched.
                if (PyroFishingPro.hasTag(fish, "Weighed", PersistentDataType.DOUBLE)) {
                    continue;
                }

                if (!PyroFishingPro.hasTag(fish, "FishNumber", PersistentDataType.INTEGER)) {
                    continue;
                }

                // Each fish gets its own profit roll
                randomInt = random.nextInt(100);

                // Section to get cost or liquidity change
                maximumWeight = 0;
                // Reset for each fish so that no values carry over from the previous one.
                processedCost = 0.0;
                oldPrice = 0.0;
                cost = 0;
                moneyChangePercentage = 0;
                valueOfFish = 0.0;
                // Checked in slot order 17, 26, 35, 44. The click handler clears the other three
                // whenever it marks one, so only one branch applies.
                if (i.getItem(17).containsEnchantment(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                    if (randomInt < lowProfitChance) {
                        // nextInt(pct*100) yields 0 to pct*100-1, so adding 1 gives 1 to pct*100.
                        // For pct 20 that is 1 to 2000, meaning +0.01% to +20.00%.
                        cost = random.nextInt(plugin.getConfig().getInt("Scales.LowRisk.MoneyChangePercentage")*100)+1;
                    } else {
                        // Mirrors the win case as -1 to -pct*100, so a loss is never zero.
                        cost = -random.nextInt(plugin.getConfig().getInt("Scales.LowRisk.MoneyChangePercentage")*100)-1;
                    }
                    moneyChangePercentage = plugin.getConfig().getInt("Scales.LowRisk.MoneyChangePercentage");
                    maximumWeight = plugin.getConfig().getInt("Scales.LowRisk.MaximumWeight");
                } else if (i.getItem(26).containsEnchantment(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                    if (randomInt < mediumProfitChance) {
                        cost = random.nextInt(plugin.getConfig().getInt("Scales.MediumRisk.MoneyChangePercentage")*100)+1;
                    } else {
                        cost = -random.nextInt(plugin.getConfig().getInt("Scales.MediumRisk.MoneyChangePercentage")*100)-1;
                    }
                    moneyChangePercentage = plugin.getConfig().getInt("Scales.MediumRisk.MoneyChangePercentage");
                    maximumWeight = plugin.getConfig().getInt("Scales.MediumRisk.MaximumWeight");
                } else if (i.getItem(35).containsEnchantment(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                    if (randomInt < highProfitChance) {
                        cost = random.nextInt(plugin.getConfig().getInt("Scales.HighRisk.MoneyChangePercentage")*100)+1;
                    } else {
                        cost = -random.nextInt(plugin.getConfig().getInt("Scales.HighRisk.MoneyChangePercentage")*100)-1;
                    }
                    moneyChangePercentage = plugin.getConfig().getInt("Scales.HighRisk.MoneyChangePercentage");
                    maximumWeight = plugin.getConfig().getInt("Scales.HighRisk.MaximumWeight");
                } else if (i.getItem(44).containsEnchantment(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                    if (randomInt < extremeProfitChance) {
                        cost = random.nextInt(plugin.getConfig().getInt("Scales.ExtremeRisk.MoneyChangePercentage")*100)+1;
                    } else {
                        cost = -random.nextInt(plugin.getConfig().getInt("Scales.ExtremeRisk.MoneyChangePercentage")*100)-1;
                    }
                    moneyChangePercentage = plugin.getConfig().getInt("Scales.ExtremeRisk.MoneyChangePercentage");
                    maximumWeight = plugin.getConfig().getInt("Scales.ExtremeRisk.MaximumWeight");
                }

                // Maps cost linearly onto 0 to MaximumWeight. cost/100 lies in -pct to pct, so
                // (pct + cost/100)/(2*pct) lies in 0 to 1; losses land below half the maximum and
                // wins above it. Example: pct 20, cost 1000 and maximum 100 give (20+10)/40*100 =
                // 75.
                BigDecimal bd = new BigDecimal(((double) moneyChangePercentage+((double) cost / 100))/((double) moneyChangePercentage*2)*maximumWeight);
                // Truncates rather than rounds to two decimals, so 74.999 becomes 74.99.
                bd = bd.setScale(2, RoundingMode.DOWN);
                double weightOfFish = bd.doubleValue();
                String fishTier = PyroFishingPro.getTag(fish, "Tier", PersistentDataType.STRING).toString();
                int fishNumber = PyroFishingPro.getTag(fish, "FishNumber", PersistentDataType.INTEGER);
                oldPrice = PyroFishingPro.getTag(fish, "Price", PersistentDataType.DOUBLE);
                // cost/10000 turns hundredths of a percent into a fraction. Cost 1000 on an old
                // price of 50 adds 5, giving 55; cost -1000 gives 45.
                valueOfFish = oldPrice * ((double) cost / 10000);
                processedCost = oldPrice + valueOfFish;
                // The species is looked up by the fish's Tier and FishNumber tags, and the item is
                // rebuilt from it with the new price and weight.
                Fish species = plugin.getDataManager().getFishByTier().get(fishTier).get(fishNumber);
                ItemStack fishItem = species.buildItem(processedCost, weightOfFish);
                // Keeps the original stack size on the rebuilt item.
                fishItem.setAmount(fish.getAmount());

                // Stores the new price as the Weighed tag, which the check above uses to skip this
                // fish on later anvil presses.
                PyroFishingPro.setTag(fishItem, "Weighed", processedCost, PersistentDataType.DOUBLE);

                i.setItem(j, fishItem);
            }
        }

    }

    /**
     * Builds and opens the menu. Creative players are refused when DisableFishingInCreative is on,
     * unless they hold the configured override permission. Players without the Scales permission
     * node are refused when that check is enabled.
     */
    public void openScalesMenu(Player p) {
        if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled")) {
            if (p.getGameMode().equals(GameMode.CREATIVE) && !p.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission"))) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + "&7You cannot use this feature in &ccreative mode&7."));
                return;
            }
        }
        if (plugin.getConfig().getBoolean("Permissions.Scales.enabled") && !p.hasPermission(plugin.getConfig().getString("Permissions.Scales.permission-node"))) {
            p.sendMessage(plugin.getMessage("NoPermission"));
            return;
        }
        // Both listeners identify the menu by this exact translated title, so it must match
        // GUINames.Scales.
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Scales")));
        List<String> lore;
        ArrayList<String> lore1;
        inv.setItem(4, plugin.createItem("EMERALD", 1, plugin.getMessage("GUI.Shop.Info.Name"), plugin.getMessageList("Lores.ScalesGUI.Information"), false));
        if (plugin.getConfig().getBoolean("DisableBackArrows")) {
            inv.setItem(45, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        } else {
            inv.setItem(45, plugin.createItem("ARROW", 1, plugin.getMessage("GUI.Shop.Back.Name"), plugin.getMessageList("GUI.Shop.Back.Lore"), false));
        }
        // Each risk's lore fills %risk%, %profit% (chance plus trophy bonus) and %moneychange%
        // from config. The switch places the blocks at 17, 26, 35 and 44, the slots that
        // processScaledFish and the click handler read. None starts selected, so the anvil refuses
        // to scale until one is clicked.
        for (String x : new String[] { "Low", "Medium", "High", "Extreme" } ) {
            lore = plugin.getMessageList("GUI.Scales.Risk.Lore");
            lore1 = new ArrayList<String>();
            for (String y : lore) {
                y = y.replaceAll("%risk%", plugin.getSettings().getRiskName(x)).replaceAll("%profit%", plugin.getConfig().getInt("Scales." + x + "Risk.ChanceToProfit")+AugmentEffects.getTrophyBonus(p) + "").replaceAll("%moneychange%", plugin.getConfig().getInt("Scales." + x + "Risk.MoneyChangePercentage") + "");
                lore1.add(y);
            }
            switch (x) {
                case "Low":
                    inv.setItem(17, plugin.createItem("COAL_BLOCK", 1, plugin.getSettings().getRiskName(x), lore1, false));
                    break;
                case "Medium":
                    inv.setItem(26, plugin.createItem("IRON_BLOCK", 1, plugin.getSettings().getRiskName(x), lore1, false));
                    break;
                case "High":
                    inv.setItem(35, plugin.createItem("GOLD_BLOCK", 1, plugin.getSettings().getRiskName(x), lore1, false));
                    break;
                case "Extreme":
                    inv.setItem(44, plugin.createItem("DIAMOND_BLOCK", 1, plugin.getSettings().getRiskName(x), lore1, false));
                    break;
            }
        }
        ItemStack f = plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false);
        ItemStack g = plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false);
        // The string "GUI" tag on the anvil at slot 49 is what onInventoryClose checks before
        // returning items.
        ItemStack h = PyroFishingPro.setTag(plugin.createItem("ANVIL", 1, plugin.getMessage("GUI.Scales.ScaleFish.Name"), plugin.getMessageList("GUI.Scales.ScaleFish.Lore"), false), "GUI", "FishBag", PersistentDataType.STRING);

        int[] invItems = {0, 9, 18, 27, 36};
        for (int x : invItems) {
            inv.setItem(x, g);
        }
        // Black panes fill the rest of the top row, the column left of the grid, the column beside
        // the risk blocks and the bottom row around the anvil.
        invItems = new int[]{1, 2, 3, 5, 6, 7, 10, 19, 28, 37, 16, 25, 34, 43, 46, 47, 48, 50, 51, 52};
        for (int x : invItems) {
            inv.setItem(x, f);
        }
        inv.setItem(49, h);
        inv.setItem(8, g);
        inv.setItem(53, g);
        p.openInventory(inv);
    }

    /**
     * Cancels clicks on the menu's fixed items and handles risk selection, scaling and the back
     * arrow. Clicks on other materials, such as fish, are not cancelled, so fish can be moved into
     * and out of the grid. Items without meta are ignored entirely.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Scales")))) {
            Player p = (Player) e.getWhoClicked();
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) {
                return;
            }
            switch (e.getCurrentItem().getType()) {
                case BLACK_STAINED_GLASS_PANE:
                    e.setCancelled(true);
                    break;
                case BLUE_STAINED_GLASS_PANE:
                    e.setCancelled(true);
                    break;
                case EMERALD:
                    e.setCancelled(true);
                    break;
                case COAL_BLOCK:
                    e.setCancelled(true);
                    // An already glowing block is the current selection, so clicking it only sends
                    // a message. Otherwise the other three blocks lose their enchantment and get
                    // rebuilt lore, which drops any earlier Selected lines. Only then is the
                    // clicked block marked.
                    if (e.getCurrentItem().getItemMeta().hasEnchant(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                        p.sendMessage(plugin.getMessage("Scales.RiskSelected"));
                        break;
                    }
                    e.getInventory().setItem(26, updateRiskLore(clearEnchants(e.getInventory().getItem(26)), "Medium", p));
                    e.getInventory().setItem(35, updateRiskLore(clearEnchants(e.getInventory().getItem(35)), "High", p));
                    e.getInventory().setItem(44, updateRiskLore(clearEnchants(e.getInventory().getItem(44)), "Extreme", p));
                    e.getInventory().setItem(17, addGlow(markSelected(e.getInventory().getItem(17))));
                    break;
                case DIAMOND_BLOCK:
                    e.setCancelled(true);
                    // Same selection swap as the coal block, here for the extreme risk at slot 44.
                    if (e.getCurrentItem().getItemMeta().hasEnchant(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                        p.sendMessage(plugin.getMessage("Scales.RiskSelected"));
                        break;
                    }
                    e.getInventory().setItem(26, updateRiskLore(clearEnchants(e.getInventory().getItem(26)), "Medium", p));
                    e.getInventory().setItem(35, updateRiskLore(clearEnchants(e.getInventory().getItem(35)), "High", p));
                    e.getInventory().setItem(17, updateRiskLore(clearEnchants(e.getInventory().getItem(17)), "Low", p));
                    e.getInventory().setItem(44, addGlow(markSelected(e.getInventory().getItem(44))));
                    break;
                case GOLD_BLOCK:
                    e.setCancelled(true);
                    // Same selection swap, here for the high risk at slot 35.
                    if (e.getCurrentItem().getItemMeta().hasEnchant(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                        p.sendMessage(plugin.getMessage("Scales.RiskSelected"));
                        break;
                    }
                    e.getInventory().setItem(26, updateRiskLore(clearEnchants(e.getInventory().getItem(26)), "Medium", p));
                    e.getInventory().setItem(17, updateRiskLore(clearEnchants(e.getInventory().getItem(17)), "Low", p));
                    e.getInventory().setItem(44, updateRiskLore(clearEnchants(e.getInventory().getItem(44)), "Extreme", p));
                    e.getInventory().setItem(35, addGlow(markSelected(e.getInventory().getItem(35))));
                    break;
                case IRON_BLOCK:
                    e.setCancelled(true);
                    // Same selection swap, here for the medium risk at slot 26.
                    if (e.getCurrentItem().getItemMeta().hasEnchant(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                        p.sendMessage(plugin.getMessage("Scales.RiskSelected"));
                        break;
                    }
                    e.getInventory().setItem(17, updateRiskLore(clearEnchants(e.getInventory().getItem(17)), "Low", p));
                    e.getInventory().setItem(35, updateRiskLore(clearEnchants(e.getInventory().getItem(35)), "High", p));
                    e.getInventory().setItem(44, updateRiskLore(clearEnchants(e.getInventory().getItem(44)), "Extreme", p));
                    e.getInventory().setItem(26, addGlow(markSelected(e.getInventory().getItem(26))));
                    break;
                case ANVIL:
                    e.setCancelled(true);
                    // Scaling requires one of the four risk blocks to glow; without this check
                    // processScaledFish would find no selected risk and divide by a zero
                    // percentage.
                    if (!e.getInventory().getItem(17).getItemMeta().hasEnchant(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))
                        && !e.getInventory().getItem(26).getItemMeta().hasEnchant(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))
                        && !e.getInventory().getItem(35).getItemMeta().hasEnchant(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))
                        && !e.getInventory().getItem(44).getItemMeta().hasEnchant(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("infinity")))) {
                        p.sendMessage(plugin.getMessage("Scales.SelectRisk"));
                        break;
                    }
                    processScaledFish(e.getInventory(), p);
                    break;
                case ARROW:
                    e.setCancelled(true);
                    // When a back arrow is configured for Scales, the menu closes and its commands
                    // run from the console; otherwise the main menu opens.
                    if (PyroFishingPro.getInstance().getSettings().hasBackArrow("Scales")) {
                        p.closeInventory();
                        for (String command : PyroFishingPro.getInstance().getSettings().getBackArrowCommands("Scales", p)) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                        }
                        break;
                    }
                    new MainMenu().openMainMenu(p);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marks a risk block as selected with a level-1 infinity enchantment, added while ignoring
     * level restrictions, and hides the enchantment line so only the glint shows.
     * processScaledFish and the click handler both read this enchantment as the selection.
     */
    private ItemStack addGlow(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        meta.addEnchant(Enchantment.getByKey(NamespacedKey.minecraft("infinity")), 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Removes every enchantment from the item's meta, which deselects a risk block.
     */
    private ItemStack clearEnchants(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        for (Enchantment x : meta.getEnchants().keySet()) {
            meta.removeEnchant(x);
        }
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Appends a blank line and the Selected message to the existing lore. It is only reached for
     * blocks that are not already glowing, so the lines do not pile up. The cast expects getLore
     * to return an ArrayList.
     */
    private ItemStack markSelected(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        ArrayList<String> list = (ArrayList<String>) meta.getLore();
        list.add("");
        list.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Scales.Misc.Selected")));
        meta.setLore(list);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Rebuilds the block's lore from the GUI.Scales.Risk.Lore template with the same placeholders
     * as openScalesMenu, dropping any Selected lines that markSelected appended.
     */
    private ItemStack updateRiskLore(ItemStack item, String risk, Player p) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore;
        ArrayList<String> lore1;
        lore = plugin.getMessageList("GUI.Scales.Risk.Lore");
        lore1 = new ArrayList<String>();
        for (String y : lore) {
            y = y.replaceAll("%risk%", plugin.getSettings().getRiskName(risk)).replaceAll("%profit%", plugin.getConfig().getInt("Scales." + risk + "Risk.ChanceToProfit")+AugmentEffects.getTrophyBonus(p) + "").replaceAll("%moneychange%", plugin.getConfig().getInt("Scales." + risk + "Risk.MoneyChangePercentage") + "");
            lore1.add(y);
        }
        meta.setLore(lore1);
        item.setItemMeta(meta);
        return item;
    }

}
