// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.entity;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;

public class Fox extends Entity {
    public enum Type { RED, SNOW }

    private Type foxType = Type.RED;
    private Player firstTrustedPlayer;

    /** A fox has 10 health and, as in the game, drops 1 to 3 experience. */
    public Fox(Location location) {
        super(location, 10, 1 + ThreadLocalRandom.current().nextInt(3));
    }

    public Type getFoxType() { return foxType; }
    public void setFoxType(Type type) { this.foxType = type; }
    /** AnimalTamer is folded into Player. */
    public Player getFirstTrustedPlayer() { return firstTrustedPlayer; }
    public void setFirstTrustedPlayer(Player player) { this.firstTrustedPlayer = player; }
    /** Nothing moves or despawns here. */
    public void setCollidable(boolean collidable) {}
    public void setRemoveWhenFarAway(boolean remove) {}
}
