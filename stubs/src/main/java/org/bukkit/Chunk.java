// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.world.ChunkLoadEvent;

public class Chunk {
    final List<Entity> entities = new ArrayList<>();
    private boolean loaded;

    public Entity[] getEntities() {
        return entities.stream().filter(entity -> !entity.isDead()).toArray(Entity[]::new);
    }

    /** Fires ChunkLoadEvent when the chunk was not loaded yet. */
    public boolean load() {
        if (!loaded) {
            loaded = true;
            Bukkit.getServer().getPluginManager().callEvent(new ChunkLoadEvent(this));
        }
        return true;
    }
}
