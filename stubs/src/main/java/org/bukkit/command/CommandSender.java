// Stand-in for Bukkit's CommandSender: who typed a command and reads the answer.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();
}
