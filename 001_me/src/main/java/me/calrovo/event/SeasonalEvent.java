package me.calrovo.event;

import java.util.Calendar;
import java.util.Date;

// A seasonal event that runs every year from a start day to an end day (both included).
public abstract class SeasonalEvent {

	private final String name;
	private final int startMonth, startDay, endMonth, endDay;

	protected SeasonalEvent(String name, int startMonth, int startDay, int endMonth, int endDay) {
		this.name = name;
		this.startMonth = startMonth;
		this.startDay = startDay;
		this.endMonth = endMonth;
		this.endDay = endDay;
	}

	public String getName() {
		return name;
	}

	public boolean isActive() {
		return getEnd() != null;
	}

	// The start of the current window, or of the next one when the event is not active.
	public Date getDate() {
		Calendar start = day(Calendar.getInstance().get(Calendar.YEAR), startMonth, startDay);
		if (isActive() && start.getTimeInMillis() > System.currentTimeMillis()) {
			start.add(Calendar.YEAR, -1);
		} else if (!isActive() && start.getTimeInMillis() <= System.currentTimeMillis()) {
			start.add(Calendar.YEAR, 1);
		}
		return start.getTime();
	}

	// When the current window ends, or null when the event is not active.
	public Date getEnd() {
		long now = System.currentTimeMillis();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int startYear = year - 1; startYear <= year; startYear++) {
			Calendar start = day(startYear, startMonth, startDay);
			Calendar end = day(startYear, endMonth, endDay);
			if (!end.after(start)) {
				end.add(Calendar.YEAR, 1);
			}
			end.add(Calendar.DAY_OF_MONTH, 1);
			if (start.getTimeInMillis() <= now && now < end.getTimeInMillis()) {
				return end.getTime();
			}
		}
		return null;
	}

	private static Calendar day(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day);
		return calendar;
	}
}
