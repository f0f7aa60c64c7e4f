package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's configuration sections: values under dotted paths, keys read as text (so
 * "Lines.0" finds the key 0), and a missing value taken from the defaults.
 */
public class ConfigurationSection {

	protected final Map<Object, Object> values;
	protected ConfigurationSection defaults;

	public ConfigurationSection(Map<Object, Object> values) {
		this.values = values;
	}

	public Object get(String path) {
		Object value = values;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? find((Map<?, ?>) value, key) : null;
		}
		if(value == null && defaults != null) {
			return defaults.get(path);
		}
		return value;
	}

	private static Object find(Map<?, ?> map, String key) {
		for(Map.Entry<?, ?> entry : map.entrySet()) {
			if(String.valueOf(entry.getKey()).equals(key)) {
				return entry.getValue();
			}
		}
		return null;
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	/** Any value as text, e.g. true as "true"; null when missing. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	/** An ArrayList, empty when the value is missing or not a list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object item : (List<?>) value) {
				if(item != null) {
					list.add(String.valueOf(item));
				}
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<Object, Object>) value) : null;
	}

	/**
	 * deep is ignored here, so only this level's keys come back, whereas Bukkit, given true, also
	 * lists every nested path.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for(Object key : values.keySet()) {
			keys.add(String.valueOf(key));
		}
		return keys;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<Object, Object> map = values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<Object, Object>());
			}
			map = (Map<Object, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value) {
		if(defaults == null) {
			defaults = new ConfigurationSection(new LinkedHashMap<Object, Object>());
		}
		defaults.set(path, value);
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}
}
