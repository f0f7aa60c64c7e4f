/*
 * Keeps a hologram's owner, a copied location and its text lines in memory; delete sets a flag and
 * drops it from HologramsAPI's shared list, so getHolograms stops returning it.
 */
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for a HolographicDisplays hologram: where it stands, its text lines and who sees it.
 */
public class Hologram {

	private final Plugin plugin;
	private final long creationTimestamp = System.currentTimeMillis();
	private final VisibilityManager visibilityManager = new VisibilityManager();
	private final List<String> lines = new ArrayList<String>();
	private Location location;
	private boolean allowPlaceholders;
	private boolean deleted;

	Hologram(Plugin plugin, Location location) {
		this.plugin = plugin;
		this.location = location.clone();
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public long getCreationTimestamp() {
		return creationTimestamp;
	}

	public VisibilityManager getVisibilityManager() {
		return visibilityManager;
	}

	/** Inserts a line at the index, 0 to the number of lines. */
	public void insertTextLine(int index, String text) {
		lines.add(index, text);
	}

	public List<String> getLines() {
		return new ArrayList<String>(lines);
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public double getX() {
		return location.getX();
	}

	public double getY() {
		return location.getY();
	}

	public double getZ() {
		return location.getZ();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public boolean isAllowPlaceholders() {
		return allowPlaceholders;
	}

	public void setAllowPlaceholders(boolean allowPlaceholders) {
		this.allowPlaceholders = allowPlaceholders;
	}

	public void delete() {
		deleted = true;
		HologramsAPI.holograms.remove(this);
	}

	public boolean isDeleted() {
		return deleted;
	}
}
