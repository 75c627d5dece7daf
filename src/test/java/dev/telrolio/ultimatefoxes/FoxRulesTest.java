package dev.telrolio.ultimatefoxes;

import static org.junit.jupiter.api.Assertions.*;

import dev.telrolio.ultimatefoxes.managers.FoxManager;
import dev.telrolio.ultimatefoxes.models.FoxData;
import dev.telrolio.ultimatefoxes.models.FoxType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Fox;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

/** What FoxListener does to the plug-in's foxes, and FoxType's lookup. */
class FoxRulesTest extends PluginTest {

    FoxManager manager() {
        return plugin.getFoxManager();
    }

    /**
     * The empty configurator leaves the persistent data container bare, so this fox is not the
     * plug-in's.
     */
    Fox wildFox() {
        return alex.getLocation().getWorld().spawn(alex.getLocation(), Fox.class, fox -> {});
    }

    /** Marked as the plug-in's, but without its settings. */
    Fox partlyTaggedFox() {
        // World.spawn runs the configurator before the fox enters a chunk, so the marker is
        // already there when a later chunk load or damage event sees it.
        return alex.getLocation().getWorld().spawn(alex.getLocation(), Fox.class, fox -> fox
            .getPersistentDataContainer().set(manager().KEY_IS_UFOX, PersistentDataType.BOOLEAN, true));
    }

    @Test
    void passiveFoxDoesNotHurtPlayersButAttackingFoxDoes() {
        // Alex starts at 20 health, so staying at 20 means the passive fox's hit was cancelled.
        alex.damage(4, manager().spawnFox(alex, FoxType.RED_FOX, 5, false));
        assertEquals(20.0, alex.getHealth());
        // The attacking fox's hit goes through: 20 - 4 = 16.
        alex.damage(4, manager().spawnFox(alex, FoxType.RED_FOX, 5, true));
        assertEquals(16.0, alex.getHealth());
    }

    @Test
    void playerCannotKillFoxButOtherDamageCan() {
        // Five hearts give 10 health, the same as a plain fox.
        Fox fox = manager().spawnFox(alex, FoxType.RED_FOX, 5, true);
        fox.damage(4, steve);
        assertEquals(6.0, fox.getHealth());
        // Six more damage would bring the fox from 6 to 0, yet it is expected to stop at 1 and the
        // player gets the immortal message.
        fox.damage(6, steve);
        assertEquals(1.0, fox.getHealth());
        assertEquals("§6[§lUltimateFoxes§6] §cThis fox is immortal and cannot be killed!", lastMessage(steve));
        // Damage whose source is not a player is let through: 1 - 1 = 0, so the fox dies.
        fox.damage(1, wildFox());
        assertTrue(fox.isDead());
    }

    @Test
    void deadFoxDropsNoItemsOrExperience() {
        List<EntityDeathEvent> deaths = new ArrayList<>();
        // Records every death event so its drops and experience can be read once both kills are
        // done.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler(priority = EventPriority.MONITOR)
            public void onDeath(EntityDeathEvent e) { deaths.add(e); }
        }, plugin);
        // One heart is 2 health, so the wild fox's 2 damage kills it and fills deaths[0].
        Fox fox = manager().spawnFox(alex, FoxType.RED_FOX, 1, true);
        Fox wild = wildFox();
        fox.getCarriedItems().add(new ItemStack(Material.DIAMOND));
        wild.getCarriedItems().add(new ItemStack(Material.DIAMOND));
        fox.damage(2, wild);
        // The wild fox has 10 health, so this kills it and fills deaths[1].
        wild.damage(10, fox);
        assertEquals(List.of(), deaths.get(0).getDrops());
        assertEquals(0, deaths.get(0).getDroppedExp());
        // A fox that is not the plug-in's keeps its drops
        assertEquals(1, deaths.get(1).getDrops().size());
        // A plain fox drops 1 to 3 experience, so any value above 0 shows it was left alone.
        assertTrue(deaths.get(1).getDroppedExp() > 0);
    }

    @Test
    void chunkLoadRegistersOnlyFullyTaggedFoxes() {
        Fox tagged = manager().spawnFox(alex, FoxType.SNOW_FOX, 3, false);
        // The tags stay on the entity while the manager forgets it, which is the state a restart
        // leaves.
        manager().unregisterFox(tagged.getUniqueId()); // as after a restart
        Fox partly = partlyTaggedFox();
        Fox untagged = wildFox();
        // This chunk has not been loaded before in this test, so Chunk.load fires ChunkLoadEvent.
        alex.getLocation().getWorld().getChunkAt(alex.getLocation()).load();
        FoxData data = manager().getFoxData(tagged.getUniqueId());
        assertEquals(FoxType.SNOW_FOX, data.getFoxType());
        assertEquals(alex.getUniqueId(), data.getOwnerUUID());
        // Three hearts are stored as 6 health.
        assertEquals(6.0, data.getMaxHealth());
        assertFalse(data.canAttackPlayers());
        assertNull(manager().getFoxData(partly.getUniqueId()));
        assertNull(manager().getFoxData(untagged.getUniqueId()));
    }

    @Test
    void damageHandlerLoadsUntrackedFoxAndLetsPartlyTaggedOneAttack() {
        Fox fox = manager().spawnFox(alex, FoxType.SNOW_FOX, 3, false);
        manager().unregisterFox(fox.getUniqueId());
        // The fox is not tracked, yet it still does no damage, and it is registered afterwards.
        alex.damage(4, fox);
        assertEquals(20.0, alex.getHealth());
        assertNotNull(manager().getFoxData(fox.getUniqueId()));
        // A fox with only the marker tag is not held back, so Alex drops from 20 to 16.
        alex.damage(4, partlyTaggedFox());
        assertEquals(16.0, alex.getHealth());
    }

    @Test
    void fromIdIgnoresCaseAndGivesNullForUnknownOrNull() {
        assertEquals(FoxType.GOLDEN_FOX, FoxType.fromId("GOLDEN_fox"));
        assertNull(FoxType.fromId("blue_fox"));
        assertNull(FoxType.fromId(null));
    }
}
