package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

/**
 * Stand-in for Bukkit's Plugin, with the members HoloChat and bStats call.
 */
public interface Plugin {

	String getName();

	PluginDescriptionFile getDescription();

	File getDataFolder();

	Logger getLogger();

	void onEnable();

	void onDisable();

	default boolean isEnabled() {
		return Bukkit.getPluginManager().isPluginEnabled(this);
	}
}
