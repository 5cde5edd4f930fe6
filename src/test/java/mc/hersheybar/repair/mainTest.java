/*
 * Runs the plug-in class main in a fresh StandInServer for each test, over a temporary plugins
 * folder. Each test then sets the player's held item, permissions and balance, types commands
 * through dispatch and compares the replies the player collected. start must run first, since type
 * and hold use the server and player fields it fills.
 */
package mc.hersheybar.repair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;
import standin.StandInPlayer;
import standin.StandInServer;

/** Loads main from the build's classes in the stand-in server, as the server loads any plug-in. */
class mainTest {
    @TempDir
    File plugins;
    StandInServer server;
    StandInPlayer player;

    /**
     * load builds main and runs onEnable at once, so a config.yml must be written before this call
     * for the plug-in to read it.
     */
    main start(boolean vault) throws Exception {
        server = new StandInServer(plugins, vault);
        player = server.player;
        return (main) server.load(getClass().getClassLoader());
    }

    /**
     * Clears earlier replies so the result holds only the replies to this line, joined by
     * newlines.
     */
    String type(String line) {
        player.messages.clear();
        server.dispatch(line);
        return String.join("\n", player.messages);
    }

    /**
     * The second argument is damage, not a count; each enchantment gets its own name at level 3,
     * so only their number varies.
     */
    ItemStack hold(Material type, int damage, int enchantments) {
        player.hand = new ItemStack(type, damage);
        for (int i = 0; i < enchantments; i++) {
            player.hand.getEnchantments().put("E" + i, 3);
        }
        return player.hand;
    }

    @Test
    void enableRegistersListenerAndWritesDefaultPrices() throws Exception {
        main plugin = start(true);
        assertTrue(server.isPluginEnabled(plugin));
        assertTrue(server.listeners.contains(plugin.listener));
        Map<String, Object> saved = new Yaml().load(Files.readString(new File(plugins, "Repair-Me/config.yml").toPath()));
        // With nothing on disk, the saved file holds exactly the seven defaults.
        assertEquals(Map.of("bow", 100, "wood", 50, "stone", 100, "iron", 250, "gold", 300, "diamond", 1000, "enchant", 200), saved);
    }

    @Test
    void repairCostAddsTheEnchantChargeForEachEnchantment() throws Exception {
        start(true);
        hold(Material.GOLD_HELMET, 20, 2);
        // 700 is the gold price 300 plus 2 enchantments at 200 each.
        assertEquals("§a[Repair-Me] To repair your item it will cost: $700", type("/repair-cost"));
    }

    @Test
    void priceOnDiskOverridesTheDefault() throws Exception {
        File config = new File(plugins, "Repair-Me/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "wood: 7\n");
        start(true);
        hold(Material.WOOD_SWORD, 10, 0);
        // wood 7 replaces the default 50.
        assertTrue(type("/repair-cost").endsWith("$7"));
        Map<String, Object> saved = new Yaml().load(Files.readString(config.toPath()));
        // Saving keeps the 7 and adds the defaults the file lacked.
        assertEquals(7, saved.get("wood"));
        assertEquals(1000, saved.get("diamond"));
    }

    @Test
    void repairItemChargesAndRepairs() throws Exception {
        start(true);
        ItemStack pickaxe = hold(Material.DIAMOND_PICKAXE, 300, 1);
        player.permissions.add("RepairMe.use");
        server.economy.balances.put(player.getName(), 5000.0);
        // The first reply is the balance as VaultEconomy.format shows it; 1200 is diamond 1000
        // plus one enchantment at 200.
        assertEquals("[Repair-Me]  You have $5000.00\n§a[Repair-Me] $1200 has been taken out of your account!\n"
                + "§a[Repair-Me] Item has been repaired!", type("/repair-item"));
        assertEquals(0, pickaxe.getDurability());
        assertEquals(3800.0, server.economy.getBalance(player.getName()));
    }

    @Test
    void repairItemRefusedWithoutPermissionMoneyOrDamageChangesNothing() throws Exception {
        start(true);
        ItemStack helmet = hold(Material.IRON_HELMET, 100, 0);
        server.economy.balances.put(player.getName(), 249.0);
        // Lacking RepairMe.use, the player is refused before price or balance matter.
        assertEquals("§c[Repair-Me] You can't use this command!", type("/repair-item"));
        player.permissions.add("RepairMe.use");
        // 249 is one short of the iron price 250, so the item keeps damage 100 and the balance
        // stays.
        assertEquals("§c[Repair-Me] 250 You don't have enough money to repair this item!", type("/repair-item"));
        assertEquals(100, helmet.getDurability());
        assertEquals(249.0, server.economy.getBalance(player.getName()));
        hold(Material.IRON_HELMET, 0, 1);
        server.economy.balances.put(player.getName(), 5000.0);
        // An undamaged item is refused even with money, and nothing is charged.
        assertEquals("§c[Repair-Me] This item isn't damaged!", type("/repair-item"));
        assertEquals(5000.0, server.economy.getBalance(player.getName()));
    }

    @Test
    void repairMePrintsHelp() throws Exception {
        start(true);
        assertEquals(4, type("/repair-me").split("\n").length);
        assertTrue(player.messages.get(1).contains("repair-cost"));
        assertTrue(player.messages.get(2).contains("repair-item"));
    }

    @Test
    void withoutVaultThePluginDisablesAndItsCommandsAreRefused() throws Exception {
        main plugin = start(false);
        assertFalse(server.isPluginEnabled(plugin));
        hold(Material.DIAMOND_SWORD, 300, 0);
        // StandInServer refuses commands of a disabled plug-in, so dispatch returns false, nothing
        // reaches the player and no config.yml is written.
        assertFalse(server.dispatch("/repair-cost"));
        assertTrue(player.messages.isEmpty());
        assertFalse(new File(plugins, "Repair-Me/config.yml").exists());
    }
}
