package me.calrovo.skill;

import me.PyroLib.Misc.ServerVersion;
import me.calrovo.PyroFishingPro;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Registry;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FishingZone {
	private Location location;
	private Player player;
	private int taskId;
	
	public FishingZone(Player player, Location location) {
		this.player = player;
		this.location = location;
	}
	
	public void stopEffect() {
		Bukkit.getScheduler().cancelTask(this.taskId);
	}
	
	public void start() {
		PyroFishingPro pro = PyroFishingPro.getInstance();
		pro.getDataManager().getFishingZones().put(player.getName(), this);
		
		// If the highest block is water, move the location up to its surface
		if (location.getWorld().getHighestBlockAt(location).getType()==Material.WATER) {
			location.setY(location.getWorld().getHighestBlockYAt(location));
		}
		
		// Nothing to show without a location or player
		if (location==null || player==null) {
			pro.getDataManager().getFishingZones().remove(player.getName());
		    return;
		}
		
		location.getWorld().strikeLightningEffect(location);
		player.playSound(player.getLocation(), Sound.ITEM_TRIDENT_THUNDER, 0.2f, 1);

		Particle particle;
		if (ServerVersion.isAtleast(ServerVersion.v1_20_5)) {
			particle = Registry.PARTICLE_TYPE.get(NamespacedKey.minecraft("dripping_water"));
		}else {
			particle = Particle.valueOf("DRIP_WATER");
		}
		
		new BukkitRunnable() {
			int ticks = 56;
			
			
			
			public void run() {
				ticks--;
				
				taskId = getTaskId();
				
				if (ticks<=0) {
		            pro.getDataManager().getFishingZones().remove(player.getName());
		            cancel();
		        }
				
				if (ticks<=56) {
					// Display a spreading ring of particles
			        new BukkitRunnable() {
			        	
						double i = Math.PI / 4; // Starting radius
						
			            public void run() {
			            	// Widen the ring each tick
			                i += Math.PI / 5;
			                
			                
			                // Two points per step along the ring
			                for (double t = 0; t <= 2 * Math.PI; t += Math.PI / 64) {
						        double x = i * Math.cos(t);  // This is the x coordinate based on t, also multiply by i since it grows with time
						        double y = 2 * Math.exp(-0.1 * i) * Math.sin(i) + 0.5;  // Height of the ring, raised by 0.5
						        double z = i * Math.sin(t);  // This is the z coordinate based on t, also multiply by i since it grows with time
			            		location.add(x, y, z);  // Move to the particle position
			                    player.getWorld().spawnParticle(particle, location, 0, 0, 0, 0, 1);
			                    location.subtract(x, y, z);  // Move back to the centre
			                    
			                    t += Math.PI / 64;
					            double x2 = i * Math.cos(t);
					            double y2 = 2 * Math.exp(-0.1 * i) * Math.sin(i) + 0.5;
					            double z2 = i * Math.sin(t);
					            location.add(x2, y2, z2);  // Move to the particle position
			                    player.getWorld().spawnParticle(particle, location, 0, 0, 0, 0, 1);
					            location.subtract(x2, y2, z2);  // Move back to the centre
			                }

			                if (i > 10) {
			                    cancel();
			                }
			            }
			        }.runTaskTimerAsynchronously(pro,0,1);
				}
			}
		}.runTaskTimerAsynchronously(pro,0,30);
	}
	
	public Location getLocation() {
		return this.location;
	}
	
	public Player getPlayer() {
		return this.player;
	}
	
}
