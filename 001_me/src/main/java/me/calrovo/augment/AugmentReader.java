/*
 * Keeps fishing rod augments in two places at once: an integer level tag per augment in the rod's
 * persistent data, and a lore line ending in a Roman numeral. addAugment and removeAugment always
 * rewrite both together, getAugments reads the tags, and getLoreAugments rebuilds the same map
 * from lore text alone. Augment stars are firework stars whose string tag names one augment.
 * loadConfig, loadColours and loadRecipes copy settings from the plugin config into the shared
 * Augment constants, so they must run before those values are read.
 */
package me.calrovo.augment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import me.PyroLib.PersistentContainers.ItemContainers;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.fishing.CustomItemListener;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class AugmentReader {

    /**
     * Captured once when the class is loaded and used as the namespace for every key built here.
     */
    private static PyroFishingPro plugin = PyroFishingPro.getInstance();

    /**
     * Returns 0 both for rods without the tag and for any item that is not a fishing rod, so
     * callers can add to the result directly.
     */
    public static int getLevel(ItemStack item, Augment augment) {
        if(!hasAugment(item, augment)) {
            return 0;
        }
        return (int) ItemContainers.getTag(item, augment.getKey(), PersistentDataType.INTEGER);
    }

    /**
     * Only fishing rods count; an augment is present when its key holds an integer tag, whatever
     * its value.
     */
    public static boolean hasAugment(ItemStack item, Augment augment) {
        if(item == null || item.getType() != Material.FISHING_ROD) {
            return false;
        }
        return ItemContainers.hasTag(item, augment.getKey(), PersistentDataType.INTEGER);
    }

    /**
     * Reads the augment named by a firework star's "Augment" tag and returns null for anything
     * else.
     */
    public static Augment getAugment(ItemStack item) {
        if(item == null
                || !item.hasItemMeta()
                || item.getType() != Material.FIREWORK_STAR) {
            return null;
        }
        if(!ItemContainers.hasTag(item, new NamespacedKey(plugin, "Augment"), PersistentDataType.STRING)) {
            return null;
        }
        Augment a = null;
        String data = (String) ItemContainers.getTag(item, new NamespacedKey(plugin, "Augment"), PersistentDataType.STRING);
        // A lowercase key such as "solarrage" is tried first; otherwise the text must be an enum
        // constant name, and Augment.valueOf throws on any other string.
        if(augmentByKey(data) == null) {
            a = Augment.valueOf(data);
        }
        else {
            a = augmentByKey(data);
        }
        return a;
    }

    /**
     * Repeats the cheap type and meta checks before calling getAugment, which does the tag lookup.
     */
    public static boolean isAugmentStar(ItemStack item) {
        if(item == null
                || item.getType() != Material.FIREWORK_STAR
                || !item.hasItemMeta()) {
            return false;
        }
        if(getAugment(item) == null) {
            return false;
        }
        return true;
    }

    /**
     * Tries every Augment constant against the item's tags, so the map holds only augments that
     * have a tag, each with its stored level.
     */
    public static Map<Augment, Integer> getAugments(ItemStack item) {
        Map<Augment, Integer> augments = new HashMap<Augment, Integer>();
        for(Augment augment : Augment.values()) {
            if(hasAugment(item, augment)) {
                augments.put(augment, getLevel(item, augment));
            }
        }
        return augments;
    }

    /**
     * Works from lore text only, ignoring tags, and returns an empty map when there is no lore.
     */
    public static Map<Augment, Integer> getLoreAugments(ItemStack item) {
        if(!(item.hasItemMeta() && item.getItemMeta().hasLore())) {
            return new HashMap<Augment, Integer>();
        }
        Map<Augment, Integer> augments = new HashMap<Augment, Integer>();
        List<String> lore = item.getItemMeta().getLore();
        for(Augment augment : Augment.values()) {
            boolean has = false;
            int level = 0;
            for(String line : lore) {
                // If several lines match, the numeral on the last of them sets the level.
                if(ChatColor.stripColor(line).contains(augment.getDisplayName())) {
                    has = true;
                    // the level is the roman numeral at the end of the lore line
                    level = fromRoman(line.split(" ")[line.split(" ").length - 1]);
                }
            }
            if(has) {
                augments.put(augment, level);
            }
        }
        return augments;
    }

    /**
     * A rod counts as augmented if it has the "augmented-rod" marker, or if its lore yields no
     * augments at all. A rod whose lore shows augments but has no marker is refused by add, remove
     * and reset.
     */
    public static boolean isAugmentedRod(ItemStack item) {
        if(item == null || item.getType() != Material.FISHING_ROD) {
            return false;
        }
        if(ItemContainers.hasTag(item, new NamespacedKey(plugin, "augmented-rod"), PersistentDataType.STRING)) {
            return true;
        }
        else if(getLoreAugments(item).size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Works greedily from the largest value down. For 14: 1000 through 50 each fit zero times; 10
     * fits once, giving "X" with 4 left; 9 and 5 fit zero times; 4 fits once, giving "IV". The
     * result is "XIV". An input of 0 or less gives an empty string.
     */
    public static String toRoman(int number) {
        final StringBuilder roman = new StringBuilder();
        final String[] suffix = {"I", "IV", "V", "IX", "X", "XL",
                "L", "XC", "C", "CD", "D", "CM", "M"};
        final int[] values = {1, 4, 5, 9, 10, 40, 50, 90, 100,
                400, 500, 900, 1000};
        for (int j = values.length - 1; j >= 0; j--) {
            final int times = (int) Math.floor(number / values[j]);
            number %= values[j];
            for (int k = times; k > 0; k--) {
                roman.append(suffix[j]);
            }
        }
        return roman.toString();
    }

    public static int fromRoman(String s) {
        if (s == null || s.length() == 0) {
            return 0;
        }
        Map<Character, Integer> map = new HashMap<>();
        map.put('I', 1);
        map.put('V', 5);
        map.put('X', 10);
        map.put('L', 50);
        map.put('C', 100);
        map.put('D', 500);
        map.put('M', 1000);

        int total = 0;
        for (int i = s.length() - 1; i >= 0; i--) {
            // a word that is not a numeral has no level
            if (!map.containsKey(s.charAt(i))) {
                return 0;
            }
            int value = map.get(s.charAt(i));
            // a smaller numeral before a larger one is subtracted
            if (i < s.length() - 1 && value < map.get(s.charAt(i + 1))) {
                total -= value;
            } else {
                total += value;
            }
        }
        return total;
    }

    /**
     * Records the tag levels first, strips every augment's tags and lore, then adds each one back.
     * The lore is rebuilt from the tags, in the fixed text format used by addAugment.
     */
    public static void resetAugments(ItemStack item) {
        if(!isAugmentedRod(item)) {
            return;
        }
        Map<Augment, Integer> augments = getAugments(item);
        for(Augment augment : Augment.values()) {
            removeAugment(item, augment);
        }
        // Each re-add starts from level 0, because the tags were removed above, so the stored
        // level is restored exactly.
        augments.forEach((augment, level) -> {
            addAugment(item, augment, level);
        });
    }

    /**
     * Adds levels on top of the existing tag level. For example, an existing II plus 1 writes the
     * tag 3 and the lore numeral "III".
     */
    public static void addAugment(ItemStack item, Augment augment, int levels) {
        if(!isAugmentedRod(item)) {
            return;
        }
        // Marks the rod so that isAugmentedRod keeps accepting it once augment lines are in its
        // lore.
        if(!ItemContainers.hasTag(item, new NamespacedKey(plugin, "augmented-rod"), PersistentDataType.STRING)) {
            ItemContainers.addTag(item, new NamespacedKey(plugin, "augmented-rod"), "augmented-rod", PersistentDataType.STRING);
        }
        int level = getLevel(item, augment);
        List<String> oldLore = item.hasItemMeta() && item.getItemMeta().hasLore() ? item.getItemMeta().getLore() : new ArrayList<>();
        List<String> lore = item.hasItemMeta() && item.getItemMeta().hasLore() ? item.getItemMeta().getLore() : new ArrayList<>();
        if(!oldLore.isEmpty()) {
            boolean added = false;
            // A line matches on any of three names: the augment's display name, its configured
            // item name, or the item name stored in its lore tag by an earlier add. Older lines
            // still match after the configured name changes.
            for(String line : oldLore) {
                String search = augment.getDisplayName();
                String configName = StringFormatter.format(augment.getItemName());
                configName = ChatColor.stripColor(configName);
                String tagName = ItemContainers.hasTag(item, augment.getLoreKey(), PersistentDataType.STRING)
                        ? ChatColor.stripColor(StringFormatter.format((String) ItemContainers.getTag(item, augment.getLoreKey(), PersistentDataType.STRING)))
                        : configName;
                String stripped = ChatColor.stripColor(StringFormatter.format(line));
                // indexOf finds the first equal line, so when two lore lines are identical, both
                // matches rewrite that first position.
                int i = lore.indexOf(line);
                if(stripped.contains(search) || stripped.contains(configName) || stripped.contains(tagName)) {
                    lore.set(i, StringFormatter.format(
                            augment.getColorCode()
                            + augment.getItemName() + " " + toRoman(level + levels)));
                    added = true;
                }
            }
            // On a rod that already has lore, a new augment line goes to the top rather than the
            // bottom.
            if(!added) {
                lore.add(0, StringFormatter.format(
                        augment.getColorCode()
                        + augment.getItemName() + " " + toRoman(level + levels)));
            }
        }
        else {
            lore.add(StringFormatter.format(
                    augment.getColorCode()
                    + augment.getItemName() + " " + toRoman(level + levels)));
        }
        // Existing tags are cleared before writing the summed level, so each key holds a single
        // current value.
        if(level > 0) {
            ItemContainers.removeTag(item, augment.getKey());
            ItemContainers.removeTag(item, augment.getLoreKey());
        }
        ItemContainers.addTag(item, augment.getKey(), levels + level, PersistentDataType.INTEGER);
        // Stores the item name used for this lore line so that later add or remove calls can find
        // the line even if the configured name changes.
        ItemContainers.addTag(item, augment.getLoreKey(), augment.getItemName(), PersistentDataType.STRING);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lore);
        item.setItemMeta(meta);
    }

    /**
     * Deletes every matching lore line and both tags, then returns the level held before removal:
     * 0 when there was none, or when the item was refused.
     */
    public static int removeAugment(ItemStack item, Augment augment) {
        if(!isAugmentedRod(item)) {
            return 0;
        }
        int level = getLevel(item, augment);
        List<String> oldLore = item.getItemMeta().hasLore() ? item.getItemMeta().getLore() : new ArrayList<>();
        List<String> lore = item.getItemMeta().hasLore() ? item.getItemMeta().getLore() : new ArrayList<>();
        // Matching lines are looked up in oldLore and removed from lore, so the loop never edits
        // the list it is walking.
        for(String line : oldLore) {
            String search = augment.getDisplayName();
            String configName = StringFormatter.format(augment.getItemName());
            configName = ChatColor.stripColor(configName);
            String tagName = ItemContainers.hasTag(item, augment.getLoreKey(), PersistentDataType.STRING)
                    ? ChatColor.stripColor(StringFormatter.format((String) ItemContainers.getTag(item, augment.getLoreKey(), PersistentDataType.STRING)))
                    : configName;
            String stripped = ChatColor.stripColor(StringFormatter.format(line));
            if(stripped.contains(search) || stripped.contains(configName) || stripped.contains(tagName)) {
                lore.remove(line);
            }
        }
        ItemContainers.removeTag(item, augment.getKey());
        ItemContainers.removeTag(item, augment.getLoreKey());
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lore);
        item.setItemMeta(meta);
        return level;
    }

    /**
     * Maps the lowercase keys used in star tags to constants; any other key gives null.
     */
    public static Augment augmentByKey(String key) {
        if(key.equals("solarrage")) {
            return Augment.SOLAR_RAGE;
        }
        if(key.equals("biomedisruption")) {
            return Augment.BIOME_DISRUPTION;
        }
        if(key.equals("callofthestorm")) {
            return Augment.CALL_OF_THE_STORM;
        }
        if(key.equals("hotspot")) {
            return Augment.HOT_SPOT;
        }
        if(key.equals("intellect")) {
            return Augment.INTELLECT;
        }
        if(key.equals("precisioncutting")) {
            return Augment.PRECISION_CUTTING;
        }
        if(key.equals("saturate")) {
            return Augment.SATURATE;
        }
        if(key.equals("crabbait")) {
            return Augment.CRAB_BAIT;
        }
        if(key.equals("masterfisherman")) {
            return Augment.MASTER_FISHERMAN;
        }
        if(key.equals("sage")) {
            return Augment.SAGE;
        }
        if(key.equals("perception")) {
            return Augment.PERCEPTION;
        }
        if(key.equals("trophy")) {
            return Augment.TROPHY;
        }
        if(key.equals("snowglobe")) {
            return Augment.SNOW_GLOBE;
        }
        return null;
    }

    /**
     * Reads one "Augments.<configKey>" section per augment. The sellable flag comes from
     * requiresPermission.use.enabled, and the suffix from requiresPermission.use.permissionNode.
     * Recipes are then reloaded.
     */
    public static void loadConfig() {
        FileConfiguration config = plugin.getConfig();
        for(Augment a : Augment.values()) {
            String key = a.getConfigKey();
            a.setEnabled(config.getBoolean("Augments." + key + ".enabled"));
            a.setRequiresPermission(plugin.getConfig().getBoolean("Augments." + a.getConfigKey() + ".requiresPermission.crafting.enabled"));
            a.setSellable(plugin.getConfig().getBoolean("Augments." + a.getConfigKey() + ".requiresPermission.use.enabled"));
            a.setPermission(plugin.getConfig().getString("Augments." + a.getConfigKey() + ".requiresPermission.crafting.permissionNode"));
            a.setSuffix(plugin.getConfig().getString("Augments." + a.getConfigKey() + ".requiresPermission.use.permissionNode"));
            a.setRequiredLevel(config.getInt("Augments." + key + ".recipe.RequiredLevel"));
            a.setCost(config.getInt("Augments." + key + ".recipe.EntropyCost"));
        }
        loadRecipes();
    }

    /**
     * Colours are looked up by the enum constant name rather than the config key, and recipes are
     * rebuilt afterwards.
     */
    public static void loadColours() {
        for(Augment a : Augment.values()) {
            a.setColorCode(plugin.getMessage(
                    "Augments.Colours." + a.toString()));
        }
        loadRecipes();
    }

    /**
     * Each recipe entry is a "MATERIAL,amount" string. Clearing first means repeated reloads
     * replace items instead of piling them up.
     */
    public static void loadRecipes() {
        for(Augment augment : Augment.values()) {
            augment.clearRecipeItems();
            for(String item : plugin.getConfig().getStringList("Augments." + augment.getConfigKey() + ".recipe.recipe")) {
                try {
                    String material = item.split(",")[0];
                    int amount = Integer.parseInt(item.split(",")[1]);
                    ItemStack stack = null;
                    // The four crab, dolphin and squid names map to the plugin's custom items; all
                    // other names go through Material.matchMaterial.
                    if(material.equalsIgnoreCase("CRAB_CLAW")) {
                        stack =  new CustomItemListener().createCrabClaw(amount);
                    }
                    else if(material.equalsIgnoreCase("CRAB_SCALE")) {
                        stack =  new CustomItemListener().createCrabScales(amount);
                    }
                    else if(material.equalsIgnoreCase("DOLPHIN_TAIL")) {
                        stack =  new CustomItemListener().createDolphinTail(amount);
                    }
                    else if(material.equalsIgnoreCase("SQUID_TENTACLE")) {
                        stack =  new CustomItemListener().createSquidTentacle(amount);
                    }
                    else {
                        stack = new ItemStack(Material.matchMaterial(material), amount);
                    }
                    // Sets the amount again so that custom items end up with the configured count
                    // as well.
                    stack.setAmount(amount);
                    augment.addRecipeItem(stack);
                } catch (Exception e) {
                    plugin.getLogger().log(Level.SEVERE, "Invalid Material or Amount: " + item + " for Augment Recipe: '" + augment.toString() + "'");
                }
            }
        }
    }
}
