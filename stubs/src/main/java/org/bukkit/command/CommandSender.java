package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandSender: whoever runs a command and receives messages.
 */
public interface CommandSender {

	String getName();

	void sendMessage(String message);
}
