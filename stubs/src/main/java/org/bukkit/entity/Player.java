package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Stand-in for a player on the server: a name, a place, an op flag, permissions and the messages
 * received. Every permission is granted to operators, as Bukkit does for undeclared ones.
 */
public class Player implements CommandSender {

	private final String name;
	private Location location;
	private boolean op;
	private final Set<String> permissions = new HashSet<String>();
	/** Every message this player received, in order. */
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, Location location, boolean op) {
		this.name = name;
		this.location = location.clone();
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/** A copy, as Bukkit gives. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	/** Gives the player a permission node. */
	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().log(name + " receives: " + message);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().log(name + " sees effect " + effect + " data " + data + " at " + location);
	}

	public Scoreboard getScoreboard() {
		return Bukkit.getServer().getMainScoreboard();
	}
}
