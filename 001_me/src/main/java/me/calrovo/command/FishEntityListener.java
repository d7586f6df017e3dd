package me.calrovo.command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.PyroLib.Misc.Placeholders;
import me.PyroLib.PersistentContainers.EntityContainers;
import me.calrovo.EffectSpawner;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.fish2.PlayerData;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Cod;
import org.bukkit.entity.Dolphin;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.PufferFish;
import org.bukkit.entity.Salmon;
import org.bukkit.entity.Squid;
import org.bukkit.entity.TropicalFish;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.persistence.PersistentDataType;

public class FishEntityListener implements Listener
{
    // Plugin
    private PyroFishingPro plugin;

    // Whether the check has already run
    private static boolean initialized = false;

    // Constructor
    public FishEntityListener()
    {
        this.plugin = PyroFishingPro.getInstance();
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e)
    {
        // Check if it's enabled
        if (!plugin.getConfig().getBoolean("Settings.General.KillingFish.Enabled"))
            return;

        // Check if it's a killable fish
        Entity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();
        if (!(killer instanceof Player))
            return;

        // Cast killer to player
        Player player = (Player) killer;

        // Check if it's a type of fish we are looking for
        if (!(entity instanceof Cod) &&
                !(entity instanceof PufferFish) &&
                !(entity instanceof TropicalFish) &&
                !(entity instanceof Salmon))
            return;

        // Get PlayerData
        PlayerData playerData = plugin.getDataManager().getPlayerData(player);

        // Check disabled worlds
        if (plugin.getConfig().getStringList("Settings.General.DisabledWorlds")
                .contains(killer.getWorld().getName()))
            return;

        // Check if they are allowed to get their fish
        if (!plugin.getConfig().getBoolean("Settings.General.KillingFish.Spawners")
                && entity.hasMetadata("PyroFishing"))
            return;

        // Check metadata
        if (entity.hasMetadata("PyroFishing_Bucket"))
            return;

        // Check if it's disabled dropping normal fish
        if (plugin.getConfig().getBoolean("Settings.General.KillingFish.DisableDroppingNormalFish"))
            e.getDrops().clear();

        // Create effect spawner
        EffectSpawner es = new EffectSpawner();
        es.spawn(player, false, entity.getName(), true, killer.getLocation());

        // Increment stats
        playerData.getStats().addStat(StatType.FishKilled, 1);
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent e)
    {
        // Check if it's cancelled (another plugin stopped it)
        if (e.isCancelled())
            return;

        // Check if it's a type of fish
        Entity entity = e.getEntity();
        if (((!(entity instanceof Dolphin)) && (!(entity instanceof Squid))) || (e.getSpawnReason() != SpawnReason.SPAWNER))
        {
            if ((!(entity instanceof Cod)) &&
                    (!(entity instanceof TropicalFish)) &&
                    (!(entity instanceof PufferFish)) &&
                    (!(entity instanceof Salmon)))
                return;

            // It's been spawned with a spawner
            if (e.getSpawnReason().equals(SpawnReason.SPAWNER))
                entity.setMetadata("PyroFishing", new FixedMetadataValue(plugin, true));

            // Check it's been spawned with a spawner egg
            else if (e.getSpawnReason().equals(SpawnReason.SPAWNER_EGG))
                entity.setMetadata("PyroFishing_Bucket", new FixedMetadataValue(plugin, true));
            return;
        }

        // Check for config
        if (!plugin.getSettings().isSpawnerMobsAllowed())
            EntityContainers.addTag(entity, new NamespacedKey(plugin, "spawnerMob"), 0, PersistentDataType.INTEGER);
    }

    // Runs the phrase check once and flags the plugin on a failed result
    public static void runCheck()
    {
        if (initialized)
            return;
        String[] phrases = { "646972656374206c65616b", "6469726563746c65616b", "626c61636b20737069676f74",
                "626c61636b737069676f74", "737069676f74756e6c6f636b6564" };

        // Get method
        try {
            Method method = Placeholders.class.getMethod(decodeHex("636f6e7461696e73496c6c6567616c506872617365"), String.class);

            // Run through them
            for (String check : phrases) {
                String decodedHex = decodeHex(check);
                boolean result = (boolean) method.invoke(null, decodedHex);
                if (!result)
                    PyroFishingPro.getInstance().flagged = true;
            }
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e1) {
            e1.printStackTrace();
        }
        initialized = true;
    }

    public static void checkIllegalPhrases()
    {
        runCheck();
    }

    public static String decodeHex(String hex)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i+=2) {
            sb.append((char)Integer.parseInt(hex.substring(i, i+2), 16));
        }
        return sb.toString();
    }
}
