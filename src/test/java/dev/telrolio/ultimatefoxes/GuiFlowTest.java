/*
 * Tests /ufox and the four-page fox GUI as the admin, Steve, uses it. giveFox runs "/ufox Alex"
 * and then clicks slots in turn, so each call starts from a new type selector. The tests check the
 * open page's title, the fields of Steve's FoxGUI session, the items on each page, the spawned
 * fox's tags and settings, and the messages sent to both players. The last test ticks the
 * scheduler to show when a closed GUI's session ends.
 */
package dev.telrolio.ultimatefoxes;

import static org.junit.jupiter.api.Assertions.*;

import dev.telrolio.ultimatefoxes.gui.FoxGUI;
import dev.telrolio.ultimatefoxes.managers.FoxManager;
import dev.telrolio.ultimatefoxes.models.FoxType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Fox;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

/** /ufox and the four GUI pages. Slots: type 10 Orange, 21 Forest; hearts 10 = 1, 21 = 10, 34 = 21,
 * 40 Default, 45 Back; attack 11 Can, 15 Can't, 18 Back; confirm 11 Spawn, 15 Cancel, 18 Back. */
class GuiFlowTest extends PluginTest {

    /**
     * Each check here depends on a different listener: the cancelled click on GUIListener, and the
     * fox left at 1 health on FoxListener.
     */
    @Test
    void startRegistersBothListeners() {
        giveFox();
        assertTrue(server.click(steve, 0).isCancelled());
        Fox fox = plugin.getFoxManager().spawnFox(alex, FoxType.RED_FOX, 1, true);
        fox.damage(5, steve);
        assertEquals(1.0, fox.getHealth());
    }

    @Test
    void ufoxOpensTypeSelectorForTarget() {
        // Server.dispatchCommand strips the leading slash, so "/ufox" and "ufox" reach the same
        // command.
        server.dispatchCommand(steve, "/ufox Alex");
        assertTrue(page(steve).contains("UltimateFoxes §8| §eSelect Fox Type"));
        assertSame(alex, FoxGUI.getSession(steve).target);
    }

    @Test
    void ufoxTellsConsoleMissingArgumentAndUnknownPlayer() {
        List<String> console = new ArrayList<>();
        // CommandSender has one method, so a list's add works as a console that records what it is
        // sent.
        server.dispatchCommand(console::add, "ufox Alex");
        assertEquals(List.of("§6[§lUltimateFoxes§6] §cOnly players can use this command."), console);
        // With no argument onCommand returns false, and Command.execute sends the usage from
        // plugin.yml.
        server.dispatchCommand(steve, "/ufox");
        assertEquals("§6[§lUltimateFoxes§6] §cUsage: /ufox <player>", lastMessage(steve));
        // getPlayerExact finds no one, because only Steve and Alex have joined.
        server.dispatchCommand(steve, "/ufox Nobody");
        assertEquals("§6[§lUltimateFoxes§6] §cPlayer 'Nobody' was not found online.", lastMessage(steve));
        assertFalse(FoxGUI.hasSession(steve));
    }

    @Test
    void clickingTypeOpensHeartsPage() {
        giveFox(21);
        assertTrue(page(steve).contains("Select Hearts"));
        assertEquals(FoxType.FOREST_FOX, FoxGUI.getSession(steve).selectedType);
    }

    @Test
    void heartsOpenAttackPageAndBackReturnsToTypes() {
        giveFox(10, 10);
        assertTrue(page(steve).contains("Attack Mode"));
        assertEquals(1, FoxGUI.getSession(steve).hearts);
        giveFox(10, 45);
        assertTrue(page(steve).contains("Select Fox Type"));
    }

    @Test
    void heartCountIsReadFromSelectedAndPluralNamesAndDefault() {
        // Each giveFox call starts over with a new selector, so every heart count here is chosen
        // fresh.
        giveFox(10, 21);
        assertEquals(10, FoxGUI.getSession(steve).hearts);
        giveFox(10, 34);
        assertEquals(21, FoxGUI.getSession(steve).hearts);
        giveFox(10, 40);
        // The Default slot stores -1 rather than a heart count.
        assertEquals(-1, FoxGUI.getSession(steve).hearts);
        // Default is shown as 21 hearts on the attack and confirm pages
        assertTrue(steve.getOpenInventory().getTopInventory().getItem(4).getItemMeta().getLore().contains("§7Hearts: §c21"));
        // Slot 11 on the attack page is "Can", which leads to the confirm page, where the summary
        // sits in slot 13.
        server.click(steve, 11);
        assertTrue(steve.getOpenInventory().getTopInventory().getItem(13).getItemMeta().getLore().contains("§7Hearts: §c21"));
    }

    @Test
    void attackChoiceOpensConfirmAndBackReturnsToHearts() {
        giveFox(10, 10, 15);
        assertTrue(page(steve).contains("Confirm"));
        assertFalse(FoxGUI.getSession(steve).canAttack);
        giveFox(10, 10, 18);
        assertTrue(page(steve).contains("Select Hearts"));
    }

    @Test
    void confirmSpawnsFoxForTarget() {
        // Orange Fox, one heart, can't attack, then Spawn.
        giveFox(10, 10, 15, 11);
        Fox fox = foxNear(alex);
        assertEquals(Fox.Type.RED, fox.getFoxType());
        assertEquals("§6Orange Fox §7[§aAlex§7]", fox.getCustomName());
        // One heart is 2 health, for both maximum and current health.
        assertEquals(2.0, fox.getAttribute(Attribute.MAX_HEALTH).getValue());
        assertEquals(2.0, fox.getHealth());
        assertSame(alex, fox.getFirstTrustedPlayer());
        FoxManager manager = plugin.getFoxManager();
        PersistentDataContainer pdc = fox.getPersistentDataContainer();
        assertTrue(manager.isUFox(fox));
        assertEquals("orange_fox", pdc.get(manager.KEY_FOX_TYPE, PersistentDataType.STRING));
        assertEquals(alex.getUniqueId().toString(), pdc.get(manager.KEY_FOX_OWNER, PersistentDataType.STRING));
        assertEquals(2.0, pdc.get(manager.KEY_FOX_HEARTS, PersistentDataType.DOUBLE));
        assertFalse(pdc.get(manager.KEY_FOX_CAN_ATTACK, PersistentDataType.BOOLEAN));
        assertFalse(manager.getFoxData(fox.getUniqueId()).canAttackPlayers());
        assertEquals("§6[§lUltimateFoxes§6] §aSuccessfully spawned §6Orange Fox §afor §eAlex§a!", lastMessage(steve));
        assertEquals("§6[§lUltimateFoxes§6] §aYou received a §6Orange Fox§a!", lastMessage(alex));
        // The GUI is closed, so Steve is back to his own inventory view.
        assertEquals("container.crafting", page(steve));
        assertFalse(FoxGUI.hasSession(steve));
    }

    @Test
    void defaultHeartsGive42AndSpawnClampsHearts() {
        // Default, then Can, then Spawn: 21 hearts give 42 health.
        giveFox(10, 40, 11, 11);
        assertEquals(42.0, foxNear(alex).getHealth());
        // Hearts below 1 are raised to 1 (2 health), and hearts above 21 are lowered to 21 (42
        // health).
        assertEquals(2.0, plugin.getFoxManager().spawnFox(alex, FoxType.RED_FOX, 0, true).getHealth());
        assertEquals(42.0, plugin.getFoxManager().spawnFox(alex, FoxType.RED_FOX, 22, true).getHealth());
    }

    @Test
    void confirmPageBackAndCancel() {
        giveFox(10, 10, 11, 18);
        assertTrue(page(steve).contains("Attack Mode"));
        giveFox(10, 10, 11, 15);
        assertEquals("container.crafting", page(steve));
        assertFalse(FoxGUI.hasSession(steve));
        assertEquals("§6[§lUltimateFoxes§6] §cFox spawn cancelled.", lastMessage(steve));
        // Chunk.getEntities holds no fox, so Cancel spawned nothing.
        assertNull(foxNear(alex));
    }

    @Test
    void clicksAreCancelledOnlyForPlayersWithSession() {
        giveFox();
        // A border pane: cancelled, and the page stays
        assertTrue(server.click(steve, 0).isCancelled());
        assertTrue(page(steve).contains("Select Fox Type"));
        assertNull(FoxGUI.getSession(steve).selectedType);
        // Alex gets a new view of the same inventory, so the page and its title match Steve's, but
        // Alex has no session.
        alex.openInventory(steve.getOpenInventory().getTopInventory());
        assertFalse(server.click(alex, 10).isCancelled());
        assertTrue(page(alex).contains("Select Fox Type"));
    }

    @Test
    void closingEndsSessionOneTickLaterButPagingKeepsIt() {
        // Opening the hearts page first closes the type page (Player.openInventory), so this
        // closing is the paging case.
        giveFox(10);
        server.tick();
        assertTrue(FoxGUI.hasSession(steve));
        // Closing fires InventoryCloseEvent, yet the session lasts until the next tick runs.
        steve.closeInventory();
        assertTrue(FoxGUI.hasSession(steve));
        server.tick();
        assertFalse(FoxGUI.hasSession(steve));
    }
}
