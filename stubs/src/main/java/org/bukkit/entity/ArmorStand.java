package org.bukkit.entity;

/**
 * Stand-in for Bukkit's ArmorStand entity, with the one member HoloChat names.
 */
public interface ArmorStand {

	void setSmall(boolean small);
}
