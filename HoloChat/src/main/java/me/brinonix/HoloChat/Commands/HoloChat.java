/*
 * Handles the holochat command for players: reload rereads the config, help prints the configured
 * help lines, and toggle flips a static switch in PlayerChat. Other or missing arguments get the
 * NoFoundArgs message, and all reply text except the toggle messages comes from the config with
 * '&' codes translated.
 */
package me.brinonix.HoloChat.Commands;

import java.util.ArrayList;

import me.brinonix.HoloChat.Events.PlayerChat;
import me.brinonix.HoloChat.Main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class HoloChat implements CommandExecutor{

	private Main plugin;
	
	public HoloChat(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders fall through to return true with no reply.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			FileConfiguration config = plugin.getConfig();
			if(args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.NoFoundArgs")));
				return true;
			}
			if(args[0].equalsIgnoreCase("reload")) {
				// Any one of the specific node, holochat.*, or operator status admits the player;
				// help uses the same rule.
				if(!p.hasPermission("holochat.reload") && !p.hasPermission("holochat.*") && !p.isOp()) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.NoPermission")));
				}else {
					// The confirmation is sent before the reload, so it uses the old config's
					// text. Caching getConfig() in plugin.config after reloadConfig keeps that
					// field on the fresh values, and saveDefaultConfig writes the bundled file
					// only when none exists on disk.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.ReloadConfig")));
					plugin.reloadConfig();
					plugin.config = plugin.getConfig();
					plugin.saveDefaultConfig();
				}
			}else if(args[0].equalsIgnoreCase("help")) {
				if(!p.hasPermission("holochat.help") && !p.hasPermission("holochat.*") && !p.isOp()) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.NoPermission")));
				}else {
			    	ArrayList<String> help = (ArrayList<String>) config.getStringList("Messages.Commands.Help");
			    	for(int i = 0;i < help.size();i++) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', help.get(i)));
			    	}
				}
			}else if(args[0].equalsIgnoreCase("toggle")) {
				// Toggle accepts only holochat.toggle or operator status; anyone else gets
				// NoPermission.
				if(p.hasPermission("holochat.toggle") || p.isOp()) {
					// isEnableHologram is static, so one toggle switches the hologram chat for
					// every player, not just the sender.
					if(PlayerChat.isEnableHologram) {
						PlayerChat.isEnableHologram = false;
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lHOLOCHAT &8» &fYou have &c&lDISABLE&f the hologram chat"));
					}else {
						PlayerChat.isEnableHologram = true;
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lHOLOCHAT &8» &fYou have &a&lACTIVATED&f the hologram chat"));
					}	
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.NoPermission")));
				}
			}else if(args[0].equalsIgnoreCase("test")) {
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.NoFoundArgs")));
			}	
		}
		// Returning true on every path keeps Bukkit from printing the command's usage text.
		return true;
	}
}
