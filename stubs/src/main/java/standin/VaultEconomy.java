// Stand-in for the Vault plug-in with an economy behind it: balances kept in memory by player name.
package standin;

import java.util.HashMap;
import java.util.Map;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.plugin.java.JavaPlugin;

public class VaultEconomy extends JavaPlugin implements Economy {
    public final Map<String, Double> balances = new HashMap<>();

    @Override
    public boolean has(String playerName, double amount) { return getBalance(playerName) >= amount; }

    @Override
    public double getBalance(String playerName) { return balances.getOrDefault(playerName, 0.0); }

    /**
     * Always a dollar sign and two decimals; a real economy formats by its own currency settings.
     */
    @Override
    public String format(double amount) { return String.format("$%.2f", amount); }

    @Override
    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        if (!has(playerName, amount)) {
            return new EconomyResponse(false, "Insufficient funds");
        }
        balances.put(playerName, getBalance(playerName) - amount);
        return new EconomyResponse(true, null);
    }
}
