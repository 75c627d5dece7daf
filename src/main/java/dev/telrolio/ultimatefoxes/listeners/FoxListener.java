/*
 * Keeps plugin-owned foxes, recognised by the fox manager's isUFox check, from being killed by
 * players. It also stops those marked as non-attacking from hurting players, and removes their
 * death drops and experience. Per-fox settings come from the manager's in-memory registry. On a
 * miss they are rebuilt from the fox's persistent data container, and the rebuild also registers
 * them again. Chunk loads run the same rebuild for every untracked plugin fox in the chunk.
 */
package dev.telrolio.ultimatefoxes.listeners;

import dev.telrolio.ultimatefoxes.UltimateFoxes;
import dev.telrolio.ultimatefoxes.managers.FoxManager;
import dev.telrolio.ultimatefoxes.models.FoxData;
import dev.telrolio.ultimatefoxes.models.FoxType;

import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class FoxListener implements Listener {

    private final UltimateFoxes plugin;

    public FoxListener(UltimateFoxes plugin) {
        this.plugin = plugin;
    }

    // ── DAMAGE / ATTACK BEHAVIOR ──────────────────────────────

    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityDamage(EntityDamageByEntityEvent e) {
        Entity damager = e.getDamager();
        Entity victim = e.getEntity();

        // Handle a UFox attacking a player
        if (damager instanceof Fox fox && victim instanceof Player) {
            // Foxes not owned by the plugin keep their normal behaviour.
            if (!plugin.getFoxManager().isUFox(fox)) return;

            FoxData data = plugin.getFoxManager().getFoxData(fox.getUniqueId());
            // On a registry miss the stored container values are used, which also registers the
            // fox for later hits.
            if (data == null) data = loadFoxDataFromPDC(fox);

            // When no data can be found the hit goes through unchanged; only a fox whose data
            // forbids attacking has its damage cancelled.
            if (data != null && !data.canAttackPlayers()) {
                // "Can't Attack" foxes should be passive
                e.setCancelled(true);
                return;
            }
        }

        // Handle a player hitting a UFox
        if (damager instanceof Player attacker && victim instanceof Fox fox) {
            // Only direct hits where the damager entity is a Player are checked by this branch.
            if (!plugin.getFoxManager().isUFox(fox)) return;

            FoxData data = plugin.getFoxManager().getFoxData(fox.getUniqueId());
            if (data == null) data = loadFoxDataFromPDC(fox);

            if (data != null) {
                // UFox must never be killed by a player
                // If damage would kill it, cancel and set health to 1
                double newHealth = fox.getHealth() - e.getFinalDamage();
                // Uses final damage after reductions. For example, health 3 and final damage 5
                // give -2, so the hit is cancelled and health is set to 1, while a 2-damage hit
                // leaves 1 and goes through.
                if (newHealth <= 0) {
                    e.setCancelled(true);
                    // Dropping the fox to 1 health keeps it at the lowest living value, so the
                    // next lethal hit is caught the same way.
                    fox.setHealth(1.0);

                    attacker.sendMessage("§6[§lUltimateFoxes§6] §cThis fox is immortal and cannot be killed!");
                }
            }
        }
    }

    // ── PROTECT FOXES FROM DEATH ───────────────────────────────

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        // Runs for every cause of death, not only player hits, since the damage handler only
        // guards against blows dealt by players.
        if (!(e.getEntity() instanceof Fox fox)) return;
        if (!plugin.getFoxManager().isUFox(fox)) return;

        // Clear drops so UFox doesn't drop items
        e.getDrops().clear();
        e.setDroppedExp(0);
    }

    // ── RE-REGISTER FOXES ON CHUNK LOAD ───────────────────────

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent e) {
        // Scanning on load lets plugin foxes that are missing from the registry get their data
        // back from their own containers.
        for (Entity entity : e.getChunk().getEntities()) {
            if (entity instanceof Fox fox) {
                if (plugin.getFoxManager().isUFox(fox)) {
                    // If not already tracked, load from PDC
                    if (plugin.getFoxManager().getFoxData(fox.getUniqueId()) == null) {
                        FoxData data = loadFoxDataFromPDC(fox);
                        if (data != null) {
                            plugin.getFoxManager().registerFox(fox.getUniqueId(), data);
                        }
                    }
                }
            }
        }
    }

    // ── PDC LOADER ────────────────────────────────────────────

    private FoxData loadFoxDataFromPDC(Fox fox) {
        PersistentDataContainer pdc = fox.getPersistentDataContainer();
        FoxManager fm = plugin.getFoxManager();

        // Any exception is caught, such as an owner string that UUID.fromString rejects, so the
        // event sees null instead of an error.
        try {
            String typeId      = pdc.get(fm.KEY_FOX_TYPE,       PersistentDataType.STRING);
            String ownerStr    = pdc.get(fm.KEY_FOX_OWNER,      PersistentDataType.STRING);
            Double maxHealth   = pdc.get(fm.KEY_FOX_HEARTS,     PersistentDataType.DOUBLE);
            Boolean canAtk     = pdc.get(fm.KEY_FOX_CAN_ATTACK, PersistentDataType.BOOLEAN);

            // All four keys must be present; a fox missing any of them is treated as having no
            // data.
            if (typeId == null || ownerStr == null || maxHealth == null || canAtk == null) return null;

            FoxType foxType = FoxType.fromId(typeId);
            // An unrecognised type id also gives null.
            if (foxType == null) return null;

            FoxData data = new FoxData(fox.getUniqueId(),
                UUID.fromString(ownerStr), foxType, maxHealth, canAtk);
            // Registers before returning, so the next lookup for this fox hits the registry.
            plugin.getFoxManager().registerFox(fox.getUniqueId(), data);
            return data;
        } catch (Exception ex) {
            return null;
        }
    }
}
