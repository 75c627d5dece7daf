// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** What a player has open. */
public class InventoryView {
    private final Player player;
    private final Inventory topInventory;

    public InventoryView(Player player, Inventory topInventory) {
        this.player = player;
        this.topInventory = topInventory;
    }

    public Player getPlayer() { return player; }
    public Inventory getTopInventory() { return topInventory; }
    public String getTitle() { return topInventory.getTitle(); }
}
