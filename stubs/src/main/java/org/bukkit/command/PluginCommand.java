package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's PluginCommand: a command declared in a plugin.yml, run by its executor.
 */
public class PluginCommand extends Command {

	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin plugin) {
		super(name);
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
