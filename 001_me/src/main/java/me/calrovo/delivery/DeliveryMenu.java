/*
 * Builds and opens the deliveries inventory for one player. openMenu first applies two gates read
 * from the plugin config (a creative-mode block and an optional permission node), then lays out
 * the fixed border panes on the calling thread. The slower work runs inside
 * CompletableFuture.runAsync: it reads the player's YAML data file, fills slots from 47 onward
 * with one icon per PlayerUpgrades.Upgrade constant, and turns each active delivery entry into an
 * item. The inventory is opened only after that work finishes, through FastTask.run. Any
 * exception, or a 600 ms timeout, sends the player an error message instead.
 */
package me.calrovo.delivery;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import me.PyroLib.Scheduling.FastTask;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.command.PlayerDataListener;
import me.calrovo.fish2.Fish;
import me.calrovo.fish2.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class DeliveryMenu implements Listener {

    /**
     * Source of config values, messages, the item factory and the data manager used throughout
     * openMenu.
     */
    private PyroFishingPro plugin;
    public DeliveryMenu(PyroFishingPro plugin){
        this.plugin = plugin;
    }

    /**
     * Returns early without opening anything when a gate fails. Otherwise it returns as soon as
     * the async chain is started, before the menu is filled, because the inventory is opened later
     * from that chain.
     */
    public void openMenu(Player p){
        // All three conditions must hold to block the player: the feature is enabled, the player
        // is in creative, and the player lacks the override permission named in config.
        if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled"))
            if (p.getGameMode().equals(GameMode.CREATIVE))
                if (!p.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission"))) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("CreativeMode")));
                    return;
                }

        // The permission check applies only when Permissions.Deliveries.enabled is true; the node
        // it tests is itself read from config.
        if (plugin.getConfig().getBoolean("Permissions.Deliveries.enabled")) {
            if (!p.hasPermission(plugin.getConfig().getString("Permissions.Deliveries.permission-node"))) {
                p.sendMessage(plugin.getMessage("NoPermission"));
                return;
            }
        }

        // Fetched on the calling thread and captured by the async lambda, where it supplies the
        // INCREASE_CAPACITY level.
        PlayerData data = plugin.getDataManager().getPlayerData(p);
        // 54 slots are six rows of nine, and a slot index is row*9 + column. So 4 is the top
        // middle and 45 is the bottom-left corner.
        Inventory deliveryMenu = Bukkit.getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Deliveries")));

        //Time to define some items.
        ItemStack blue = plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false);
        // Each pane stack is built once here and the same instance is reused for every border slot
        // that gets that color.
        ItemStack black = plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false);
        //The padding
        //Top Bottom: Black, Left Righr: Blue
        if(plugin.getConfig().getBoolean("DisableBackArrows"))
            deliveryMenu.setItem(45, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1,
                    "  ", null, false));
        else
            deliveryMenu.setItem(45, plugin.createItem("ARROW", 1,
                    plugin.getMessage("GUI.Shop.Back.Name"), plugin.getMessageList("GUI.Shop.Back.Lore"), false));
        deliveryMenu.setItem(4, plugin.createItem("KNOWLEDGE_BOOK", 1,
                plugin.getMessage("GUI.Deliveries.Info.Name"), plugin.getMessageList("GUI.Deliveries.Info.Lore"), false));

        //Top
        deliveryMenu.setItem(0, blue);
        deliveryMenu.setItem(1, black);
        deliveryMenu.setItem(2, black);
        deliveryMenu.setItem(3, black);
        deliveryMenu.setItem(5, black);
        deliveryMenu.setItem(6, black);
        deliveryMenu.setItem(7, black);
        deliveryMenu.setItem(8, blue);
        //Left
        deliveryMenu.setItem(9, blue);
        deliveryMenu.setItem(18, blue);
        deliveryMenu.setItem(27, blue);
        deliveryMenu.setItem(36, blue);
        deliveryMenu.setItem(53, blue);
        //Right
        deliveryMenu.setItem(17, blue);
        deliveryMenu.setItem(26, blue);
        deliveryMenu.setItem(35, blue);
        deliveryMenu.setItem(44, blue);

        //Bottom
        deliveryMenu.setItem(46, black);
        deliveryMenu.setItem(38, black);
        deliveryMenu.setItem(39, black);
        deliveryMenu.setItem(40, black);
        deliveryMenu.setItem(41, black);
        deliveryMenu.setItem(42, black);
        deliveryMenu.setItem(52, black);
        //Left
        deliveryMenu.setItem(10, black);
        deliveryMenu.setItem(19, black);
        deliveryMenu.setItem(28, black);
        deliveryMenu.setItem(37, black);
        deliveryMenu.setItem(46, black);
        //Right
        deliveryMenu.setItem(16, black);
        deliveryMenu.setItem(25, black);
        deliveryMenu.setItem(34, black);
        deliveryMenu.setItem(43, black);

        // Everything in this lambda fills the already-created inventory off the calling thread.
        // That includes the player file read and all the delivery lore building.
        CompletableFuture.runAsync(() -> {
            File playerFile = new PlayerDataListener().getPlayerDataFile(p.getUniqueId());
            FileConfiguration playerConfig = YamlConfiguration.loadConfiguration(playerFile);

            PlayerUpgrades upgrades = new PlayerUpgrades(p);

            //Slot 47 is upgrade 1, 48 is 2 etc
            int upgradeSlot = 47;
            // Upgrades are laid out in enum order starting at slot 47, so the nth constant lands
            // in slot 46 + n.
            for(PlayerUpgrades.Upgrade upgrade : PlayerUpgrades.Upgrade.values()){
                List<String> lore = plugin.getMessageList("GUI.Deliveries.Upgrade." + upgrade.toString() + ".Lore");
                for(String lore_line : plugin.getMessageList("GUI.Deliveries.Upgrade.Lore")){
                    // Each shared lore line gets its placeholders filled for this upgrade. The
                    // cost uses the default locale's number grouping, so 12500 shows as "12,500"
                    // under an English locale.
                    lore.add(ChatColor.translateAlternateColorCodes('&', lore_line.replaceAll("%level%", upgrades.getDescription(upgrade))
                            .replaceAll("%nextlevel%", upgrades.getNextDescription(upgrade))
                            .replaceAll("%cost%", NumberFormat.getInstance().format(upgrades.getCost(upgrade, false)))
                            .replaceAll("%maxlevel%", "" + upgrades.getMaxLevel(upgrade))));
                }
                deliveryMenu.setItem(upgradeSlot, plugin.createItem(upgrades.getIcon(upgrade).toString(), 1,
                        plugin.getMessage("GUI.Deliveries.Upgrade." + upgrade.toString() + ".Name"), lore, false));
                upgradeSlot++;
            }

            // The 15 inner slots, three rows of five (columns 2 to 6 of rows 1 to 3), in reading
            // order. deliverySlot indexes into this list.
            ArrayList<Integer> deliveries = new ArrayList<>(Arrays.asList(11, 12, 13, 14, 15, 20, 21, 22, 23, 24, 29, 30, 31, 32, 33));
            //Go through each delivery & add it to the menu with the time left until delivery
            int freeSpace = data.getUpgradeLevels().get(PlayerUpgrades.Upgrade.INCREASE_CAPACITY) + 3;
            int deliverySlot = 0;
            // Delivery entries are numbered 1 to 15 in the player file, and only those with Status
            // above 0 are shown. They are packed into consecutive display slots whatever their
            // number, so entry 7 can end up in slot 11.
            for(int i = 1; i <= 15; i++){
                if(playerConfig.getInt("Delivery." + i + ".Status") > 0){
                    String tierSlots = "";
                    List<String> fishList = playerConfig.getStringList("Delivery." + i + ".Fish");

                    // Tiers 1 to 7 each map to a fixed colored star string. Any other tier leaves
                    // tierSlots empty, and the name then shows empty brackets.
                    if(playerConfig.getInt("Delivery." + i + ".Tier") == 1)
                        tierSlots =  "&e★&7☆☆";
                    if(playerConfig.getInt("Delivery." + i + ".Tier") == 2)
                        tierSlots =  "&e★★&7☆";
                    if(playerConfig.getInt("Delivery." + i + ".Tier") == 3)
                        tierSlots =  "&e★★★";
                    if(playerConfig.getInt("Delivery." + i + ".Tier") == 4)
                        tierSlots =  "&a★☆☆";
                    if(playerConfig.getInt("Delivery." + i + ".Tier") == 5)
                        tierSlots =  "&a★★☆";
                    if(playerConfig.getInt("Delivery." + i + ".Tier") == 6)
                        tierSlots =  "&a★★★";
                    if(playerConfig.getInt("Delivery." + i + ".Tier") == 7)
                        tierSlots =  "&5★";

                    ArrayList<String> deliveryLore = new ArrayList<>();
                    deliveryLore.add(ChatColor.translateAlternateColorCodes('&', ""));
                    deliveryLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.Misc.Fish")));

                    for (String fish : fishList) {
                        //bass:3,1
                        String fileName = fish.split(":")[0];
                        int fishID = Integer.parseInt(fish.split(":")[1].split(",")[0]);
                        int amountNeeded = Integer.parseInt(fish.split(",")[1]);

                        // The lookup is by file name, then by id. getOrDefault with an empty map
                        // makes an unknown file name yield null instead of throwing, and such fish
                        // are skipped below.
                        Fish fishToReward = plugin.getDataManager().getFishByTier().getOrDefault(fileName, new HashMap<>()).get(fishID);
                        if(fishToReward == null){
                            //Needed to prevent NullPointer exceptions
                            continue;
                        }
                        // Strips the bold code from the fish name before it is placed in the lore
                        // line.
                        String displayName = fishToReward.getName().replaceAll("&l", "");
                        deliveryLore.add(StringFormatter.format("&7- &3" + displayName + " &8(&bx" + amountNeeded + "&8)"));
                    }

                    deliveryLore.add(ChatColor.translateAlternateColorCodes('&', ""));
                    String status = plugin.getMessage("GUI.Deliveries.Status.NotStarted");
                    String item = "MAP";
                    // Status 2 or higher means started, and EndTime is an epoch-millisecond value.
                    // Integer division truncates, so 1500 ms left gives 1 second (in progress)
                    // while 999 ms gives 0, which counts as ready.
                    if(playerConfig.getInt("Delivery." + i + ".Status") >= 2){
                        long secondsToCompletion = (playerConfig.getLong("Delivery." + i + ".EndTime") - System.currentTimeMillis()) / 1000;
                        if(secondsToCompletion <= 0) {
                            deliveryLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.TimeToDelivery.Ready")));
                            item = "CHEST";
                            status = plugin.getMessage("GUI.Deliveries.Status.Ready");
                        }
                        else {
                            item = "MINECART";
                            status = plugin.getMessage("GUI.Deliveries.Status.InProgress");
                            deliveryLore.add(ChatColor.translateAlternateColorCodes('&',
                                    plugin.getMessage("GUI.Deliveries.TimeToDelivery.InProgress")
                                            .replaceAll("%time%", PyroFishingPro.formatTime(secondsToCompletion))));
                        }

                        String reward = playerConfig.getString("Delivery." + i + ".Reward");
                        // Shows only the second comma-separated field of the stored Reward string,
                        // so Reward must contain at least one comma.
                        deliveryLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.Misc.Reward") + reward.split(",")[1]));
                        deliveryLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.Misc.Entropy") +
                                NumberFormat.getInstance().format(new DeliveryListener().calculateReward(p, i))));
                        deliveryLore.add("");
                        deliveryLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.MiddleClick.NoLonger")));
                    } else {
                        // Status 1, not started: instead of a countdown, the lore shows the
                        // projected duration for this tier.
                        double timeReduction = 1;
                        if(plugin.getDataManager().getPlayerData(p).getUpgradeLevels().get(PlayerUpgrades.Upgrade.OVERCLOCKED) > 0){
                            // An OVERCLOCKED level L becomes the string "0." + (100 - 2L) and is
                            // parsed as a factor. Level 5 gives "0.90", so the factor is 0.9.
                            timeReduction = Double.parseDouble("0." + (100 - plugin.getDataManager().getPlayerData(p).getUpgradeLevels().get(PlayerUpgrades.Upgrade.OVERCLOCKED) * 2));
                        }

                        // The config value for the tier is multiplied by 60 and by the factor. A
                        // value of 30 with factor 0.9 gives 60*30*0.9 = 1620 seconds.
                        long secondsToCompletion = (long) (60 * plugin.getConfig().getInt("Deliveries.TimeToDeliver." +
                                playerConfig.getInt("Delivery." + i + ".Tier")) * timeReduction);
                        deliveryLore.add(ChatColor.translateAlternateColorCodes('&',
                                plugin.getMessage("GUI.Deliveries.TimeToDelivery.InProgress")
                                        .replaceAll("%time%", PyroFishingPro.formatTime(secondsToCompletion))));
                        item = "MAP";
                        String reward = playerConfig.getString("Delivery." + i + ".Reward");
                        deliveryLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.Misc.Reward") + reward.split(",")[1]));
                        deliveryLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.Misc.Entropy") +
                                NumberFormat.getInstance().format(new DeliveryListener().calculateReward(p, i))));
                        deliveryLore.add(ChatColor.translateAlternateColorCodes('&', ""));
                        deliveryLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Deliveries.DeleteDelivery.Delete")));
                    }

                    ItemStack deliveryItem = plugin.createItem(item, 1, plugin.getMessage("GUI.Deliveries.DeliveryFor")
                            .replaceAll("%name%", playerConfig.getString("Delivery." + i + ".Name") + " &8(" + tierSlots + "&8)" + " &8(" + status + "&8)"), deliveryLore, false);
                    // Stores the delivery number i, not the display slot, in the item's persistent
                    // data under the key "Delivery".
                    PyroFishingPro.setTag(deliveryItem, "Delivery", i, PersistentDataType.INTEGER);
                    deliveryMenu.setItem(deliveries.get(deliverySlot), deliveryItem);
                    deliverySlot++;
                    freeSpace--;
                }
            }

            // Pads the remaining inner slots. With capacity level 2 and 3 deliveries shown,
            // freeSpace is 2 here, so the next two slots get iron bars and the remaining ten get
            // barriers.
            if(deliverySlot < 15){
                while (deliverySlot != 15){
                    if(freeSpace > 0)
                        deliveryMenu.setItem(deliveries.get(deliverySlot),
                                plugin.createItem("IRON_BARS", 1,
                                        plugin.getMessage("GUI.Deliveries.EmptySlot.Name"),
                                        plugin.getMessageList("GUI.Deliveries.EmptySlot.Lore"),
                                        false));
                    else
                        deliveryMenu.setItem(deliveries.get(deliverySlot),
                                plugin.createItem("BARRIER", 1,
                                        plugin.getMessage("GUI.Deliveries.LockedSlot.Name"),
                                        plugin.getMessageList("GUI.Deliveries.LockedSlot.Lore"),
                                        false));
                    deliverySlot++;
                    freeSpace--;
                }
            }
        }).thenAccept(x -> {
            // Runs only after every slot is filled, so the player never sees a partly built menu.
            FastTask.run(plugin, () -> p.openInventory(deliveryMenu));
        }).orTimeout(600, TimeUnit.MILLISECONDS)
                .exceptionally((e) -> {
                    // Reached when the async body or thenAccept throws, or when the 600 ms timeout
                    // on the chain expires.
                    p.sendMessage(ChatColor.RED + "An error occurred when opening this menu.");
                    e.printStackTrace();
                    return null;
                });
    }
}
