package me.calrovo.bait;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.PyroLib.PersistentContainers.ItemContainers;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.Fish;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class BaitUtils
{
    // Global Data.
    public static String loreFormat = "";
    public static PyroFishingPro plugin = PyroFishingPro.getInstance();

    // Load baits.
    public static void load()
    {
        // Load baits file.
        FileConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "bait.yml"));

        // Loop through all bait sections.
        for (String baitKey : config.getConfigurationSection("Baits").getKeys(false))
        {
            // Make sure bait is enabled.
            if (!config.getBoolean("Baits." + baitKey + ".enabled"))
                continue;

            // Load the bait item from the configuration file.
            Bait bait = new Bait(baitKey, config);

            // Add the new bait to the global bait hashmap.
            plugin.getDataManager().getBaits().put(baitKey, bait);
        }
        PyroFishingPro.log("- Loaded (&b" + plugin.getDataManager().getBaits().size() + "&r) fishing baits.");

        // Save the lore format.
        loreFormat = config.getString("BaitLoreFormat");
    }

    // Returns the baits that can be used on the inputted fish.
    public static List<Bait> getBaitsFor(Fish fish_)
    {
        List<Bait> baits = new ArrayList<>();
        for (Bait bait : plugin.getDataManager().getBaits().values())
            if (bait.getFish().contains(fish_))
                baits.add(bait);
        return baits;
    }

    // Returns the bait applied to a baited item.
    // Returns an optional describing the result.
    public static Optional<Bait> getBait(ItemStack item_)
    {
        // Make sure item is a bait.
        if (!isBait(item_))
            return Optional.empty();

        // Get and return the bait item with a given bait key.
        String key = ItemContainers.getTag(item_, new NamespacedKey(PyroFishingPro.getInstance(), "Bait"), PersistentDataType.STRING);
        return PyroFishingPro.getInstance().getDataManager().getBaits().containsKey(key) ? Optional.of(PyroFishingPro.getInstance().getDataManager().getBaits().get(key)) : Optional.empty();
    }

    // Checks if the inputted fish has any suitable bait items.
    public static boolean hasBaitFor(Fish fish_)
    {
        for (Bait bait : PyroFishingPro.getInstance().getDataManager().getBaits().values())
            if (bait.getFish().contains(fish_))
                return true;
        return false;
    }

    // Returns whether the item is a bait item.
    public static boolean isBait(ItemStack item_)
    {
        if (item_ == null || item_.getType() == Material.AIR)
            return false;
        return ItemContainers.hasTag(item_, new NamespacedKey(PyroFishingPro.getInstance(), "Bait"), PersistentDataType.STRING);
    }

    // Applies a bait to a given ItemStack.
    public static ItemStack applyBait(ItemStack stack_, Bait bait_)
    {
        // Make sure stack_ is not a bait.
        if (isBait(stack_))
            return stack_;

        return new ItemStackBuilder(stack_)
                .addContainer(new NamespacedKey(plugin, "Bait"), PersistentDataType.STRING, bait_.getKey()) // Add bait key contained.
                .addContainer(new NamespacedKey(plugin, "Uses"), PersistentDataType.INTEGER, bait_.getUses()) // Add bait uses to item.
                .addLoreLine(loreFormat.replaceAll("%bait%", bait_.getItem().getItemMeta().getDisplayName()).replaceAll("%uses%", bait_.getUses() + "")) // Add lore to item with bait name.
                .build(); // Build and return the item.
    }

    // Removes one use from a bait item.
    // Returns modified item.
    public static ItemStack useBait(Player player_, ItemStack baitItem_)
    {
        // Make sure baitItem_ is a bait.
        if (!isBait(baitItem_))
            return baitItem_;

        // Get the bait item.
        Optional<Bait> result = getBait(baitItem_);

        // Check if bait item was not found, if so then remove bait.
        if (!result.isPresent())
        {
            removeBait(player_, baitItem_);
            return baitItem_;
        }
        Bait bait = result.get();

        // Check if bait item has exactly 1 use left. If so then remove the bait.
        int uses = ItemContainers.getTag(baitItem_, new NamespacedKey(plugin, "Uses"), PersistentDataType.INTEGER); // Get uses.
        if (uses == 1)
            return removeBait(player_, baitItem_);

        // Modify uses.
        uses -= 1;

        // Remove old uses container and lore.
        ItemStackBuilder item = new ItemStackBuilder(baitItem_);
        List<String> lore = new ArrayList<>();
        boolean removed = false;
        for (String currentLore : item.getMeta().getLore())
            if (ChatColor.stripColor(currentLore).equalsIgnoreCase(
                    ChatColor.stripColor(StringFormatter.format(loreFormat.replaceAll("%bait%", bait.getItem().getItemMeta().getDisplayName()).replaceAll("%uses%", (uses + 1) + "")))
            ))
                removed = true;
            else
                lore.add(currentLore);
        if (!removed)
            item.removeLastLoreLine();
        else
            item.setLore(lore);
        item.removeContainer(new NamespacedKey(plugin, "Uses"), PersistentDataType.INTEGER);

        // Add a new uses container and lore with uses amount.
        item.addContainer(new NamespacedKey(plugin, "Uses"), PersistentDataType.INTEGER, uses);
        item.addLoreLine(loreFormat.replaceAll("%bait%", bait.getItem().getItemMeta().getDisplayName()).replaceAll("%uses%", uses + ""));

        return item.build();
    }

    // Removes a bait from a baited item.
    public static ItemStack removeBait(Player player_, ItemStack baitItem_)
    {
        // Make sure baitItem_ is a bait.
        if (!isBait(baitItem_))
            return baitItem_;

        Optional<Bait> result = getBait(baitItem_);

        // Remove bait contained and uses contained.
        ItemStackBuilder item = new ItemStackBuilder(baitItem_).
                removeContainer(new NamespacedKey(plugin, "Bait"), PersistentDataType.STRING).
                removeContainer(new NamespacedKey(plugin, "Uses"), PersistentDataType.INTEGER);

        // Remove lore with uses.
        List<String> lore = new ArrayList<>();
        boolean removed = false;
        if (result.isPresent())
            for (String currentLore : item.getMeta().getLore())
                if (ChatColor.stripColor(currentLore).equalsIgnoreCase(
                        ChatColor.stripColor(StringFormatter.format(loreFormat.replaceAll("%bait%", result.get().getItem().getItemMeta().getDisplayName()).replaceAll("%uses%", "1")))
                ))
                    removed = true;
                else
                    lore.add(currentLore);
        if (!removed)
            item.removeLastLoreLine();
        else
            item.setLore(lore);

        // Send message that bait has ran out.
        player_.sendMessage(plugin.getMessage("Bait.Ranout"));

        return item.build();
    }
}
