// Stand-in for Bukkit's ItemStack: one item, its damage and its enchantments (name to level).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
    private final Material type;
    private short durability;
    private final Map<String, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type, int damage) {
        this.type = type;
        this.durability = (short) damage;
    }

    public Material getType() { return type; }

    public short getDurability() { return durability; }

    public void setDurability(short durability) { this.durability = durability; }

    /** A tool's legacy data byte is its damage, cut to a byte. */
    public MaterialData getData() { return new MaterialData(type, (byte) durability); }

    public Map<String, Integer> getEnchantments() { return enchantments; }
}
