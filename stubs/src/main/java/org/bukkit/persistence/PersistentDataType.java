// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.persistence;

/** Values are kept as their own type, not converted to a primitive one. */
public final class PersistentDataType<P, C> {
    public static final PersistentDataType<Byte, Boolean> BOOLEAN = new PersistentDataType<>(Boolean.class);
    public static final PersistentDataType<Double, Double> DOUBLE = new PersistentDataType<>(Double.class);
    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);

    final Class<C> complexType;

    private PersistentDataType(Class<C> complexType) { this.complexType = complexType; }
}
