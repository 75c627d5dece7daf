// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
// InventoryHolder and AnimalTamer are folded into this class; HumanEntity into Entity.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    /** The player's own inventory, which is open when nothing else is. */
    private final InventoryView ownView;
    private InventoryView openView;

    public Player(String name, Location location) {
        super(location, 20, 0);
        this.name = name;
        this.ownView = new InventoryView(this, new Inventory(5, "container.crafting"));
        this.openView = ownView;
    }

    public String getName() { return name; }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    /** Every message the player was sent, oldest first. */
    public List<String> getMessages() { return messages; }

    public InventoryView getOpenInventory() { return openView; }

    /** Closes what is open first, as the game does. */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openView = new InventoryView(this, inventory);
        return openView;
    }

    public void closeInventory() {
        if (openView == ownView) return;
        InventoryView closed = openView;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
        openView = ownView;
    }
}
