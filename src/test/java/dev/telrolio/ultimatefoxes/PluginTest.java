package dev.telrolio.ultimatefoxes;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with the plug-in loaded from plugin.yml; Steve is the admin, Alex the
 * player who gets the fox.
 */
abstract class PluginTest {
    Server server;
    UltimateFoxes plugin;
    Player steve;
    Player alex;

    @BeforeEach
    void startServer() {
        // Each test gets a fresh server, which Bukkit.getServer then returns.
        server = new Server();
        plugin = (UltimateFoxes) server.loadPlugin();
        // Both players stand at 0, 64, 0, in the same chunk.
        steve = server.join("Steve");
        alex = server.join("Alex");
    }

    /** Steve runs /ufox Alex, then clicks the slots in turn. */
    void giveFox(int... slots) {
        server.dispatchCommand(steve, "/ufox Alex");
        for (int slot : slots) server.click(steve, slot);
    }

    static String page(Player player) {
        return player.getOpenInventory().getTitle();
    }

    static String lastMessage(Player player) {
        List<String> messages = player.getMessages();
        // Throws when the player was sent nothing.
        return messages.get(messages.size() - 1);
    }

    static Fox foxNear(Player player) {
        // Gives the first live fox in the player's chunk, or null when there is none.
        for (Entity entity : player.getLocation().getWorld().getChunkAt(player.getLocation()).getEntities()) {
            if (entity instanceof Fox fox) return fox;
        }
        return null;
    }
}
