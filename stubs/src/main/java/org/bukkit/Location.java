package org.bukkit;

import java.util.Locale;

/**
 * Stand-in for Bukkit's Location: a world and a point in it.
 */
public class Location implements Cloneable {

	private World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/** Moves this location and returns it, as Bukkit's does. */
	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%s %.2f %.2f %.2f", world == null ? null : world.getName(), x, y, z);
	}
}
