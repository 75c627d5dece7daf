// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.attribute;

/** No modifiers here, so the value is the base value. */
public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public double getValue() { return baseValue; }
}
