package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's PluginDescriptionFile: a plugin.yml's name, version, main class and commands.
 */
public class PluginDescriptionFile {

	private final String name;
	private final String version;
	private final String main;
	private final Map<?, ?> commands;

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
		this.commands = Collections.emptyMap();
	}

	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> yaml = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
		// Missing keys become the text "null" and a non-map commands entry is dropped; Bukkit
		// rejects both with InvalidDescriptionException.
		this.name = String.valueOf(yaml.get("name"));
		this.version = String.valueOf(yaml.get("version"));
		this.main = String.valueOf(yaml.get("main"));
		this.commands = yaml.get("commands") instanceof Map ? (Map<?, ?>) yaml.get("commands") : Collections.emptyMap();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<?, ?> getCommands() {
		return commands;
	}
}
