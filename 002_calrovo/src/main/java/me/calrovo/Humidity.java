/*
 * Listener holding the plugin reference and a public SolarFlare flag, initially false.
 */
package me.calrovo;

import org.bukkit.event.Listener;

public class Humidity implements Listener {

	private PyroWeather plugin;
	public Humidity(PyroWeather plugin) {
		this.plugin = plugin;
	}

	public boolean SolarFlare = false;

}
