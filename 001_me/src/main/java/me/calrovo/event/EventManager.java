/*
 * Creates, on its first getInstance call, the single manager whose constructor puts the Crabmas
 * event into the data manager's events map. Every lookup here reads that map, so no event is found
 * until getInstance has run.
 */
package me.calrovo.event;

import java.util.Collection;

import me.calrovo.PyroFishingPro;
import me.calrovo.event.events.CrabmasEvent;

// Holds the seasonal events, kept in the data manager's events map.
public class EventManager {

	private static EventManager instance;

	private EventManager() {
		PyroFishingPro.getInstance().getDataManager().getEvents().put(EventType.CRABMAS, new CrabmasEvent());
	}

	public static EventManager getInstance() {
		if (instance == null) {
			instance = new EventManager();
		}
		return instance;
	}

	public static boolean isActive(EventType type) {
		SeasonalEvent event = PyroFishingPro.getInstance().getDataManager().getEvents().get(type);
		return event != null && event.isActive();
	}

	// Seconds until the event ends (0 when it is not active).
	public long getRemainingTime(EventType type) {
		SeasonalEvent event = PyroFishingPro.getInstance().getDataManager().getEvents().get(type);
		// The result is in whole seconds, cut down: an end 90.9 seconds away gives 90.
		return event == null || !event.isActive() ? 0 : (event.getEnd().getTime() - System.currentTimeMillis()) / 1000;
	}

	public Collection<SeasonalEvent> getEvents() {
		return PyroFishingPro.getInstance().getDataManager().getEvents().values();
	}
}
