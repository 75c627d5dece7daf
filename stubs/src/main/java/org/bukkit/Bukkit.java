// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;

    private Bukkit() {}

    /** The running server; the last one created. */
    public static Server getServer() { return server; }

    /** The holder is folded into Player; the plug-in passes null. */
    public static Inventory createInventory(Player owner, int size, String title) {
        // Any size is accepted here, while Bukkit throws unless the size is a multiple of 9.
        return new Inventory(size, title);
    }
}
