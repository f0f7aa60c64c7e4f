package com.gmail.filoghost.holographicdisplays.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Stand-in for a hologram's VisibilityManager: shown or hidden per player, else as by default.
 */
public class VisibilityManager {

	private final Map<String, Boolean> players = new HashMap<String, Boolean>();
	private boolean visibleByDefault = true;

	public boolean isVisibleByDefault() {
		return visibleByDefault;
	}

	public void setVisibleByDefault(boolean visibleByDefault) {
		this.visibleByDefault = visibleByDefault;
	}

	/**
	 * Only records the choice here; HolographicDisplays also updates what the player sees.
	 */
	public void showTo(Player player) {
		players.put(player.getName(), true);
	}

	public void hideTo(Player player) {
		players.put(player.getName(), false);
	}

	public boolean isVisibleTo(Player player) {
		Boolean visible = players.get(player.getName());
		return visible == null ? visibleByDefault : visible;
	}
}
