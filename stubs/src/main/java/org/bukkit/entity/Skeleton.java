// A stand-in of the Bukkit API: a skeleton.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class Skeleton extends LivingEntity {
	public Skeleton(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.SKELETON;
	}
}
