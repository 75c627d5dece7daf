package dev.telrolio.ultimatefoxes.models;

import java.util.UUID;

/**
 * Snapshot of a spawned fox's settings, immutable once created.
 */
public class FoxData {
    private final UUID entityUUID;
    private final UUID ownerUUID;
    private final FoxType foxType;
    /**
     * Despite the name this holds health points, twice the heart count, as passed by spawnFox.
     */
    private final double maxHearts;
    private final boolean canAttackPlayers;

    public FoxData(UUID entityUUID, UUID ownerUUID, FoxType foxType, double maxHearts, boolean canAttackPlayers) {
        this.entityUUID = entityUUID;
        this.ownerUUID = ownerUUID;
        this.foxType = foxType;
        this.maxHearts = maxHearts;
        this.canAttackPlayers = canAttackPlayers;
    }

    public UUID getEntityUUID() { return entityUUID; }
    public UUID getOwnerUUID() { return ownerUUID; }
    public FoxType getFoxType() { return foxType; }
    public double getMaxHearts() { return maxHearts; }
    public boolean canAttackPlayers() { return canAttackPlayers; }
}
