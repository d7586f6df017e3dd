/*
 * Builds a 54-slot chest menu that shows one totem's passives, upgrades, slot count and state, and
 * handles clicks in that menu. openMenu rebuilds every item from the Totem's current data and
 * reopens the view, so every change and timer tick is shown by calling it again. The click handler
 * and the refresh task recognise the menu only by its title, and they find the totem through the
 * owner UUID tag on the item in slot 49. Clicks buy upgrades with entropy, switch passives on or
 * off, buy passive slots with tiered items, or activate the totem. startTotemRefresh calls
 * openMenu again once a second for every open view.
 */
package me.calrovo.totem;

import java.util.ArrayList;
import java.util.List;

import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;
import me.calrovo.command.InventoryItemUtil;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

// Builds and opens the totem GUI for a player.
public class TotemMenu implements Listener {

    /**
     * Resolved once when a TotemMenu is constructed, through Bukkit's plugin lookup. All config
     * values, messages and item building in this class go through this instance.
     */
    private PyroFishingPro plugin = PyroFishingPro.getPlugin(PyroFishingPro.class);

    /**
     * Redraws the whole menu from scratch on each call. Both the click handler and the refresh
     * task depend on this to update the view in place after a change.
     */
    public void openMenu(Player player, Totem totem) {
        // When the config option is on, a player in creative mode who lacks the override
        // permission gets no menu at all. There is no message; the method just returns.
        if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled") &&
                player.getGameMode().equals(GameMode.CREATIVE) &&
                !player.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission"))) {
            return;
        }

        // The translated title is the menu's only identity. The click handler and the refresh task
        // compare view titles against this same message, so no other inventory should use the same
        // title.
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Totem")));

        // STAR_FALL is removed from the totem's active passives every time the menu opens. It has
        // no button in this layout, so it never stays active on a totem whose menu has been shown.
        if (totem.getActivePassives().containsKey(PassiveType.STAR_FALL)) {
            totem.getActivePassives().remove(PassiveType.STAR_FALL);
        }

        // Each passive button fills %slots%, %level% and %buff% from its PassiveType. For example,
        // a value of 5 becomes "5% " followed by the Chance message. replaceAll treats its
        // replacement as a regex replacement, so a $ or backslash in inserted text has special
        // meaning.
        List<String> lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.TotemPassives.MythicalWaters.Lore")) {
            lore.add(line.replaceAll("%slots%", PassiveType.MYTHICAL_WATERS.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.MYTHICAL_WATERS.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.MYTHICAL_WATERS.getValue() + "% " + plugin.getMessage("GUI.Totems.Misc.Chance")));
        }
        // The "active" lines go below the normal lore. The same containsKey result is passed as
        // createItem's last argument.
        if (totem.getActivePassives().containsKey(PassiveType.MYTHICAL_WATERS)) {
            lore.addAll(plugin.getMessageList("GUI.Totems.Passives.Misc.Active"));
        }
        // Slot 20 must stay in step with the click handler's slot chain, which maps 20 back to
        // MYTHICAL_WATERS.
        inv.setItem(20, plugin.createItem("PURPLE_DYE", 1, plugin.getMessage("GUI.Totems.TotemPassives.MythicalWaters.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.MYTHICAL_WATERS)));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.TotemPassives.ExperiencedFisherman.Lore")) {
            // This buff is shown as a multiplier rather than a percentage: a value of 2 renders as
            // "2x".
            lore.add(line.replaceAll("%slots%", PassiveType.EXPERIENCED_FISHERMAN.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.EXPERIENCED_FISHERMAN.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.EXPERIENCED_FISHERMAN.getValue() + "x"));
        }
        if (totem.getActivePassives().containsKey(PassiveType.EXPERIENCED_FISHERMAN)) {
            lore.addAll(plugin.getMessageList("GUI.Totems.Passives.Misc.Active"));
        }
        // Slot 21, mapped back to EXPERIENCED_FISHERMAN by the click handler.
        inv.setItem(21, plugin.createItem("EXPERIENCE_BOTTLE", 1, plugin.getMessage("GUI.Totems.TotemPassives.ExperiencedFisherman.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.EXPERIENCED_FISHERMAN)));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.TotemPassives.FishSchool.Lore")) {
            // Uses the BonusChance wording, unlike the passives above, which use Chance.
            lore.add(line.replaceAll("%slots%", PassiveType.FISH_SCHOOL.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.FISH_SCHOOL.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.FISH_SCHOOL.getValue() + "% " + plugin.getMessage("GUI.Totems.Misc.BonusChance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.FISH_SCHOOL)) {
            lore.addAll(plugin.getMessageList("GUI.Totems.Passives.Misc.Active"));
        }
        // Slot 22, mapped back to FISH_SCHOOL by the click handler.
        inv.setItem(22, plugin.createItem("WATER_BUCKET", 1, plugin.getMessage("GUI.Totems.TotemPassives.FishSchool.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.FISH_SCHOOL)));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.TotemPassives.LittleCritters.Lore")) {
            lore.add(line.replaceAll("%slots%", PassiveType.LITTLE_CRITTERS.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.LITTLE_CRITTERS.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.LITTLE_CRITTERS.getValue() + "% " + plugin.getMessage("GUI.Totems.Misc.BonusChance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.LITTLE_CRITTERS)) {
            lore.addAll(plugin.getMessageList("GUI.Totems.Passives.Misc.Active"));
        }
        // Slot 23, mapped back to LITTLE_CRITTERS by the click handler.
        inv.setItem(23, plugin.createItem("QUARTZ", 1, plugin.getMessage("GUI.Totems.TotemPassives.LittleCritters.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.LITTLE_CRITTERS)));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.TotemPassives.TreasureHunter.Lore")) {
            lore.add(line.replaceAll("%slots%", PassiveType.TREASURE_HUNTER.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.TREASURE_HUNTER.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.TREASURE_HUNTER.getValue() + "% " + plugin.getMessage("GUI.Totems.Misc.Chance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.TREASURE_HUNTER)) {
            lore.addAll(plugin.getMessageList("GUI.Totems.Passives.Misc.Active"));
        }
        // Slot 24, mapped back to TREASURE_HUNTER by the click handler.
        inv.setItem(24, plugin.createItem("SPRUCE_BOAT", 1, plugin.getMessage("GUI.Totems.TotemPassives.TreasureHunter.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.TREASURE_HUNTER)));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.TotemPassives.EntropyHorder.Lore")) {
            // Shown as a multiplier, like EXPERIENCED_FISHERMAN.
            lore.add(line.replaceAll("%slots%", PassiveType.ENTROPY_HORDER.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.ENTROPY_HORDER.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.ENTROPY_HORDER.getValue() + "x"));
        }
        if (totem.getActivePassives().containsKey(PassiveType.ENTROPY_HORDER)) {
            lore.addAll(plugin.getMessageList("GUI.Totems.Passives.Misc.Active"));
        }
        // Slot 30. Slots 29, 31 and 33 are never filled, so clicks on them stop at the handler's
        // null-item check.
        inv.setItem(30, plugin.createItem("IRON_NUGGET", 1, plugin.getMessage("GUI.Totems.TotemPassives.EntropyHorder.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.ENTROPY_HORDER)));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.TotemPassives.RandomDrops.Lore")) {
            lore.add(line.replaceAll("%slots%", PassiveType.RANDOM_DROPS.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.RANDOM_DROPS.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.RANDOM_DROPS.getValue() + "% " + plugin.getMessage("GUI.Totems.Misc.Chance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.RANDOM_DROPS)) {
            lore.addAll(plugin.getMessageList("GUI.Totems.Passives.Misc.Active"));
        }
        // Slot 32, the last passive position mapped in the click handler.
        inv.setItem(32, plugin.createItem("GUNPOWDER", 1, plugin.getMessage("GUI.Totems.TotemPassives.RandomDrops.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.RANDOM_DROPS)));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.PassiveSlots.NewLore")) {
            // The price of the next slot grows with the current count. A totem with 4 slots shows
            // 4 Mythical or 20 Platinum, the same amounts the NETHER_STAR click case checks for
            // and removes.
            lore.add(line.replaceAll("%slots%", totem.getPassiveSlots() + "").replaceAll("%active_slots%", totem.getUsedSlots() + "")
                    .replaceAll("%mythicalAmount%", totem.getPassiveSlots() + "").replaceAll("%platinumAmount%", (totem.getPassiveSlots() * 5) + ""));
        }
        // Slot 13 lies outside both slot ranges in the click handler, so this button is matched by
        // its NETHER_STAR material in the switch.
        inv.setItem(13, plugin.createItem("NETHER_STAR", 1, plugin.getMessage("GUI.Totems.PassiveSlots.Name"), lore, false));

        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.Upgrades." + TotemUpgrade.ACTIVE_TIME + ".Lore")) {
            // The level table is indexed by the current upgrade level, and the entry is multiplied
            // by 60 before formatting. The cost is baseCost + costStep * level, so base 100, step
            // 50 at level 2 shows 200. At max level, cost and next time both read "Max Level",
            // which avoids reading levels[level + 1]. The table therefore needs entries for
            // indices 0 through maxLevel.
            lore.add(line.replaceAll("%time%", PyroFishingPro.formatTime(TotemUpgrade.ACTIVE_TIME.getLevels()[totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME)] * 60))
                    .replaceAll("%max_level%", TotemUpgrade.ACTIVE_TIME.getMaxLevel() + "")
                    .replaceAll("%level%", totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME) + "")
                    .replaceAll("%upgrade_cost%", totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME) == TotemUpgrade.ACTIVE_TIME.getMaxLevel() ? "Max Level" : TotemUpgrade.ACTIVE_TIME.getBaseCost() + (TotemUpgrade.ACTIVE_TIME.getCostStep() * totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME)) + "")
                    .replaceAll("%upgrade_time%", totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME) == TotemUpgrade.ACTIVE_TIME.getMaxLevel() ? "Max Level" : PyroFishingPro.formatTime(TotemUpgrade.ACTIVE_TIME.getLevels()[totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME) + 1] * 60) + ""));
        }
        // Slot 4, which the click handler maps to ACTIVE_TIME.
        inv.setItem(4, plugin.createItem("EXPERIENCE_BOTTLE", 1, plugin.getMessage("GUI.Totems.Upgrades." + TotemUpgrade.ACTIVE_TIME + ".Name"), lore, false));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.Upgrades." + TotemUpgrade.COOLDOWN_REDUCTION + ".Lore")) {
            // Same pattern as ACTIVE_TIME: %time% is the current cooldown length and
            // %upgrade_time% the length at the next level.
            lore.add(line.replaceAll("%time%", PyroFishingPro.formatTime(TotemUpgrade.COOLDOWN_REDUCTION.getLevels()[totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION)] * 60))
                    .replaceAll("%max_level%", TotemUpgrade.COOLDOWN_REDUCTION.getMaxLevel() + "")
                    .replaceAll("%level%", totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION) + "")
                    .replaceAll("%upgrade_cost%", totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION) == TotemUpgrade.COOLDOWN_REDUCTION.getMaxLevel() ? "Max Level" : TotemUpgrade.COOLDOWN_REDUCTION.getBaseCost() + (TotemUpgrade.COOLDOWN_REDUCTION.getCostStep() * totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION)) + "")
                    .replaceAll("%upgrade_time%", totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION) == TotemUpgrade.COOLDOWN_REDUCTION.getMaxLevel() ? "Max Level" : PyroFishingPro.formatTime(TotemUpgrade.COOLDOWN_REDUCTION.getLevels()[totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION) + 1] * 60) + ""));
        }
        // Slot 5, which the click handler maps to COOLDOWN_REDUCTION.
        inv.setItem(5, plugin.createItem("CLOCK", 1, plugin.getMessage("GUI.Totems.Upgrades." + TotemUpgrade.COOLDOWN_REDUCTION + ".Name"), lore, false));


        lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.Upgrades." + TotemUpgrade.RANGE + ".Lore")) {
            // Range values are shown raw, with no ×60 scaling, because they are a radius rather
            // than a time.
            lore.add(line.replaceAll("%range%", TotemUpgrade.RANGE.getLevels()[totem.getUpgradeLevel(TotemUpgrade.RANGE)] + "")
                    .replaceAll("%max_level%", TotemUpgrade.RANGE.getMaxLevel() + "")
                    .replaceAll("%level%", totem.getUpgradeLevel(TotemUpgrade.RANGE) + "")
                    .replaceAll("%upgrade_cost%", totem.getUpgradeLevel(TotemUpgrade.RANGE) == TotemUpgrade.RANGE.getMaxLevel() ? "Max Level" : TotemUpgrade.RANGE.getBaseCost() + (TotemUpgrade.RANGE.getCostStep() * totem.getUpgradeLevel(TotemUpgrade.RANGE)) + "")
                    .replaceAll("%upgrade_range%", totem.getUpgradeLevel(TotemUpgrade.RANGE) == TotemUpgrade.RANGE.getMaxLevel() ? "Max Level" : TotemUpgrade.RANGE.getLevels()[totem.getUpgradeLevel(TotemUpgrade.RANGE) + 1] + ""));
        }
        // Slot 3, which the click handler maps to RANGE.
        inv.setItem(3, plugin.createItem("BOW", 1, plugin.getMessage("GUI.Totems.Upgrades." + TotemUpgrade.RANGE + ".Name"), lore, false));

        // Three lores are built on every redraw, but only the one matching the totem's state is
        // used at slot 49.
        List<String> in_lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.InUse.Lore")) {
            in_lore.add(line.replaceAll("%time%", PyroFishingPro.formatTime(totem.getActiveRemaining())));
        }

        List<String> cooldown_lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.Cooldown.Lore")) {
            cooldown_lore.add(line.replaceAll("%time%", PyroFishingPro.formatTime(totem.getCooldownRemaining())));
        }

        List<String> activate_lore = new ArrayList<>();
        for (String line : plugin.getMessageList("GUI.Totems.Activate.Lore")) {
            // Shows the current active time, cooldown and radius, all read from the totem's
            // present upgrade levels.
            activate_lore.add(line.replaceAll("%active_time%", PyroFishingPro.formatTime(TotemUpgrade.ACTIVE_TIME.getLevels()[totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME)] * 60))
                    .replaceAll("%cooldown_time%", PyroFishingPro.formatTime(TotemUpgrade.COOLDOWN_REDUCTION.getLevels()[totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION)] * 60))
                    .replaceAll("%radius%", TotemUpgrade.RANGE.getLevels()[totem.getUpgradeLevel(TotemUpgrade.RANGE)] + ""));
        }



        // Active is checked before cooldown, so the in-use button wins if both are true. Every
        // variant carries a "Totem" tag holding the viewing player's UUID. Clicks and refreshes
        // look the totem up from this tag with getByOwnerUuid, so they act on the totem owned by
        // the player the menu was opened for.
        if (totem.isActive()) {
            inv.setItem(49, PyroFishingPro.setTag(plugin.createItem("REDSTONE_BLOCK", 1, plugin.getMessage("GUI.Totems.InUse.Name").replaceAll("%time%", PyroFishingPro.formatTime(totem.getActiveRemaining())), in_lore, false), "Totem", player.getUniqueId().toString(), PersistentDataType.STRING));
        } else if (totem.isCoolingDown()) {
            inv.setItem(49, PyroFishingPro.setTag(plugin.createItem("YELLOW_CONCRETE", 1, plugin.getMessage("GUI.Totems.Cooldown.Name").replaceAll("%time%", PyroFishingPro.formatTime(totem.getCooldownRemaining())), cooldown_lore, false), "Totem", player.getUniqueId().toString(), PersistentDataType.STRING));
        } else {
            inv.setItem(49, PyroFishingPro.setTag(plugin.createItem("TOTEM_OF_UNDYING", 1, plugin.getMessage("GUI.Totems.Activate.Name"), activate_lore, false), "Totem", player.getUniqueId().toString(), PersistentDataType.STRING));
        }

        // KNOWLEDGE_BOOK has no case in the click switch, so clicking this item changes nothing.
        inv.setItem(40, plugin.createItem("KNOWLEDGE_BOOK", 1, plugin.getMessage("GUI.Totems.Information.Name"), plugin.getMessageList("GUI.Totems.Information.Lore"), false));

        // The filler panes have a two-space display name and no lore. The click handler's last
        // check compares display names against that same two-space string.
        inv.setItem(0, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(1, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(2, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(6, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(7, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(8, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(9, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(10, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(11, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(12, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(14, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(15, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(16, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(17, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(18, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(19, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(25, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(26, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(27, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(28, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(34, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(35, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(36, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(37, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(38, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(39, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(41, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(42, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(43, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(44, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(45, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(46, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(47, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        // The gray panes at 48 and 50 frame the state button in slot 49.
        inv.setItem(48, plugin.createItem("GRAY_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(50, plugin.createItem("GRAY_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(51, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(52, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(53, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        // Opening a new inventory replaces the view the player already has open. This is how
        // repeated calls redraw the menu.
        player.openInventory(inv);
    }


    /**
     * Every click is cancelled, then sent on by slot and then by item type. Upgrade purchases
     * write with Map.replace, which changes a value only when the totem's upgrade map already
     * holds that upgrade's key. Entropy is taken before that write.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Matches on the exact title string. Any inventory view with this title is treated as a
        // totem menu.
        if (e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Totem")))) {
            Player p = (Player)e.getWhoClicked();
            // Cancelled before any other check, so nothing can be moved or taken while this view
            // is open. This includes items in the player's own inventory, which the next lines
            // then ignore.
            e.setCancelled(true);
            // Empty slots and items without meta stop here. Border panes have meta, so they go on
            // to the checks below.
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;
            if (e.getClickedInventory().getType().equals(InventoryType.PLAYER)) return;

            //centralize usage of slot id
            int slot = e.getSlot();

            //get totem
            Totem t = Totem.getByOwnerUuid(PyroFishingPro.getTag(e.getInventory().getItem(49), "Totem", PersistentDataType.STRING).toString());

            /**
             * Upgrades / Totem Buff Options
             */
            if (slot >= 3 && slot <= 5) {
                //retrieve upgrade based on slot
                TotemUpgrade tu = slot == 3 ? TotemUpgrade.RANGE : slot == 4 ? TotemUpgrade.ACTIVE_TIME : TotemUpgrade.COOLDOWN_REDUCTION;

                //is at max level, do nothing
                if (tu.getMaxLevel() == t.getUpgradeLevel(tu)) return;

                //is range and global range enabled, do nothing, and send message
                if (tu == TotemUpgrade.RANGE && plugin.getSettings().isGlobalTotemRange()) {
                    // The global range setting is checked after the max-level test and before any
                    // cost. A maxed range button stays silent, and a refused range upgrade costs
                    // nothing.
                    p.sendMessage(plugin.getMessage("Totems.GlobalRangeEnabled"));
                    return;
                }

                //get player data
                PlayerData playerData = plugin.getDataManager().getPlayerData(p);

                //get upgrade cost
                int upgradeCost = tu.getBaseCost() + (t.getUpgradeLevel(tu) * tu.getCostStep());

                //does player not have enough entropy
                if (playerData.getEntropy() < upgradeCost) {
                    // For base 100, step 50 and level 2 the cost is 200. A player with 199 entropy
                    // gets this message and keeps all entropy and levels unchanged.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Totems.NotEnoughEntropy")));
                    return;
                }

                //remove entropy
                playerData.setEntropy(playerData.getEntropy() - upgradeCost);

                //upgrade totem
                t.getUpgradeLevels().replace(tu, t.getUpgradeLevel(tu) + 1);

                //send msg
                p.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&',
                        plugin
                                .getMessage("Totems.Upgraded")
                                .replaceAll("%upgrade%", plugin.getSettings().getTotemUpgradeName(tu))
                ));

                //updates menu
                openMenu(p, t);

                //updates totem storage
                plugin.totemStorage.save();
            }

            /**
             * Passive ability selection
             */
            if (slot >= 20 && slot <= 33) {
                //get player data
                PlayerData playerData = plugin.getDataManager().getPlayerData(p);

                //determine passive
                PassiveType passive = null;

                // This chain must mirror openMenu's passive slots. Border panes at 25 to 28 fall
                // inside the slot range, so they reach this point, leave passive null and return
                // below.
                if (slot == 20) passive = PassiveType.MYTHICAL_WATERS;
                else if  (slot == 21) passive = PassiveType.EXPERIENCED_FISHERMAN;
                else if  (slot == 22) passive = PassiveType.FISH_SCHOOL;
                else if  (slot == 23) passive = PassiveType.LITTLE_CRITTERS;
                else if  (slot == 24) passive = PassiveType.TREASURE_HUNTER;
                else if  (slot == 30) passive = PassiveType.ENTROPY_HORDER;
                else if  (slot == 32) passive = PassiveType.RANDOM_DROPS;

                //slot holds no passive
                if (passive == null) return;

                //if config availability is disabled
                if (!passive.isEnabled()) {
                    // This comes before the removal branch. A passive that is already active but
                    // disabled in config cannot be switched off here.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totems.Passives.ConfigDisabled")));
                    return;
                }

                //if player has not a high enough level, then do not enable the passive
                if (playerData.getLevel() < passive.getUnlockLevel()) {
                    // This also comes before removal, so a player below the unlock level cannot
                    // switch off an active passive either.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totems.Passives.Misc.NotLevel").replaceAll("%passive%", plugin.getSettings().getTotemPassiveName(passive))));
                    return;
                }

                //check if passive inside totem, if so, remove it from totem
                if (t.getActivePassives().containsKey(passive)) {
                    // Switching a passive off needs no slot check and refunds nothing. The menu is
                    // then redrawn so the active lines disappear.
                    t.getActivePassives().remove(passive);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totems.Passives.Misc.Disabled").replaceAll("%passive%", plugin.getSettings().getTotemPassiveName(passive))));
                    openMenu(p, t);
                    return;
                }

                // does the totem have enough slots to enable it
                if (t.getUsedSlots() + passive.getSlotsNeeded() > t.getPassiveSlots()) {
                    // For example, with 3 slots and 2 used, a passive needing 2 gives 4 > 3 and is
                    // refused, while one needing 1 gives 3 and is allowed.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totems.Passives.Misc.NoSlots").replaceAll("%passive%", plugin.getSettings().getTotemPassiveName(passive))));
                    return;
                }

                //add passive ability
                t.getActivePassives().put(passive, 0);

                //send msg
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totems.Passives.Misc.Activated").replaceAll("%passive%", plugin.getSettings().getTotemPassiveName(passive))));

                //refresh menu
                openMenu(p, t);

                //don't do anything else
                return;
            }

            /**
             * Do all other operations based on item in slot
             */
            switch (e.getCurrentItem().getType()) {
                // Items are matched by type here. openMenu places a NETHER_STAR only at slot 13
                // and a TOTEM_OF_UNDYING only at slot 49 when the totem is idle. The in-use and
                // cooldown buttons use other materials, so clicking them does nothing.
                case BRICK:
                case NETHER_STAR:
                    //if at max slots locked, don't do anything
                    if (t.getPassiveSlots() == 18) {
                        // 18 slots is the cap. Purchases add one at a time, so the count reaches
                        // exactly 18 and stops there.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totems.Passives.Misc.MaxSlots")));
                        return;
                    }

                    //if does not have any mythical/platinum items - send message
                    if (InventoryItemUtil.hasTierItems(p.getInventory(), t.getPassiveSlots(), "Mythical") || InventoryItemUtil.hasTierItems(p.getInventory(), (t.getPassiveSlots() * 5), "Platinum")) {
                        //remove item
                        if (InventoryItemUtil.hasTierItems(p.getInventory(), t.getPassiveSlots(), "Mythical")) {
                            // Mythical items are taken first whenever the player has enough.
                            // Platinum, at five per current slot, is used only otherwise. For
                            // example, with 6 slots the player pays 6 Mythical or 30 Platinum, and
                            // the count rises to 7.
                            InventoryItemUtil.removeTierItems(p.getInventory(), t.getPassiveSlots(), "Mythical");
                        } else {
                            // This is reached only when the Mythical check failed, so the OR
                            // condition above was met by the Platinum check.
                            InventoryItemUtil.removeTierItems(p.getInventory(), t.getPassiveSlots() * 5, "Platinum");
                        }

                        //add slot
                        t.setPassiveSlots(t.getPassiveSlots() + 1);

                        //send message
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totems.Passives.Misc.PurchasedSlot").replaceAll("%slots%", t.getPassiveSlots() + "")));

                        //refresh menu
                        openMenu(p, t);

                        //refresh totem storage
                        plugin.totemStorage.save();

                        // break rather than return, so the final display-name check below still
                        // runs; it only cancels the event again.
                        break;
                    }

                    //send no items message
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totems.Passives.Misc.NoItemsForNewSlot")));

                    // Reached when the player holds neither enough Mythical nor enough Platinum
                    // items. Nothing is removed.
                    return;

                case NETHERITE_SWORD:
                // In this menu, the only item that matches here is the idle-state button at slot
                // 49. Activation is therefore offered only when the totem is neither active nor
                // cooling down.
                case TOTEM_OF_UNDYING:
                    //enable totem
                    t.activate(p);

                    //close menu
                    p.closeInventory();

                    //send confirmation
                    p.playSound(p.getLocation(), Sound.UI_LOOM_SELECT_PATTERN, 1f, 2f);
                    // The menu is already closed, so no redraw follows.
                    break;
            }

            /**
             * Disable grey
             */
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("  ")) e.setCancelled(true);
        }
    }

    /**
     * Schedules a task with no delay and a period of 20 ticks. Each call adds another repeating
     * task, so this is meant to run once.
     */
    public void startTotemRefresh() {
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    if (p.getOpenInventory() != null && p.getOpenInventory().getTopInventory() != null) {
                        // The cheap size check comes first, so the message lookup and title
                        // comparison only run for 54-slot views.
                        if (p.getOpenInventory().getTopInventory().getSize() != 54) continue;
                        // Uses equalsIgnoreCase, while the click handler uses an exact equals. A
                        // view that passes here may still differ in case from the handler's check.
                        if (!p.getOpenInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Totem")))) continue;

                        // Reads the owner UUID from the tag on slot 49, the same way the click
                        // handler does.
                        Totem totem = Totem.getByOwnerUuid(PyroFishingPro.getTag(p.getOpenInventory().getTopInventory().getItem(49), "Totem", PersistentDataType.STRING).toString());
                        // The owner's totem is gone (broken): the view is closed.
                        if (totem == null) {
                            // Closes the view instead of redrawing it, so a missing totem is never
                            // passed to openMenu.
                            p.closeInventory();
                            continue;
                        }
                        // Rebuilds the menu each second so the remaining-time values stay current.
                        // If the creative guard in openMenu now refuses, no new view is opened and
                        // the old one stays on screen.
                        openMenu(p, totem);
                    }
                }
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }
}
