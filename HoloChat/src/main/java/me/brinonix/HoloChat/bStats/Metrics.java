package me.brinonix.HoloChat.bStats;

import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Joins Main to the bStats library, which the build shades into the plug-in jar under this package.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

	public Metrics(JavaPlugin plugin, int pluginId) {
		super(plugin, pluginId);
	}

	public static class SimplePie extends org.bstats.charts.SimplePie {

		public SimplePie(String chartId, Callable<String> callable) {
			super(chartId, callable);
		}
	}
}
