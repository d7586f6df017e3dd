package me.calrovo.event;

// The seasonal events.
public enum EventType {
	CRABMAS
}
