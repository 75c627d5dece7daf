// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
