// Stand-in for Bukkit's Player: a sender with permissions and an item in hand.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
    boolean hasPermission(String name);

    ItemStack getItemInHand();
}
