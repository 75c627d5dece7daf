/*
 * Lists the fox varieties a player can spawn, each with an id, a coloured display name, a
 * description, a GUI icon material and the vanilla skin to use. spawnFox applies the skin and the
 * name and writes the id to the fox's data container. fromId maps a stored or typed id back to its
 * constant.
 */
package dev.telrolio.ultimatefoxes.models;

import org.bukkit.Material;
import org.bukkit.entity.Fox;

public enum FoxType {
    /**
     * Ten types share two vanilla skins, six on RED and four on SNOW, so in game they differ
     * mainly by their display name.
     */
    ORANGE_FOX("orange_fox", "§6Orange Fox", "§7A classic orange-furred fox.", Material.ORANGE_WOOL, Fox.Type.RED),
    WHITE_FOX("white_fox", "§fWhite Fox", "§7A pure white arctic fox.", Material.WHITE_WOOL, Fox.Type.SNOW),
    SNOW_FOX("snow_fox", "§bSnow Fox", "§7An icy blue-tinted snow fox.", Material.LIGHT_BLUE_WOOL, Fox.Type.SNOW),
    ARCTIC_FOX("arctic_fox", "§3Arctic Fox", "§7A rare arctic fox from the tundra.", Material.CYAN_WOOL, Fox.Type.SNOW),
    RED_FOX("red_fox", "§cRed Fox", "§7A fiery red-furred fox.", Material.RED_WOOL, Fox.Type.RED),
    GOLDEN_FOX("golden_fox", "§eGolden Fox", "§7A legendary golden fox.", Material.GOLD_BLOCK, Fox.Type.RED),
    SHADOW_FOX("shadow_fox", "§8Shadow Fox", "§7A mysterious dark fox.", Material.BLACK_WOOL, Fox.Type.RED),
    PINK_FOX("pink_fox", "§dPink Fox", "§7A rare and adorable pink fox.", Material.PINK_WOOL, Fox.Type.RED),
    CRYSTAL_FOX("crystal_fox", "§bCrystal Fox", "§7A dazzling crystal fox.", Material.DIAMOND, Fox.Type.SNOW),
    FOREST_FOX("forest_fox", "§aForest Fox", "§7A fox from deep within the forest.", Material.GREEN_WOOL, Fox.Type.RED);

    /**
     * spawnFox writes this id to the entity and fromId reads it back, so renaming an id breaks
     * lookup for foxes already tagged with the old value.
     */
    private final String id;
    private final String displayName;
    private final String description;
    private final Material guiMaterial;
    private final Fox.Type vanillaType;

    FoxType(String id, String displayName, String description, Material guiMaterial, Fox.Type vanillaType) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.guiMaterial = guiMaterial;
        this.vanillaType = vanillaType;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getDescription() { return description; }
    public Material getGuiMaterial() { return guiMaterial; }
    public Fox.Type getVanillaType() { return vanillaType; }

    /**
     * Linear, case-insensitive scan: "Golden_Fox" returns GOLDEN_FOX, and unknown or null input
     * returns null because equalsIgnoreCase(null) is false.
     */
    public static FoxType fromId(String id) {
        for (FoxType type : values()) {
            if (type.getId().equalsIgnoreCase(id)) return type;
        }
        return null;
    }
}
