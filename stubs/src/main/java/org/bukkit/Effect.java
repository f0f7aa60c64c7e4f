package org.bukkit;

/**
 * Stand-in for Bukkit's effects: the particle effects HoloChat's config names.
 */
public enum Effect {
	HEART, FLAME
}
