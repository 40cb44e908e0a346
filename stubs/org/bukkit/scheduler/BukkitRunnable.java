// Stands in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		plugin.getServer().getScheduler().scheduleAsyncRepeatingTask(plugin, this, delay, period);
	}
}
