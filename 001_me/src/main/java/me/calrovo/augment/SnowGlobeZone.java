/*
 * Tracks one player's snow globe zone, holding its center, its owner and the augment level. A
 * repeating task draws a white dust ring around the center and removes the zone from the data
 * manager's shared map when its time runs out. Static helpers scan that same map to tell whether a
 * player already owns a zone and which zone covers a given location. start must be called for the
 * ring to appear and for taskId to hold the task that stop cancels.
 */
package me.calrovo.augment;

import java.util.ArrayList;
import java.util.UUID;

import me.PyroLib.Misc.ServerVersion;
import me.calrovo.PyroFishingPro;
import me.calrovo.util.LocationRing;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Registry;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SnowGlobeZone {

    /**
     * Shared by all zones. The timer ends after duration * 2 runs, and at one run every 15 ticks
     * the value 60 gives 120 runs, or 1800 ticks, about 90 seconds at 20 ticks per second.
     */
    public static int duration = 60;
    /**
     * Radius in blocks of the drawn ring, shared by all zones.
     */
    public static double radius = 5;
    private int taskId;
    private Location center;
    private PyroFishingPro plugin = PyroFishingPro.getInstance();
    private UUID ownerId;
    private int augmentLevel;

    public SnowGlobeZone(Location center, Player p, int level)
    {
        this.augmentLevel = level;
        // Shifts the center to the middle of its block, at x + 0.5 and z + 0.5.
        this.center = center.add(0.5, 0, 0.5).clone();
        this.ownerId = p.getUniqueId();
    }

    public void stop()
    {
        Bukkit.getScheduler().cancelTask(this.taskId);
    }

    public void start()
    {
        // Servers at 1.20.5 or newer look up the dust particle by its key; older servers use the
        // REDSTONE constant by name.
        Particle redStone = ServerVersion.isAtleast(ServerVersion.v1_20_5) ? Registry.PARTICLE_TYPE.get(NamespacedKey.minecraft("dust")) : Particle.valueOf("REDSTONE");

        BukkitRunnable timer = new BukkitRunnable() {
            int ticks = 0;

            public void run() {

                if (ticks >= (duration * 2)) {
                    plugin.getDataManager().getSnowGlobes().remove(center);
                    this.cancel();
                }

                // Each run draws 50 points on a ring of the given radius around the center, with
                // each point placed one block above the ring.
                ArrayList<Location> ringLoc = LocationRing.getRing(center.clone(), radius, 50);


                for (Location loc : ringLoc) {
                    Location closeLoc = loc.clone().add(0, 1, 0);
                    Particle.DustOptions dustOptns = new Particle.DustOptions(Color.WHITE, 2.0F);
                    loc.getWorld().spawnParticle(redStone, closeLoc, 1, dustOptns);
                }

                ticks++;
            }
        };
        this.taskId = timer.runTaskTimerAsynchronously(plugin, 0, 15).getTaskId();
    }

    public int getTaskId()
    {
        return this.taskId;
    }

    public Location getCenter()
    {
        return this.center;
    }

    /**
     * Matches zones by owner UUID across every zone stored in the shared map.
     */
    public static boolean hasActiveZone(Player p)
    {
        for (SnowGlobeZone zone : PyroFishingPro.getInstance().getDataManager().getSnowGlobes().values()) {
            if (zone.getOwnerId().equals(p.getUniqueId())) return true;
        }
        return false;
    }

    public static SnowGlobeZone findZoneAt(Location loc)
    {
        double x = loc.getX(), z = loc.getZ();
        double offset = 2.5;

        if (PyroFishingPro.getInstance().getDataManager().getSnowGlobes().isEmpty()) return null;

        for (Location zoneLoc : PyroFishingPro.getInstance().getDataManager().getSnowGlobes().keySet()) {
            double zoneX = zoneLoc.getX();
            double zoneZ = zoneLoc.getZ();

            double dX = zoneX - x;
            double dZ = zoneZ - z;

            // A location belongs to a zone when both its x and z lie within 2.5 blocks of the
            // stored center, a 5 by 5 square; y and world are ignored. A zone at x 10.5 covers x 8
            // to 13, and the first match in the map's iteration order wins.
            if (dX >= -offset && dX <= offset && dZ >= -offset && dZ <= offset) {
                return PyroFishingPro.getInstance().getDataManager().getSnowGlobes().get(zoneLoc);
            }
        }

        return null;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public int getAugmentLevel() {
        return augmentLevel;
    }
}
