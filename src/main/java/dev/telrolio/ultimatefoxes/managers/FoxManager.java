/*
 * Spawns player-owned foxes and keeps an in-memory record of them. spawnFox turns a heart count
 * into health points and configures the fox inside the spawn callback. It tags the fox's
 * persistent data container with the keys built in the constructor, then records a FoxData in
 * activeFoxes under the entity UUID. isUFox reads only that tag, so it recognises foxes that are
 * absent from the map, while registerFox and unregisterFox edit the map directly.
 */
package dev.telrolio.ultimatefoxes.managers;

import dev.telrolio.ultimatefoxes.UltimateFoxes;
import dev.telrolio.ultimatefoxes.models.FoxData;
import dev.telrolio.ultimatefoxes.models.FoxType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class FoxManager {
    private final UltimateFoxes plugin;
    /**
     * Held in memory only: filled by spawnFox and registerFox and emptied on restart, while the
     * persistent tags stay on the entities.
     */
    private final Map<UUID, FoxData> activeFoxes = new HashMap<>();

    /**
     * Keys are namespaced to the plugin, so these tags cannot clash with other plugins' data on
     * the same entity.
     */
    public final NamespacedKey KEY_FOX_TYPE;
    public final NamespacedKey KEY_FOX_OWNER;
    public final NamespacedKey KEY_FOX_HEARTS;
    public final NamespacedKey KEY_FOX_CAN_ATTACK;
    public final NamespacedKey KEY_IS_UFOX;

    public FoxManager(UltimateFoxes plugin) {
        this.plugin = plugin;
        this.KEY_FOX_TYPE = new NamespacedKey(plugin, "ufox_type");
        this.KEY_FOX_OWNER = new NamespacedKey(plugin, "ufox_owner");
        this.KEY_FOX_HEARTS = new NamespacedKey(plugin, "ufox_hearts");
        this.KEY_FOX_CAN_ATTACK = new NamespacedKey(plugin, "ufox_can_attack");
        this.KEY_IS_UFOX = new NamespacedKey(plugin, "is_ufox");
    }

    /**
     * Returns the spawned fox, or null when the owner's world is missing; canAttackPlayers is only
     * stored here, not acted on.
     */
    public Fox spawnFox(Player owner, FoxType foxType, int heartsCount, boolean canAttackPlayers) {
        Location loc = owner.getLocation();

        // Safety check — the player's world may be null
        if (loc.getWorld() == null) {
            plugin.getLogger().warning("[UltimateFoxes] spawnFox failed: player '"
                + owner.getName() + "' is in a null world!");
            owner.sendMessage("§6[§lUltimateFoxes§6] "
                + "§cFailed to spawn fox: your world could not be found. Try rejoining.");
            return null;
        }

        // -1 means the maximum of 21 hearts; otherwise clamp to 1..21 hearts
        double maxHealth;
        if (heartsCount == -1) {
            maxHealth = 42.0;
        } else {
            // Example: 30 clamps to 21 and gives 42.0 health, while 0 or -5 clamps to 1 and gives
            // 2.0 health.
            int clamped = Math.max(1, Math.min(21, heartsCount));
            maxHealth = clamped * 2.0;
        }

        // The callback runs before the fox is added to the world, so it appears with its name,
        // health and tags already set.
        Fox fox = loc.getWorld().spawn(loc, Fox.class, entity -> {
            entity.setFoxType(foxType.getVanillaType());
            entity.setFirstTrustedPlayer(owner);
            entity.setCustomName(foxType.getDisplayName() + " §7[§a" + owner.getName() + "§7]");
            entity.setCustomNameVisible(true);
            entity.setCollidable(true);
            entity.setRemoveWhenFarAway(false);

            // The base maximum is raised first because setHealth rejects a value above the
            // entity's current maximum.
            AttributeInstance attr = entity.getAttribute(Attribute.MAX_HEALTH);
            if (attr != null) attr.setBaseValue(maxHealth);
            entity.setHealth(maxHealth);

            PersistentDataContainer pdc = entity.getPersistentDataContainer();
            pdc.set(KEY_IS_UFOX, PersistentDataType.BOOLEAN, true);
            pdc.set(KEY_FOX_TYPE, PersistentDataType.STRING, foxType.getId());
            pdc.set(KEY_FOX_OWNER, PersistentDataType.STRING, owner.getUniqueId().toString());
            // Health points are stored here, not hearts, so 21 hearts is saved as 42.0.
            pdc.set(KEY_FOX_HEARTS, PersistentDataType.DOUBLE, maxHealth);
            pdc.set(KEY_FOX_CAN_ATTACK, PersistentDataType.BOOLEAN, canAttackPlayers);
        });

        FoxData data = new FoxData(fox.getUniqueId(), owner.getUniqueId(), foxType, maxHealth, canAttackPlayers);
        activeFoxes.put(fox.getUniqueId(), data);
        return fox;
    }

    public boolean isUFox(Entity entity) {
        // Only the tag's presence is checked, not its value, and any entity that is not a fox
        // gives false.
        if (entity instanceof Fox fox) {
            return fox.getPersistentDataContainer().has(KEY_IS_UFOX, PersistentDataType.BOOLEAN);
        }
        return false;
    }

    public FoxData getFoxData(UUID uuid) { return activeFoxes.get(uuid); }
    public void registerFox(UUID entityUUID, FoxData data) { activeFoxes.put(entityUUID, data); }
    public void unregisterFox(UUID entityUUID) { activeFoxes.remove(entityUUID); }
    /**
     * Returns the live map, so a caller that changes it also changes what this manager tracks.
     */
    public Map<UUID, FoxData> getActiveFoxes() { return activeFoxes; }
}
