// A stand-in of the Bukkit API: something with a place in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public class Entity {
	protected final Server server;
	private final UUID uuid;
	private Location location;
	private boolean removed;
	private final int id;
	private String customName;
	private boolean glowing;

	public Entity(Server server, UUID uuid, Location location) {
		this.server = server;
		this.uuid = uuid;
		this.location = location;
		id = server.nextEntityId();
	}

	/** The number the server gave it, counted from 1. */
	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return EntityType.UNKNOWN;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isGlowing() {
		return glowing;
	}

	public void setGlowing(boolean flag) {
		glowing = flag;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	/** The custom name, else the kind's name. */
	public String getName() {
		return customName != null ? customName : getClass().getSimpleName();
	}

	public Server getServer() {
		return server;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** A copy of where it stands. */
	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public boolean isDead() {
		return removed;
	}

	public boolean isValid() {
		return !removed;
	}

	public void remove() {
		removed = true;
	}
}
