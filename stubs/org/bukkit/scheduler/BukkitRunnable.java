// Stands in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		plugin.getServer().schedule(this, delay, period);
	}

	/**
	 * This runs on the ticking thread like any timer here, whereas Bukkit runs it off the main
	 * thread.
	 */
	public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		runTaskTimer(plugin, delay, period);
	}

	public void cancel() {
		Bukkit.getServer().tasks.remove(this);
	}
}
