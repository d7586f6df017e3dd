/*
 * Starts tournaments automatically in two ways. One is a flat countdown ticked by the Bukkit
 * scheduler every 20 ticks. The other is a set of daily HH:MM times run by a java.util.Timer on
 * its own thread. Both choose a type through pickRandomType, which avoids the type that ran last.
 * secondsUntilNext serves the time command with the nearer of the two schedules.
 */
package me.calrovo.tournament.schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import me.calrovo.PyroFishingPro;
import me.calrovo.tournament.Tournament;
import me.calrovo.tournament.TournamentManager;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public class TournamentScheduler
{
	/**
	 * Starts at construction time, so the first secondsUntilNext call computes a fresh value.
	 * After that it caches the nearest specific time.
	 */
	private Date nextRun = new Date();
	private List<ScheduledTask> tasks = new ArrayList<ScheduledTask>();
	private Timer timer;
	// The flat schedule (AutoStart.Schedule.FlatDuration above 0): seconds till its next start, on the server's ticks
	private int flatLeft;
	private BukkitTask flatTask;

	public void scheduleTasks()
	{
		final int flatDuration = TournamentManager.getInstance().getSettings().getFlatDuration();
		timer = new Timer();

		if(TournamentManager.getInstance().getSettings().getFlatScheduleOff() == false)
		{
			flatLeft = flatDuration;
			flatTask = Bukkit.getScheduler().runTaskTimer(PyroFishingPro.getInstance(), () ->
			{
				// Example: with FlatDuration 600, the start comes on the 600th run, about ten
				// minutes at 20 ticks per second. flatLeft is reset before the start call.
				if(--flatLeft <= 0)
				{
					flatLeft = flatDuration;
					TournamentManager.getInstance().start(pickRandomType(), -1, false);
				}
			}, 20, 20);
		}

		for(String time: TournamentManager.getInstance().getSettings().getSpecificTimes())
		{
			final Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.SECOND, 0);
			// Each entry must be H:MM or HH:MM in 24-hour form. A missing colon or a non-number
			// throws here and stops the remaining times from being scheduled. Milliseconds keep
			// their current value, so the run lands within a second after the minute.
			calendar.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":") [0]));

			// Check if time already gone this day
			if (calendar.getTime().getTime() < new Date().getTime())
			{
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}

			final ScheduledTask scheduledTask = new ScheduledTask();
			tasks.add(scheduledTask);
			
			// Timer's fixed-delay repeat, so a late run pushes every later run back by the same
			// amount.
			timer.schedule(scheduledTask, calendar.getTime(), TimeUnit.DAYS.toMillis(1));
		}
	}

	public static class ScheduledTask
	extends TimerTask
	{
		public void run()
		{
			final Tournament tournament = pickRandomType();
			TournamentManager.getInstance().start(tournament);
		}
	}

	/**
	 * Needs at least one type. An empty list reaches nextInt(0), which throws
	 * IllegalArgumentException, and so does a list in which every entry has the last key. Example:
	 * with types A, B and C and last key B, the pick is between A and C with equal chance.
	 */
	public static Tournament pickRandomType()
	{
		final List<Tournament> possibleTournaments = new ArrayList<>();

		if(TournamentManager.getInstance().getSettings().getTournamentTypes().size() == 1)
		{	
			return TournamentManager.getInstance().getSettings().getTournamentTypes().get(0);
		}

		if(TournamentManager.getInstance().getLastTournamentKey().isEmpty())
		{
			return TournamentManager.getInstance().getSettings().getTournamentTypes().get(ThreadLocalRandom.current().nextInt(TournamentManager.getInstance().getSettings().getTournamentTypes().size()));
		}

		// Skip the type that ran last time
		for(Tournament tournament: TournamentManager.getInstance().getSettings().getTournamentTypes())
		{
			if(tournament.getKey().equals(TournamentManager.getInstance().getLastTournamentKey()))
			{
				continue;
			}

			possibleTournaments.add(tournament);
		}

		return possibleTournaments.get(ThreadLocalRandom.current().nextInt(possibleTournaments.size()));
	}

	public void cancelTasks()
	{
		tasks.forEach(task -> task.cancel());

		if(timer != null)
		{
			timer.cancel();
		}

		if(flatTask != null)
		{
			flatTask.cancel();
		}
	}

	public int secondsUntilNext()
	{
		// The flat schedule's next start, when it is on
		final int flatSeconds = TournamentManager.getInstance().getSettings().getFlatScheduleOff() ? Integer.MAX_VALUE : flatLeft;

		// Stored next run still lies ahead: count down to it
		if(new Date().getTime() < nextRun.getTime())
		{
			return (int) Math.min(flatSeconds, (nextRun.getTime() - new Date().getTime()) / 1000L);
		}

		// Code for specific times
		final long now = System.currentTimeMillis();
		final List<Date> times = new ArrayList<>();

		for(String time: TournamentManager.getInstance().getSettings().getSpecificTimes())
		{
			final Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));

			// Check if time already gone this day
			if (calendar.getTime().getTime() < now)
			{
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}

			times.add(calendar.getTime());
		}

		if(times.isEmpty())
		{
			// With no specific times and no flat schedule, this reports 0.
			return flatSeconds == Integer.MAX_VALUE ? 0 : flatSeconds;
		}

		// After the one-day shift every date lies ahead, so the smallest absolute distance picks
		// the earliest coming time. Example: at 17:00 with 18:30 and 09:00 listed, 18:30 today
		// wins at 5400 seconds, and a flatLeft of 1200 makes the result 1200.
		final Date goal = Collections.min(times, new Comparator<Date>() 
		{
			public int compare(Date date1, Date date2)
			{
				return Long.compare(Math.abs(date1.getTime() - now), Math.abs(date2.getTime() - now));
			}
		});

		nextRun = goal;

		return (int) Math.min(flatSeconds, (goal.getTime() - now) / 1000L);
	}
}
