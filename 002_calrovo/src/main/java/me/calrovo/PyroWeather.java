/*
 * The weather plug-in's main class. It writes the default config, makes the weather listeners and
 * registers them, hands them the enabled worlds and acid rain's potion effects from the config, and
 * starts their timers: acid rain by chance, storms turned acid, and the temperature.
 */
package me.calrovo;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PyroWeather extends JavaPlugin {

	// Seconds left of the acid rain storm, counted down by AcidRain and reset to StormTime when it stops
	public int AcidRainTime;

	public boolean AcidRainEnabled;

	// Put in place of PREFIX in the console messages
	public String prefix = "PyroWeather";

	@Override
	public void onEnable() {
		saveDefaultConfig();
		AcidRainEnabled = getConfig().getBoolean("AcidRain.Enabled");
		AcidRainTime = getConfig().getInt("AcidRain.Settings.StormTime");

		AcidRain acidRain = new AcidRain(this);
		acidRain.Worlds.addAll(getConfig().getStringList("AcidRain.Worlds"));
		acidRain.potionEffects.addAll(getConfig().getStringList("AcidRain.Effects.PotionEffects"));
		Temperature temperature = new Temperature(this);
		temperature.Worlds.addAll(getConfig().getStringList("Temperature.Worlds"));
		for (Listener listener : new Listener[] { acidRain, temperature, new Humidity(this), new Hurricanes(this),
				new LightningStorm(this), new RadiationStorm(this), new SolarFlares(this) })
			getServer().getPluginManager().registerEvents(listener, this);

		if (AcidRainEnabled) {
			acidRain.AcidRainChance();
			acidRain.AllStormAcidRain();
			// Per-world storms are counted down and rain on players by these two timers, started once
			if (getConfig().getBoolean("AcidRain.Settings.PerWorldAcidRain")) {
				acidRain.run();
				acidRain.timer();
			}
		}
		if (getConfig().getBoolean("Temperature.Enabled"))
			temperature.run();
	}
}
