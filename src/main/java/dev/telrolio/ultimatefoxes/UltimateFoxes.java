package dev.telrolio.ultimatefoxes;

import dev.telrolio.ultimatefoxes.gui.FoxGUI;
import dev.telrolio.ultimatefoxes.listeners.FoxListener;
import dev.telrolio.ultimatefoxes.listeners.GUIListener;
import dev.telrolio.ultimatefoxes.managers.FoxManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point named in plugin.yml: wires the manager, the GUI and both listeners, and
 * handles /ufox.
 */
public class UltimateFoxes extends JavaPlugin {

    private FoxManager foxManager;
    private FoxGUI foxGUI;

    // ── LIFECYCLE ─────────────────────────────────────────────

    @Override
    public void onEnable() {
        // The manager and GUI are set before either listener is built, so their getters are never
        // null by then.
        foxManager = new FoxManager(this);
        foxGUI = new FoxGUI(this);
        getServer().getPluginManager().registerEvents(new FoxListener(this), this);
        getServer().getPluginManager().registerEvents(new GUIListener(this), this);
    }

    // ── COMMAND ───────────────────────────────────────────────

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The GUI opens for the sender, so only a player can give a fox.
        if (!(sender instanceof Player admin)) {
            sender.sendMessage("§6[§lUltimateFoxes§6] §cOnly players can use this command.");
            return true;
        }
        // false makes the server send the usage from plugin.yml
        if (args.length < 1) return false;

        // Only the first argument is read and further ones are ignored; null means no such player
        // is online.
        Player target = getServer().getPlayerExact(args[0]);
        if (target == null) {
            admin.sendMessage("§6[§lUltimateFoxes§6] §cPlayer '" + args[0] + "' was not found online.");
            return true;
        }
        // The selector opens for the sender, and the target gets the fox only once the pages are
        // done.
        foxGUI.openTypeSelector(admin, target);
        return true;
    }

    public FoxManager getFoxManager() { return foxManager; }
    public FoxGUI getFoxGUI() { return foxGUI; }
}
