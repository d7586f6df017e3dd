// A stand-in of the Bukkit API: fired when a creature spawns, with the reason.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class CreatureSpawnEvent extends EntitySpawnEvent implements Cancellable {
	/**
	 * Only four reasons here; Bukkit's SpawnReason has many more, such as BREEDING and COMMAND.
	 */
	public enum SpawnReason {
		NATURAL, SPAWNER, SPAWNER_EGG, CUSTOM
	}

	private static final HandlerList handlers = new HandlerList();
	private final SpawnReason reason;
	private boolean cancelled;

	public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason reason) {
		super(spawnee);
		this.reason = reason;
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
