// A stand-in of the Bukkit API: a creeper, charged or not.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Creeper extends LivingEntity {
	private boolean powered;

	public Creeper(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.CREEPER;
	}

	public void setPowered(boolean value) {
		powered = value;
	}
}
