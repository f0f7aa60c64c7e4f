/*
 * Deletes a player's hologram after a configured delay and removes the player's entries from the
 * plugin's holo, EstaConHolograma and RecienteHolograma collections.
 */
package me.brinonix.HoloChat.Cooldowns;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import me.brinonix.HoloChat.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Cooldown {

	private Main plugin;
	private int task;
	long time;
	
	public Cooldown(Main plugin) {
		this.plugin = plugin;
	}
	
	public void QuitarHolograma(Player p) {
		
		Hologram hologram = plugin.holo.get(p.getName());
		// The task starts at once and runs every 20 ticks, so RemoveAfter counts runs: with 5,
		// time reaches 5 on the sixth run at tick 100, and removal happens then.
		int ticks = plugin.getConfig().getInt("Configuration.RemoveAfter");
		time = 0;
		
		task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				if(time >= ticks) {
					hologram.delete();
					plugin.holo.remove(p.getName(), hologram);
					plugin.EstaConHolograma.remove(p.getName());
					plugin.RecienteHolograma.remove(p);
					Bukkit.getScheduler().cancelTask(task);
					time = 0;
					return;
				}
				time++;
			}
		}, 0, 20);
	}
}
