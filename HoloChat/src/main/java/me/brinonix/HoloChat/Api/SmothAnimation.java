/*
 * Shows a player's stored hologram to every online player and can play a configured sound at the
 * player. It then raises the hologram in small steps on a repeating one-tick task, which cancels
 * itself through the shared task field.
 */
package me.brinonix.HoloChat.Api;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import me.brinonix.HoloChat.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SmothAnimation {

	public int task;

	public void smothanimation(Player p, Main plugin) {
		FileConfiguration config = plugin.getConfig();
		Hologram holo = plugin.holo.get(p.getName());
		if(plugin.holo.containsKey(p.getName())) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				holo.getVisibilityManager().showTo(all);
			}
			// The flag is compared as the text "true"; the sound name must match a Sound constant,
			// and vol and data are parsed as floats for volume and pitch.
			if(config.getString("Configuration.Sounds.Enable").equals("true")) {
				Sound sound = Sound.valueOf(config.getString("Configuration.Sounds.Sound"));
				float volume = Float.valueOf(config.getString("Configuration.Sounds.vol"));
				float pitch = Float.valueOf(config.getString("Configuration.Sounds.data"));
				Bukkit.getWorld(p.getWorld().getName()).playSound(p.getLocation(), sound, volume, pitch);
			}
			// Lift the hologram a little every tick, then stop after a few steps
			task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

				int number = 0;
				
				@Override
				public void run() {
					// Runs with number 0 through 8 lift the hologram nine times by 0.1, about 0.9
					// blocks, and the tenth run cancels the task.
					if(number <= 8) {
						Location loc = holo.getLocation();
						double y = loc.getY() + 0.1f;
						Location location = new Location(loc.getWorld(), loc.getX(), y, loc.getZ());
						holo.teleport(location);
						number += 1;
					}else {
						Bukkit.getScheduler().cancelTask(task);
						number = 0;
					}
				}
			}, 0L, 1L);
		}
	}	
}
