// Stand-in for a Minecraft server running Bukkit: loads a plug-in from its plugin.yml, offers Vault
// and its economy (unless started with --no-vault), and lets one player type commands at its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager {
    private final File pluginsFolder;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Set<Plugin> enabled = new HashSet<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    public final List<Listener> listeners = new ArrayList<>();
    public final VaultEconomy economy = new VaultEconomy();
    public final StandInPlayer player = new StandInPlayer();

    public StandInServer(File pluginsFolder, boolean vault) {
        this.pluginsFolder = pluginsFolder;
        if (vault) {
            services.put(Economy.class, economy);
            enable(economy, new PluginDescriptionFile(Map.of("name", "Vault")));
        }
    }

    /** Loads the plug-in whose plugin.yml the loader holds, and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        enable(plugin, description);
        return plugin;
    }

    private void enable(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.put(description.getName(), plugin);
        enabled.add(plugin);
        plugin.onEnable();
    }

    public boolean isPluginEnabled(Plugin plugin) { return enabled.contains(plugin); }

    /** A "/name args" line typed by the player; true when it reached a plug-in's onCommand. */
    public boolean dispatch(String line) {
        String[] words = line.substring(1).trim().split(" +");
        // Commands match only plugin.yml names, lowercased; Bukkit also checks aliases and
        // prefixed forms such as plugin:name.
        String name = words[0].toLowerCase();
        for (JavaPlugin plugin : plugins.values()) {
            if (plugin.getDescription().getCommands().containsKey(name)) {
                if (!isPluginEnabled(plugin)) {
                    System.out.println("Plugin " + plugin.getDescription().getName() + " is disabled.");
                    return false;
                }
                // The result of onCommand is dropped; Bukkit would send the command's usage text
                // when it is false.
                plugin.onCommand(player, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        System.out.println("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public PluginManager getPluginManager() { return this; }

    @Override
    public ServicesManager getServicesManager() { return this; }

    @Override
    public Plugin getPlugin(String name) { return plugins.get(name); }

    /**
     * Only keeps the listener in the list; Bukkit would scan it for handler methods.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    /**
     * Only clears the enabled flag; Bukkit would also call onDisable and unregister the plug-in's
     * listeners, which stay in listeners here.
     */
    @Override
    public void disablePlugin(Plugin plugin) { enabled.remove(plugin); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // One provider per service class and no priorities; Bukkit returns the highest-priority
        // one.
        T provider = (T) services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<>(provider);
    }

    /** The console: [--no-vault] PLUGIN.jar, then one verb a line from standard input. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        List<String> words = Arrays.asList(args);
        StandInServer server = new StandInServer(new File("plugins"), !words.contains("--no-vault"));
        URL jar = new File(words.get(words.size() - 1)).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()));
        StandInPlayer player = server.player;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] verb = line.trim().split(" +");
            try {
                switch (verb[0]) {
                    case "give" -> player.hand = new ItemStack(Material.valueOf(verb[1].toUpperCase()),
                            verb.length > 2 ? Integer.parseInt(verb[2]) : 0);
                    case "enchant" -> player.hand.getEnchantments().put(verb[1].toUpperCase(), Integer.parseInt(verb[2]));
                    case "money" -> server.economy.balances.put(player.getName(), Double.parseDouble(verb[1]));
                    case "perm" -> player.permissions.add(verb[1]);
                    case "hand" -> System.out.println(player.hand.getType() + " damage " + player.hand.getDurability()
                            + " enchantments " + player.hand.getEnchantments() + " balance "
                            + server.economy.format(server.economy.getBalance(player.getName())));
                    default -> {
                        if (verb[0].startsWith("/")) {
                            server.dispatch(line.trim());
                        } else if (!verb[0].isEmpty()) {
                            System.out.println("Verbs: give MATERIAL [damage] | enchant NAME LEVEL | money AMOUNT | perm NODE | hand | /command [args]");
                        }
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
