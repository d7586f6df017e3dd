/*
 * Crafts augments when a player left-clicks a cauldron with a fishing rod in hand. The click
 * handler checks config, creative mode, crowding and a per-cauldron cooldown kept in
 * plugin.augmentCooldowns. It then removes every eligible dropped item near the cauldron from the
 * world. Two ticks later a scheduled task copies those stacks into a throwaway inventory and finds
 * the first augment whose recipe is present. It checks availability, permission, level and
 * entropy, charges entropy and removes the recipe items, and may refund some of them through the
 * infusion skill. Every exit after gathering drops the inventory's remaining contents back at the
 * cauldron, which is the only way the gathered items return to the world.
 */
package me.calrovo.augment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import me.PyroLib.Inventory.InventoryUtils;
import me.PyroLib.PersistentContainers.ItemContainers;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.FishingStats;
import me.calrovo.fish2.PlayerData;
import me.calrovo.skill.SkillType;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

public class AugmentCraftListener implements Listener {
    private PyroFishingPro plugin = PyroFishingPro.getInstance();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        List<ItemStack> recipeItems = new ArrayList<>();
        final Block block = event.getClickedBlock();

        // Clicks with no target block, such as clicks in the air, stop here before any item or
        // block checks.
        if (block == null) return;
        if (plugin.disabled) return;

        if (event.getItem() == null) {
            return;
        }
        if (event.getItem().getType() == Material.FISHING_ROD) {
            if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
                // Any block whose material name contains CAULDRON counts, so filled cauldron
                // variants work as well.
                if (!event.getClickedBlock().getType().toString().contains("CAULDRON")) return;

                if (plugin.getConfig().getBoolean("Augments.DisableAugmentCrafting")) {
                    return;
                }

                PlayerData pd = plugin.getDataManager().getPlayerData(p);
                // Creative players are blocked only when this option is enabled and they lack the
                // configured override permission.
                if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled")) {
                    if (p.getGameMode().equals(GameMode.CREATIVE)) {
                        if (!p.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission"))) {
                            p.sendMessage(plugin.getMessage("Augments.Misc.CreativeMode"));
                            return;
                        }
                    }
                }

                // This counts every entity in the 1.5-block box, not just dropped items. A count
                // of 51 or more refuses the craft before the cooldown is touched.
                if (block.getWorld().getNearbyEntities(block.getLocation(), 1.5, 1.5, 1.5).size() > 50) {
                    p.sendMessage(plugin.getMessage("Augments.Misc.TooManyItems"));
                    return;
                }

                // One second cooldown per cauldron
                if (plugin.augmentCooldowns.containsKey(block.getLocation())) {
                    if (plugin.augmentCooldowns.get(block.getLocation()) > System.currentTimeMillis()) {
                        p.sendMessage(plugin.getMessage("Augments.Misc.Cooldown"));
                        return;
                    } else {
                        // An expired entry is pushed forward rather than removed, so the map keeps
                        // one entry for every cauldron ever used.
                        plugin.augmentCooldowns.replace(block.getLocation(), System.currentTimeMillis() + 1000);
                    }
                } else {
                    plugin.augmentCooldowns.put(block.getLocation(), System.currentTimeMillis() + 1000);
                }

                // Each gathered item entity is removed from the world at once, and its stack
                // survives only in recipeItems. Every later branch must therefore drop altarInv,
                // or the items are lost.
                for (Entity entity : block.getWorld().getNearbyEntities(block.getLocation(), 1.5, 1.5, 1.5)) {
                    if (entity.getType() != Registry.ENTITY_TYPE.get(NamespacedKey.minecraft("item"))) {
                        continue;
                    }

                    // Items whose pickup delay is above 500 are left lying and are not gathered.
                    if (((Item) entity).getPickupDelay() > 500) {
                        continue;
                    }

                    ItemStack is = ((Item) entity).getItemStack();
                    if (is == null) {
                        continue;
                    }

                    if (is.getType() == Material.AIR) {
                        continue;
                    }
                    recipeItems.add(is);
                    entity.remove();
                }

                // The task runs 2 ticks later on the scheduler, so the checks below run after the
                // click event has returned.
                new BukkitRunnable() {

                    @Override
                    public void run() {
                        // The stacks go into a 54-slot inventory with no holder. It is never shown
                        // to the player and is used only to count and remove items.
                        Inventory altarInv = Bukkit.createInventory(null, 54, "");
                        recipeItems.forEach(is -> {
                            altarInv.addItem(is);
                        });
                        Augment validAugment = null;
                        // Augments are tried in declaration order and the first full match wins.
                        // An augment with an empty recipe list can never match.
                        for (Augment a : Augment.values()) {
                            if (a.getRecipeItems().size() == 0) {
                                continue;
                            }
                            boolean valid = true;
                            outer:
                            for (ItemStack recipeItem : a.getRecipeItems()) {
                                // Fish parts are matched by their tag, plain items by the item itself
                                for (String s : new String[]{"CrabClaw", "CrabScales", "DolphinTail", "SquidTentacle"}) {
                                    // A recipe item carrying one of these integer tags is matched
                                    // by counting altar items with the same tag set to 1, up to
                                    // its amount. A recipe item with no meta must be present as
                                    // that item in its amount.
                                    if (recipeItem.hasItemMeta()
                                            && ItemContainers.hasTag(recipeItem, new NamespacedKey(plugin, s), PersistentDataType.INTEGER)) {
                                        if (!InventoryUtils.containsItemNBT(altarInv, new NamespacedKey(plugin, s),
                                                PersistentDataType.INTEGER, 1, recipeItem.getAmount())) {
                                            valid = false;
                                            break outer;
                                        }
                                    } else {
                                        if (!recipeItem.hasItemMeta()) {
                                            if (!InventoryUtils.containsItem(altarInv, recipeItem, recipeItem.getAmount())) {
                                                valid = false;
                                                break outer;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!valid) {
                                continue;
                            }
                            validAugment = a;
                            break;
                        }

                        // If no recipe matched, all gathered items are dropped back and only a
                        // message is sent. No entropy or cooldown is refunded.
                        if (validAugment == null) {
                            dropInventoryContents(altarInv, block.getLocation());
                            p.sendMessage(plugin.getMessage("Augments.Misc.NoValidRecipe"));
                            return;
                        }
                        // The result item is built before the remaining checks. Its display name
                        // is reused in the success message.
                        ItemStack resultItem = validAugment.createItem();
                        String augmentName = validAugment.getConfigKey();

                        if (!validAugment.isAvailable()) {
                            p.sendMessage(plugin.getMessage("Augments.Misc.AugmentDisabled"));
                            dropInventoryContents(altarInv, block.getLocation());
                            return;
                        }

                        if (validAugment.getRequiresPermission()) {
                            if (!p.hasPermission(plugin.getConfig()
                                    .getString("Augments." + augmentName + ".requiresPermission.crafting.permissionNode"))) {
                                String permS = plugin.getMessage("Augments.Misc.NoCraftingPermission");
                                permS = permS.replaceAll("%augment%", validAugment.getItemName());
                                p.sendMessage(permS);
                                p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1F, 1.0F);
                                dropInventoryContents(altarInv, block.getLocation());
                                return;
                            }
                        }

                        if (validAugment.getRequiredLevel() > pd.getLevel()) {
                            // When the settings ignore level requirements, a player below the
                            // required level still crafts.
                            if (!plugin.getSettings().ignoresLevelRequirements()) {
                                p.sendMessage(plugin.getMessage("Augments.Misc.NotHighEnoughLevel"));
                                dropInventoryContents(altarInv, block.getLocation());
                                return;
                            }
                        }

                        int cost = validAugment.getCost();
                        if (pd.getSkills().get(SkillType.MASTER_AUGMENTER) > 0
                                && plugin.getSettings().getEnabledSkills().contains(SkillType.MASTER_AUGMENTER)) {
                            int level = pd.getSkills().get(SkillType.MASTER_AUGMENTER);

                            // The reduction rounds down. For example, cost 1000 with a 25 percent
                            // reduction gives floor(250) = 250, so the charge is 750.
                            int reduce = (int) Math.floor(cost * (SkillType.MASTER_AUGMENTER.getReductionPercent(level) / 100.0));
                            cost -= reduce;
                        }

                        if (cost > pd.getEntropy()) {
                            String noEntropy = plugin.getMessage("Augments.Misc.Entropy");
                            // The message shows the shortfall, not the full price. A cost of 750
                            // against 600 entropy shows 150.
                            noEntropy = noEntropy.replaceAll("%entropy%", NumberFormat.getInstance().format(cost - pd.getEntropy()));
                            p.sendMessage(noEntropy);
                            dropInventoryContents(altarInv, block.getLocation());
                            return;
                        }

                        // Entropy is deducted before the recipe items are removed from altarInv.
                        // Nothing after this point can fail back to the player.
                        pd.setEntropy(pd.getEntropy() - cost);

                        // Items are consumed the same way they were matched. Tagged recipe items
                        // remove that many tag-carrying items, and any other recipe item is
                        // removed as an item by its amount.
                        validAugment.getRecipeItems().forEach(s -> {
                            boolean foundNBT = false;
                            for (String key : new String[]{"CrabClaw", "CrabScales", "DolphinTail", "SquidTentacle"}) {
                                if (s.hasItemMeta()
                                        && ItemContainers.hasTag(s, new NamespacedKey(plugin, key), PersistentDataType.INTEGER)) {
                                    InventoryUtils.removeItemNBT(altarInv, new NamespacedKey(plugin, key), PersistentDataType.INTEGER,
                                            1, s.getAmount());
                                    foundNBT = true;
                                }
                            }
                            if (!foundNBT) {
                                InventoryUtils.removeItem(altarInv, s, s.getAmount());
                            }
                        });

                        // Chance to get half of each recipe item back
                        if (pd.getSkills().get(SkillType.AUGMENT_INFUSION) > 0
                                && plugin.getSettings().getEnabledSkills().contains(SkillType.AUGMENT_INFUSION)) {
                            boolean msgS = false;
                            for (ItemStack i : validAugment.getRecipeItems()) {
                                ItemStack dropItem = i.clone();
                                // getChance is compared at tenths of a percent. A chance of 12.5
                                // becomes 125, so rolls 0 to 124 out of 1000 succeed, which is
                                // 12.5 percent. Each recipe item rolls on its own.
                                if (ThreadLocalRandom.current().nextInt(1000) < SkillType.AUGMENT_INFUSION.getChance(pd.getLevel())
                                        * 10.0) {
                                    if (dropItem.getAmount() > 1) {
                                        // The refund is half the stack, rounded down, so 5 becomes
                                        // 2. A single item is refunded whole.
                                        dropItem.setAmount((int) Math.floor(dropItem.getAmount() / 2));
                                    }
                                    block.getLocation().getWorld().dropItemNaturally(block.getLocation(), dropItem);
                                    msgS = true;
                                }
                            }
                            if (msgS) {
                                p.sendMessage(plugin.getMessage("GUI.Skills.Messages.Skill." + SkillType.AUGMENT_INFUSION.toString()));
                            }
                        }

                        // Whatever is left after the recipe is consumed, such as extra or
                        // unrelated items, is dropped back at the cauldron before the result is
                        // dropped.
                        dropInventoryContents(altarInv, block.getLocation());
                        String mSuc = plugin.getMessage("Augments.Misc.Crafted");
                        mSuc = mSuc.replaceAll("%name%", resultItem.getItemMeta().getDisplayName());
                        mSuc = mSuc.replaceAll("%cost%", NumberFormat.getInstance().format(cost));
                        p.sendMessage(mSuc);
                        block.getWorld().dropItemNaturally(block.getLocation(), resultItem);
                        block.getWorld().playEffect(block.getLocation(), Effect.DRAGON_BREATH, 1);
                        pd.getStats().addStat(FishingStats.StatType.AugmentsCrafted, 1);
                    }
                }.runTaskLater(plugin, 2);

            }
        }
    }

    /**
     * Drops every non-empty storage slot naturally at the location. Only storage contents are
     * read, and null or air slots are skipped.
     */
    public void dropInventoryContents(Inventory inv, Location location) {
        for (ItemStack is : inv.getStorageContents()) {
            if (is != null) {
                if (is.getType() != Material.AIR) {
                    location.getWorld().dropItemNaturally(location, is);
                }
            }
        }
    }
}
