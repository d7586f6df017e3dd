// A stand-in of the Bukkit API: the base of every event.
package org.bukkit.event;

public abstract class Event {
	public enum Result {
		DENY, DEFAULT, ALLOW
	}

	private final boolean async;

	public Event() {
		this(false);
	}

	public Event(boolean isAsync) {
		this.async = isAsync;
	}

	public final boolean isAsynchronous() {
		return async;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}

	public abstract HandlerList getHandlers();
}
