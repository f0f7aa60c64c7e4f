package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLClassLoader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin. As in Bukkit, a plug-in knows its description, data folder
 * (plugins/&lt;name&gt;), commands and bundled resources before its own field initialisers run.
 */
public class JavaPlugin implements Plugin {

	private static PluginDescriptionFile loading;

	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final Logger logger;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private FileConfiguration config;

	public JavaPlugin() {
		this(loading);
	}

	/**
	 * Bukkit's matching constructor also takes the loader, data folder and jar file; here the data
	 * folder is derived from the name alone.
	 */
	protected JavaPlugin(PluginDescriptionFile description) {
		this.description = description;
		this.dataFolder = new File(Bukkit.getServer().getPluginsFolder(), description.getName());
		this.logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				// Parameters and any thrown exception in the record are dropped, and the message
				// is printed unformatted, unlike Bukkit's plug-in logger.
				Bukkit.getServer().log("[" + getName() + "] " + record.getLevel() + ": " + record.getMessage());
			}
		};
		for(Object name : description.getCommands().keySet()) {
			commands.put(String.valueOf(name).toLowerCase(), new PluginCommand(String.valueOf(name), this));
		}
	}

	/** Creates the main class named by the plugin.yml in the jar or folder. */
	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		URL pluginYml = loader.findResource("plugin.yml");
		if(pluginYml == null) {
			throw new IOException("No plugin.yml in " + file);
		}
		try(InputStream stream = pluginYml.openStream()) {
			loading = new PluginDescriptionFile(stream);
		}
		try {
			// A main class that is not a JavaPlugin fails here with ClassCastException, where
			// Bukkit throws InvalidPluginException.
			return (JavaPlugin) Class.forName(loading.getMain(), true, loader).getDeclaredConstructor().newInstance();
		} finally {
			loading = null;
		}
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** Only commands declared in plugin.yml, else null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	/** plugins/&lt;name&gt;/config.yml, with the bundled config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Loads a new configuration object from the file. */
	public void reloadConfig() {
		YamlConfiguration loaded = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if(defaults != null) {
			loaded.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
		config = loaded;
	}

	/** Writes the bundled config.yml only when there is no config file yet. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if(file.exists()) {
			return;
		}
		try(InputStream in = getResource("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch(IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
