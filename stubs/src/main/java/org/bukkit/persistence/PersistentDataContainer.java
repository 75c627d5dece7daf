// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/** Each value keeps its type: reading it as another type fails, as on a real server. */
public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        // A null value is stored as absent here; Bukkit rejects it.
        values.put(key, type.complexType.cast(value));
    }

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.complexType.isInstance(values.get(key));
    }

    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        Object value = values.get(key);
        if (value != null && !type.complexType.isInstance(value)) {
            throw new IllegalArgumentException(key + " holds a " + value.getClass().getSimpleName()
                + ", not a " + type.complexType.getSimpleName());
        }
        return type.complexType.cast(value);
    }
}
