package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: the installed plug-ins, which are enabled, and their
 * listeners, which get the events of enabled plug-ins.
 */
public class PluginManager {

	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Set<Plugin> enabled = new HashSet<Plugin>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	/** Loads a plug-in from its jar (or classes folder) by its plugin.yml. */
	public Plugin loadPlugin(File file) throws Exception {
		return addPlugin(JavaPlugin.load(file));
	}

	/** Installs a plug-in the host already holds. */
	public Plugin addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public List<Plugin> getPlugins() {
		return new ArrayList<Plugin>(plugins.values());
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	/** Enables the plug-in; one that throws while enabling is disabled again. */
	public void enablePlugin(Plugin plugin) {
		if(enabled.add(plugin)) {
			Bukkit.getServer().log("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				plugin.onEnable();
			} catch(RuntimeException e) {
				Bukkit.getServer().log("Error occurred while enabling " + plugin.getName() + ": " + e);
				disablePlugin(plugin);
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		if(enabled.remove(plugin)) {
			Bukkit.getServer().log("[" + plugin.getName() + "] Disabling " + plugin.getName());
			Bukkit.getScheduler().cancelTasks(plugin);
			plugin.onDisable();
		}
	}

	/** As in Bukkit, a plug-in that is not enabled may not register listeners. */
	public void registerEvents(Listener listener, Plugin plugin) {
		if(!isPluginEnabled(plugin)) {
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		listeners.put(listener, plugin);
	}

	/** Passes the event to each @EventHandler method that takes it, in the order the listeners were registered. */
	public void callEvent(Event event) {
		for(Map.Entry<Listener, Plugin> entry : new ArrayList<Map.Entry<Listener, Plugin>>(listeners.entrySet())) {
			if(!isPluginEnabled(entry.getValue())) {
				continue;
			}
			for(Method method : entry.getKey().getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					} catch(InvocationTargetException e) {
						Bukkit.getServer().log("Could not pass event " + event.getClass().getSimpleName() + " to " + entry.getValue().getName() + ": " + e.getCause());
					} catch(IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
