/*
 * Builds the four chest-style menus an admin steps through to give a fox to another player: fox
 * type, hearts, attack mode, then confirmation. A GUISession per admin carries the target and the
 * choices between pages. It is kept in a static map keyed by the admin's UUID, so every instance
 * and the click listener share it. openTypeSelector must create the session before any render
 * method runs, because each page reads it back from the map. The click listener writes each choice
 * into the session and calls the next render method. Each render opens a fresh inventory whose
 * title names the page, so the listener can tell the pages apart.
 */
package dev.telrolio.ultimatefoxes.gui;

import dev.telrolio.ultimatefoxes.UltimateFoxes;
import dev.telrolio.ultimatefoxes.models.FoxType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FoxGUI {

    private final UltimateFoxes plugin;

    // Tracks the ongoing giving session for each admin
    private static final Map<UUID, GUISession> sessions = new HashMap<>();

    public FoxGUI(UltimateFoxes plugin) {
        this.plugin = plugin;
    }

    // ── SESSION DATA ───────────────────────────────────────────

    public static class GUISession {
        /**
         * Player who will receive the fox, set once in the constructor and shown by name on every
         * page.
         */
        public Player target;
        /**
         * Stays null until a type is clicked on the first page; the hearts, attack and confirm
         * pages call methods on it, so they can only render after a type has been chosen.
         */
        public FoxType selectedType = null;
        /**
         * Starts at 10, so a new session shows the 10-heart block as selected. The default button
         * stores -1 instead, which matches no heart block and which the attack and confirm pages
         * display as 21.
         */
        public int hearts = 10;
        /**
         * Starts true; the attack-mode page sets it to true for the sword and false for the
         * shield.
         */
        public boolean canAttack = true;
        /**
         * Records the current step and is set on each move, while the click handler picks the page
         * to handle from the inventory title.
         */
        public GUIPage page = GUIPage.SELECT_TYPE;

        public GUISession(Player target) {
            this.target = target;
        }
    }

    /**
     * One constant per menu, in the order the admin moves through them.
     */
    public enum GUIPage {
        SELECT_TYPE,
        SELECT_HEARTS,
        SELECT_ATTACK,
        CONFIRM
    }

    // ── START SESSION ──────────────────────────────────────────

    public void openTypeSelector(Player admin, Player target) {
        // A new session replaces any earlier one for the same admin, so restarting the flow drops
        // the previous choices.
        GUISession session = new GUISession(target);
        sessions.put(admin.getUniqueId(), session);
        // The session has to be in the map first, because the render reads the target's name from
        // it.
        renderTypeSelector(admin);
    }

    // ── STEP 1: SELECT FOX TYPE ────────────────────────────────

    public void renderTypeSelector(Player admin) {
        // 54 slots gives six rows of nine. The title holds "UltimateFoxes" and "Select Fox Type",
        // the two substrings the click listener uses to route clicks to this page.
        Inventory inv = Bukkit.createInventory(null, 54,
            ChatColor.GOLD + "✦ " + ChatColor.BOLD + "UltimateFoxes "
            + ChatColor.DARK_GRAY + "| " + ChatColor.YELLOW + "Select Fox Type");

        // Border
        ItemStack border = makeItem(Material.ORANGE_STAINED_GLASS_PANE, " ", null);
        // The four loops frame the grid: 0-8 is the top row, 45-53 the bottom row, 9/18/27/36 the
        // left column and 17/26/35/44/53 the right column, leaving 10-16, 19-25, 28-34 and 37-43
        // free.
        for (int i = 0; i < 9; i++) inv.setItem(i, border);
        for (int i = 45; i < 54; i++) inv.setItem(i, border);
        for (int i = 9; i < 45; i += 9) inv.setItem(i, border);
        for (int i = 17; i < 54; i += 9) inv.setItem(i, border);

        // Fox type slots (centered)
        FoxType[] types = FoxType.values();
        // Only ten positions exist here: the whole second row plus the first three slots of the
        // third. The loop stops at whichever runs out first, the types or the slots, so any type
        // past the tenth gets no button.
        int[] slots = {10, 11, 12, 13, 14, 15, 16, 19, 20, 21};
        for (int i = 0; i < types.length && i < slots.length; i++) {
            FoxType type = types[i];
            // The item name is exactly the type's display name, which is what the click listener
            // compares against to find the chosen type.
            ItemStack item = makeItem(type.getGuiMaterial(), type.getDisplayName(), Arrays.asList(
                type.getDescription(),
                ChatColor.DARK_GRAY + "§m──────────────────",
                ChatColor.GRAY + "Click to " + ChatColor.GREEN + "select " + ChatColor.GRAY + "this fox type"
            ));
            inv.setItem(slots[i], item);
        }

        // Info item
        inv.setItem(4, makeItem(Material.FOX_SPAWN_EGG,
            ChatColor.YELLOW + "" + ChatColor.BOLD + "Fox Selector",
            Arrays.asList(
                ChatColor.GRAY + "Giving fox to: " + ChatColor.GREEN + sessions.get(admin.getUniqueId()).target.getName(),
                ChatColor.DARK_GRAY + "Step " + ChatColor.YELLOW + "1" + ChatColor.DARK_GRAY + "/" + ChatColor.YELLOW + "4" + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Select Fox Type"
            )));

        // Opening this inventory closes the page that was open before, which fires the close
        // listener; that listener keeps the session only if another view is open one tick later.
        admin.openInventory(inv);
    }

    // ── STEP 2: SELECT HEARTS ──────────────────────────────────

    public void renderHeartsSelector(Player admin) {
        // Reads the existing session; selectedType must already be set, since the info item shows
        // its display name.
        GUISession session = sessions.get(admin.getUniqueId());
        // Same six-row frame as the type page, with "Select Hearts" in the title for routing.
        Inventory inv = Bukkit.createInventory(null, 54,
            ChatColor.RED + "❤ " + ChatColor.BOLD + "UltimateFoxes "
            + ChatColor.DARK_GRAY + "| " + ChatColor.YELLOW + "Select Hearts");

        ItemStack border = makeItem(Material.RED_STAINED_GLASS_PANE, " ", null);
        for (int i = 0; i < 9; i++) inv.setItem(i, border);
        for (int i = 45; i < 54; i++) inv.setItem(i, border);
        for (int i = 9; i < 45; i += 9) inv.setItem(i, border);
        for (int i = 17; i < 54; i += 9) inv.setItem(i, border);

        // Heart options (1-21)
        int[] slots = {10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34};
        // Index i becomes i + 1 hearts in slots[i], filling the three inner rows. For example,
        // index 0 is 1 heart in slot 10, index 7 is 8 hearts in slot 19, and index 20 is 21 hearts
        // in slot 34.
        for (int i = 0; i < 21; i++) {
            int hearts = i + 1;
            // Only the block equal to session.hearts is drawn as concrete with a check mark; with
            // the default -1 none matches, so every block is wool.
            boolean selected = session.hearts == hearts;
            Material mat = selected ? Material.RED_CONCRETE : Material.RED_WOOL;
            // The name ends with the number followed by Heart or Hearts, and the click listener
            // reads the second-to-last word as the count, so this format must stay in step with
            // that parser. The lore shows hearts times two as health points, e.g. 5 hearts gives
            // Max HP 10.
            ItemStack item = makeItem(mat,
                (selected ? ChatColor.GREEN + "" + ChatColor.BOLD + "✔ " : ChatColor.RED) + "❤ " + hearts + " Heart" + (hearts > 1 ? "s" : ""),
                Arrays.asList(
                    ChatColor.GRAY + "Max HP: " + ChatColor.RED + (hearts * 2),
                    selected ? ChatColor.GREEN + "" + ChatColor.BOLD + "Currently Selected" : ChatColor.GRAY + "Click to select"
                ));
            inv.setItem(slots[i], item);
        }

        // Default heart button
        inv.setItem(40, makeItem(Material.NETHER_STAR,
            ChatColor.YELLOW + "" + ChatColor.BOLD + "★ Default (21 Hearts)",
            Arrays.asList(
                ChatColor.GRAY + "Sets the fox to the maximum",
                ChatColor.GRAY + "default of " + ChatColor.RED + "21 hearts" + ChatColor.GRAY + ".",
                ChatColor.GRAY + "Click to select"
            )));

        // Info
        inv.setItem(4, makeItem(Material.NAME_TAG,
            ChatColor.YELLOW + "" + ChatColor.BOLD + "Heart Selector",
            Arrays.asList(
                ChatColor.GRAY + "Fox: " + session.selectedType.getDisplayName(),
                ChatColor.GRAY + "Target: " + ChatColor.GREEN + session.target.getName(),
                ChatColor.DARK_GRAY + "Step " + ChatColor.YELLOW + "2" + ChatColor.DARK_GRAY + "/" + ChatColor.YELLOW + "4" + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Select Hearts"
            )));

        // Back button
        inv.setItem(45, makeItem(Material.ARROW,
            ChatColor.GRAY + "◀ Back",
            Arrays.asList(ChatColor.GRAY + "Return to fox type selection")));

        admin.openInventory(inv);
    }

    // ── STEP 3: SELECT ATTACK MODE ─────────────────────────────

    public void renderAttackSelector(Player admin) {
        // Reads the session; selectedType must be set for the info line.
        GUISession session = sessions.get(admin.getUniqueId());
        // 27 slots is three rows, and "Attack Mode" in the title routes clicks here.
        Inventory inv = Bukkit.createInventory(null, 27,
            ChatColor.DARK_RED + "⚔ " + ChatColor.BOLD + "UltimateFoxes "
            + ChatColor.DARK_GRAY + "| " + ChatColor.YELLOW + "Attack Mode");

        ItemStack border = makeItem(Material.GRAY_STAINED_GLASS_PANE, " ", null);
        // Every slot is filled with panes first; the later setItem calls overwrite slots 4, 11, 15
        // and 18 with the info item and buttons.
        for (int i = 0; i < 27; i++) inv.setItem(i, border);

        // Can Attack
        inv.setItem(11, makeItem(Material.IRON_SWORD,
            ChatColor.RED + "" + ChatColor.BOLD + "⚔ Can Attack Players",
            Arrays.asList(
                ChatColor.GRAY + "The fox " + ChatColor.RED + "will " + ChatColor.GRAY + "attack nearby",
                ChatColor.GRAY + "players if provoked.",
                ChatColor.DARK_GRAY + "§m──────────────────",
                ChatColor.GRAY + "Click to select"
            )));

        // Can't Attack
        inv.setItem(15, makeItem(Material.SHIELD,
            ChatColor.GREEN + "" + ChatColor.BOLD + "✦ Can't Attack Players",
            Arrays.asList(
                ChatColor.GRAY + "The fox " + ChatColor.GREEN + "will NOT " + ChatColor.GRAY + "attack players.",
                ChatColor.GRAY + "It remains " + ChatColor.YELLOW + "pacific " + ChatColor.GRAY + "towards all.",
                ChatColor.DARK_GRAY + "§m──────────────────",
                ChatColor.GRAY + "Click to select"
            )));

        // Info
        inv.setItem(4, makeItem(Material.NAME_TAG,
            ChatColor.YELLOW + "" + ChatColor.BOLD + "Attack Mode",
            Arrays.asList(
                ChatColor.GRAY + "Fox: " + session.selectedType.getDisplayName(),
                ChatColor.GRAY + "Hearts: " + ChatColor.RED + (session.hearts == -1 ? 21 : session.hearts),
                ChatColor.GRAY + "Target: " + ChatColor.GREEN + session.target.getName(),
                ChatColor.DARK_GRAY + "Step " + ChatColor.YELLOW + "3" + ChatColor.DARK_GRAY + "/" + ChatColor.YELLOW + "4" + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Select Attack Mode"
            )));

        // Back
        inv.setItem(18, makeItem(Material.ARROW,
            ChatColor.GRAY + "◀ Back",
            Arrays.asList(ChatColor.GRAY + "Return to hearts selection")));

        admin.openInventory(inv);
    }

    // ── STEP 4: CONFIRM ────────────────────────────────────────

    public void renderConfirm(Player admin) {
        // Needs selectedType set, since the summary uses its material and display name.
        GUISession session = sessions.get(admin.getUniqueId());
        // Three rows with "Confirm" in the title. The listener tells confirm, cancel and back
        // apart only by material: lime concrete, red concrete and arrow.
        Inventory inv = Bukkit.createInventory(null, 27,
            ChatColor.GREEN + "" + ChatColor.BOLD + "✔ UltimateFoxes "
            + ChatColor.DARK_GRAY + "| " + ChatColor.YELLOW + "Confirm");

        ItemStack border = makeItem(Material.GREEN_STAINED_GLASS_PANE, " ", null);
        // Panes go in first so that the summary, buttons and back arrow overwrite slots 13, 11, 15
        // and 18.
        for (int i = 0; i < 27; i++) inv.setItem(i, border);

        // Summary
        inv.setItem(13, makeItem(session.selectedType.getGuiMaterial(),
            ChatColor.YELLOW + "" + ChatColor.BOLD + "Fox Summary",
            Arrays.asList(
                ChatColor.GRAY + "Type: " + session.selectedType.getDisplayName(),
                ChatColor.GRAY + "Hearts: " + ChatColor.RED + (session.hearts == -1 ? 21 : session.hearts),
                ChatColor.GRAY + "Attack: " + (session.canAttack ? ChatColor.RED + "Can Attack" : ChatColor.GREEN + "Can't Attack"),
                ChatColor.GRAY + "Receiver: " + ChatColor.GREEN + session.target.getName()
            )));

        // Confirm
        inv.setItem(11, makeItem(Material.LIME_CONCRETE,
            ChatColor.GREEN + "" + ChatColor.BOLD + "✔ Confirm & Spawn",
            Arrays.asList(ChatColor.GRAY + "Click to spawn the fox!")));

        // Cancel
        inv.setItem(15, makeItem(Material.RED_CONCRETE,
            ChatColor.RED + "" + ChatColor.BOLD + "✘ Cancel",
            Arrays.asList(ChatColor.GRAY + "Click to cancel.")));

        // Back
        inv.setItem(18, makeItem(Material.ARROW,
            ChatColor.GRAY + "◀ Back",
            Arrays.asList(ChatColor.GRAY + "Return to attack mode selection")));

        admin.openInventory(inv);
    }

    // ── HELPERS ────────────────────────────────────────────────

    private ItemStack makeItem(Material mat, String name, List<String> lore) {
        // Builds every button and pane on these pages from a material, a display name and optional
        // lore.
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        // If the material has no item meta, the item is returned without a name or lore.
        if (meta != null) {
            meta.setDisplayName(name);
            // Null lore is used for the border panes, which only get a one-space name.
            if (lore != null) meta.setLore(lore);
            // The edited meta must be written back with setItemMeta; changing the obtained meta
            // alone does not update the item.
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Returns null when the admin has no session, so callers check hasSession first.
     */
    public static GUISession getSession(Player admin) {
        return sessions.get(admin.getUniqueId());
    }

    /**
     * Removing a key that is absent does nothing, so clearing twice is harmless.
     */
    public static void clearSession(Player admin) {
        sessions.remove(admin.getUniqueId());
    }

    public static boolean hasSession(Player admin) {
        return sessions.containsKey(admin.getUniqueId());
    }
}
