// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.event;

/** Handlers run in this order; MONITOR last. */
public enum EventPriority {
    /**
     * Bukkit also has LOWEST, LOW and HIGHEST; this stub lacks them.
     */
    NORMAL, HIGH, MONITOR
}
