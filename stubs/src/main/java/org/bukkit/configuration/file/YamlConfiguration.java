package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration, read and written through SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration {

	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	private YamlConfiguration(Map<Object, Object> values) {
		super(values);
	}

	/** The file's values; none when the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		if(!file.isFile()) {
			return new YamlConfiguration(new LinkedHashMap<Object, Object>());
		}
		try(Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch(IOException e) {
			// Throws here, whereas Bukkit logs the failure and returns an empty configuration.
			throw new IllegalArgumentException("Cannot load " + file, e);
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {
		Object loaded = new Yaml().load(reader);
		return new YamlConfiguration(loaded instanceof Map ? (Map<Object, Object>) loaded : new LinkedHashMap<Object, Object>());
	}

	public YamlConfigurationOptions options() {
		return options;
	}

	@Override
	public void save(File file) throws IOException {
		Map<Object, Object> saved = new LinkedHashMap<Object, Object>(values);
		if(options.copyDefaults && defaults != null) {
			for(String key : defaults.getKeys(false)) {
				if(!getKeys(false).contains(key)) {
					saved.put(key, defaults.get(key));
				}
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), (header + new Yaml(dumper).dump(saved)).getBytes(StandardCharsets.UTF_8));
	}
}
