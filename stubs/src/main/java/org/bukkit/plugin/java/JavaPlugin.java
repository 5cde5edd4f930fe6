// Stand-in for Bukkit's JavaPlugin: the base of a plug-in, handed its server, description and
// data folder by the server, with its config.yml read over the defaults in its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() { return server; }

    @Override
    public PluginDescriptionFile getDescription() { return description; }

    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                config = new FileConfiguration(configFile.exists() ? Files.readString(configFile.toPath()) : null,
                        defaults == null ? null : new String(defaults.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                // An unreadable config.yml throws here; Bukkit logs it and goes on with the
                // defaults.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            // A failed write throws UncheckedIOException here; Bukkit's saveConfig logs the error
            // instead.
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
