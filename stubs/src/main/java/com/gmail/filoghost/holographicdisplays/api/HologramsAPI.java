package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the HolographicDisplays plug-in's API: it keeps the holograms that plug-ins create.
 */
public class HologramsAPI {

	static final List<Hologram> holograms = new ArrayList<Hologram>();

	public static Hologram createHologram(Plugin plugin, Location source) {
		Hologram hologram = new Hologram(plugin, source);
		holograms.add(hologram);
		return hologram;
	}

	/** The plug-in's holograms not yet deleted. */
	public static Collection<Hologram> getHolograms(Plugin plugin) {
		List<Hologram> found = new ArrayList<Hologram>();
		for(Hologram hologram : holograms) {
			if(hologram.getPlugin() == plugin) {
				found.add(hologram);
			}
		}
		return found;
	}
}
