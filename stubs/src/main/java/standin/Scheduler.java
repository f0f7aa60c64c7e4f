package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The stand-in server's scheduler: tasks run as the server ticks, from the next tick on, until
 * cancelled.
 */
public class Scheduler implements BukkitScheduler {

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastId;

	private class Task implements BukkitTask {
		final int id = ++lastId;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			this.next = currentTick + Math.max(1, delay);
		}

		public int getTaskId() {
			return id;
		}
	}

	/**
	 * A disabled plug-in's tasks are accepted; Bukkit throws IllegalPluginAccessException for
	 * them.
	 */
	private Task add(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, delay, period);
		tasks.add(task);
		return task;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, period).id;
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0, -1);
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(task -> task.id == taskId);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** One server tick: runs each task that is due. */
	public void tick() {
		currentTick++;
		for(Task task : new ArrayList<Task>(tasks)) {
			if(task.next > currentTick || !tasks.contains(task)) {
				continue;
			}
			if(task.period < 0) {
				tasks.remove(task);
			}
			task.next += Math.max(1, task.period);
			try {
				task.runnable.run();
			} catch(RuntimeException e) {
				Bukkit.getServer().log("Task #" + task.id + " for " + task.plugin.getName() + " generated an exception: " + e);
			}
		}
	}
}
