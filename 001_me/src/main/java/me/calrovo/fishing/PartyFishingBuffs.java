/*
 * Tracks when each player last fished and turns the number of recently active players nearby into
 * extra multipliers. Call recordFishing on each catch; countNearbyPartyMembers then counts players
 * in range who fished within the last 30 seconds, and the buff getters scale linearly with that
 * count.
 */
package me.calrovo.fishing;

import java.util.HashMap;

import me.calrovo.PyroFishingPro;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PartyFishingBuffs {
	
	private HashMap<String, Long> lastFished;
	private double primaryMultiplier;
	private double secondaryMultiplier;
	private int radius;
	private int maxPlayers;
	private boolean enabled;
	
	public PartyFishingBuffs() {
		lastFished = new HashMap<>();
		primaryMultiplier = 1.75;
		secondaryMultiplier = 1.75;
		radius = PyroFishingPro.getInstance().getConfig().getInt("PartyFishing.Radius");
		maxPlayers = PyroFishingPro.getInstance().getConfig().getInt("PartyFishing.MaxPlayersForFullBuff");
		enabled = PyroFishingPro.getInstance().getConfig().getBoolean("PartyFishing.Enabled");
	}
	
	public int countNearbyPartyMembers(Player p) {
		int am = 0;
		
		// Searches the radius horizontally and 15 blocks vertically. Bukkit leaves the player out
		// of their own nearby-entities list, and expired entries are dropped while counting.
		for (Entity e : p.getNearbyEntities(this.radius, 15, this.radius)) {
			if (e instanceof Player) {
				Player member = (Player) e;
				
				if (lastFished.containsKey(member.getName())) {
					
					if ((lastFished.get(member.getName())+30000L) > System.currentTimeMillis())
						am++;
					else
						lastFished.remove(member.getName());
				}
			}
		}
		
		// The result is capped at maxPlayers, so the buffs never pass their full value.
		return am > maxPlayers ? maxPlayers : am;
	}
	
	public double getPrimaryBuff(int am) {
		if (isEnabled() && am != 0)
			return (am * ((this.primaryMultiplier-1)/this.maxPlayers));
		return 0;
	}
	
	public double getSecondaryBuff(int am) {
		if (isEnabled() && am != 0)
			return (am * ((this.secondaryMultiplier-1)/this.maxPlayers));
		return 0;
	}
	
	/**
	 * Returns the live map, so changes made by a caller affect the counting above.
	 */
	public HashMap<String, Long> getLastFished() {
		return lastFished;
	}
	
	public void recordFishing(Player p) {
		if (lastFished.containsKey(p.getName()))
			lastFished.replace(p.getName(), System.currentTimeMillis());
		else
			lastFished.put(p.getName(), System.currentTimeMillis());
	}
	
	public int getRadius() {
		return this.radius;
	}
	
	public int getMaxPlayers() {
		return this.maxPlayers;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
}
