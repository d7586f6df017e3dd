/*
 * Listener holding the plugin reference and a public SolarFlare flag, initially false.
 */
package me.calrovo;

import org.bukkit.event.Listener;

public class LightningStorm implements Listener {

	private PyroWeather plugin;
	public LightningStorm(PyroWeather plugin) {
		this.plugin = plugin;
	}

	public boolean SolarFlare = false;

}
