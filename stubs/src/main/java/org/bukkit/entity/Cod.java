// A stand-in of the Bukkit API: a cod.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Cod extends LivingEntity {
	public Cod(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.COD;
	}
}
