package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a scoreboard team: its options and its entries.
 */
public class Team {

	public enum Option {
		/**
		 * Lacks DEATH_MESSAGE_VISIBILITY, which Bukkit's Option has.
		 */
		NAME_TAG_VISIBILITY, COLLISION_RULE
	}

	public enum OptionStatus {
		ALWAYS, NEVER, FOR_OTHER_TEAMS, FOR_OWN_TEAM
	}

	private final String name;
	private final Map<Option, OptionStatus> options = new EnumMap<Option, OptionStatus>(Option.class);
	private final Set<String> entries = new LinkedHashSet<String>();

	Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOption(Option option, OptionStatus status) {
		options.put(option, status);
	}

	public OptionStatus getOption(Option option) {
		return options.containsKey(option) ? options.get(option) : OptionStatus.ALWAYS;
	}

	public void addEntry(String entry) {
		entries.add(entry);
	}

	public Set<String> getEntries() {
		return entries;
	}

	@Override
	public String toString() {
		return "team " + name + " options " + options + " entries " + entries;
	}
}
