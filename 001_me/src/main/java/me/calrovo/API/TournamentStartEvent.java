/*
 * Bukkit event announcing that a tournament has started, carrying only its name; all instances
 * share one static handler list through which listeners register.
 */
package me.calrovo.API;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TournamentStartEvent extends Event {
    private String name;

    private static final HandlerList HANDLERS = new HandlerList();

    public TournamentStartEvent(String name) {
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
