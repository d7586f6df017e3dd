// A small replacement of PyroLib: short ways to hand a task to the server's scheduler or an executor.
package me.PyroLib.Scheduling;

import java.util.concurrent.Executor;

import org.bukkit.plugin.Plugin;

public final class FastTask {
	private FastTask() {
	}

	/** On the main thread, next tick. */
	public static void run(Plugin p, Runnable r) {
		p.getServer().getScheduler().runTask(p, r);
	}

	public static void run(long delayTicks, Plugin p, Runnable r) {
		p.getServer().getScheduler().runTaskLater(p, r, delayTicks);
	}

	public static void runAsynchronously(Plugin p, Runnable r) {
		p.getServer().getScheduler().runTaskAsynchronously(p, r);
	}

	public static void runAsynchronously(Executor executor, Plugin p, Runnable r) {
		executor.execute(r);
	}
}
