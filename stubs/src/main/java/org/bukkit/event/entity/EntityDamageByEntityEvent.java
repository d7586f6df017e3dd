// A stand-in of the Bukkit API: fired when one entity hurts another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

/**
 * Unlike Bukkit's, this stub is not cancellable and damage is fixed.
 */
public class EntityDamageByEntityEvent extends EntityEvent {
	private static final HandlerList handlers = new HandlerList();
	private final Entity damager;
	private final double damage;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee, double damage) {
		super(damagee);
		this.damager = damager;
		this.damage = damage;
	}

	public Entity getDamager() {
		return damager;
	}

	public double getDamage() {
		return damage;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
