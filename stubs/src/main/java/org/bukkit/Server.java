package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

import standin.Scheduler;

/**
 * Stand-in for the Minecraft server that runs Bukkit plug-ins: players, worlds, plug-ins, commands,
 * the scheduler's ticks and one main scoreboard. What the plug-ins do is written to the output.
 */
public class Server {

	private final File pluginsFolder;
	private final String version;
	private final PluginManager pluginManager = new PluginManager();
	private final Scheduler scheduler = new Scheduler();
	private final Scoreboard scoreboard = new Scoreboard();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Every line written to the console, in order. */
	public final List<String> output = new ArrayList<String>();

	/**
	 * @param folder the folder that holds each plug-in's data folder
	 * @param version the Minecraft version the server calls itself, e.g. 1.12.2
	 */
	public Server(File folder, String version) {
		this.pluginsFolder = folder;
		this.version = version;
		Bukkit.setServer(this);
	}

	public String getName() {
		return "Stand-in";
	}

	public String getVersion() {
		return "git-Stand-in (MC: " + version + ")";
	}

	public boolean getOnlineMode() {
		return false;
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** The world of that name, made when there is none yet. */
	public World createWorld(String name) {
		if(!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
		}
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Scheduler getScheduler() {
		return scheduler;
	}

	public Scoreboard getMainScoreboard() {
		return scoreboard;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public void log(String line) {
		output.add(line);
		System.out.println(line);
	}

	/** A player logs in at 0 64 0 in the world "world". */
	public Player join(String name, boolean op) {
		Player player = new Player(name, new Location(createWorld("world"), 0, 64, 0), op);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** A player types a chat line; it is shown unless a plug-in cancels it. */
	public void chat(Player player, String message) {
		PlayerChatEvent event = new PlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if(!event.isCancelled()) {
			log("<" + player.getName() + "> " + event.getMessage());
		}
	}

	/** A player walks to a place. Unlike Bukkit, the player already stands there when the event is passed on. */
	public void move(Player player, Location to) {
		Location from = player.getLocation();
		player.teleport(to);
		pluginManager.callEvent(new PlayerMoveEvent(player, from, to));
	}

	/** Runs a command line without its slash, e.g. "holochat help", for the sender. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		for(Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin instanceof JavaPlugin ? ((JavaPlugin) plugin).getCommand(words[0]) : null;
			if(command != null && command.getExecutor() != null && plugin.isEnabled()) {
				try {
					// as in Bukkit, a false answer sends the usage, "/<name>" when plugin.yml gives none
					if(!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
						sender.sendMessage("/" + command.getName());
					}
				} catch(RuntimeException e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					log("Unhandled exception executing '" + line + "' in " + plugin.getName() + ": " + e);
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** Lets the given number of ticks pass, 20 a second. */
	public void tick(int ticks) {
		for(int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}
}
