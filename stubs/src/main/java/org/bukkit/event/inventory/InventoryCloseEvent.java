// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

/** HumanEntity is folded into Entity. */
public class InventoryCloseEvent extends Event {
    private final InventoryView view;

    public InventoryCloseEvent(InventoryView view) { this.view = view; }

    public Entity getPlayer() { return view.getPlayer(); }
    public InventoryView getView() { return view; }
}
