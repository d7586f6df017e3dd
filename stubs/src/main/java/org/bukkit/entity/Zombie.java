// A stand-in of the Bukkit API: a zombie.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Zombie extends LivingEntity {
	public Zombie(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.ZOMBIE;
	}
}
