// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private record Task(long dueTick, Runnable runnable) {}

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Unlike Bukkit, returns no task to cancel.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + Math.max(1, delay), task));
    }

    /** Runs the tasks that are due this tick; ones they add wait for a later tick. */
    public void tick() {
        currentTick++;
        List<Task> due = tasks.stream().filter(task -> task.dueTick() <= currentTick).toList();
        tasks.removeAll(due);
        due.forEach(task -> task.runnable().run());
    }
}
