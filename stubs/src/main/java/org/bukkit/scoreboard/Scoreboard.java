package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a Bukkit scoreboard: its teams by name.
 */
public class Scoreboard {

	private final Map<String, Team> teams = new LinkedHashMap<String, Team>();

	public Team getTeam(String name) {
		return teams.get(name);
	}

	/** Refuses a name already taken, as Bukkit does. */
	public Team registerNewTeam(String name) {
		if(teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(name);
		teams.put(name, team);
		return team;
	}

	public Collection<Team> getTeams() {
		return new ArrayList<Team>(teams.values());
	}
}
