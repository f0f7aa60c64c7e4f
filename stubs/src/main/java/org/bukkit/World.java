package org.bukkit;

import java.util.Locale;

/**
 * Stand-in for a Bukkit world: a name, and the sounds played in it.
 */
public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().log(String.format(Locale.ROOT, "sound %s at %s volume %.1f pitch %.1f", sound, location, volume, pitch));
	}
}
