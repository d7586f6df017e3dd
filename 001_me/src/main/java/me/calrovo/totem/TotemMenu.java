package me.calrovo.totem;

import java.util.ArrayList;
import java.util.List;

import me.calrovo.PyroFishingPro;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataType;

// Builds and opens the totem GUI for a player.
public class TotemMenu implements Listener {

    private PyroFishingPro plugin = (PyroFishingPro) PyroFishingPro.getPlugin(PyroFishingPro.class);

    private static volatile int[] slotCache = null;

    public void openMenu(Player player, Totem totem) {
        if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled") &&
                player.getGameMode().equals(GameMode.CREATIVE) &&
                !player.hasPermission("DisableFishingInCreative.override-permission")) {
            return;
        }

        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getConfigString("GUINames.Totem")));

        if (totem.getActivePassives().containsKey(PassiveType.STAR_FALL)) {
            totem.getActivePassives().remove(PassiveType.STAR_FALL);
        }

        List<String> lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.TotemPassives.MythicalWaters.Lore")) {
            lore.add(config.replaceAll("%slots%", PassiveType.MYTHICAL_WATERS.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.MYTHICAL_WATERS.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.MYTHICAL_WATERS.getValue() + "% " + plugin.getConfigString("GUI.Totems.Misc.Chance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.MYTHICAL_WATERS)) {
            lore.addAll(plugin.getConfigList("GUI.Totems.Passives.Misc.Active"));
        }
        inv.setItem(20, plugin.createItem("PURPLE_DYE", 1, plugin.getConfigString("GUI.Totems.TotemPassives.MythicalWaters.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.MYTHICAL_WATERS)));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.TotemPassives.ExperiencedFisherman.Lore")) {
            lore.add(config.replaceAll("%slots%", PassiveType.EXPERIENCED_FISHERMAN.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.EXPERIENCED_FISHERMAN.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.EXPERIENCED_FISHERMAN.getValue() + "x"));
        }
        if (totem.getActivePassives().containsKey(PassiveType.EXPERIENCED_FISHERMAN)) {
            lore.addAll(plugin.getConfigList("GUI.Totems.Passives.Misc.Active"));
        }
        inv.setItem(21, plugin.createItem("EXPERIENCE_BOTTLE", 1, plugin.getConfigString("GUI.Totems.TotemPassives.ExperiencedFisherman.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.EXPERIENCED_FISHERMAN)));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.TotemPassives.FishSchool.Lore")) {
            lore.add(config.replaceAll("%slots%", PassiveType.FISH_SCHOOL.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.FISH_SCHOOL.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.FISH_SCHOOL.getValue() + "% " + plugin.getConfigString("GUI.Totems.Misc.BonusChance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.FISH_SCHOOL)) {
            lore.addAll(plugin.getConfigList("GUI.Totems.Passives.Misc.Active"));
        }
        inv.setItem(22, plugin.createItem("WATER_BUCKET", 1, plugin.getConfigString("GUI.Totems.TotemPassives.FishSchool.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.FISH_SCHOOL)));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.TotemPassives.LittleCritters.Lore")) {
            lore.add(config.replaceAll("%slots%", PassiveType.LITTLE_CRITTERS.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.LITTLE_CRITTERS.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.LITTLE_CRITTERS.getValue() + "% " + plugin.getConfigString("GUI.Totems.Misc.BonusChance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.LITTLE_CRITTERS)) {
            lore.addAll(plugin.getConfigList("GUI.Totems.Passives.Misc.Active"));
        }
        inv.setItem(23, plugin.createItem("QUARTZ", 1, plugin.getConfigString("GUI.Totems.TotemPassives.LittleCritters.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.LITTLE_CRITTERS)));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.TotemPassives.TreasureHunter.Lore")) {
            lore.add(config.replaceAll("%slots%", PassiveType.TREASURE_HUNTER.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.TREASURE_HUNTER.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.TREASURE_HUNTER.getValue() + "% " + plugin.getConfigString("GUI.Totems.Misc.Chance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.TREASURE_HUNTER)) {
            lore.addAll(plugin.getConfigList("GUI.Totems.Passives.Misc.Active"));
        }
        inv.setItem(24, plugin.createItem("SPRUCE_BOAT", 1, plugin.getConfigString("GUI.Totems.TotemPassives.TreasureHunter.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.TREASURE_HUNTER)));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.TotemPassives.EntropyHorder.Lore")) {
            lore.add(config.replaceAll("%slots%", PassiveType.ENTROPY_HORDER.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.ENTROPY_HORDER.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.ENTROPY_HORDER.getValue() + "x"));
        }
        if (totem.getActivePassives().containsKey(PassiveType.ENTROPY_HORDER)) {
            lore.addAll(plugin.getConfigList("GUI.Totems.Passives.Misc.Active"));
        }
        inv.setItem(30, plugin.createItem("IRON_NUGGET", 1, plugin.getConfigString("GUI.Totems.TotemPassives.EntropyHorder.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.ENTROPY_HORDER)));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.TotemPassives.RandomDrops.Lore")) {
            lore.add(config.replaceAll("%slots%", PassiveType.RANDOM_DROPS.getSlotsNeeded() + "").replaceAll("%level%", PassiveType.RANDOM_DROPS.getUnlockLevel() + "")
                    .replaceAll("%buff%", PassiveType.RANDOM_DROPS.getValue() + "% " + plugin.getConfigString("GUI.Totems.Misc.Chance")));
        }
        if (totem.getActivePassives().containsKey(PassiveType.RANDOM_DROPS)) {
            lore.addAll(plugin.getConfigList("GUI.Totems.Passives.Misc.Active"));
        }
        inv.setItem(32, plugin.createItem("GUNPOWDER", 1, plugin.getConfigString("GUI.Totems.TotemPassives.RandomDrops.Name"), lore, totem.getActivePassives()
                .containsKey(PassiveType.RANDOM_DROPS)));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.PassiveSlots.NewLore")) {
            lore.add(config.replaceAll("%slots%", totem.getPassiveSlots() + "").replaceAll("%active_slots%", totem.getUsedSlots() + "")
                    .replaceAll("%mythicalAmount%", totem.getPassiveSlots() + "").replaceAll("%platinumAmount%", (totem.getPassiveSlots() * 5) + ""));
        }
        inv.setItem(13, plugin.createItem("NETHER_STAR", 1, plugin.getConfigString("GUI.Totems.PassiveSlots.Name"), lore, false));

        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.Upgrades." + TotemUpgrade.ACTIVE_TIME + ".Lore")) {
            lore.add(config.replaceAll("%time%", PyroFishingPro.formatTime(TotemUpgrade.ACTIVE_TIME.getLevels()[totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME)] * 60))
                    .replaceAll("%max_level%", TotemUpgrade.ACTIVE_TIME.getMaxLevel() + "")
                    .replaceAll("%level%", totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME) + "")
                    .replaceAll("%upgrade_cost%", totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME) == TotemUpgrade.ACTIVE_TIME.getMaxLevel() ? "Max Level" : TotemUpgrade.ACTIVE_TIME.getBaseCost() + (TotemUpgrade.ACTIVE_TIME.getCostStep() * totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME)) + "")
                    .replaceAll("%upgrade_time%", totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME) == TotemUpgrade.ACTIVE_TIME.getMaxLevel() ? "Max Level" : PyroFishingPro.formatTime(TotemUpgrade.ACTIVE_TIME.getLevels()[totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME) + 1] * 60) + ""));
        }
        inv.setItem(4, plugin.createItem("EXPERIENCE_BOTTLE", 1, plugin.getConfigString("GUI.Totems.Upgrades." + TotemUpgrade.ACTIVE_TIME + ".Name"), lore, false));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.Upgrades." + TotemUpgrade.COOLDOWN_REDUCTION + ".Lore")) {
            lore.add(config.replaceAll("%time%", PyroFishingPro.formatTime(TotemUpgrade.COOLDOWN_REDUCTION.getLevels()[totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION)] * 60))
                    .replaceAll("%max_level%", TotemUpgrade.COOLDOWN_REDUCTION.getMaxLevel() + "")
                    .replaceAll("%level%", totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION) + "")
                    .replaceAll("%upgrade_cost%", totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION) == TotemUpgrade.COOLDOWN_REDUCTION.getMaxLevel() ? "Max Level" : TotemUpgrade.COOLDOWN_REDUCTION.getBaseCost() + (TotemUpgrade.COOLDOWN_REDUCTION.getCostStep() * totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION)) + "")
                    .replaceAll("%upgrade_time%", totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION) == TotemUpgrade.COOLDOWN_REDUCTION.getMaxLevel() ? "Max Level" : PyroFishingPro.formatTime(TotemUpgrade.COOLDOWN_REDUCTION.getLevels()[totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION) + 1] * 60) + ""));
        }
        inv.setItem(5, plugin.createItem("CLOCK", 1, plugin.getConfigString("GUI.Totems.Upgrades." + TotemUpgrade.COOLDOWN_REDUCTION + ".Name"), lore, false));


        lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.Upgrades." + TotemUpgrade.RANGE + ".Lore")) {
            lore.add(config.replaceAll("%range%", TotemUpgrade.RANGE.getLevels()[totem.getUpgradeLevel(TotemUpgrade.RANGE)] + "")
                    .replaceAll("%max_level%", TotemUpgrade.RANGE.getMaxLevel() + "")
                    .replaceAll("%level%", totem.getUpgradeLevel(TotemUpgrade.RANGE) + "")
                    .replaceAll("%upgrade_cost%", totem.getUpgradeLevel(TotemUpgrade.RANGE) == TotemUpgrade.RANGE.getMaxLevel() ? "Max Level" : TotemUpgrade.RANGE.getBaseCost() + (TotemUpgrade.RANGE.getCostStep() * totem.getUpgradeLevel(TotemUpgrade.RANGE)) + "")
                    .replaceAll("%upgrade_range%", totem.getUpgradeLevel(TotemUpgrade.RANGE) == TotemUpgrade.RANGE.getMaxLevel() ? "Max Level" : TotemUpgrade.RANGE.getLevels()[totem.getUpgradeLevel(TotemUpgrade.RANGE) + 1] + ""));
        }
        inv.setItem(3, plugin.createItem("BOW", 1, plugin.getConfigString("GUI.Totems.Upgrades." + TotemUpgrade.RANGE + ".Name"), lore, false));

        List<String> in_lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.InUse.Lore")) {
            in_lore.add(config.replaceAll("%time%", PyroFishingPro.formatTime(totem.getActiveRemaining())));
        }

        List<String> cooldown_lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.Cooldown.Lore")) {
            cooldown_lore.add(config.replaceAll("%time%", PyroFishingPro.formatTime(totem.getCooldownRemaining())));
        }

        List<String> activate_lore = new ArrayList<>();
        for (String config : plugin.getConfigList("GUI.Totems.Activate.Lore")) {
            activate_lore.add(config.replaceAll("%active_time%", PyroFishingPro.formatTime(TotemUpgrade.ACTIVE_TIME.getLevels()[totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME)] * 60))
                    .replaceAll("%cooldown_time%", PyroFishingPro.formatTime(TotemUpgrade.COOLDOWN_REDUCTION.getLevels()[totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION)] * 60))
                    .replaceAll("%radius%", TotemUpgrade.RANGE.getLevels()[totem.getUpgradeLevel(TotemUpgrade.RANGE)] + ""));
        }



        if (totem.isActive()) {
            inv.setItem(49, PyroFishingPro.tagItem(plugin.createItem("REDSTONE_BLOCK", 1, plugin.getConfigString("GUI.Totems.InUse.Name").replaceAll("%time%", PyroFishingPro.formatTime(totem.getActiveRemaining())), in_lore, false), "Totem", player.getUniqueId().toString(), PersistentDataType.STRING));
        } else if (totem.isCoolingDown()) {
            inv.setItem(49, PyroFishingPro.tagItem(plugin.createItem("YELLOW_CONCRETE", 1, plugin.getConfigString("GUI.Totems.Cooldown.Name").replaceAll("%time%", PyroFishingPro.formatTime(totem.getCooldownRemaining())), cooldown_lore, false), "Totem", player.getUniqueId().toString(), PersistentDataType.STRING));
        } else {
            inv.setItem(49, PyroFishingPro.tagItem(plugin.createItem("TOTEM_OF_UNDYING", 1, plugin.getConfigString("GUI.Totems.Activate.Name"), activate_lore, false), "Totem", player.getUniqueId().toString(), PersistentDataType.STRING));
        }

        inv.setItem(40, plugin.createItem("KNOWLEDGE_BOOK", 1, plugin.getConfigString("GUI.Totems.Information.Name"), plugin.getConfigList("GUI.Totems.Information.Lore"), false));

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
        inv.setItem(48, plugin.createItem("GRAY_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(50, plugin.createItem("GRAY_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(51, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(52, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null, false));
        inv.setItem(53, plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null, false));
        player.openInventory(inv);
    }

}
