// A stand-in of the Bukkit API: the bobber of a cast fishing rod.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class FishHook extends Entity {
	public FishHook(Server server, Location location) {
		super(server, UUID.randomUUID(), location);
	}

	@Override
	public EntityType getType() {
		return EntityType.FISHING_HOOK;
	}
}
