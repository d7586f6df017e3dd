/*
 * Reads one bait entry from the "Baits.<key>" section of a configuration and builds its shop data,
 * its display item and the list of fish it works with. All the work happens once in the
 * constructor, and the getters only return the stored fields. The built item carries the bait key
 * under a "BaitItem" persistent data tag, so other code can map a held bait item back to this
 * object through the data manager's baits map. Fish entries are looked up in the data manager's
 * per-tier fish map, so those fish must be loaded before any bait is built.
 */
package me.calrovo.bait;

import java.util.ArrayList;
import java.util.List;

import me.PyroLib.Itemstacks.ItemBuilder;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.PyroLib.Itemstacks.SkullBuilder;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.Fish;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

/**
 * General POJO for baits.
 */
public class Bait
{
    /**
     * Name of the config section, also the value written into the item's "BaitItem" tag.
     */
    private String key;
    private int cost;
    private int uses;
    /**
     * Shop inventory slot, or -1 when none is configured, which makes the shop pick a free slot
     * itself.
     */
    private int slot;
    private boolean shopItem;
    /**
     * Empty string when no permission is configured, which hasPermission reports as "no permission
     * required".
     */
    private String permission;
    private int minimumFishingLevel;
    private ItemStack item;
    private List<Fish> fish = new ArrayList<>();

    /**
     * Constructor to handle loading the bait item.
     *
     * @param key_ File section key to load from.
     * @param config_ File configuration to read from.
     */
    public Bait(String key_, FileConfiguration config_)
    {
        // Load general data.
        this.key = key_;
        this.cost = config_.getInt("Baits." + key + ".shop.cost");
        this.uses = config_.getInt("Baits." + key + ".uses");
        this.shopItem = config_.getBoolean("Baits." + key + ".shop.isShopItem");
        this.minimumFishingLevel = config_.getInt("Baits." + key + ".shop.minimumFishingLevel");
        // The "" default keeps permission non-null, so the isEmpty call in hasPermission cannot
        // throw.
        this.permission = config_.getString("Baits." + key + ".shop.permission", "");
        // The contains check is needed because getInt returns 0 for a missing path, and 0 is a
        // real slot; -1 marks "unset" instead.
        this.slot = config_.contains("Baits." + key + ".shop.slot") ? config_.getInt("Baits." + key + ".shop.slot") : -1; // Default slot is -1.

        // Load item.
        List<String> lore = new ArrayList<>();
        // Each lore line gets the use count substituted, e.g. "Uses left: %uses%" with uses 5
        // becomes "Uses left: 5".
        for (String currentLore : config_.getStringList("Baits." + key + ".item.lore"))
            lore.add(currentLore.replaceAll("%uses%", this.uses + ""));

        // Build item with ItemBuilder.
        ItemBuilder itemBuilder = null;

        // Check if dynamic head.
        if (config_.getString("Baits." + key + ".item.material").contains("PLAYER_HEAD") && config_.getString("Baits." + key + ".item.material").split(":").length > 1)
            itemBuilder = new SkullBuilder().setSkullTexture(config_.getString("Baits." + key + ".item.material").split(":")[1]);
        else if (config_.getString("Baits." + key + ".item.material").contains("SPECIAL_ITEM"))
            itemBuilder = new SkullBuilder();
        else
            itemBuilder = new ItemStackBuilder(Material.valueOf(config_.getString("Baits." + key + ".item.material")));

        // The name, glow, model data, lore and the "BaitItem" tag holding the key are all set on
        // whichever builder was chosen above, and the item stored in the field is built at the end
        // of the constructor.
        itemBuilder.setName(config_.getString("Baits." + key + ".item.name"))
                .setGlowing(config_.getBoolean("Baits." + key + ".item.glowing"))
                .setCustomModelData(config_.getInt("Baits." + key + ".item.model_data"))
                .setLore(lore)
                .addContainer(new NamespacedKey(PyroFishingPro.getInstance(), "BaitItem"), PersistentDataType.STRING, this.key)
                .build();

        // Load compatible fish for the bait.
        for (String currentFish : config_.getStringList("Baits." + key + ".fish"))
        {
            // Entries without a numeric data value, or of a tier that is not loaded, are skipped.
            try
            {
                // Each entry has the form "tier:number", e.g. "RARE:3" gives the tier "rare" run
                // through StringFormatter.captalise and the data value 3.
                String tier = StringFormatter.captalise(currentFish.toLowerCase().split(":")[0]);
                int data = Integer.parseInt(currentFish.split(":")[1]);
                this.fish.add(PyroFishingPro.getInstance().getDataManager().getFishByTier().get(tier).get(data));
            }
            catch (NumberFormatException | ArrayIndexOutOfBoundsException | NullPointerException ignore) {}
        }
        
        // Save item.
        this.item = itemBuilder.build();
    }

    public String getKey()
    {
        return key;
    }

    public int getCost()
    {
        return cost;
    }

    public ItemStack getItem()
    {
        return item;
    }

    public boolean isShopItem()
    {
        return shopItem;
    }

    public int getMinimumFishingLevel()
    {
        return minimumFishingLevel;
    }

    /**
     * True only when a non-empty permission was configured; callers test this together with the
     * player's permission check.
     */
    public boolean hasPermission()
    {
        return !this.permission.isEmpty();
    }

    public String getPermission()
    {
        return permission;
    }

    public int getUses()
    {
        return uses;
    }

    public List<Fish> getFish()
    {
        return fish;
    }

    /**
     * -1 means no fixed shop slot was configured.
     */
    public int getSlot()
    {
        return slot;
    }
}
