package dev.telrolio.ultimatefoxes.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Runs the plug-in on the server stand-in in stubs/: the named players join, the first runs the
 * command line, e.g. "Steve Alex /ufox Alex", and what each was sent and has open is printed.
 */
public class Start {

    public static void main(String[] args) {
        // Everything before the first word that starts with "/" is a player name, so "Steve Alex
        // /ufox Alex" gives commandStart 2.
        int commandStart = 0;
        while (commandStart < args.length && !args[commandStart].startsWith("/")) commandStart++;
        // At least one player is needed, because the first one sends the command, and a command is
        // needed after the names.
        if (commandStart == 0 || commandStart == args.length) {
            System.out.println("Usage: <player>... /<command> [arguments]");
            return;
        }

        // ── HOST ──────────────────────────────────────────────
        Server server = new Server();
        server.loadPlugin();
        List<Player> players = new ArrayList<>();
        for (int i = 0; i < commandStart; i++) players.add(server.join(args[i]));

        String commandLine = String.join(" ", Arrays.copyOfRange(args, commandStart, args.length));
        if (!server.dispatchCommand(players.get(0), commandLine)) {
            System.out.println("Unknown command: " + commandLine);
        }
        // Runs what the plug-in scheduled for the next tick before anything is reported.
        server.tick();

        // ── REPORT ────────────────────────────────────────────
        for (Player player : players) {
            for (String message : player.getMessages()) {
                System.out.println(player.getName() + " was sent: " + plain(message));
            }
            System.out.println(player.getName() + " has open: " + plain(player.getOpenInventory().getTitle()));
        }
    }

    // Colour codes dropped for a terminal
    private static String plain(String text) {
        // The section sign and the one code character after it are removed, so "§6Orange" prints
        // as "Orange".
        return text.replaceAll("§.", "");
    }
}
