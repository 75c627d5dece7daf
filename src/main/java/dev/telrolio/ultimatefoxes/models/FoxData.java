/*
 * Holds the fixed settings of one spawned fox: entity and owner UUIDs, type, health and the attack
 * flag. FoxManager creates one for each spawn and keys it by the entity UUID. No field can change
 * after construction.
 */
package dev.telrolio.ultimatefoxes.models;

import java.util.UUID;

public class FoxData {
    private final UUID entityUUID;
    private final UUID ownerUUID;
    private final FoxType foxType;
    /**
     * Health points, twice the heart count, as passed by spawnFox.
     */
    private final double maxHealth;
    /**
     * Kept as given, with nothing here enforcing it; spawnFox also writes the same flag to the
     * entity's data container.
     */
    private final boolean canAttackPlayers;

    public FoxData(UUID entityUUID, UUID ownerUUID, FoxType foxType, double maxHealth, boolean canAttackPlayers) {
        this.entityUUID = entityUUID;
        this.ownerUUID = ownerUUID;
        this.foxType = foxType;
        this.maxHealth = maxHealth;
        this.canAttackPlayers = canAttackPlayers;
    }

    public UUID getEntityUUID() { return entityUUID; }
    public UUID getOwnerUUID() { return ownerUUID; }
    public FoxType getFoxType() { return foxType; }
    public double getMaxHealth() { return maxHealth; }
    public boolean canAttackPlayers() { return canAttackPlayers; }
}
