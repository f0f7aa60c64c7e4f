/*
 * Plugin entry point that, on enable, rejects servers whose version string contains "1.7", writes
 * the default config, binds the holochat command, runs an update check, requires
 * HolographicDisplays, registers listeners and starts metrics. The update check and the dependency
 * check can each disable the plugin, and onEnable returns after either one does, so no later step
 * runs on a disabled plugin. Which chat listener gets registered depends on whether PlaceholderAPI
 * is loaded. Listeners get this object and share the public collections and the config reference
 * it holds.
 */
package me.brinonix.HoloChat.Main;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import java.util.ArrayList;
import java.util.HashMap;

import me.brinonix.HoloChat.Commands.HoloChat;
import me.brinonix.HoloChat.Events.PlayerChat;
import me.brinonix.HoloChat.Events.PlayerChatPlaceHolderAPI;
import me.brinonix.HoloChat.Events.TeleportHolo;
import me.brinonix.HoloChat.NameTag.NameTag;
import me.brinonix.HoloChat.Update.UpdateChecker;
import me.brinonix.HoloChat.bStats.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public ArrayList<String> EstaConHolograma = new ArrayList<String>();
	public ArrayList<Player> RecienteHolograma = new ArrayList<Player>();
	public HashMap<String, Hologram> holo = new HashMap<String, Hologram>();
	public HashMap<String, Long> tiempo = new HashMap<String, Long>();
	/**
	 * Captured when the plugin object is constructed, before saveDefaultConfig runs; isWorldEnable
	 * reads settings through this reference.
	 */
	public FileConfiguration config = this.getConfig();
	
@Override
public void onEnable() {
	
	// Any version string containing "1.7" matches, and the plugin is disabled before the config or
	// the command is touched.
	if (Bukkit.getServer().getVersion().contains("1.7")) {
		Bukkit.getServer().getPluginManager().disablePlugin(this);
		
		this.getLogger().warning("This plugin is compatible in version 1.7");
		return;
	}
	
	// Writes the bundled config only when no config file exists yet, so settings the user has
	// edited are kept.
	saveDefaultConfig();  
	Cmds(); 

	
	
	UpdaterChecker();
	// Stop once the update check above, or the HolographicDisplays check below, has disabled the plugin.
	if (!isEnabled()) return;
	
	CheckPlugins();
	if (!isEnabled()) return;
	bStats();
}


public void Cmds() {
	getCommand("holochat").setExecutor(new HoloChat(this));
}

public void Events() {
	
	final PluginManager pm = Bukkit.getPluginManager();
	pm.registerEvents(new PlayerChat(this), this);
	pm.registerEvents(new TeleportHolo(this), this);
	pm.registerEvents(new NameTag(this), this);
}


public void CheckPlugins() {
	// Without HolographicDisplays the plugin disables itself here, before any listener is
	// registered.
	if (getServer().getPluginManager().getPlugin("HolographicDisplays") == null) {
		this.getLogger().warning("No Found Depend HolographicDisplay");
		this.getLogger().warning("Disabling plugin ...");
		this.getServer().getPluginManager().disablePlugin(this);
		return;
	}
	// Exactly one chat listener is registered: the PlaceholderAPI variant when that plugin is
	// loaded, the plain one otherwise. Both paths also register TeleportHolo and NameTag, so each
	// ends up registered once.
	if (getServer().getPluginManager().getPlugin("PlaceholderAPI") == null) {
		Events();
		this.getLogger().warning("You can use placeholderapi to get the full potential of the supplement");
	} else
	{
	EventsPlaceHolderAPI();
	}
}

public void EventsPlaceHolderAPI() {
	
	final PluginManager pm = Bukkit.getPluginManager();
	pm.registerEvents(new PlayerChatPlaceHolderAPI(this), this);
	pm.registerEvents(new TeleportHolo(this), this);	
	pm.registerEvents(new NameTag(this), this);
}

public void UpdaterChecker() {
	// Any exception thrown while checking, or while building the checker, disables the plugin, and
	// onEnable then skips the dependency check and the metrics.
	try {
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Checking for updates...");
		UpdateChecker updater = new UpdateChecker(this, 79821);
		if (updater.checkForUpdates()) {
			Bukkit.getConsoleSender().sendMessage("§b[HoloChat§b] §aNew Update Download §ehttps://www.spigotmc.org/resources/✨-holochat-✨-new-hologram-chat-✅multiple-versions-✅-1-8-1-15.79821/history");
  		}
		else
		{
			Bukkit.getConsoleSender().sendMessage("§b[HoloChat§b] §aUpdates thanks for Download");
		}
	}
	catch (Exception e) {
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not proceed update-checking, plugin disabled!");
		Bukkit.getPluginManager().disablePlugin(this);
	}
	
}


public void bStats() {
	int pluginId = 8249;
	Metrics metrics = new Metrics(this, pluginId);
	// Adds one pie chart whose value is always the constant string given here.
	metrics.addCustomChart(new Metrics.SimplePie("chart_id", () -> "My value"));
}

 /**
  * Returns the first player in the server's online collection, or null when nobody is online; at
  * most one player is returned.
  */
 public Player getAllPlayersOnline()
  {
    for (Player player : Bukkit.getOnlinePlayers()) {
      return player;
    }
    return null;
  }

/**
 * Returns false only when Configuration.Worlds.Enable reads "true" and the player's world name
 * exactly equals one of the listed names; in every other case it returns true. Example: with
 * Enable "true" and ListWorlds [lobby], a player in lobby gets false and a player in world gets
 * true.
 */
public boolean isWorldEnable(Player p) {
	if (config.getString("Configuration.Worlds.Enable").equals("true")) {
		
		for (String worlds : config.getStringList("Configuration.Worlds.ListWorlds")) {
  			if (p.getWorld().getName().equals(worlds)) {
  				return false;
  			}
  		}
		
	} 
	
	return true;
}
  

}
