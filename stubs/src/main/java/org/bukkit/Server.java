// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
// This class is the server itself: it loads the plug-in from plugin.yml, lets players join, hands
// their command lines and clicks on, and ticks the scheduler.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();

    public Server() {
        Bukkit.server = this;
    }

    /** Reads plugin.yml from the class path, creates its main class, registers its commands, enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("plugin.yml is not on the class path");
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JavaPlugin plugin;
        try {
            plugin = Class.forName((String) description.get("main")).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the main class of plugin.yml", e);
        }
        plugin.init(this, (String) description.get("name"));
        var declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        // Aliases in plugin.yml are ignored here, unlike Bukkit, which registers them.
        declared.forEach((name, properties) -> commands.put(name.toLowerCase(Locale.ROOT),
            new Command((String) properties.getOrDefault("usage", ""), plugin)));
        // onLoad is never called here, while Bukkit calls it before onEnable.
        plugin.onEnable();
        return plugin;
    }

    /** A player joins, standing in the one world. */
    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0, 64, 0));
        players.put(name.toLowerCase(Locale.ROOT), player);
        return player;
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    /** Runs a command line as typed in chat; false when no plug-in declares the command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").trim().split(" +");
        Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** A player clicks a slot of the inventory open for them. */
    public InventoryClickEvent click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
        pluginManager.callEvent(event);
        return event;
    }

    /** One game tick. */
    public void tick() {
        scheduler.tick();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
}
