// A stand-in of the Bukkit API: fired when a player casts, reels in or catches with a fishing rod.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {
	public enum State {
		FISHING, CAUGHT_FISH, CAUGHT_ENTITY, FAILED_ATTEMPT, REEL_IN
	}

	private static final HandlerList handlers = new HandlerList();
	private final Entity caught;
	private final FishHook hook;
	private final State state;
	private int exp;
	private boolean cancelled;

	public PlayerFishEvent(Player player, Entity caught, FishHook hook, State state) {
		super(player);
		this.caught = caught;
		this.hook = hook;
		this.state = state;
		if (state == State.CAUGHT_FISH)
			exp = 1 + (int) (Math.random() * 6);
	}

	/** The item entity or mob that was caught, or null. */
	public Entity getCaught() {
		return caught;
	}

	/** The experience the player gets from the catch (1 to 6 for a fish). */
	public int getExpToDrop() {
		return exp;
	}

	public void setExpToDrop(int amount) {
		exp = amount;
	}

	public FishHook getHook() {
		return hook;
	}

	public State getState() {
		return state;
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
