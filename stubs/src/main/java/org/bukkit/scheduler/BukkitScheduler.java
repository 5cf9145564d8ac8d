// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/** Queued tasks run when the server lets time pass, in order of the tick they are due. */
public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
	}

	public void runTasks() {
		while (!tasks.isEmpty()) {
			Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
			tick = due.getKey();
			for (Runnable task : due.getValue()) {
				task.run();
			}
		}
	}
}
