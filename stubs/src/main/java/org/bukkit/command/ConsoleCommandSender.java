package org.bukkit.command;

import org.bukkit.Bukkit;

/**
 * Stand-in for the server console as a sender: its messages are written to the output.
 */
public class ConsoleCommandSender implements CommandSender {

	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		Bukkit.getServer().log(message);
	}
}
