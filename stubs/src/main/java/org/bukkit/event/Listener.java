// Stand-in for Bukkit's Listener: marks a class that is registered for events.
package org.bukkit.event;

public interface Listener {
}
