// A stand-in of the Bukkit API: the scheduler; every task, async ones too, runs on the tick it is due, in the order it was made.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	static {
		// CompletableFuture hands its async work to the common pool only when that has two threads or more (else a
		// thread of its own, which no tick could wait for); set before the pool is first used.
		if (System.getProperty("java.util.concurrent.ForkJoinPool.common.parallelism") == null)
			System.setProperty("java.util.concurrent.ForkJoinPool.common.parallelism", "2");
	}

	// Other threads (timers, CompletableFuture.runAsync work) may hand tasks in, as on a real server.
	private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
	private long currentTick;
	private int nextId = 1;

	public long getCurrentTick() {
		return currentTick;
	}

	/** Advances the clock tick by tick, running what is due. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			// Work running in the common pool finishes within a tick, as it does in a real server's 50 ms.
			ForkJoinPool.commonPool().awaitQuiescence(1, TimeUnit.SECONDS);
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
