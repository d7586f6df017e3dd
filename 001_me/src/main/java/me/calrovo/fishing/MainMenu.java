/*
 * Builds and opens the plugin's main fishing menu, either when a sneaking player clicks with a
 * fishing rod or when other code calls openMainMenu directly. The interact listener only filters
 * by world, a config toggle and an optional permission, then hands off to openMainMenu.
 * openMainMenu repeats its own permission and creative-mode checks, so direct callers are gated as
 * well. It then walks every item defined in the mainmenu.yml menu config, sets name and lore from
 * the main config by item id, and picks a click handler that opens the matching sub-menu. Finally
 * it places each item in all of its configured slots and opens the inventory.
 */
package me.calrovo.fishing;

import java.util.ArrayList;
import java.util.List;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.PyroLib.Inventory.MenuCustomisation.InventoryItem;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.PyroLib.Itemstacks.SkullBuilder;
import me.PyroLib.Players.PlayerList;
import me.calrovo.PyroFishingPro;
import me.calrovo.bag.BagMenu;
import me.calrovo.codex.CodexMenu;
import me.calrovo.config.menu.MenuConfig;
import me.calrovo.delivery.DeliveryMenu;
import me.calrovo.delivery.PlayerUpgrades;
import me.calrovo.fish2.PlayerData;
import me.calrovo.augment.AugmentMenu;
import me.calrovo.bait.BaitShopMenu;
import me.calrovo.skill.SkillMenu;
import me.calrovo.totem.TotemStructureMenu;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class MainMenu implements Listener {

    /**
     * Read once when the listener is constructed, so the plugin singleton must already exist by
     * then.
     */
    private PyroFishingPro plugin = PyroFishingPro.getInstance();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        ItemStack item = e.getItem();

        // getItem is null for an empty hand; returning here keeps the getType call below from
        // failing.
        if (item == null) return;

        // The list is read from config on every event, and world names must match exactly. Only
        // this shift-click path checks worlds; openMainMenu does not.
        if (plugin.getConfig().getStringList("Settings.General.DisabledWorlds").contains(p.getWorld().getName())) return;

        // There is no check on the click action, so both left and right clicks with a rod open the
        // menu while sneaking.
        if (p.isSneaking() && item.getType() == Material.FISHING_ROD) {
            if (!plugin.getConfig().getBoolean("Settings.General.ShiftClickMenu")) return;

            // An empty permission string means anyone may open the menu this way.
            if (!plugin.getConfig().getString("Settings.General.MenuOpenPermission").isEmpty()) {
                if (!p.hasPermission(plugin.getConfig().getString("Settings.General.MenuOpenPermission"))) return;
            }

            // Denies the rod's normal use, so the click opens the menu instead of casting or
            // reeling.
            e.setUseItemInHand(Event.Result.DENY);
            openMainMenu(p);
        }
    }

    public void openMainMenu(Player p) {
        // The permission node is only enforced when the enabled flag is true; otherwise every
        // caller passes this check.
        if (plugin.getConfig().getBoolean("Permissions.MainMenu.enabled") && !p.hasPermission(plugin.getConfig().getString("Permissions.MainMenu.permission-node"))) {
            p.sendMessage(plugin.getMessage("NoPermission"));
            return;
        }

        // Creative players are turned away here with no message, unlike the permission check
        // above.
        if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled")) {
            if (p.getGameMode().equals(GameMode.CREATIVE)) {
                if (!p.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission")))
                    return;
            }
        }

        InventoryBuilder builder = new InventoryBuilder(plugin, plugin.getMessage("GUINames.Main"));
        // Menu configs are keyed by file name, so this lookup depends on the file being named
        // exactly mainmenu.yml.
        MenuConfig mainMenuConfig = plugin.getDataManager().getMenuConfigs().get("mainmenu.yml");
        builder.setPlayerInventoryClickable(false);

        for (InventoryItem item : mainMenuConfig.getInventoryItems().values()) {
            // Items whose id matches none of the branches below keep this no-op handler and their
            // configured look. That covers the backgrounds, credits, the rod display and any
            // unknown id.
            MenuClickHandler handler = InventoryBuilder.EMPTY_HANDLER;

            // Ids are compared with exact equals. Filler panes get a single-space name so they
            // carry no visible label.
            if (item.getId().equals("background-black") || item.getId().equals("background-cyan") || item.getId().equals("background-light-blue") || item.getId().equals("background-blue")) {
                item.getBuilder().setName(" ");
            }

            // Credits text is fixed in code rather than read from config; only the version comes
            // from the plugin description.
            if (item.getId().equals("credits")) {
                item.getBuilder().setName("&9&lCredits:");

                List<String> lore = new ArrayList<>();
                lore.add(ChatColor.GRAY + "Plugin made by: " + ChatColor.DARK_AQUA + "Tidewright!");
                lore.add(ChatColor.GRAY + "Current Version: " + ChatColor.DARK_AQUA + "v" + PyroFishingPro.getInstance().getDescription().getVersion());
                lore.add(ChatColor.GRAY + "Discord Link: " + ChatColor.DARK_AQUA + "https://discord.example/invite");

                item.getBuilder().setLore(lore);
            }

            if (item.getId().equals("stats")) {

                // build() is used only to inspect the material. The viewer's own skin is applied
                // only when the configured icon is a player head and skull textures are not
                // disabled in settings.
                if (item.getBuilder().build().getType() == Material.PLAYER_HEAD && !plugin.getConfig().getBoolean("Settings.Other.DisableSkullTexture")) {
                    item.setBuilder(new SkullBuilder(item.getBuilder().build()).setSkullTexture(PlayerList.getOfflinePlayer(p.getUniqueId())));
                }

                item.getBuilder().setName(plugin.getMessage("GUI.Main.Stats.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Stats.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        // The clicker is passed as both arguments, so the stats shown are the
                        // clicker's own.
                        new StatsMenu().openStatsMenu(player, player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("fishing-rod")) {
                // When a rod is held, its clone replaces the configured icon, so the displayed
                // item is a copy and not the player's stack. Without a rod, the configured icon
                // stays and only its text changes to the NoRod messages.
                if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().getType() == Material.FISHING_ROD) {
                    item.setBuilder(new ItemStackBuilder(p.getInventory().getItemInMainHand().clone()));
                } else {
                    item.getBuilder().setName(plugin.getMessage("GUI.Main.NoRod.Name"));
                    item.getBuilder().setLore(plugin.getMessageList("GUI.Main.NoRod.Lore"));
                }
            }

            if (item.getId().equals("totem")) {
                // The continue skips slot placement entirely, so when totems are disabled this
                // item's slots are never filled by it.
                if (plugin.getSettings().isTotemsDisabled()) {
                    continue;
                }

                item.getBuilder().setName(plugin.getMessage("GUI.Main.Totem.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Totem.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new TotemStructureMenu().openMenu(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("augments")) {
                item.getBuilder().setName(plugin.getMessage("GUI.Main.Augments.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Augments.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new AugmentMenu().openAugmentMenu(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("baitstore")) {
                item.getBuilder().setName(plugin.getMessage("GUI.Main.Bait.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Bait.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new BaitShopMenu().open(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("skills")) {
                item.getBuilder().setName(plugin.getMessage("GUI.Main.Skills.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Skills.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new SkillMenu().openMenu(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("gutting")) {
                item.getBuilder().setName(plugin.getMessage("GUI.Main.Gut.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Gut.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new GuttingStationListener().openGuttingStation(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("fishbag")) {
                item.getBuilder().setName(plugin.getMessage("GUI.Main.Bag.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Bag.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new BagMenu().open(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("scales")) {
                item.getBuilder().setName(plugin.getMessage("GUI.Main.Scales.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Scales.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new ScalesMenu(plugin).openScalesMenu(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("codex")) {
                item.getBuilder().setName(plugin.getMessage("GUI.Main.Codex.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Codex.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new CodexMenu(plugin).open(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("deliveries")) {

                // Data belongs to the player opening the menu, and the lore is computed once at
                // open time, so it does not update while the menu stays open.
                PlayerData data = plugin.getDataManager().getPlayerData(p);

                // Each lucky charm upgrade shortens the delivery interval by 7; the lore shows what is left until the next one
                int deliveryLength = plugin.getSettings().getRequiredFish() - ((data.getUpgradeLevels().get(PlayerUpgrades.Upgrade.LUCKY_CHARM)) * 7);
                // Fish left until the next delivery. For example, an interval of 50 with 2 charms
                // gives a length of 50 - 14 = 36. With 100 fish caught, 100 % 36 = 28, so 36 - 28
                // = 8 is shown. When the catch count is an exact multiple of the length, the full
                // length is shown rather than 0.
                int fishUntilDelivery = deliveryLength - (data.getStats().getTotalCustomCaught() % deliveryLength);

                List<String> lore = new ArrayList<>();

                for (String l : plugin.getMessageList("GUI.Main.Deliveries.NewLore")) {
                    // Every lore line has %amount% replaced with the remaining count. The pattern
                    // contains no regex metacharacters, so replaceAll matches it literally.
                    lore.add(ChatColor.translateAlternateColorCodes('&', l.replaceAll("%amount%", fishUntilDelivery + "")));
                }

                item.getBuilder().setName(plugin.getMessage("GUI.Main.Deliveries.Name"));
                item.getBuilder().setLore(lore);

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new DeliveryMenu(plugin).openMenu(player);
                        return false;
                    }
                };
            }

            if (item.getId().equals("fishshop")) {
                item.getBuilder().setName(plugin.getMessage("GUI.Main.Shop.Name"));
                item.getBuilder().setLore(plugin.getMessageList("GUI.Main.Shop.Lore"));

                handler = new MenuClickHandler() {
                    @Override
                    public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction action) {
                        new ShopMenu().openShop(player);
                        return false;
                    }
                };
            }

            // The same built stack, commands and handler go into every slot listed for the item.
            // An item with an empty slot list is defined but never shown.
            for (Integer slot : item.getSlots()) {
                builder.addItem(slot, item.getBuilder().build(), item.getCommands(), handler);
            }
        }

        // Called only after every item is placed, so the inventory opens fully populated.
        builder.openWithPlaceholders(p);
    }
}
