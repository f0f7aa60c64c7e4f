package org.bukkit;

/**
 * Stand-in for Bukkit's sounds: the ones HoloChat's config names.
 */
public enum Sound {
	ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_NOTE_PLING
}
