// A stand-in of the Bukkit API: a dolphin.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Dolphin extends LivingEntity {
	public Dolphin(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.DOLPHIN;
	}
}
