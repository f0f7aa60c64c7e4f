package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

/**
 * The stand-in server's console. Arguments: the plug-in jars to load, and the options
 * --no-holographicdisplays, --no-placeholderapi, --version=&lt;Minecraft version&gt; (1.12.2 by
 * default), --folder=&lt;plugins folder&gt; (server/plugins by default) and --updates=&lt;versions
 * file&gt;, which starts the update stand-in and points holochat.updateUrl at it. Then it reads
 * the lines listed in USAGE.
 */
public class Console {

	static final String USAGE = "join <player> [op] | perm <player> <node> | chat <player> <message...> | cmd <player> <command line>"
			+ " | move <player> <world> <x> <y> <z> | tick <n> | holograms | teams | stop";

	/** Starts a server with the host plug-ins asked for, loads the jars, and enables them all. */
	public static Server start(File folder, String version, boolean holographicDisplays, boolean placeholderApi, List<File> jars) throws Exception {
		Server server = new Server(folder, version);
		PluginManager plugins = server.getPluginManager();
		if(holographicDisplays) {
			plugins.addPlugin(new JavaPlugin(new PluginDescriptionFile("HolographicDisplays", "stand-in", null)) {});
		}
		if(placeholderApi) {
			plugins.addPlugin(new JavaPlugin(new PluginDescriptionFile("PlaceholderAPI", "stand-in", null)) {});
		}
		for(File jar : jars) {
			plugins.loadPlugin(jar);
		}
		// Plug-ins are enabled in the order added, host plug-ins first, ignoring plugin.yml depend
		// and softdepend entries, which Bukkit uses to order loading and enabling.
		for(Plugin plugin : plugins.getPlugins()) {
			plugins.enablePlugin(plugin);
		}
		return server;
	}

	public static void main(String[] args) throws Exception {
		File folder = new File("server/plugins");
		String version = "1.12.2";
		boolean holographicDisplays = true;
		boolean placeholderApi = true;
		List<File> jars = new ArrayList<File>();
		for(String arg : args) {
			if(arg.equals("--no-holographicdisplays")) {
				holographicDisplays = false;
			} else if(arg.equals("--no-placeholderapi")) {
				placeholderApi = false;
			} else if(arg.startsWith("--version=")) {
				version = arg.substring(10);
			} else if(arg.startsWith("--folder=")) {
				folder = new File(arg.substring(9));
			} else if(arg.startsWith("--updates=")) {
				System.setProperty("holochat.updateUrl", UpdateService.address(UpdateService.start(0, new File(arg.substring(10)))));
			} else {
				jars.add(new File(arg));
			}
		}
		Server server = start(folder, version, holographicDisplays, placeholderApi, jars);
		System.out.println("Ready. " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				run(server, line.trim().split(" +"));
			} catch(RuntimeException e) {
				System.out.println("Could not run '" + line + "': " + e);
			}
		}
		for(Plugin plugin : server.getPluginManager().getPlugins()) {
			server.getPluginManager().disablePlugin(plugin);
		}
		System.exit(0);
	}

	static void run(Server server, String[] words) {
		Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
		String rest = words.length > 2 ? String.join(" ", Arrays.copyOfRange(words, 2, words.length)) : "";
		if(words[0].equals("join") && words.length > 1) {
			server.join(words[1], rest.equals("op"));
		} else if(words[0].equals("tick") && words.length == 2) {
			server.tick(Integer.parseInt(words[1]));
		} else if(words[0].equals("holograms")) {
			for(Plugin plugin : server.getPluginManager().getPlugins()) {
				for(Hologram hologram : HologramsAPI.getHolograms(plugin)) {
					List<String> seenBy = new ArrayList<String>();
					for(Player online : server.getOnlinePlayers()) {
						if(hologram.getVisibilityManager().isVisibleTo(online)) {
							seenBy.add(online.getName());
						}
					}
					System.out.println("hologram of " + plugin.getName() + " at " + hologram.getLocation() + " lines " + hologram.getLines() + " seen by " + seenBy);
				}
			}
		} else if(words[0].equals("teams")) {
			for(Team team : server.getMainScoreboard().getTeams()) {
				System.out.println(team);
			}
		} else if(player == null && words.length > 1 && Arrays.asList("perm", "chat", "cmd", "move").contains(words[0])) {
			System.out.println("No player " + words[1] + " is online");
		} else if(words[0].equals("perm") && words.length == 3) {
			player.addPermission(words[2]);
		} else if(words[0].equals("chat") && words.length > 2) {
			server.chat(player, rest);
		} else if(words[0].equals("cmd") && words.length > 2) {
			server.dispatchCommand(player, rest);
		} else if(words[0].equals("move") && words.length == 6) {
			server.move(player, new Location(server.createWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
		} else if(!words[0].isEmpty()) {
			System.out.println("Lines: " + USAGE);
		}
	}
}
