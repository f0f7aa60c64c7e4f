/*
 * Creates holograms through the HolographicDisplays API at a player's current location and keeps
 * each one in a list owned by this instance.
 */
package me.brinonix.HoloChat.Listener;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.ArrayList;

import me.brinonix.HoloChat.Main.Main;

import org.bukkit.entity.Player;

public class ListenerHolo {
	
public ArrayList<Hologram> holo = new ArrayList<Hologram>();

public void getHolograms(final Main plugin, Player p) {


}


public void addHolograma(Main plugin, Player p) {
	// The hologram is anchored where the player stands at the moment of the call and stays there.
	Hologram ho = HologramsAPI.createHologram(plugin, p.getLocation());
	holo.add(ho);
}

}
