/*
 * Timed, per-player booster of one of four types with a multiplier. Each constructor sets an
 * expiry time and schedules a one-shot Bukkit task for the same span. When that task fires, the
 * player is told the booster ended and it is removed from their stored booster list. cancelTask
 * stops that task early.
 */
package me.calrovo.fishing;

import me.calrovo.PyroFishingPro;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Booster {
    public enum BoosterType {CRAB, ENTROPY, MYTHICAL, PLATINUM}

    private BoosterType type;
    private String playerName; // Player name
    private long endTime; // Expiry time in milliseconds
    /**
     * Default of 1800 seconds (30 minutes), used by the first two constructors; the third
     * overwrites it.
     */
    private int duration = 1800; // Booster duration in seconds

    private int taskId;
    private double multiplier;
    private PyroFishingPro plugin = PyroFishingPro.getInstance();

    public Booster(BoosterType type, Player player, String information) {
        // Delegates with a multiplier of 0.
        this(type, player, information, 0);
    }

    public Booster(BoosterType type, Player player, String information, double multiplier) {
        this.type = type;
        this.playerName = player.getName();
        this.endTime = System.currentTimeMillis() + 1000 * duration;
        this.multiplier = multiplier;
        scheduleEnd();
    }

    public Booster(BoosterType type, Player player, double multiplier, int duration) {
        this.type = type;
        this.playerName = player.getName();
        this.endTime = System.currentTimeMillis() + 1000 * duration;
        this.multiplier = multiplier;
        // Must be assigned before scheduleEnd, which reads this field to size the delay; endTime
        // above already used the parameter.
        this.duration = duration;
        scheduleEnd();
    }

    public BoosterType getType() {
        return type;
    }

    public String getPlayerName() {
        return playerName;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTimeLeft() {
        // Integer division truncates, so 2500 ms left reads as 2; after expiry the value goes
        // negative.
        return (int) ((endTime - System.currentTimeMillis()) / 1000);
    }

    public void scheduleEnd() {
        // The delay is in ticks at 20 per second, so the default 1800 seconds becomes 36000 ticks.
        taskId = new BukkitRunnable() {
            public void run() {
                // If the player is offline when the task fires, no message is sent and the booster
                // stays in their data.
                if (Bukkit.getPlayer(playerName) == null) {
                    cancel();
                    return;
                }
                Bukkit.getPlayer(playerName).sendMessage(PyroFishingPro.getInstance().getMessage("Boosters.End").replaceAll("%name%", plugin.getMessage("Boosters.Names." + type.toString())));
                plugin.getDataManager().getPlayerData(Bukkit.getPlayer(playerName)).getBoosters().remove(Booster.this);
            }
        }.runTaskLater(PyroFishingPro.getInstance(), 20 * duration).getTaskId();
    }

    public void cancelTask() {
        Bukkit.getScheduler().cancelTask(taskId);
    }

    public double getMultiplier() {
        return multiplier;
    }

    public int getTaskId() {
        return taskId;
    }
}
