/*
 * Drives the fox-giving menus by reacting to clicks and closes in inventories titled with the
 * plugin name, for players who have an open session. Each click is cancelled so no item moves,
 * then matched to a page by a title substring, and then by the clicked item's material or name.
 * The handler stores the choice in the admin's session and opens the next or previous page through
 * the plugin's FoxGUI. Confirm spawns the fox through the fox manager and clears the session, and
 * cancel only clears it. Closing the menus without another page opening clears the session one
 * tick later.
 */
package dev.telrolio.ultimatefoxes.listeners;

import dev.telrolio.ultimatefoxes.UltimateFoxes;
import dev.telrolio.ultimatefoxes.gui.FoxGUI;
import dev.telrolio.ultimatefoxes.models.FoxType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class GUIListener implements Listener {

    private final UltimateFoxes plugin;

    public GUIListener(UltimateFoxes plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player admin)) return;
        // Clicks by players without a session are left alone, even in an inventory with a matching
        // title.
        if (!FoxGUI.hasSession(admin)) return;

        String title = e.getView().getTitle();

        // Only handle our GUIs
        if (!title.contains("UltimateFoxes")) return;

        // Cancelling every click inside the menus keeps panes and buttons from being taken or
        // moved.
        e.setCancelled(true);

        // Empty slots end the handling here.
        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;

        ItemStack clicked = e.getCurrentItem();
        // An item with no display name gives an empty string, which matches no fox type.
        String itemName = clicked.hasItemMeta() && clicked.getItemMeta().hasDisplayName()
            ? clicked.getItemMeta().getDisplayName() : "";

        FoxGUI.GUISession session = FoxGUI.getSession(admin);

        // ── TYPE SELECTION PAGE ────────────────────────────────
        if (title.contains("Select Fox Type")) {
            // A button matches when its name equals a type's display name exactly; panes and the
            // info item match none, so clicking them does nothing.
            for (FoxType type : FoxType.values()) {
                if (itemName.equals(type.getDisplayName())) {
                    session.selectedType = type;
                    session.page = FoxGUI.GUIPage.SELECT_HEARTS;
                    plugin.getFoxGUI().renderHeartsSelector(admin);
                    return;
                }
            }
        }

        // ── HEARTS SELECTION PAGE ─────────────────────────────
        if (title.contains("Select Hearts")) {
            if (clicked.getType() == Material.ARROW) {
                // Back to type selection
                session.page = FoxGUI.GUIPage.SELECT_TYPE;
                plugin.getFoxGUI().renderTypeSelector(admin);
                return;
            }
            // The star stores -1 rather than 21; later pages show -1 as 21, and spawnFox receives
            // -1.
            if (clicked.getType() == Material.NETHER_STAR) {
                // Default 21 hearts
                session.hearts = -1; // -1 = default (21)
                session.page = FoxGUI.GUIPage.SELECT_ATTACK;
                plugin.getFoxGUI().renderAttackSelector(admin);
                return;
            }
            // Red concrete is the currently selected heart block; on the confirm page the same
            // material means cancel, and the title checks keep the two apart.
            if (clicked.getType() == Material.RED_WOOL || clicked.getType() == Material.RED_CONCRETE) {
                // Parse hearts from item name — format: [✔ ]❤ X Heart(s)
                String cleanName = itemName.replaceAll("§.", "").trim();
                try {
                    String[] parts = cleanName.split(" ");
                    // Colour codes are stripped first. The selected 5-heart name then reads "✔ ❤ 5
                    // Hearts", which splits into four words with 5 as the second-to-last, and an
                    // unselected "❤ 1 Heart" gives 1.
                    session.hearts = Integer.parseInt(parts[parts.length - 2]);
                    session.page = FoxGUI.GUIPage.SELECT_ATTACK;
                    plugin.getFoxGUI().renderAttackSelector(admin);
                } catch (Exception ignored) {}
                return;
            }
        }

        // ── ATTACK MODE PAGE ──────────────────────────────────
        if (title.contains("Attack Mode")) {
            if (clicked.getType() == Material.ARROW) {
                session.page = FoxGUI.GUIPage.SELECT_HEARTS;
                plugin.getFoxGUI().renderHeartsSelector(admin);
                return;
            }
            // The sword and shield map to canAttack true and false, and both lead to the confirm
            // page.
            if (clicked.getType() == Material.IRON_SWORD) {
                session.canAttack = true;
                session.page = FoxGUI.GUIPage.CONFIRM;
                plugin.getFoxGUI().renderConfirm(admin);
                return;
            }
            if (clicked.getType() == Material.SHIELD) {
                session.canAttack = false;
                session.page = FoxGUI.GUIPage.CONFIRM;
                plugin.getFoxGUI().renderConfirm(admin);
                return;
            }
        }

        // ── CONFIRM PAGE ──────────────────────────────────────
        if (title.contains("Confirm")) {
            if (clicked.getType() == Material.ARROW) {
                session.page = FoxGUI.GUIPage.SELECT_ATTACK;
                plugin.getFoxGUI().renderAttackSelector(admin);
                return;
            }
            if (clicked.getType() == Material.LIME_CONCRETE) {
                // SPAWN THE FOX!
                admin.closeInventory();

                // Hearts is passed exactly as stored, so -1 when the default button was used.
                plugin.getFoxManager().spawnFox(
                    session.target,
                    session.selectedType,
                    session.hearts,
                    session.canAttack);

                admin.sendMessage("§6[§lUltimateFoxes§6] §aSuccessfully spawned "
                    + session.selectedType.getDisplayName() + " §afor §e"
                    + session.target.getName() + "§a!");

                session.target.sendMessage("§6[§lUltimateFoxes§6] §aYou received a "
                    + session.selectedType.getDisplayName() + "§a!");

                // The session is cleared last, so it can still be read for both messages above.
                FoxGUI.clearSession(admin);
                return;
            }
            // Only reached on the confirm page, so the red concrete here is the cancel button, not
            // a heart block.
            if (clicked.getType() == Material.RED_CONCRETE) {
                admin.closeInventory();
                FoxGUI.clearSession(admin);
                admin.sendMessage("§6[§lUltimateFoxes§6] §cFox spawn cancelled.");
                return;
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (!(e.getPlayer() instanceof Player admin)) return;
        if (!FoxGUI.hasSession(admin)) return;

        // Only clear session if they closed the GUI completely (not navigating pages)
        String title = e.getView().getTitle();
        // Every menu close schedules the check, including the one caused by opening the next page.
        // The check runs a tick later, by which time a page opened from a click is already
        // showing.
        if (title.contains("UltimateFoxes")) {
            // Schedule a session check — if they didn't advance, clear it
            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                // A title of container.crafting is taken to mean that no other inventory replaced
                // the closed menu; any other open view keeps the session.
                if (!admin.getOpenInventory().getTitle().equals("container.crafting")) {
                    // They opened something else (a new page), don't clear
                    return;
                }
                // They closed without confirming — clear session
                FoxGUI.clearSession(admin);
            }, 1L);
        }
    }
}
