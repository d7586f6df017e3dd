/*
 * Defines each fishing-rod augment as an enum constant that carries a firework colour, a chat
 * colour code, a maximum level and a craftable flag, plus mutable settings such as cost, required
 * level, permission and recipe items that are filled in later through the setters. Because the
 * constants are shared by the whole server, those setters change the augment everywhere at once.
 * createItem turns a constant into a glowing firework-star item: it expands the configured lore
 * template, names the item from the settings, optionally sets custom model data, and tags it with
 * the constant's name. The craft listener and the augment list menu both build their items through
 * this path.
 */
package me.calrovo.augment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.PyroLib.Itemstacks.FireworkStarBuilder;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public enum Augment {
    /**
     * The third argument becomes maxLevel. Only the four-argument form can pass false, which makes
     * CRAB_CRUSHER and SNOW_GLOBE the only constants built as not craftable.
     */
    HOT_SPOT(Color.ORANGE, "&6", 13), CALL_OF_THE_STORM(Color.BLUE, "&9", 5), SATURATE(Color.TEAL, "&3", 5), SAGE(Color.GREEN, "&2", 10), BIOME_DISRUPTION(Color.GREEN, "&2", 3),
    PRECISION_CUTTING(Color.RED, "&c", 8), CRAB_BAIT(Color.AQUA, "&b", 5), INTELLECT(Color.LIME, "&a", 10), PERCEPTION(Color.ORANGE, "&6", 7), TROPHY(Color.YELLOW, "&e", 6),
    SOLAR_RAGE(Color.YELLOW, "&e", 5), MASTER_FISHERMAN(Color.FUCHSIA, "&d", 20), CRAB_CRUSHER(Color.OLIVE, "&a", 10, false), SNOW_GLOBE(Color.WHITE, "&b", 5, false);

    private int maxLevel;

    /**
     * requiredLevel and cost stay 0 until setRequiredLevel and setCost are called, so every
     * %requiredlevel% and %cost% in the lore reads 0 until then.
     */
    private int requiredLevel;
    private int cost;

    private boolean enabled = true;
    private boolean craftable = true;

    private boolean requiresPermission = false;

    private boolean sellable = false;
    private String permission = "";
    private String suffix = "";

    private String colorCode;

    private Color fireworkColor;
    /**
     * This list belongs to the constant and is shared by every caller. addRecipeItem and
     * clearRecipeItems change it in place, while getRecipeItems hands out a copy of the list.
     */
    private List<ItemStack> recipeItems = new ArrayList<>();
    /**
     * This is read once, when the enum class is first initialised, and every later method uses
     * that same instance.
     */
    private static PyroFishingPro plugin = PyroFishingPro.getInstance();

    Augment(Color color, String colorCode, int maxLevel) {
        this(color, colorCode, maxLevel, true);
    }

    Augment(Color color, String colorCode, int maxLevel, boolean craftable) {
        this.maxLevel = maxLevel;
        this.craftable = craftable;
        this.colorCode = colorCode;
        this.fireworkColor = color;
    }

    public ItemStack createItem() {
        return createItem(false);
    }

    /**
     * createSellables picks the shop form of the item. It drops the apply-augment line, shows the
     * not-craftable text for uncraftable augments, and expands the recipe for craftable ones. With
     * false, all three lines are left out.
     */
    public ItemStack createItem(boolean createSellables) {
        FireworkStarBuilder itemBuilder = new FireworkStarBuilder();
        itemBuilder.setColour(fireworkColor);

        List<String> newLore = new ArrayList<>();
        List<String> creationLore = plugin.getMessageList("Augments.NewLore");
        for (String s : creationLore) {
            // Common placeholders are filled in first, so every branch below works on a line that
            // already has its colour, level, cost and max level.
            s = s.replaceAll("%color%", colorCode).replaceAll("%requiredlevel%", requiredLevel + "")
                    .replaceAll("%cost%", NumberFormat.getInstance().format(cost))
                    .replaceAll("%maxlevel%", maxLevel + "");
            // This check comes before the %craftable% and %description% checks, so a template line
            // that holds %apply_augment% is dropped entirely from sellable items.
            if (s.contains("%apply_augment%")) {
                if (createSellables) {
                    continue;
                }
                s = s.replaceAll("%apply_augment%", plugin.getMessage("Augments.Misc.ApplyAugment"));
            }

            s = s.replaceAll("%type%", plugin.getMessage("Augments.Misc.AppliesTo.FISHING_ROD"));


            // A template line holding one of these marker placeholders is never copied itself. It
            // is replaced by zero or more lines from its own text list, and only unmarked lines
            // reach the final else.
            if (s.contains("%craftable%")) {
                if (createSellables && !craftable) {
                    List<String> craftableLore = plugin.getMessageList("Augments.Misc.NotCraftable");
                    for (String line : craftableLore) {
                        newLore.add(StringFormatter.format(line.replaceAll("%color%", colorCode)));
                    }
                }
            } else if (s.contains("%description%")) {
                // The description path uses the constant name, for example
                // Augments.HOT_SPOT.Description, and not getConfigKey.
                List<String> descrLore = plugin.getMessageList("Augments." + toString() + ".Description");

                for (String line : descrLore) {
                    newLore.add(StringFormatter.format(line.replaceAll("%color%", colorCode)));
                }
            } else if (s.contains("%crafting_recipe%")) {
                if (createSellables && craftable) {
                    List<ItemStack> recipe = getRecipeItems();
                    List<String> recipeLore = plugin.getMessageList("Augments.Misc.Lore.Recipe");
                    for (String line : recipeLore) {
                        // Within the recipe text, only a line holding %items% expands into one
                        // line per recipe item. Every other line is copied with its colour filled
                        // in.
                        if (line.contains("%items%")) {
                            for (ItemStack recipeItem : recipe) {
                                String formattedLore = plugin.getMessage("Augments.Misc.Lore.Item").replaceAll("%color%",
                                        getColorCode());
                                // A recipe item with meta shows its display name with colours
                                // stripped. A plain item looks up Augments.Recipe.<MATERIAL>, for
                                // example Augments.Recipe.DIAMOND.
                                if (recipeItem.hasItemMeta()) {
                                    formattedLore = formattedLore.replaceAll("%item%",
                                            ChatColor.stripColor(recipeItem.getItemMeta().getDisplayName()));
                                } else {
                                    formattedLore = formattedLore.replaceAll("%item%",
                                            plugin.getMessage("Augments.Recipe." + recipeItem.getType()));
                                }
                                formattedLore = formattedLore.replaceAll("%amount%", recipeItem.getAmount() + "");
                                newLore.add(StringFormatter.format(formattedLore));
                            }
                        } else {
                            newLore.add(StringFormatter.format(line.replaceAll("%color%", getColorCode())));
                        }
                    }
                }
            } else if (s.contains("%extra%")) {
                List<String> extraLore = plugin.getMessageList("Augments." + toString() + ".Extra");
                for (String line : extraLore) {
                    newLore.add(StringFormatter.format(line.replaceAll("%color%", colorCode)));
                }
            } else {
                newLore.add(StringFormatter.format(s));
            }
        }

        itemBuilder.setName(getItemName());
        itemBuilder.setLore(newLore);
        itemBuilder.setAmount(1);
        if (plugin.getConfig().getBoolean("CustomModelData.Augments.Enabled")) {
            itemBuilder.setCustomModelData(
                    plugin.getConfig().getInt("CustomModelData.Augments.Items." + toString().replaceAll("_", "")));
        }

        // The "Augment" string tag holds the constant name, for example "SAGE". AugmentsMenu
        // removes this tag from its display copies.
        itemBuilder.addContainer(new NamespacedKey(plugin, "Augment"), PersistentDataType.STRING, toString());
        itemBuilder.addItemFlags(ItemFlag.values());
        itemBuilder.setGlowing(true);
        return itemBuilder.build().clone();
    }

    /**
     * CALL_OF_THE_STORM gets a fixed string. Every other constant goes through
     * StringFormatter.captalise.
     */
    public String getDisplayName() {
        if (this == CALL_OF_THE_STORM) {
            return "Call of the Storm";
        }
        return StringFormatter.captalise(this);
    }

    public String getItemName() {
        return PyroFishingPro.getInstance().getSettings().getAugmentNames().get(this);
    }

    public String getConfigKey() {
        // This key forms config paths such as Augments.<key> in isAvailable and the crafting
        // permission node in AugmentCraftListener.
        return StringFormatter.captalise(this).replaceAll(" ", "");
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public NamespacedKey getKey() {
        return new NamespacedKey(PyroFishingPro.getInstance(), toString());
    }

    public NamespacedKey getLoreKey() {
        return new NamespacedKey(PyroFishingPro.getInstance(), toString() + "-lore");
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public List<ItemStack> getRecipeItems() {
        // Only the list is new: its ItemStack elements are the same objects held by the constant.
        return new ArrayList<>(recipeItems);
    }

    public void addRecipeItem(ItemStack is) {
        recipeItems.add(is);
    }

    public void clearRecipeItems() {
        recipeItems.clear();
    }

    public boolean getRequiresPermission() {
        return requiresPermission;
    }

    public void setRequiresPermission(boolean requirePermission) {
        requiresPermission = requirePermission;
    }

    public boolean getSellable() {
        return sellable;
    }

    public void setSellable(boolean sellable) {
        this.sellable = sellable;
    }

    // Augments without a config section are always treated as available
    public boolean isAvailable() {
        if (!plugin.getConfig().contains("Augments." + getConfigKey())) {
            return true;
        }
        return enabled;
    }

    public void setEnabled(boolean e) {
        enabled = e;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String c) {
        colorCode = c;
    }

    public boolean getCraftable() {
        return craftable;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String p) {
        permission = p;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String s) {
        suffix = s;
    }
}
