/*
 * Looks up the hologram held in the plugin's holo map under the player's name, giving null when
 * that name has no entry.
 */
package me.brinonix.HoloChat.Api;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import me.brinonix.HoloChat.Main.Main;

import org.bukkit.entity.Player;

public class API {
	
	private Hologram holo;

	public Hologram getHologram(Player p, Main plugin) {
		if(plugin.holo.containsKey(p.getName())) {
			return plugin.holo.get(p.getName());
		}else {
			return null;
		}
	}

}
