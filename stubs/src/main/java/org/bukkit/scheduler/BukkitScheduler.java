// A stand-in of the Bukkit API: the scheduler; every task, async ones too, runs on the tick it is due, in the order it was made.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Other threads (timers) may hand it tasks, as on a server: the methods that touch the tasks are synchronized. */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;
	private int nextId = 1;

	public long getCurrentTick() {
		return currentTick;
	}

	/** Advances the clock tick by tick, running what is due. */
	public synchronized void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask t : new ArrayList<>(tasks)) {
				if (t.isCancelled() || t.nextRun > currentTick)
					continue;
				if (t.period > 0)
					t.nextRun = currentTick + t.period;
				else
					t.cancel();
				try {
					t.task.run();
				} catch (RuntimeException e) {
					System.err.println("Task #" + t.getTaskId() + " for " + t.getOwner().getName() + " generated an exception");
					e.printStackTrace();
				}
			}
			tasks.removeIf(BukkitTask::isCancelled);
		}
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask t = new BukkitTask(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskTimer(plugin, task, 0, 0);
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return runTask(plugin, task);
	}

	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		return runTaskLater(plugin, task, delay);
	}

	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return runTaskLater(plugin, task, delay).getTaskId();
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).getTaskId();
	}

	public synchronized void cancelTask(int id) {
		for (BukkitTask t : tasks)
			if (t.getTaskId() == id)
				t.cancel();
	}

	public synchronized void cancelTasks(Plugin plugin) {
		for (BukkitTask t : tasks)
			if (t.getOwner() == plugin)
				t.cancel();
	}

	public synchronized boolean isQueued(int id) {
		for (BukkitTask t : tasks)
			if (t.getTaskId() == id && !t.isCancelled())
				return true;
		return false;
	}
}
