/*
 * Listener that only stores the plugin instance passed to its constructor.
 */
package me.calrovo;

import org.bukkit.event.Listener;

public class Hurricanes implements Listener {

	private PyroWeather plugin;
	public Hurricanes(PyroWeather plugin) {
		this.plugin = plugin;
	}

}
