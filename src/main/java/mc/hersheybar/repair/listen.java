package mc.hersheybar.repair;

import org.bukkit.event.Listener;

/**
 * The plug-in's event listener, registered by main.onEnable; it handles no events.
 */
public class listen implements Listener {
}
