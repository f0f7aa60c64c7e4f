/*
 * On each join, hides the player's name tag by adding them to a scoreboard team named "Hide" whose
 * name tag visibility is NEVER. This happens only when NameTag and SpawnHolo are both set to
 * "true" in the config and the player holds the configured SpawnHolo permission. The team is
 * created on the player's current scoreboard the first time it is missing there.
 */
package me.brinonix.HoloChat.NameTag;

import me.brinonix.HoloChat.Main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class NameTag implements Listener{

	private Main plugin;

	public NameTag(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void alentrar(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		final FileConfiguration config = plugin.getConfig();
		
		if (config.getString("Configuration.NameTag.Enable").equals("true")) {
			if (config.getString("Configuration.SpawnHolo.Enable").equals("true")) {
				if (p.hasPermission(config.getString("Configuration.SpawnHolo.Permission"))) {
					Team team = p.getScoreboard().getTeam("Hide");
					if (team == null) {
						// registerNewTeam throws if a team with this name already exists, so the
						// team is created only after getTeam has returned null.
						createScoreboard(p.getScoreboard());
						team = p.getScoreboard().getTeam("Hide");
					}
					if (team != null) {
						team.addEntry(p.getName());
					}
					return;
				}
			}
			else
			{
				if (config.getString("Configuration.NameTag.Enable").equals("true")) {

				}
			}
		}
	}
	
	public void createScoreboard(final Scoreboard score) {
		final Team team = score.registerNewTeam("Hide");
		team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
	}

}
