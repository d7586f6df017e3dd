// A stand-in of the Bukkit API: a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	private BukkitTask schedule(Plugin plugin, long delay, long period) {
		if (task != null)
			throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		task = plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
		return task;
	}

	public BukkitTask runTask(Plugin plugin) {
		return schedule(plugin, 0, 0);
	}

	/**
	 * This runs on the scheduler's tick, just as runTask does, not on a separate thread as in
	 * Bukkit.
	 */
	public BukkitTask runTaskAsynchronously(Plugin plugin) {
		return schedule(plugin, 0, 0);
	}

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		return schedule(plugin, delay, 0);
	}

	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) {
		return schedule(plugin, delay, 0);
	}

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return schedule(plugin, delay, period);
	}

	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		return schedule(plugin, delay, period);
	}

	public int getTaskId() {
		if (task == null)
			throw new IllegalStateException("Not scheduled yet");
		return task.getTaskId();
	}

	public boolean isCancelled() {
		return task != null && task.isCancelled();
	}

	public void cancel() {
		if (task == null)
			throw new IllegalStateException("Not scheduled yet");
		task.cancel();
	}
}
