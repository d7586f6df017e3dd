// A stand-in of the Bukkit API: a silverfish.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Silverfish extends LivingEntity {
	public Silverfish(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.SILVERFISH;
	}
}
