// A stand-in of the Bukkit API: a pufferfish.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class PufferFish extends LivingEntity {
	public PufferFish(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.PUFFERFISH;
	}
}
