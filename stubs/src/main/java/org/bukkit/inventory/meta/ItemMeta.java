// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only what UltimateFoxes calls.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { this.displayName = name; }
    /**
     * Returns the unmodifiable stored list; Bukkit instead returns a fresh, mutable copy.
     */
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : List.copyOf(lore); }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
