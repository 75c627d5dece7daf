// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.entity.Entity;

public class World {
    private final Map<Long, Chunk> chunks = new HashMap<>();

    /** Chunks are 16 by 16 blocks; one is made the first time it is asked for, not yet loaded. */
    public Chunk getChunkAt(Location location) {
        long chunkX = (long) Math.floor(location.getX()) >> 4;
        long chunkZ = (long) Math.floor(location.getZ()) >> 4;
        return chunks.computeIfAbsent((chunkX << 32) | (chunkZ & 0xffffffffL), k -> new Chunk());
    }

    /** The configurator runs before the entity is in the world. */
    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> configurator) {
        T entity;
        try {
            entity = type.getConstructor(Location.class).newInstance(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
        }
        configurator.accept(entity);
        // No spawn event fires here, unlike Bukkit.
        getChunkAt(location).entities.add(entity);
        return entity;
    }
}
