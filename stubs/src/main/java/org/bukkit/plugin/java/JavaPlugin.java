// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
// Plugin is folded into this class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
    private Server server;
    private String name;
    private Logger logger;

    /** The server calls this when it loads the plug-in, before onEnable. */
    public final void init(Server server, String name) {
        this.server = server;
        this.name = name;
        // Unlike Bukkit's plug-in logger, this adds no name prefix.
        this.logger = Logger.getLogger(name);
    }

    public Server getServer() { return server; }
    public String getName() { return name; }
    public Logger getLogger() { return logger; }

    public void onEnable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
