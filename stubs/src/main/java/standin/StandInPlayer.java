// Stand-in for a Minecraft player: not op, permissions only as granted, messages printed and kept.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public ItemStack hand = new ItemStack(Material.AIR, 0);

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }

    @Override
    public String getName() { return "Player"; }

    /**
     * Only added nodes count; Bukkit also grants ops and permission defaults.
     */
    @Override
    public boolean hasPermission(String name) { return permissions.contains(name); }

    @Override
    public ItemStack getItemInHand() { return hand; }
}
