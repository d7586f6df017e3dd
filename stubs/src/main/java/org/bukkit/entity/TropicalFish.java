// A stand-in of the Bukkit API: a tropical fish.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class TropicalFish extends LivingEntity {
	public TropicalFish(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.TROPICAL_FISH;
	}
}
