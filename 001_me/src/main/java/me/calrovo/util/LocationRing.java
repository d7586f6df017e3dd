package me.calrovo.util;

import java.util.ArrayList;

import org.bukkit.Location;

// Evenly spaced points on a flat circle around a centre.
public class LocationRing {

	public static ArrayList<Location> getRing(Location center, double radius, int points) {
		ArrayList<Location> ring = new ArrayList<>();
		for (int i = 0; i < points; i++) {
			double angle = 2 * Math.PI * i / points;
			ring.add(center.clone().add(radius * Math.cos(angle), 0, radius * Math.sin(angle)));
		}
		return ring;
	}
}
