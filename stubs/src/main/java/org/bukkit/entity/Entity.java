// A stand-in of the Bukkit API: something with a place in a world, with persistent data and metadata.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataHolder;

public class Entity implements PersistentDataHolder {
	protected final Server server;
	private final UUID uuid;
	private Location location;
	private boolean removed;
	private final int id;
	private String customName;
	private boolean glowing;
	private boolean customNameVisible;
	private Vector velocity = new Vector(0, 0, 0);
	private final PersistentDataContainer data = new PersistentDataContainer();
	private final Map<String, MetadataValue> metadata = new HashMap<>();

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

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/** The other entities and players within the distances along each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>(getWorld().getNearbyEntities(getLocation(), x, y, z));
		near.remove(this);
		return near;
	}

	public boolean isGlowing() {
		return glowing;
	}

	public void setGlowing(boolean flag) {
		glowing = flag;
	}

	@Override
	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	public void setMetadata(String key, MetadataValue value) {
		// This stub keeps one value per key, so a later value from another plugin replaces the
		// first; Bukkit keeps one value per owning plugin.
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public UUID getUniqueId() {
		return uuid;
	}

	/** The custom name, else the kind's name ("Tropical Fish"). */
	public String getName() {
		if (customName != null)
			return customName;
		StringBuilder name = new StringBuilder();
		for (String word : getType().name().split("_"))
			name.append(name.length() > 0 ? " " : "").append(word.charAt(0)).append(word.substring(1).toLowerCase());
		return name.toString();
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

	/**
	 * This stub always moves the entity and returns true, even when it has been removed; Bukkit's
	 * teleport can return false.
	 */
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
