// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) {
        // The key is kept as given and unchecked, while Bukkit lowercases and validates it.
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    @Override
    public String toString() { return namespace + ":" + key; }
}
