// A stand-in of the Bukkit API: a firework rocket.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Firework extends Entity {
	public Firework(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.FIREWORK;
	}
}
