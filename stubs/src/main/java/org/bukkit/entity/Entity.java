// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
// Entity, LivingEntity and Damageable are folded into this class.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;

public abstract class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private final Location location;
    private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();
    private final AttributeInstance maxHealth;
    private final List<ItemStack> carriedItems = new ArrayList<>();
    private final int droppedExp;
    private double health;
    private String customName;
    private boolean dead;

    protected Entity(Location location, double maxHealth, int droppedExp) {
        this.location = location;
        this.maxHealth = new AttributeInstance(maxHealth);
        this.health = maxHealth;
        this.droppedExp = droppedExp;
    }

    public UUID getUniqueId() { return uniqueId; }
    public Location getLocation() { return location; }
    public PersistentDataContainer getPersistentDataContainer() { return persistentDataContainer; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { this.customName = name; }
    /** Nothing is drawn here. */
    public void setCustomNameVisible(boolean visible) {}
    public boolean isDead() { return dead; }
    /** What the entity drops at its death; the death event gets a copy. */
    public List<ItemStack> getCarriedItems() { return carriedItems; }

    /** Only MAX_HEALTH exists. */
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getValue()) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getValue() + ", not " + health);
        }
        this.health = health;
    }

    /** Fires the damage event; unless it is cancelled, lowers health, and at 0 the entity dies. */
    public void damage(double amount, Entity source) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(source, this, amount);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        // Every hit applies in full here; in Bukkit, a living entity hit again within its
        // no-damage ticks takes only the excess over the last hit.
        health = Math.max(0, health - event.getFinalDamage());
        if (health > 0) return;
        Bukkit.getServer().getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<>(carriedItems), droppedExp));
        dead = true;
    }
}
