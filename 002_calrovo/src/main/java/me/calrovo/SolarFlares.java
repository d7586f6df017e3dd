/*
 * Listener holding the plugin reference and a public SolarFlare flag, initially false.
 */
package me.calrovo;

import org.bukkit.event.Listener;

public class SolarFlares implements Listener {

	private PyroWeather plugin;
	public SolarFlares(PyroWeather plugin) {
		this.plugin = plugin;
	}

	public boolean SolarFlare = false;

}
