package org.bukkit.event;

/**
 * Stand-in for Bukkit's Event: what the server passes to the listeners' @EventHandler methods.
 */
public abstract class Event {
}
