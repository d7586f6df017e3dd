// A stand-in of the Bukkit API: a salmon.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Salmon extends LivingEntity {
	public Salmon(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.SALMON;
	}
}
