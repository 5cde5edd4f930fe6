// Stand-in for Bukkit's ServicesManager: the provider registered for a service, or null.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
