// A stand-in of the Bukkit API: fired when a storm starts or ends, before the world's storm flag changes.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeatherChangeEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final World world;
	private final boolean to;

	public WeatherChangeEvent(World world, boolean to) {
		this.world = world;
		this.to = to;
	}

	public World getWorld() {
		return world;
	}

	/** True when a storm starts. */
	public boolean toWeatherState() {
		return to;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
