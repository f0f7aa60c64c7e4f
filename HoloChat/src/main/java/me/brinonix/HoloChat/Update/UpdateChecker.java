package me.brinonix.HoloChat.Update;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC's resource-version service for the latest version of a resource. The system
 * property holochat.updateUrl replaces the service's address.
 */
public class UpdateChecker {

	private JavaPlugin plugin;
	private int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * True when the latest version differs from the one in plugin.yml; any failure throws.
	 */
	public boolean checkForUpdates() throws Exception {
		String address = System.getProperty("holochat.updateUrl", "https://api.spigotmc.org/legacy/update.php");
		URLConnection connection = new URL(address + "?resource=" + resourceId).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try(BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
			String latest = reader.readLine();
			if(latest == null) {
				throw new Exception("Empty answer from " + address);
			}
			return !latest.trim().equals(plugin.getDescription().getVersion());
		}
	}
}
