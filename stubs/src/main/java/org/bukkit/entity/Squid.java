// A stand-in of the Bukkit API: a squid.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Squid extends LivingEntity {
	public Squid(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.SQUID;
	}
}
