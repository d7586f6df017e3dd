/*
 * Applies the fishing-rod augments found on the item in the player's main hand. Bonus getters
 * return a multiplier or an additive value read from the plugin config. Roll methods decide
 * whether an effect procs, and trigger methods spawn an effect, restore food, pay money or start a
 * snow globe zone. Most methods check in the same order: the held item, the permission when the
 * augment requires one, availability, and then the level from AugmentReader, where level 0 means
 * the rod lacks the augment. A NullPointerException anywhere in that chain is caught and becomes
 * the neutral result. Config keys take the form Augments.<Name>.values.<level>.
 */
package me.calrovo.augment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import me.calrovo.EffectSpawner;
import me.calrovo.PyroFishingPro;
import me.calrovo.totem.PassiveType;
import me.calrovo.totem.Totem;
import me.calrovo.util.AugmentUtils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AugmentEffects {
    /**
     * Fetched once when the class loads and shared by every static method here.
     */
    static private PyroFishingPro plugin = PyroFishingPro.getInstance();

    public static void spawnSnowGlobe(Player p, Location center)
    {
        try {
            // Checked before rolling so that a player who already owns a zone stored in the data
            // manager's map cannot start a second one.
            if (SnowGlobeZone.hasActiveZone(p)) {
                return;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();

            // No permission or availability check applies to this augment; only the level gates
            // the effect.
            int level = AugmentReader.getLevel(rod, Augment.SNOW_GLOBE);
            if (level == 0) {
                return;
            }

            // The roll is 1 to 1000 and succeeds when it is at most twice the level, so level 3
            // gives 6 in 1000, or 0.6%.
            int luckRoll = ThreadLocalRandom.current().nextInt(1000) + 1;

            if (luckRoll <= (level * 2)) {

                // If the topmost block at the center is water, the center is lifted to that
                // block's height so the zone sits on the surface instead of at the given y.
                if (center.getWorld().getHighestBlockAt(center).getType() == Material.WATER) {
                    center.setY(center.getWorld().getHighestBlockYAt(center));
                }

                SnowGlobeZone zone = new SnowGlobeZone(center, p, level);
                zone.start();
                // Stored under the center so that hasActiveZone and findZoneAt can see it; the
                // zone's timer later removes the entry under an equal location.
                plugin.getDataManager().getSnowGlobes().put(center, zone);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns a multiplier where 1 means no effect. A rod with the augment gets the configured
     * value for its level, so level 2 reads Augments.Perception.values.2.
     */
    public static double getPerceptionBonus(Player p)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return 1;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();

            // The permission is checked only when the augment is flagged as requiring one;
            // otherwise any player may use it.
            if (Augment.PERCEPTION.getRequiresPermission() && !p.hasPermission(Augment.PERCEPTION.getPermission())) {
                return 1.0;
            }
            if (!Augment.PERCEPTION.isAvailable()) {
                return 1;
            }

            int level = AugmentReader.getLevel(rod, Augment.PERCEPTION);

            if (level == 0) {
                return 1;
            }

            return plugin.getConfig().getDouble("Augments.Perception.values." + level);

        } catch (NullPointerException e) {
            return 1;
        }
    }

    /**
     * Uses the same checks as perception, with a neutral multiplier of 1 and the value read from
     * Augments.Sage.values.<level>.
     */
    public static double getSageBonus(Player p)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return 1;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();


            if (Augment.SAGE.getRequiresPermission() && !p.hasPermission(Augment.SAGE.getPermission())) {
                return 1;
            }
            if (!Augment.SAGE.isAvailable()) {
                return 1;
            }

            int level = AugmentReader.getLevel(rod, Augment.SAGE);

            if (level == 0) {
                return 1;
            }

            return plugin.getConfig().getDouble("Augments.Sage.values." + level);

        } catch (NullPointerException e) {
            return 1;
        }
    }

    /**
     * Returns an additive bonus, so the neutral result is 0 rather than 1, and the value is read
     * as an int.
     */
    public static int getTrophyBonus(Player p)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return 0;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();


            if (Augment.TROPHY.getRequiresPermission() && !p.hasPermission(Augment.TROPHY.getPermission())) {
                return 0;
            }
            if (!Augment.TROPHY.isAvailable()) {
                return 0;
            }

            int level = AugmentReader.getLevel(rod, Augment.TROPHY);

            if (level == 0) {
                return 0;
            }

            return plugin.getConfig().getInt("Augments.Trophy.values." + level);

        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Succeeds with the configured percentage: the roll is 1 to 100 and passes when it is not
     * above the level's value, so a value of 15 passes on rolls 1 through 15. No totem adjustment
     * applies to this roll.
     */
    public static boolean rollBiomeDisruption(Player p)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return false;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();

            // INT ROLL
            int roll = ThreadLocalRandom.current().nextInt(100) + 1;


            if (Augment.BIOME_DISRUPTION.getRequiresPermission() && !p.hasPermission(Augment.BIOME_DISRUPTION.getPermission())) {
                return false;
            }
            if (!Augment.BIOME_DISRUPTION.isAvailable()) {
                return false;
            }

            int level = AugmentReader.getLevel(rod, Augment.BIOME_DISRUPTION);

            if (level == 0) {
                return false;
            }

            int luckyNumber = plugin.getConfig().getInt("Augments.BiomeDisruption.values." + level);

            // A value of 100 or more always passes, and a value of 0 or less never does, because
            // the roll is at least 1.
            if (luckyNumber < roll) {
                return false;
            }
        } catch (NullPointerException e) {
            return false;
        }

        // Reached only after every check has passed and the roll fell at or below the configured
        // value.
        return true;
    }

    /**
     * Uses the same percentage roll as rollBiomeDisruption, but only during a storm. On success it
     * spawns an effect at the player and shows the configured message on the action bar.
     */
    public static void callOfTheStorm(Player p)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();
            String message = plugin.getMessage("Augments.CallOfTheStorm");

            // INT ROLL
            int roll = ThreadLocalRandom.current().nextInt(100) + 1;
            // An owner's totem with FISH_SCHOOL active lowers the roll by that passive's value,
            // which raises the odds. With a passive value of 10, a roll of 30 becomes 20 and
            // passes against a configured 25.
            final Totem totem = Totem.getByOwner(p);
            if (totem != null && AugmentUtils.canUseTotemPassives(p)) {
                if (totem.getActivePassives().containsKey(PassiveType.FISH_SCHOOL)) {
                    roll -= PassiveType.FISH_SCHOOL.getValue();
                }
            }

            if (Augment.CALL_OF_THE_STORM.getRequiresPermission() && !p.hasPermission(Augment.CALL_OF_THE_STORM.getPermission())) {
                return;
            }
            // It works only while it rains in the player's world.
            if (!p.getWorld().hasStorm()) {
                return;
            }
            if (!Augment.CALL_OF_THE_STORM.isAvailable()) {
                return;
            }

            int level = AugmentReader.getLevel(rod, Augment.CALL_OF_THE_STORM);

            if (level == 0) {
                return;
            }

            int luckyNumber = plugin.getConfig().getInt("Augments.CallOfTheStorm.values." + level);

            if (luckyNumber < roll) {
                return;
            }

            new EffectSpawner().spawn(p, true, null, true, p.getLocation());
            p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(message).create());
        } catch (NullPointerException ignored) {
            return;
        }

    }

    /**
     * Returns a multiplier for the Intellect augment, with 1 as the neutral result when any check
     * fails.
     */
    public static double getIntellectBonus(Player p)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return 1;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();


            if (Augment.INTELLECT.getRequiresPermission() && !p.hasPermission(Augment.INTELLECT.getPermission())) {
                return 1;
            }
            if (!Augment.INTELLECT.isAvailable()) {
                return 1;
            }

            int level = AugmentReader.getLevel(rod, Augment.INTELLECT);

            if (level == 0) {
                return 1;
            }

            return plugin.getConfig().getDouble("Augments.Intellect.values." + level);
        } catch (NullPointerException e) {
            return 1;
        }
    }

    /**
     * Works like callOfTheStorm for clear weather: it uses the same totem-adjusted roll and the
     * same effect, but stops while a storm is active. In one world, therefore, only one of the two
     * can fire at a given moment.
     */
    public static void triggerHotSpot(Player p)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();
            String message = plugin.getMessage("Augments.HotSpot");

            // INT ROLL
            int roll = ThreadLocalRandom.current().nextInt(100) + 1;
            final Totem totem = Totem.getByOwner(p);
            if (totem != null && AugmentUtils.canUseTotemPassives(p)) {
                if (totem.getActivePassives().containsKey(PassiveType.FISH_SCHOOL)) {
                    roll -= PassiveType.FISH_SCHOOL.getValue();
                }
            }

            if (Augment.HOT_SPOT.getRequiresPermission() && !p.hasPermission(Augment.HOT_SPOT.getPermission())) {
                return;
            }
            // It works only while it does not rain.
            if (p.getWorld().hasStorm()) {
                return;
            }
            if (!Augment.HOT_SPOT.isAvailable()) {
                return;
            }

            int level = AugmentReader.getLevel(rod, Augment.HOT_SPOT);

            if (level == 0) {
                return;
            }

            int luckyNumber = plugin.getConfig().getInt("Augments.HotSpot.values." + level);

            if (luckyNumber < roll) {
                return;
            }

            new EffectSpawner().spawn(p, true, null, true, p.getLocation());
            p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(message).create());
        } catch (NullPointerException e) {

        }
    }

    public static void saturate(Player p)
    {
        // Asks the server to resend the inventory to the client before the held item is read.
        p.updateInventory();
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();
            String message = plugin.getMessage("Augments.Saturate");

            // This roll uses a fresh Random and gets no totem adjustment.
            Random rand = new Random();
            int roll = rand.nextInt(100) + 1;


            if (Augment.SATURATE.getRequiresPermission() && !p.hasPermission(Augment.SATURATE.getPermission())) {
                return;
            }
            if (!Augment.SATURATE.isAvailable()) {
                return;
            }

            // Stops once saturation or food reaches 20, so the single point added below can raise
            // food from at most 19 to 20.
            if (p.getSaturation() >= 20) return;
            if (p.getFoodLevel() >= 20) return;

            int level = AugmentReader.getLevel(rod, Augment.SATURATE);

            if (level == 0) {
                return;
            }

            int luckyNumber = plugin.getConfig().getInt("Augments.Saturate.values." + level);

            if (luckyNumber < roll) {
                return;
            }

            p.setFoodLevel(p.getFoodLevel() + 1);
            p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(message).create());
        } catch (NullPointerException e) {

        }
    }

    /**
     * Pays out a share of money already collected, with no roll: profit is collectedMoney times
     * the level's configured factor, so 40.0 collected at a factor of 0.25 pays 10.0.
     */
    public static void solarRage(Player p, double collectedMoney)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();
            String message = plugin.getMessage("Augments.SolarRage");

            if (Augment.SOLAR_RAGE.getRequiresPermission() && !p.hasPermission(Augment.SOLAR_RAGE.getPermission())) {
                return;
            }
            if (!Augment.SOLAR_RAGE.isAvailable()) {
                return;
            }

            int level = AugmentReader.getLevel(rod, Augment.SOLAR_RAGE);

            if (level == 0) {
                return;
            }

            double profit = collectedMoney * plugin.getConfig().getDouble("Augments.SolarRage.values." + level);

            // The %money% placeholder shows profit cut down, not rounded, to two decimals, so
            // 1.999 shows as 1.99. The deposit below pays the unrounded amount.
            p.sendMessage(message.replaceAll("%money%", String.valueOf(new BigDecimal(profit).setScale(2, RoundingMode.DOWN).doubleValue())));
            PyroFishingPro.economy.depositPlayer(p, profit);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Returns a multiplier for the Crab Bait augment, with 1 as the neutral result.
     */
    public static double getCrabBaitBonus(Player p)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return 1;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();


            if (Augment.CRAB_BAIT.getRequiresPermission() && !p.hasPermission(Augment.CRAB_BAIT.getPermission())) {
                return 1;
            }
            if (!Augment.CRAB_BAIT.isAvailable()) {
                return 1;
            }

            int level = AugmentReader.getLevel(rod, Augment.CRAB_BAIT);

            if (level == 0) {
                return 1;
            }

            return plugin.getConfig().getDouble("Augments.CrabBait.values." + level);
        } catch (NullPointerException e) {
            return 1;
        }
    }

    /**
     * Raises the given chance by the level's configured value, scaled by type. With a value of 10,
     * "chance" adds 10, "silver" adds floor(6.0) = 6, "gold" adds 3 and "diamond" adds 1. Any
     * other type, or a rod without the augment, returns chance unchanged.
     */
    public static int getMasterFishermanBonus(Player p, int chance, String type)
    {
        try {
            if (p.getInventory().getItemInMainHand() == null) {
                return chance;
            }
            ItemStack rod = p.getInventory().getItemInMainHand();


            if (Augment.MASTER_FISHERMAN.getRequiresPermission() && !p.hasPermission(Augment.MASTER_FISHERMAN.getPermission())) {
                return chance;
            }
            if (!Augment.MASTER_FISHERMAN.isAvailable()) {
                return chance;
            }

            int level = AugmentReader.getLevel(rod, Augment.MASTER_FISHERMAN);

            if (level == 0) {
                return chance;
            }

            // Type names are compared case-sensitively.
            if (type.equals("chance")) return chance + plugin.getConfig().getInt("Augments.MasterFisherman.values." + level);
            if (type.equals("silver")) return chance + (int) Math.floor(plugin.getConfig().getDouble("Augments.MasterFisherman.values." + level) * 0.6);
            if (type.equals("gold")) return chance + (int) Math.floor(plugin.getConfig().getDouble("Augments.MasterFisherman.values." + level) * 0.3);
            if (type.equals("diamond")) return chance + (int) Math.floor(plugin.getConfig().getDouble("Augments.MasterFisherman.values." + level) * 0.1);
            
            return chance;
        } catch (NullPointerException e) {
            return chance;
        }
    }
}
