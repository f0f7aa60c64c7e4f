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
			double y = p.getLocation().getY() - 1;
			Location loc = p.getLocation();
			for(Player all : Bukkit.getOnlinePlayers()) {
				holo.getVisibilityManager().showTo(all);
			} 
			
			if(config.getString("Configuration.Sounds.Enable").equals("true")) {
			    Sound sound = Sound.valueOf(config.getString("Configuration.Sounds.Sound"));
				float volume = (float)Float.valueOf(config.getString("Configuration.Sounds.vol"));
				float pitch = (float)Float.valueOf(config.getString("Configuration.Sounds.data"));
				Bukkit.getWorld(p.getWorld().getName()).playSound(p.getLocation(), sound , volume, pitch);
			}
			task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				int number = 0;
				@Override
				public void run() {
					if(number <= 8) {
						double y2 = 0;
					
						Location loc = holo.getLocation();
						y2 = loc.getY() + 0.1F;
						loc = new Location(loc.getWorld(), loc.getX(), y2, loc.getZ());
						holo.teleport(loc);
						number += 1;
					} else {
						number = 0;
						Bukkit.getScheduler().cancelTask(task);
					}
				}
				
			}, 0L, 1L);
		}
	}
	
	
}
