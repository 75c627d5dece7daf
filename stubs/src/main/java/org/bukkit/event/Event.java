// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
// Cancellable is folded into this class.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
