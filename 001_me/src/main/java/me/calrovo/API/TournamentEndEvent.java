/*
 * Bukkit event announcing that a tournament has ended, identified only by its name; listeners
 * attach through the static handler list shared by all instances.
 */
package me.calrovo.API;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TournamentEndEvent extends Event {
    private String name;

    private static final HandlerList HANDLERS = new HandlerList();

    public TournamentEndEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
