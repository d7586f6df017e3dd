// A stand-in of the Bukkit API: an entity with health.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;

public class LivingEntity extends Entity {
	private double health = 20;

	public LivingEntity(Server server, UUID uuid, Location location) {
		super(server, uuid, location);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth())
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", not " + health);
		this.health = health;
	}

	public double getMaxHealth() {
		return 20;
	}

	@Override
	public boolean isDead() {
		return super.isDead() || health <= 0;
	}
}
