// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long next;
	private long period;
	private boolean cancelled;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.period = period;
		next = plugin.getServer().schedule(this) + delay;
	}

	public void cancel() {
		cancelled = true;
	}

	// Runs the task when this tick is its turn; answers whether it stays scheduled.
	public boolean tick(long tick) {
		if (!cancelled && tick == next) {
			next += period;
			run();
		}
		return !cancelled;
	}
}
