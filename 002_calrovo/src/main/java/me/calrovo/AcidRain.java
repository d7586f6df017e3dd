package me.calrovo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class AcidRain implements Listener{ //The acid rain code

	private PyroWeather plugin; //Declare plugin once for later use

	public AcidRain(PyroWeather plugin) { //Recall the class for use in this class
		this.plugin = plugin; //Store the plugin instance
	}	

	public ArrayList<String> potionEffects = new ArrayList<String>(); //Create a list with all potion effects within
	ArrayList<Player> AcidRainPlayers = new ArrayList<Player>(); //For players within an acid rain storm

	public ArrayList<String> Worlds = new ArrayList<>(); //Creates a list for all acid rain enabled worlds
	public ArrayList<String> AllStormWorlds = new ArrayList<>();//Creates an array of worlds where 'all storms are acid rain' is active
	public ArrayList<String> NormalStormWorlds = new ArrayList<>();//Creates an array of worlds where 'normal per-world storms' are active
	public HashMap<String, Integer> NormalStormWorldsTimer = new HashMap<>(); //Remaining storm time for each per-world storm
	public boolean acidRainActive = false; //Assume that on startup there is no acid rain active
	public double Strength; //Declaration of used variables
	public double ActualStrength;
	public int damageTimerID; //ID of the fixed timer
	public int countdownTimerID; //ID of the countdown timer
	public int allStormTimerID; //ID of the All Storm world timer

	public void timer() { //Storm countdown handler
		new BukkitRunnable() { //Creates a repeating countdown timer
			@Override
			public void run() {
				countdownTimerID = getTaskId(); //Gets the ID of this timer

				if(plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldAcidRain")) { //If per world storms instead of a fixed storm for all worlds
					for (String s : Worlds) { //For each world that is enabled
						if (NormalStormWorlds.contains(s)) { //If the world which is currently in a storm
							if (NormalStormWorldsTimer.get(s) < 1) { //If this timer is less then 1
								NormalStormWorldsTimer.remove(s); //Remove it from the per world list
								stopAcidRain(s); //Stop it there, with the stop messages
							} else { //If the timer is at least 1
								int i = NormalStormWorldsTimer.get(s); //Get the timer presently
								NormalStormWorldsTimer.remove(s); //Remove the old timer
								NormalStormWorldsTimer.put(s, i - 1); //Add the new time
							}
						}
					}
					if(NormalStormWorlds.isEmpty() || NormalStormWorldsTimer.isEmpty()) { //If there are no acid rain worlds
						acidRainActive = false; //Set it to not 'active'
					} else { //If there are more worlds still enabled
						return; //Carry on
					}
				} else { //If a fixed all world acid rain
					if (plugin.AcidRainTime > 0) { //If the acid rain timer has time still remaining
						plugin.AcidRainTime--; //Subtract one
					} else {
						Bukkit.getServer().getScheduler().cancelTask(getTaskId()); // Cancel the acid rain scheduler
						stopAcidRain("all"); //Stop the acid rain event
						Bukkit.getServer().getScheduler().cancelTask(damageTimerID); //Stop the timer
					}
				}
			}
		}.runTaskTimer(plugin, 0, 20); //Repeats on a long timer every second
	}

	public void startAcidRain(String worldName) { //Starts the acid rain event
		if (!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldAcidRain") && acidRainActive) { //If a fixed storm is already active
			return; //Stop the rest of the code from running by just returning
		}
		if (plugin.getConfig().getBoolean("AcidRain.Settings.AllStormsAcid")) { //If the 'all storms are acid rain' is enabled
			return; //Stop the rest of the code from running by just returning
		}
		if(plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldAcidRain")) { //If per world storms
			if(Bukkit.getWorld(worldName) == null) { //If the world does not exist
				return;
			}
			if(!Worlds.contains(worldName)) { //If that world is not enabled
				return; //Return
			}
			if(NormalStormWorlds.contains(worldName)) { //If that world has acid rain present
				return; //Stop the code
			}
			NormalStormWorlds.add(worldName); //Add the world to the acid rain storm world array
			NormalStormWorldsTimer.put(worldName, plugin.AcidRainTime); //Add the world with a start timer to the array
			String msg = plugin.getConfig().getString("Messages.Console.AcidRainStarted");
			msg = msg.replaceAll("PREFIX", plugin.prefix);
			msg = msg.replaceAll("WORLD", worldName);
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			Bukkit.getServer().getWorld(worldName).setStorm(true); //Force an acid rain storm
			String Started = plugin.getConfig().getString("Messages.AcidRainStart"); //Get the start message from config
			Started = Started.replaceAll("PREFIX", "PyroWeather"); //Replace the prefix in the message
			Started = Started.replaceAll("WORLD", worldName); //Replace the world in the message
			for (Player player : Bukkit.getOnlinePlayers()) { //For each online player in the server
				if(!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldMessages")) { //If they want messages for just that world
					if (player.getWorld().getName().equals(worldName)) { //If the player is in the world where it has started
						if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Started)); //Send a normal message
						} else {
							player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStart"))); //Send a title message
						}
					}
				} else {
					if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Started)); //Send a normal message
					} else {
						player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStart"))); //Send a title message
					}
				}
			}
		} else {
		Bukkit.getServer().getScheduler().cancelTask(damageTimerID); //Cancel the timer with the current ID
		run(); //Start the timer for the acid rain event
		timer(); //Start a timer for when to stop it
		String msg = plugin.getConfig().getString("Messages.Console.AcidRainStarted"); //Tell the console it has started
		msg = msg.replaceAll("PREFIX", plugin.prefix);
		msg = msg.replaceAll(" in world WORLD", "");
		plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		for (String s : Worlds) { //For each world that is enabled
			if(Bukkit.getServer().getWorld(s) != null) { //If the world's name and the found world exist
				Bukkit.getServer().getWorld(s).setStorm(true); //Force an acid rain storm
			}
		}
		String Started = plugin.getConfig().getString("Messages.AcidRainStart"); //Get the start message from config
		Started = Started.replaceAll("PREFIX", "PyroWeather"); //Replace the prefix in the message
		Started = Started.replaceAll(" in world WORLD", ""); //Replace the world in the message
		for (Player player : Bukkit.getOnlinePlayers()) { //For each online player in the server
			if(!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldMessages")) { //If they want messages for just that world
				if (Worlds.contains(player.getWorld().getName())) { //If the players world is enabled for acid rain
					if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Started)); //Send a normal message
					} else {
						player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStart"))); //Send a title message
					}
				}
			} else {
				if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Started)); //Send a normal message
				} else {
					player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStart"))); //Send a title message
				}
			}
		}
		}
		acidRainActive = true; //Makes all the storm worlds with acid rain active
		Random random = new Random(); //Get a random number
		Strength = random.nextInt(plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage")+1); //Pick a random number between 0 and the maximum damage
		if (plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage") >= 1) { //If the maximum damage is greater then 0
			while (Strength == 0) { //While the number is 0
				Random newrandom = new Random(); //Get a new random number
				Strength = newrandom.nextInt(plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage")+1); //Pick a new random number between 0 and the maximum damage
			}
		}
		ActualStrength = Strength;
	}

	public void run() { //Timer for the fixed acid rain event
		new BukkitRunnable() { //Creates a repeating timer
			@Override
			public void run() {
				damageTimerID = getTaskId(); //Gets the ID of the new timer
				if (acidRainActive) { //If acid rain is active
					for (Player player : Bukkit.getServer().getOnlinePlayers()) { //Gets all online players
						if(player.isDead()) {
							continue; //If the player is dead, skip them
						}
						Location playerLoc = player.getLocation(); //Gets the player's current location
						boolean sheltered = false; //Declare all players as outside for now

						if (player.getGameMode().equals(GameMode.CREATIVE) || player.getGameMode().equals(GameMode.SPECTATOR)) { //If the player is a spectator or creative, skip them
							continue; //Next player
						}
						int y = Worlds.size()-1;
						if(!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldAcidRain")) { //If not per world storms
							if (plugin.AcidRainTime <= 0) { //If the timer has elasped
								stopAcidRain("all");
								Bukkit.getServer().getScheduler().cancelTask(damageTimerID); //Cancel this timer
								Bukkit.getServer().getScheduler().cancelTask(countdownTimerID); //And the countdown timer
								return; //The storm is over for every player
							}
							if (Worlds.contains(player.getWorld().getName())) { //If the world is enabled
								for (; y > -1; y--) { //Check each world in the config file
									if (player.getWorld().getName().equals(Worlds.get(y))) { //If the world is found enabled in the worlds list
										if (!player.getWorld().hasStorm()) { //If there is no storm
											player.getWorld().setStorm(true);
										}
										Biome playerBiome = playerLoc.getWorld().getBiome(playerLoc.getBlockX(), playerLoc.getBlockZ()); //Get the players current biome
										if (playerBiome.equals(Biome.DESERT) || playerBiome.equals(Biome.MESA) || playerBiome.equals(Biome.HELL)) { //If the biome is excluded then
											sheltered = true; //They are safe
										} else {
											int light = playerLoc.getBlock().getLightFromSky(); //Check if the player is receiving any light from the sky
											if (light == 15) { //If they are getting complete light
												sheltered = checkForBlocks(sheltered, player); //Check if there are blocks above them
											} else { //If there isn't complete light at the top
												sheltered = true; //Not outside (rain can't come in)
											}
										}
									}
								}
							} else { //If the world is not enabled
								sheltered = true;
							}
						} else {
							if(NormalStormWorlds.contains(player.getWorld().getName())) { //If the world is enabled
								Biome playerBiome = playerLoc.getWorld().getBiome(playerLoc.getBlockX(), playerLoc.getBlockZ()); //Get the players current biome
								if (playerBiome.equals(Biome.DESERT) || playerBiome.equals(Biome.MESA) || playerBiome.equals(Biome.HELL)) { //If the biome is excluded then
									sheltered = true; //They are safe
								} else {
									int light = playerLoc.getBlock().getLightFromSky(); //Check if the player is receiving any light from the sky
									if (light == 15) { //If they are getting complete light
										sheltered = checkForBlocks(sheltered, player); //Check if there are blocks above them
									} else { //If there isn't complete light at the top
										sheltered = true; //Not outside (rain can't come in)
									}
								}
							} else {
								sheltered = true;
							}
						}
						if (!sheltered) { //If not under any blocks (is outside)
							Strength = ActualStrength; //Set the strength to what it was at the beginning
							damagePlayer(player, ActualStrength); //Damage the player
							applyPotionEffects(player); //Potion effect time
						}
					}
				}
			}
		}.runTaskTimer(plugin, 0, plugin.getConfig().getInt("AcidRain.Damage.DamageInterval")*20); //Repeats every damage interval
	}

	@EventHandler
	public void AllStormsAcid(WeatherChangeEvent e) { //When a storm starts, check and start the per world storms
		if(!plugin.AcidRainEnabled) {
			return;
		}
		if(!plugin.getConfig().getBoolean("AcidRain.Settings.AllStormsAcid")) { //If 'all storms are acid rain' is not enabled
		} else {
			if (!Worlds.contains(e.getWorld().getName())) { //If the world has not been defined then
				return; //Return and stops the code
			}
			if (!e.getWorld().hasStorm()) { //If the world has not changed to a storm
				if(AllStormWorlds.contains(e.getWorld().getName())) { //If the acid rain world has already been activated
					return;
				} else {
					AllStormWorlds.add(e.getWorld().getName());
					acidRainActive = true;

					Random random = new Random(); //Get a random number
					Strength = random.nextInt(plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage")+1); //Pick a random number between 0 and the maximum damage
					if (plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage") >= 1) { //If the maximum damage is greater then 0
						while (Strength == 0) { //While the number is 0
							Random newrandom = new Random(); //Get a new random number
							Strength = newrandom.nextInt(plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage")+1); //Pick a new random number between 0 and the maximum damage
						}
					}
					ActualStrength = Strength;

					String Started = plugin.getConfig().getString("Messages.AcidRainStart"); //Get the start message from config
					Started = Started.replaceAll("PREFIX", "PyroWeather"); //Replace the prefix in the message
					Started = Started.replaceAll("WORLD", e.getWorld().getName()); //Replace the world in the message
					for (Player player : Bukkit.getOnlinePlayers()) { //For each online player in the server
						if(!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldMessages")) { //If they want messages for just that world
							if (player.getWorld().getName().equals(e.getWorld().getName())) { //If the world matches the definited world for acid rain
								if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', Started)); //Send a normal message
								} else {
									player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStart"))); //Send a title message
								}
							}
						} else {
							if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Started)); //Send a normal message
							} else {
								player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStart"))); //Send a title message
							}
						}
					}
					String msg = plugin.getConfig().getString("Messages.Console.AcidRainStarted");
					msg = msg.replaceAll("PREFIX", plugin.prefix);
					msg = msg.replaceAll("WORLD", e.getWorld().getName());
					plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
					return;
				}
			} else if (e.getWorld().hasStorm()) {
				AllStormWorlds.remove(e.getWorld().getName()); //Remove it from the list of acid rain storm worlds
				if(AllStormWorlds.isEmpty()) {
					acidRainActive = false;
				}

				String Stopped = plugin.getConfig().getString("Messages.AcidRainStop"); //Get the stop message from config
				Stopped = Stopped.replaceAll("PREFIX", "PyroWeather"); //Replace the prefix in the message
				Stopped = Stopped.replaceAll("WORLD", e.getWorld().getName()); //Replace the world in the message
				for (Player player : Bukkit.getOnlinePlayers()) { //For each online player in the server
					if(!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldMessages")) { //If they want messages for just that world
						if (player.getWorld().getName().equals(e.getWorld().getName())) { //If the world matches the definited world for acid rain
							if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Stopped)); //Send a normal message
							} else {
								player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStop"))); //Send a title message
							}
						}
					} else {
						if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Stopped)); //Send a normal message
						} else {
							player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStop"))); //Send a title message
						}
					}
				}
				String msg = plugin.getConfig().getString("Messages.Console.AcidRainStopped");
				msg = msg.replaceAll("PREFIX", plugin.prefix);
				msg = msg.replaceAll("WORLD", e.getWorld().getName());
				plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				return;
			}
		}
	}

	public void AllStormAcidRain() { //Timer for when the 'all storms are acid rain' is enabled
		new BukkitRunnable() {
			@Override
			public void run() {
				if(!plugin.getConfig().getBoolean("AcidRain.Settings.AllStormsAcid")) { //If 'all storms are acid rain' is not enabled
					return; //Return and stops the code
				}
				allStormTimerID = getTaskId(); //Gets the task ID
					for (Player player : Bukkit.getOnlinePlayers()) { //Grab all online players
						if(player.isDead()) {
							continue; //If the player is dead, skip them
						}
						if(!player.getWorld().hasStorm()) { //If no storm
							AllStormWorlds.remove(player.getWorld().getName());
							if(AllStormWorlds.isEmpty()) {
								acidRainActive = false;
							}
							continue; //Next player
						}	
						if(!AllStormWorlds.contains(player.getWorld().getName())) { //If the world has not been activated yet
							if (!Worlds.contains(player.getWorld().getName())) { //If the world is not enabled then
								continue; //Next player
							}
							AllStormWorlds.add(player.getWorld().getName());
							acidRainActive = true;
							if (Strength == 0) { //If no strength has been picked yet, get a random number
								Random random = new Random(); //Get a random number
								Strength = random.nextInt(plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage")+1); //Pick a random number between 0 and the maximum damage
								if (plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage") >= 1) { //If the maximum damage is greater then 0
									while (Strength == 0) { //While the number is 0
										Random newrandom = new Random(); //Get a new random number
										Strength = newrandom.nextInt(plugin.getConfig().getInt("AcidRain.Damage.MaximumDamage")+1); //Pick a new random number between 0 and the maximum damage
									}
								}
								ActualStrength = Strength; //The strength each damage starts from
							}
						}
						if(!AllStormWorlds.contains(player.getWorld().getName())) {
							continue;
						}

						if (player.getGameMode().equals(GameMode.CREATIVE) || player.getGameMode().equals(GameMode.SPECTATOR)) { //If the player is a spectator or creative, skip them
							continue; //Next player
						}
						Location playerLoc = player.getLocation(); //Gets the player's current location
						Biome playerBiome = playerLoc.getWorld().getBiome(playerLoc.getBlockX(), playerLoc.getBlockZ()); //Get the players current biome
						if (playerBiome.equals(Biome.DESERT) || playerBiome.equals(Biome.MESA) || playerBiome.equals(Biome.HELL)) { //If the biome is excluded then
							continue; //Skip this player
						}
						int light = playerLoc.getBlock().getLightFromSky(); //Check if the player is receiving any light from the sky
						if (light == 15) { //If they are getting complete light
							Location loc = player.getLocation(); //Get the players location
							loc.add(0, 2, 0); //Add 2 to their location
							boolean sheltered = false; //Assume they are not indoors

							for (int i = 16; i > -1 && !sheltered; i--) { //Check the blocks above the player
								if (loc.getBlock().getType() != Material.AIR) { //If the block is not air
									sheltered = true; //Safe
								}
								loc.add(0, 1, 0); //Move up 1
							}
							if (!sheltered) { //If not under any blocks (is outside)
								Strength = ActualStrength; //Set the strength to what it was at the beginning
								if (!plugin.getConfig().getBoolean("AcidRain.Settings.DamageKnockabout")) { //Without knockabout, set the health directly
									double health = player.getHealth() - StrengthArmour(player, Strength); //Get the future health
									if (health < 0.0) { //If the health is below 0
										player.setHealth(0); //Kill the player
									} else { //If the player will be alive even after this
										player.setHealth(player.getHealth() - StrengthArmour(player, Strength)); //Remove x health from the player
									}
								} else {
									player.damage(StrengthArmour(player, Strength)); //Perform damage on this player
								}
								applyPotionEffects(player); //Do the potion effect lolz
							}
						}
					}
			}
		}.runTaskTimer(plugin, 0, plugin.getConfig().getInt("AcidRain.Damage.DamageInterval")*20); //Repeat every damage interval
		
	}
	
	public void AcidRainChance() { //When acid rain is started via CHANCE
		new BukkitRunnable() {
			@Override
			public void run() {	
				if(!plugin.getConfig().getBoolean("AcidRain.Settings.AllStormsAcid")) { //Only if the user has not configured acid rain on all storms
					if(!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldAcidRain")) {
						Random random = new Random(); //Used for random occurrance
						int Chance = random.nextInt(100); //Get a random number between 0 and 99
						int ConfigChance = plugin.getConfig().getInt("AcidRain.Settings.Chance"); //Grab the chance from config
						if(Chance > -1 && Chance < ConfigChance) { //If the random number is below the config chance
							startAcidRain("all"); //Start the event
							return; //Return and stops the code
						}
					} else {
						Random random = new Random(); //Used for random occurrance
						int Chance = random.nextInt(100); //Get a random number between 0 and 99
						int ConfigChance = plugin.getConfig().getInt("AcidRain.Settings.Chance"); //Grab the chance from config
						if(Chance > -1 && Chance < ConfigChance) { //If the chance passed
							int i = Worlds.size(); //Get the amount of worlds enabled
							Random random1 = new Random(); //Get a new random number
							i = random1.nextInt(i); //Get aWorld from within that range
							startAcidRain(Worlds.get(i)); //Start the event
							return; //Return and stops the code
						}
					}
				}
			}
		}.runTaskTimer(plugin, 0, plugin.getConfig().getInt("AcidRain.Settings.TimeBetweenChances")*20); // Repeats every configured interval
	}
	
	public PotionEffectType applyPotionEffects (Player player) {
		Random rand = new Random();
		int configChance = plugin.getConfig().getInt("AcidRain.Effects.Chance"); //Grab the chance from config
		int chance = rand.nextInt(100);
		if (configChance > chance) { //If the effect chance passed
			if(plugin.getConfig().getInt("AcidRain.Effects.Amount") != 0) { //If there is more then 0 effects they can receive
				for (int amount = Math.min(plugin.getConfig().getInt("AcidRain.Effects.Amount"), potionEffects.size());amount > 0;amount--) { //Repeat until it's 0, at most once for each effect
					int pe = rand.nextInt(potionEffects.size()); //Get the potion effect position
					String effectName = potionEffects.get(pe); //Grab the potion effect name
					potionEffects.remove(pe); //Remove it from the 'remaining' list
					PotionEffectType effect = null; //Declare effect here to be used below
					try {
						effect = PotionEffectType.getByName(effectName); //Try to re-create the potion effect
					} catch (Exception ex) {
						ex.printStackTrace(); //Something went wrong
						break;
					}
					player.addPotionEffect(new PotionEffect(effect, plugin.getConfig().getInt("AcidRain.Effects.Duration") * 20, plugin.getConfig().getInt("AcidRain.Effects.Ampliers"))); //Add the potion effect
				}
				potionEffects.clear();
				for (String s : plugin.getConfig().getStringList("AcidRain.Effects.PotionEffects")) { //For each potion effect defined in the config file
					potionEffects.add(s); //Add all potion effects to the 'remaining' list
				}
			} else { //If the amount is 0, apply a single effect
				int pe =  rand.nextInt(potionEffects.size()); //Get the potion effect position
				String effectName = potionEffects.get(pe); //Get the potion effect name from the list
				PotionEffectType effect = null; //Define it here for this code
				try {
					effect = PotionEffectType.getByName(effectName); //Try to re-create the potion effect from the text
				} catch (Exception ex) {
					ex.printStackTrace(); //Something went wrong
				}
				player.addPotionEffect(new PotionEffect(effect, plugin.getConfig().getInt("AcidRain.Effects.Duration") * 20, plugin.getConfig().getInt("AcidRain.Effects.Ampliers"))); //Add the effect
			}
		}
		return null;
	}

	public double StrengthArmour(Player player, double Strength) { //Gets the maximum damage and take 'armour' effects into mind
		if (player.getInventory().getHelmet() != null) { //If the player is wearing a helmet
			if (player.getInventory().getHelmet().getType().equals(Material.DIAMOND_HELMET)) { //If it is a diamond helmet
				Strength *= 0.80; //Remove 20% of the strength
			} else if (player.getInventory().getHelmet().getType().equals(Material.GOLD_HELMET)) { //If it is a gold helmet
				Strength *= 0.85; //Remove 15% from the strength
			} else if (player.getInventory().getHelmet().getType().equals(Material.IRON_HELMET)) { //If it is an iron helmets
				Strength *= 0.90; //Remove 10% from the strength
			} else if (player.getInventory().getHelmet().getType().equals(Material.CHAINMAIL_HELMET)) { //If it is chain mail
				Strength *= 0.90; //Remove 10% from the strength
			} else if (player.getInventory().getHelmet().getType().equals(Material.LEATHER_HELMET)) { //If they are wearing a leather helmet
				Strength *= 0.95; //Remove 5% from the strength
			}
		}
		if (player.getInventory().getChestplate() != null) { //If they are wearing a chest plate
			if (player.getInventory().getChestplate().getType().equals(Material.DIAMOND_CHESTPLATE)) { //If it is a diamond chest plate
				Strength *= 0.80; //Remove 20% from the strength
			} else if (player.getInventory().getChestplate().getType().equals(Material.GOLD_CHESTPLATE)) { //If it is a gold chest plate
				Strength *= 0.85; //Remove 15% from the strength
			} else if (player.getInventory().getChestplate().getType().equals(Material.IRON_CHESTPLATE)) { //If it is an iron chest plate
				Strength *= 0.90; //Remove 10% from the strength
			} else if (player.getInventory().getChestplate().getType().equals(Material.CHAINMAIL_CHESTPLATE)) { //If it is a chain mail chest plate
				Strength *= 0.90; //Remove 10% from the strength
			} else if (player.getInventory().getChestplate().getType().equals(Material.LEATHER_CHESTPLATE)) { //If it is a leather chest plate
				Strength *= 0.95; //Remove 5% from the strength
			}
		}
		if (player.getInventory().getLeggings() != null) { //If the player is wearing leggings
			if (player.getInventory().getLeggings().getType().equals(Material.DIAMOND_LEGGINGS)) { //If it is a diamond
				Strength *= 0.80; //Remove 20% from the strength
			} else if (player.getInventory().getLeggings().getType().equals(Material.GOLD_LEGGINGS)) { //If it is a gold leggings
				Strength *= 0.85; //Remove 15% from the strength
			} else if (player.getInventory().getLeggings().getType().equals(Material.IRON_LEGGINGS)) { //If it is an iron leggings
				Strength *= 0.90; //Remove 10% from the strength
			} else if (player.getInventory().getLeggings().getType().equals(Material.CHAINMAIL_LEGGINGS)) { //If it is a chain mail leggings
				Strength *= 0.90; //Remove 10% from the strength
			} else if (player.getInventory().getLeggings().getType().equals(Material.LEATHER_LEGGINGS)) { //If it is a leather leggings
				Strength *= 0.95; //Remove 5% from the strength
			}
		}
		if (player.getInventory().getBoots() != null) { //If the player is wearing boots
			if (player.getInventory().getBoots().getType().equals(Material.DIAMOND_BOOTS)) { //If it is diamond
				Strength *= 0.80; //Remove 20% from the strength
			} else if (player.getInventory().getBoots().getType().equals(Material.GOLD_BOOTS)) { //If it is gold
				Strength *= 0.85; //Remove 15% from the strength
			} else if (player.getInventory().getBoots().getType().equals(Material.IRON_BOOTS)) { //If it is iron
				Strength *= 0.90; //Remove 10% from the strength
			} else if (player.getInventory().getBoots().getType().equals(Material.CHAINMAIL_BOOTS)) { //If it is chain mail boots
				Strength *= 0.90; //Remove 10% from the strength
			} else if (player.getInventory().getBoots().getType().equals(Material.LEATHER_BOOTS)) { //If it is leather
				Strength *= 0.95; //Remove 5% from the strength
			}
		}
		return Strength; //Return the damage the player will receive
	}

	public void damagePlayer(Player player, double Strength) { //Performs damage to a player
		if(!plugin.getConfig().getBoolean("AcidRain.Settings.DamageKnockabout")) {//Without knockabout, set the health directly
			double health = player.getHealth() - StrengthArmour(player, Strength); //Get the future health
			if (health < 0.0) { //If the health is below 0
				player.setHealth(0); //Kill the player
			} else { //If the player will be alive even after this
				player.setHealth(player.getHealth() - StrengthArmour(player, Strength)); //Remove x health from the player
			}
		} else {
			player.damage(StrengthArmour(player, Strength)); //Perform damage on this player
		}
	}

	public boolean checkForBlocks(boolean sheltered, Player player) {
		Location loc = player.getLocation(); //Get the players location
		loc.add(0, 2, 0); //Add 2 to their location
		for (int i = 16; i > -1 && !sheltered; i--) { //Check the blocks above the player
			if (loc.getBlock().getType() != Material.AIR) { //If the block is not air
				sheltered = true; //Safe
			}
			loc.add(0, 1, 0); //Move up 1
		}
		return sheltered;
	}

	public void stopAcidRain(String worldName) {
		if(plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldAcidRain")) { //If per world storms
			NormalStormWorlds.remove(worldName); //Remove the world with the acid rain effect
			if(NormalStormWorlds.isEmpty()) {
				acidRainActive = false;
			}
			String Stopped = plugin.getConfig().getString("Messages.AcidRainStop"); //Get the stop message from config
			Stopped = Stopped.replaceAll("PREFIX", "PyroWeather"); //Replace the prefix in the message
			Stopped = Stopped.replaceAll("WORLD", worldName); //Replace the world in the message
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Stopped));
			for (Player player : Bukkit.getOnlinePlayers()) { //For each online player in the server
				if(!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldMessages")) { //If they want messages for just that world
					if (player.getWorld().getName().equals(worldName)) { //If the players world is enabled for acid rain
						if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Stopped)); //Send a normal message
						} else {
							player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStop"))); //Send a title message
						}
					}
				} else {
					if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Stopped)); //Send a normal message
					} else {
						player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStop"))); //Send a title message
					}
				}
			}
			Bukkit.getServer().getWorld(worldName).setStorm(false); //Cancel the storm
			AcidRainPlayers.clear(); //Clear the array
			plugin.AcidRainTime = plugin.getConfig().getInt("AcidRain.Settings.StormTime"); //Reset the timer to the defined value
		} else {
			if (acidRainActive) { //If acid rain is present
				String msg = plugin.getConfig().getString("Messages.Console.AcidRainStopped");
				msg = msg.replaceAll("PREFIX", plugin.prefix);
				msg = msg.replaceAll(" in world WORLD", "");
				plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
				Bukkit.getServer().getScheduler().cancelTask(damageTimerID); //Cancel the current acid rain timer
				acidRainActive = false; //Set acid rain to be false
				String Stopped = plugin.getConfig().getString("Messages.AcidRainStop"); //Get the stop message from config
				Stopped = Stopped.replaceAll("PREFIX", "PyroWeather"); //Replace the prefix in the message
				Stopped = Stopped.replaceAll(" in world WORLD", ""); //Replace the world in the message
				for (Player player : Bukkit.getOnlinePlayers()) { //For each online player in the server
					if(!plugin.getConfig().getBoolean("AcidRain.Settings.PerWorldMessages")) { //If they want messages for just that world
						if (Worlds.contains(player.getWorld().getName())) { //If the players world is enabled for acid rain
							if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Stopped)); //Send a normal message
							} else {
								player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStop"))); //Send a title message
							}
						}
					} else {
						if(!plugin.getConfig().getBoolean("AcidRain.Settings.TitleMessages")) { //If title messages are not enabled
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Stopped)); //Send a normal message
						} else {
							player.sendTitle("", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AcidRain.Settings.TitleMessageStop"))); //Send a title message
						}
					}
				}
				for (String s : Worlds) { //For each world that is enabled
					if(Bukkit.getServer().getWorld(s) != null) { //If the world exists
						Bukkit.getServer().getWorld(s).setStorm(false); //Turn off the storm
					}
				}
				AcidRainPlayers.clear(); //Clear the array
				plugin.AcidRainTime = plugin.getConfig().getInt("AcidRain.Settings.StormTime"); //Reset the timer to the defined value
			} else { //No acid rain
				return; //Return and stops the code
			}
		}
	}
	
	ArrayList<Entity> customMobs = new ArrayList<>(); //Array for custom mobs spawned during acid rain
	
	@EventHandler public void acidicMobSpawn(EntitySpawnEvent e) { //Gets a spawning mobs, if acid rain is enabled, it is made acidic
		if(!acidRainActive) { //If acid rain is not active
			return;
		}
		if(Worlds.contains(e.getLocation().getWorld().getName())) { //If the world of the spawning mobs is enabled
			if(e.getEntity().getType() == EntityType.SKELETON) { //If the entity is a skeleton
				if(e.getEntity().getName().equals(ChatColor.DARK_GREEN + "Acidic Skeleton")) { //If it is already an acidic skelly-warf
				} else {
					ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
					LeatherArmorMeta helmetColor = (LeatherArmorMeta)helmet.getItemMeta();
					helmetColor.setColor(Color.fromRGB(127, 255, 0));
					helmet.setItemMeta(helmetColor);
					ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
					LeatherArmorMeta chestplateColor = (LeatherArmorMeta)chestplate.getItemMeta();
					chestplateColor.setColor(Color.fromRGB(127, 255, 0));
					chestplate.setItemMeta(chestplateColor);
					ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
					LeatherArmorMeta leggingsColor = (LeatherArmorMeta)leggings.getItemMeta();
					leggingsColor.setColor(Color.fromRGB(127, 255, 0));
					leggings.setItemMeta(leggingsColor);
					ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
					LeatherArmorMeta bootsColor = (LeatherArmorMeta)boots.getItemMeta();
					bootsColor.setColor(Color.fromRGB(127, 255, 0));
					boots.setItemMeta(bootsColor);
					Skeleton skeleton = (Skeleton)e.getEntity();
					skeleton.getEquipment().setHelmet(helmet);
					skeleton.getEquipment().setChestplate(chestplate);
					skeleton.getEquipment().setLeggings(leggings);
					skeleton.getEquipment().setBoots(boots);
					//Dress them in green armour and give them special names
					skeleton.setCustomName(ChatColor.DARK_GREEN + "Acidic Skeleton");
					skeleton.setGlowing(true); //Make it glow
					customMobs.add(skeleton);
				}
			} else if (e.getEntity().getType() == EntityType.ZOMBIE) {
				ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
				LeatherArmorMeta helmetColor = (LeatherArmorMeta)helmet.getItemMeta();
				helmetColor.setColor(Color.fromRGB(127, 255, 0));
				helmet.setItemMeta(helmetColor);
				ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
				LeatherArmorMeta chestplateColor = (LeatherArmorMeta)chestplate.getItemMeta();
				chestplateColor.setColor(Color.fromRGB(127, 255, 0));
				chestplate.setItemMeta(chestplateColor);
				ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
				LeatherArmorMeta leggingsColor = (LeatherArmorMeta)leggings.getItemMeta();
				leggingsColor.setColor(Color.fromRGB(127, 255, 0));
				leggings.setItemMeta(leggingsColor);
				ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
				LeatherArmorMeta bootsColor = (LeatherArmorMeta)boots.getItemMeta();
				bootsColor.setColor(Color.fromRGB(127, 255, 0));
				boots.setItemMeta(bootsColor);
				Zombie zombie = (Zombie)e.getEntity();
				zombie.getEquipment().setHelmet(helmet);
				zombie.getEquipment().setChestplate(chestplate);
				zombie.getEquipment().setLeggings(leggings);
				zombie.getEquipment().setBoots(boots);
				//Dress them in green armour and give them special names
				zombie.setCustomName(ChatColor.DARK_GREEN + "Acidic Zombie");
				zombie.setGlowing(true); //Make it glow
				customMobs.add(zombie); // Add to array	
			}
		}
		return;
	}
	
	public void killCustomMobs() { //Removes all mob records in the array
		customMobs.forEach(Entity::remove); //Remove each custom mob from the world
		customMobs.clear(); // CLEAR THE ARRAY
		return;
	}
	
	@EventHandler
	public void acidicMobDeath(EntityDeathEvent e) { //Adds gem drops to killed mobs
		ItemStack acidicGem = new ItemStack(Material.EMERALD); //The acidic gem item
		ItemMeta acidicMeta = acidicGem.getItemMeta();
		acidicMeta.addEnchant(Enchantment.DURABILITY, 1, true); //Add a glow to the emeralds (on the meta, which is set back below)
		acidicMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS); //Ensure the enchantment is not shown in the lore
		acidicMeta.setDisplayName(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Acidic Gem"); //Bold DarkGreen 'Acidic Gem'
		ArrayList<String> acidiclore = new ArrayList<String>(); //Lore for the custom items
		acidiclore.add(ChatColor.GRAY + "Dropped from Acidic Mobs during");
		acidiclore.add(ChatColor.GRAY + "an Acid Rain storm. This can be");
		acidiclore.add(ChatColor.GRAY + "used to buy enchantments!");
		acidicMeta.setLore(acidiclore);
		acidicGem.setItemMeta(acidicMeta);
		if(e.getEntityType().equals(EntityType.SKELETON)) { //If the entity is a skeleton
			if(e.getEntity().getName().equals(ChatColor.DARK_GREEN + "Acidic Skeleton")) { //And there name is acidic skeleton
				if(e.getEntity().getKiller() instanceof Player) { //If it was killed by a player
					Player player = e.getEntity().getKiller();
					player.sendMessage(ChatColor.RED + "You killed an Acidic Skeleton!");
					e.getDrops().add(acidicGem); //Add an acidic gem to the drop list
                }
				customMobs.remove(e.getEntity());
			}
		} else if (e.getEntityType().equals(EntityType.ZOMBIE)) {
			if(e.getEntity().getName().equals(ChatColor.DARK_GREEN + "Acidic Zombie")) {
				if(e.getEntity().getKiller() instanceof Player) {
					Player player = e.getEntity().getKiller();
                	player.sendMessage(ChatColor.RED + "You killed an Acidic Zombie!");
                	e.getDrops().add(acidicGem); //Add an acidic gem to the drop list
                }
				customMobs.remove(e.getEntity());
			}
		}
		return;
	}
	
	@EventHandler
	public void acidicMobDamage(EntityDamageByEntityEvent e){
		if(!(e.getDamager() instanceof Player)) return;
		Player player = (Player)e.getDamager();
		Entity entity = e.getEntity();
		if(entity instanceof Skeleton){
			if(entity.getName().equals(ChatColor.DARK_GREEN + "Acidic Skeleton")){
				Random rand = new Random();
				int x = rand.nextInt(100)+1;
				if(33 >= x) {
				player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 40, 0));
				}
			}
		}else if(entity instanceof Zombie){
			if(entity.getName().equals(ChatColor.DARK_GREEN + "Acidic Zombie")){
				Random rand = new Random();
				int x = rand.nextInt(100)+1;
				if(33 >= x) {
				player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 40, 0));
				}
			}
		}
	}
}
