// Stand-in for Bukkit's Material: the empty hand and the tools, bow and armour the plug-in prices,
// with their item ids and greatest damage.
package org.bukkit;

/**
 * Only the empty hand and the priced items exist here, unlike Bukkit's full Material, so valueOf
 * rejects any other item name.
 */
public enum Material {
    AIR(0, 0), IRON_SPADE(256, 250), IRON_PICKAXE(257, 250), IRON_AXE(258, 250), BOW(261, 384), IRON_SWORD(267, 250),
    WOOD_SWORD(268, 59), WOOD_SPADE(269, 59), WOOD_PICKAXE(270, 59), WOOD_AXE(271, 59),
    STONE_SWORD(272, 131), STONE_SPADE(273, 131), STONE_PICKAXE(274, 131), STONE_AXE(275, 131),
    DIAMOND_SWORD(276, 1561), DIAMOND_SPADE(277, 1561), DIAMOND_PICKAXE(278, 1561), DIAMOND_AXE(279, 1561),
    GOLD_SWORD(283, 32), GOLD_SPADE(284, 32), GOLD_PICKAXE(285, 32), GOLD_AXE(286, 32),
    WOOD_HOE(290, 59), STONE_HOE(291, 131), IRON_HOE(292, 250), DIAMOND_HOE(293, 1561), GOLD_HOE(294, 32),
    IRON_HELMET(306, 165), IRON_CHESTPLATE(307, 240), IRON_LEGGINGS(308, 225), IRON_BOOTS(309, 195),
    DIAMOND_HELMET(310, 363), DIAMOND_CHESTPLATE(311, 528), DIAMOND_LEGGINGS(312, 495), DIAMOND_BOOTS(313, 429),
    GOLD_HELMET(314, 77), GOLD_CHESTPLATE(315, 112), GOLD_LEGGINGS(316, 105), GOLD_BOOTS(317, 91);

    private final int id;
    private final short maxDurability;

    Material(int id, int maxDurability) {
        this.id = id;
        this.maxDurability = (short) maxDurability;
    }

    public int getId() { return id; }

    public short getMaxDurability() { return maxDurability; }
}
