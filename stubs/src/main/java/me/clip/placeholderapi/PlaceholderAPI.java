package me.clip.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

/**
 * Stand-in for the PlaceholderAPI plug-in: fills the %player_name% and %player_world% placeholders
 * from the player and leaves any other as it is.
 */
public class PlaceholderAPI {

	private static final Pattern PLAYER_PLACEHOLDER = Pattern.compile("%player_(name|world)%");

	public static String setPlaceholders(Player player, String text) {
		Matcher matcher = PLAYER_PLACEHOLDER.matcher(text);
		StringBuffer filled = new StringBuffer();
		while(matcher.find()) {
			String value = matcher.group(1).equals("name") ? player.getName() : player.getWorld().getName();
			matcher.appendReplacement(filled, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(filled);
		return filled.toString();
	}
}
