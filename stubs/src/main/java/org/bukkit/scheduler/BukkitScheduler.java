package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's scheduler, with the members HoloChat and bStats call.
 */
public interface BukkitScheduler {

	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	BukkitTask runTask(Plugin plugin, Runnable task);

	void cancelTask(int taskId);

	void cancelTasks(Plugin plugin);
}
