// Stand-in for Vault's Economy: balances by player name.
package net.milkbowl.vault.economy;

public interface Economy {
    boolean has(String playerName, double amount);

    double getBalance(String playerName);

    String format(double amount);

    EconomyResponse withdrawPlayer(String playerName, double amount);
}
