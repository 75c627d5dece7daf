// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the view's top inventory; HumanEntity is folded into Entity. */
public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int slot;

    /**
     * Unlike Bukkit's, this event has no setCancelled.
     */
    public InventoryClickEvent(InventoryView view, int slot) {
        this.view = view;
        this.slot = slot;
    }

    public Entity getWhoClicked() { return view.getPlayer(); }
    public InventoryView getView() { return view; }
    public ItemStack getCurrentItem() { return view.getTopInventory().getItem(slot); }
}
