/*
 * Rolls a random temperature on a timer and may give outdoor survival players in listed worlds
 * potion effects and a message when it is too hot or too cold. run starts two repeating tasks. The
 * timer task rerolls the shared Temperature field through newTemp, and the check task reads that
 * field. Worlds holds the names of the checked worlds and starts empty, so no player is affected
 * while it stays empty.
 */
package me.calrovo;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Temperature implements Listener {

	private PyroWeather plugin;
	public Temperature(PyroWeather plugin) {
		this.plugin = plugin;
	}
	
	public boolean SolarFlare = false;
	
	ArrayList<String> Worlds = new ArrayList<String>();
	
	/**
	 * Stays 0 until newTemp first runs, and keeps its last value while Temperature.Enabled is
	 * false.
	 */
	public int Temperature;
	
	public void newTemp() {
		// pick a new temperature
		if(plugin.getConfig().getBoolean("Temperature.Enabled")) {
			
			// get temp
			Random rand = new Random();
			// nextInt gives 0 up to MaxTemp minus one, so MaxTemp 40 yields 0 to 39, and a MaxTemp
			// of 0 or below makes nextInt throw.
			Temperature = rand.nextInt(plugin.getConfig().getInt("Temperature.Limits.MaxTemp"));
			
			
		}
	}
	
	public void run() {
		timer();
		
		// Repeats every 80 ticks, which is 4 seconds at 20 ticks per second.
		new BukkitRunnable() {
			public void run() {
				
				for(Player p : Bukkit.getServer().getOnlinePlayers()) {
					// A world name listed twice gives its players two chance rolls per pass.
					for(int y = (Worlds.size() - 1); y > -1; y--) {
						if(p.getWorld().getName().equals(Worlds.get(y)) && p.getGameMode().equals(GameMode.SURVIVAL)) {
							// survival player in a tracked world
							int light = p.getLocation().getBlock().getLightFromSky();
							Random r = new Random();
							// The roll is 0 to 99, so ChanceToEffectPlayer acts as a percentage: 0
							// never applies and 100 or more always applies.
							int effect = r.nextInt(100);
							
							// Sky light 15 is the full open-sky level and counts as outside. A
							// temperature equal to TooHotTemp or TooColdTemp does nothing because
							// both comparisons are strict.
							if(effect < plugin.getConfig().getInt("Temperature.Effects.ChanceToEffectPlayer")) {
								// do they get a potion effect??
								
								if(light == 15) {
									// they are outside
									if(Temperature > plugin.getConfig().getInt("Temperature.Limits.TooHotTemp")) {
										// they are too hot
										for(String s : plugin.getConfig().getStringList("Temperature.Effects.HotPotionEffect")) {
											PotionEffectType potion = null;
											try {
												potion = PotionEffectType.getByName(s);
											} catch(Exception ex) {
												ex.printStackTrace();
												// An exception here stops the rest of the list, but
												// the message below is still sent.
												break;
											}
											if(potion == null) {
												// Unknown effect names are skipped and the next name
												// is tried.
												continue;
											}
											
											// Duration is configured in seconds and turned into
											// ticks, so 10 becomes 200 ticks.
											p.addPotionEffect(new PotionEffect(potion, (plugin.getConfig().getInt("Temperature.Effects.HotPotionEffectDuration") * 20), plugin.getConfig().getInt("Temperature.Effects.HotPotionAmplifier")));
										}
										// Sent whenever this branch runs, even if no effect was
										// applied, with & codes turned into colours.
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.TooHotMessage")));
									} else if(Temperature < plugin.getConfig().getInt("Temperature.Limits.TooColdTemp")) {
										// they are too cold
										
										for(String s : plugin.getConfig().getStringList("Temperature.Effects.ColdPotionEffect")) {
											PotionEffectType potion = null;
											try {
												potion = PotionEffectType.getByName(s);
											} catch(Exception ex) {
												ex.printStackTrace();
												break;
											}
											if(potion == null) {
												continue;
											}
											
											p.addPotionEffect(new PotionEffect(potion, (plugin.getConfig().getInt("Temperature.Effects.ColdPotionEffectDuration") * 20), plugin.getConfig().getInt("Temperature.Effects.ColdPotionAmplifier")));
										}
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.TooColdMessage")));
									}
								}
							
								
							}
							
						}
					}
				}
				
			}
		}.runTaskTimer(plugin, 0, 80);
	}
	
	/**
	 * TempChangeTime is in seconds and is multiplied by 20 for ticks, so 30 rerolls every 600
	 * ticks.
	 */
	public void timer() {
		new BukkitRunnable() {
			public void run() {
				// pick a new temperature
				
				newTemp();
			}
		}.runTaskTimer(plugin, 0, (plugin.getConfig().getInt("Temperature.Settings.TempChangeTime") * 20));
		
	}

}
