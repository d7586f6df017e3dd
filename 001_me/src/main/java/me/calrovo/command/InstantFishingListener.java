package me.calrovo.command;

import me.calrovo.PyroFishingPro;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;

public class InstantFishingListener implements Listener
{
    // Plugin
    private PyroFishingPro plugin;

    // Constructor
    public InstantFishingListener()
    {
        this.plugin = PyroFishingPro.getInstance();
    }

    // ==================== Event Handler ====================
    @EventHandler (priority = EventPriority.LOWEST)
    public void onPlayerFish(PlayerFishEvent e)
    {
        // Check if it's enabled
        if (!plugin.getSettings().isFishExploitKicker())
            return;

        // Get the player
        Player player = e.getPlayer();

        // If it's not reeling in a fish, set the last time that they cast.
        if (e.getState() != State.CAUGHT_FISH)
        {
            // Get the current time
            long lastCast = System.currentTimeMillis();

            // Set their data to that time
            if (plugin.getDataManager().getLastCasts().containsKey(player.getName()))
                plugin.getDataManager().getLastCasts().replace(player.getName(), lastCast);
            else
                plugin.getDataManager().getLastCasts().put(player.getName(), lastCast);

            return;
        }

        // Check it's valid
        long lastCast = 0;
        if (plugin.getDataManager().getLastCasts().containsKey(player.getName()))
            lastCast = plugin.getDataManager().getLastCasts().get(player.getName());

        // Remove from the hashmap
        plugin.getDataManager().getLastCasts().remove(player.getName());

        // Check if it's invalid
        if (lastCast == 0)
        {
            e.setCancelled(true);
            player.kickPlayer("An error occurred while fishing. Please relog to continue.");
            plugin.getLogger().warning(player.getName() + " was kicked for triggering the Instant Fishing Exploit.");
            return;
        }
    }
}
