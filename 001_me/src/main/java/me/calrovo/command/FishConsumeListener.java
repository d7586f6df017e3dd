/*
 * Gives plugin fish custom hunger values and runs console commands when they are eaten. Both
 * handlers treat an item as a fish only if it has a "Tier" string tag. They then find the fish
 * through the data manager's tier map, keyed by that tier and then by the item's FishNumber tag.
 * The food handler overrides the food level the server would set, while the consume handler runs
 * the fish's eating commands in their configured order.
 */
package me.calrovo.command;

import java.util.concurrent.ThreadLocalRandom;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.Fish;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class FishConsumeListener implements Listener
{
    // Plugin
    private PyroFishingPro plugin;

    // Constructor
    public FishConsumeListener()
    {
        this.plugin = PyroFishingPro.getInstance();
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e)
    {
        // Make sure it's a player
        if (!(e.getEntity() instanceof Player))
            return;

        // Get the player
        Player player = (Player) e.getEntity();

        // Check the item
        ItemStack item = e.getItem();
        // For a food change that does not come from eating an item, Bukkit reports a null item, so
        // hunger drain and similar changes stop here.
        if (item == null || !item.hasItemMeta())
            return;

        // Check if it's a fish
        if (!ItemContainers.hasTag(item, new NamespacedKey(plugin, "Tier"), PersistentDataType.STRING))
            return;

        // Get fish object
        String tier = PyroFishingPro.getTag(item, "Tier", PersistentDataType.STRING);
        int number = PyroFishingPro.getTag(item, "FishNumber", PersistentDataType.INTEGER);
        // The Tier tag picks the inner map and FishNumber picks the fish within it.
        Fish fish = plugin.getDataManager().getFishByTier().get(tier).get(number);
        // A value of -1 means the fish has no custom hunger value, so the server's normal food
        // change is left in place.
        if (fish.getEatingHunger() == -1)
            return;

        // Estimate their new level
        int newLevel = player.getFoodLevel() + fish.getEatingHunger();
        // The food bar tops out at 20; for example, a food level of 15 plus an eating hunger of 8
        // gives 23, which is capped to 20.
        if (newLevel > 20)
            newLevel = 20;
        // This replaces the amount the server would have set rather than adding to it.
        e.setFoodLevel(newLevel);
    }

    @EventHandler
    public void onItemConsume(PlayerItemConsumeEvent e)
    {
        // Check item
        ItemStack item = e.getItem();
        Player player = e.getPlayer();
        if (item == null || item.getType() == Material.AIR)
            return;

        // Check if it's a fish
        if (!ItemContainers.hasTag(item, new NamespacedKey(plugin, "Tier"), PersistentDataType.STRING))
            return;

        // Get fish object
        String tier = PyroFishingPro.getTag(item, "Tier", PersistentDataType.STRING);
        int number = PyroFishingPro.getTag(item, "FishNumber", PersistentDataType.INTEGER);
        Fish fish = plugin.getDataManager().getFishByTier().get(tier).get(number);
        if (fish.getEatingCommands().isEmpty())
            return;

        // Run commands
        for (String command : fish.getEatingCommands()) {
            // Blank entries in the command list are skipped rather than dispatched.
            if (command.isEmpty())
                continue;

            if (command.contains("<chance:")) {
                try {
                    // For "<chance:25>say hi", the part before the first '>' is "<chance:25" and
                    // stripping non-digits leaves 25; nextInt(100) yields 0 to 99, so the command
                    // runs only on rolls 0 to 24, a 25% chance.
                    int chance = Integer.parseInt(command.split(">")[0].replaceAll("\\D", ""));
                    if (ThreadLocalRandom.current().nextInt(100) >= chance)
                        continue;
                    // Only the text between the first and second '>' is kept as the command.
                    command = command.split(">")[1];
                } catch (Exception ex) {
                    // A prefix with no digits, or with nothing after the '>', throws and lands
                    // here; that command is logged and skipped, and the others still run.
                    plugin.getLogger().severe("The fish with number '" + fish.getNumber() + "' with tier '"
                            + fish.getTier() + "' has an invalid chance modifer. The format should be '<chance:number>'"
                            + " and the number should be below 100.");
                    continue;
                }
            }

            // Both %player% and the bare word PLAYER become the player's name, and %fish% becomes
            // the fish name, before PlaceholderAPI fills anything else.
            String commandFormatted = command.replaceAll("%player%", player.getName())
                    .replaceAll("PLAYER", player.getName())
                    .replaceAll("%fish%", fish.getName());

            // Set placeholders
            if (plugin.placeholderApiEnabled)
                commandFormatted = PlaceholderAPI.setPlaceholders(Bukkit.getOfflinePlayer(player.getUniqueId()),
                        commandFormatted);

            // Run command(s)
            if (commandFormatted.contains(",")) {
                // Each comma-separated piece runs as its own console command, in order, so a
                // command cannot contain a literal comma.
                for (String singleCommand : commandFormatted.split(","))
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), singleCommand);
            } else
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandFormatted);
        }
    }
}
