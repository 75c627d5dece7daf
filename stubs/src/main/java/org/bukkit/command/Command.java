// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command that plugin.yml declares, run by the plug-in that declares it. */
public class Command {
    private final String usage;
    private final JavaPlugin owner;

    public Command(String usage, JavaPlugin owner) {
        this.usage = usage;
        this.owner = owner;
    }

    /** When the plug-in returns false, the sender is sent the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (owner.onCommand(sender, this, label, args)) return true;
        if (!usage.isEmpty()) {
            for (String line : usage.replace("<command>", label).split("\n")) sender.sendMessage(line);
        }
        return false;
    }
}
